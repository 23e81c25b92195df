package com.dalladex.photoframetexteditor;

import android.graphics.MaskFilter;
import android.graphics.Path;

/**
 * One PaintView stroke with the color, effect flags, blur filter and width it was started with.
 */
public class FingerPath {
    public int color;
    public boolean emboss;
    public boolean blur;
    public MaskFilter blurFilter;
    public int strokeWidth;
    public Path path;

    public FingerPath(int color, boolean emboss, boolean blur, MaskFilter blurFilter, int strokeWidth, Path path) {
        this.color = color;
        this.emboss = emboss;
        this.blur = blur;
        this.blurFilter = blurFilter;
        this.strokeWidth = strokeWidth;
        this.path = path;
    }
}
