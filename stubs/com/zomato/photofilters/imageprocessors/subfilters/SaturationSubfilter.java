// Stand-in for the photofilters library (not served by any registry):
// scales each pixel's distance from its own grey, grey = 0.299R + 0.587G + 0.114B.
package com.zomato.photofilters.imageprocessors.subfilters;

public class SaturationSubfilter extends PixelSubfilter {

    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    int apply(int r, int g, int b) {
        double grey = 0.299 * r + 0.587 * g + 0.114 * b;
        return rgb(adjust(r, grey), adjust(g, grey), adjust(b, grey));
    }

    private double adjust(int v, double grey) {
        return grey + (v - grey) * level;
    }
}
