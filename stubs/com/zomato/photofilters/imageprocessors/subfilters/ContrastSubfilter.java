// Stand-in for the photofilters library (not served by any registry):
// scales each channel's distance from mid-grey 128: v' = round((v - 128) * contrast + 128).
package com.zomato.photofilters.imageprocessors.subfilters;

public class ContrastSubfilter extends PixelSubfilter {

    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    int apply(int r, int g, int b) {
        return rgb(adjust(r), adjust(g), adjust(b));
    }

    private double adjust(int v) {
        return (v - 128) * (double) contrast + 128;
    }
}
