// Stand-in for the photofilters library (not served by any registry):
// darkens towards the corners, as if black with the given alpha were laid over them.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubfilter implements SubFilter {

    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        // Filter hands every subfilter a mutable copy, changed here in place
        double a = alpha / 255.0;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        double cx = (w - 1) / 2.0;
        double cy = (h - 1) / 2.0;
        double maxDist = Math.sqrt(cx * cx + cy * cy);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // d: 0 at the centre pixel, exactly 1 at the corner pixels
                double dx = x - cx;
                double dy = y - cy;
                double d = Math.sqrt(dx * dx + dy * dy) / maxDist;
                if (d <= 0.5) {
                    continue;
                }
                // smoothstep from 0 at d = 0.5 to 1 at d = 1
                double s = (d - 0.5) / 0.5;
                double t = s * s * (3 - 2 * s);
                double keep = 1 - a * t;
                int i = y * w + x;
                int p = pixels[i];
                pixels[i] = (p & 0xFF000000)
                        | PixelSubfilter.rgb(((p >> 16) & 0xFF) * keep, ((p >> 8) & 0xFF) * keep, (p & 0xFF) * keep);
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
