// Stand-in for the photofilters library (not served by any registry):
// adds depth times a weight to each channel: R' = R + depth * red, and so on.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubfilter implements SubFilter {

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
    public Bitmap process(Bitmap inputImage) {
        Bitmap bitmap = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        // the amounts are the same for every pixel, so work them out once
        double addR = colorOverlayDepth * (double) colorOverlayRed;
        double addG = colorOverlayDepth * (double) colorOverlayGreen;
        double addB = colorOverlayDepth * (double) colorOverlayBlue;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = clamp((int) Math.round(((p >> 16) & 0xFF) + addR));
            int g = clamp((int) Math.round(((p >> 8) & 0xFF) + addG));
            int b = clamp((int) Math.round((p & 0xFF) + addB));
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
