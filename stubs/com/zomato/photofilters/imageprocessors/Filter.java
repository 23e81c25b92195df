// Stand-in for the photofilters library (not served by any registry):
// runs its subfilters in order on a mutable ARGB_8888 copy of the input.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    private final List<SubFilter> subFilters = new ArrayList<SubFilter>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Returns a new bitmap with every subfilter applied; inputImage is left unchanged. */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap result = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        for (SubFilter subFilter : subFilters) {
            result = subFilter.process(result);
        }
        return result;
    }
}
