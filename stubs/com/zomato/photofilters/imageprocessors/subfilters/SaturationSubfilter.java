// Stand-in for the photofilters library (not served by any registry):
// scales each pixel's distance from its own grey, grey = 0.299R + 0.587G + 0.114B.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter implements SubFilter {

    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        Bitmap bitmap = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            double grey = 0.299 * r + 0.587 * g + 0.114 * b;
            int r2 = adjust(r, grey);
            int g2 = adjust(g, grey);
            int b2 = adjust(b, grey);
            pixels[i] = (p & 0xFF000000) | (r2 << 16) | (g2 << 8) | b2;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private int adjust(int v, double grey) {
        return clamp((int) Math.round(grey + (v - grey) * level));
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
