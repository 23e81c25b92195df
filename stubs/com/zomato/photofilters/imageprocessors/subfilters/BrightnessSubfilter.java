// Stand-in for the photofilters library (not served by any registry):
// adds a fixed amount to R, G and B of every pixel.
package com.zomato.photofilters.imageprocessors.subfilters;

public class BrightnessSubfilter extends PixelSubfilter {

    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    int apply(int r, int g, int b) {
        return rgb(r + brightness, g + brightness, b + brightness);
    }
}
