// Stand-in for the photofilters library (not served by any registry):
// the pixel loop that the colour subfilters share; each pixel's R, G and B go through apply, alpha kept.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

abstract class PixelSubfilter implements SubFilter {

    @Override
    public Bitmap process(Bitmap bitmap) {
        // Filter hands every subfilter a mutable copy, changed here in place
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | apply((p >> 16) & 0xFF, (p >> 8) & 0xFF, p & 0xFF);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** The new colour of a pixel with these channels, as 0xRRGGBB (see rgb). */
    abstract int apply(int r, int g, int b);

    /** Each channel rounded and clamped to 0..255, packed as 0xRRGGBB. */
    static int rgb(double r, double g, double b) {
        return (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    /** Rounded and clamped to 0..255. */
    static int clamp(double v) {
        int c = (int) Math.round(v);
        return c < 0 ? 0 : (c > 255 ? 255 : c);
    }
}
