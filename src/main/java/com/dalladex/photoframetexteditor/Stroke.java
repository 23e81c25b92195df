package com.dalladex.photoframetexteditor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One Linedraw stroke: its path, the paint it was started with, and its brush type (1 is the
 * plain brush, which the eraser also uses).
 */
public class Stroke {
    public final Path path;
    public final Paint paint;
    public final int type;

    public Stroke(Path path, Paint paint, int type) {
        this.path = path;
        this.paint = paint;
        this.type = type;
    }

    /**
     * Draws the path with its paint. The path may still be growing, so each call shows its
     * current length.
     */
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
