// Stand-in for the photofilters library (not served by any registry):
// adds depth times a weight to each channel: R' = R + depth * red, and so on.
package com.zomato.photofilters.imageprocessors.subfilters;

public class ColorOverlaySubfilter extends PixelSubfilter {

    private final int colorOverlayDepth;
    private final float colorOverlayRed;
    private final float colorOverlayGreen;
    private final float colorOverlayBlue;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        this.colorOverlayDepth = depth;
        this.colorOverlayRed = red;
        this.colorOverlayGreen = green;
        this.colorOverlayBlue = blue;
    }

    @Override
    int apply(int r, int g, int b) {
        return rgb(r + colorOverlayDepth * (double) colorOverlayRed,
                g + colorOverlayDepth * (double) colorOverlayGreen,
                b + colorOverlayDepth * (double) colorOverlayBlue);
    }
}
