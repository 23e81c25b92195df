// Stand-in for the photofilters library (not served by any registry):
// one processing step; it changes the given mutable bitmap in place and returns it.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {

    Bitmap process(Bitmap inputImage);
}
