/*
 * A drawing view that keeps every finger stroke as a FingerPath and repaints all of them into an
 * offscreen bitmap on each draw. A touch down starts a new Path inside a new FingerPath, which
 * also captures the current colour, width and effect settings. Moves add quadratic segments, the
 * up event adds a closing line, and the view is then invalidated. The style methods change fields
 * or static values that init copies into currentColor and strokeWidth, so they affect only later
 * strokes. The eraser and glow toggles keep their on/off state in ConstantValues.
 */
package com.dalladex.photoframetexteditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PaintView extends View {
    /**
     * Static, so it is shared by all instances; init copies it into strokeWidth.
     */
    public static int BRUSH_SIZE = 10;
    public static int DEFAULT_BG_COLOR;
    public static int DEFAULT_COLOR = Color.BLACK;
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * DEFAULT_BG_COLOR has no initializer, so at class load this takes Java's default 0; clear()
     * copies it again.
     */
    public static int backgroundColor = DEFAULT_BG_COLOR;
    private int currentColor;
    /**
     * Replaced by glowLine. Each FingerPath keeps whichever filter object was current at its touch
     * down.
     */
    private MaskFilter mBlur;
    private Bitmap mBitmap;
    private Paint mBitmapPaint;
    private Canvas mCanvas;
    private MaskFilter mEmboss;
    private Paint mPaint;
    private Paint mPaintErase;
    private Paint mGlowCorePaint;
    private Path mPath;
    /**
     * The last point accepted by touchMove, which is the control point for the next segment.
     */
    private float mX, mY;
    private ArrayList<FingerPath> paths = new ArrayList<>();
    private boolean emboss;
    private boolean blur;
    private int strokeWidth;
    /**
     * Field initializers run right after the super constructor, so this is ready when the
     * constructor calls init.
     */
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    public PaintView(Context context) {
        this(context, null);
    }

    /**
     * Builds three paints: mPaint for the stroke itself, mGlowCorePaint for the white core under a
     * glow, and mPaintErase, which clears pixels.
     */
    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emboss = false;
        blur = false;
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mCanvas = new Canvas();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(DEFAULT_COLOR);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setXfermode(null);
        mPaint.setAlpha(0xff);

        mGlowCorePaint = new Paint();
        mGlowCorePaint.setAntiAlias(true);
        mGlowCorePaint.setDither(true);
        mGlowCorePaint.setColor(DEFAULT_COLOR);
        mGlowCorePaint.setStyle(Paint.Style.STROKE);
        mGlowCorePaint.setStrokeJoin(Paint.Join.ROUND);
        mGlowCorePaint.setStrokeCap(Paint.Cap.ROUND);
        mGlowCorePaint.setXfermode(null);
        mGlowCorePaint.setAlpha(0xff);

        mPaintErase=new Paint();
        mPaintErase.setAntiAlias(true);
        mPaintErase.setDither(true);
        mPaintErase.setColor(Color.TRANSPARENT);
        mPaintErase.setStyle(Paint.Style.STROKE);
        mPaintErase.setStrokeJoin(Paint.Join.ROUND);
        mPaintErase.setStrokeCap(Paint.Cap.ROUND);
        mPaintErase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaintErase.setAlpha(0xff);

        // Light direction {1,1,1}, ambient 0.4, specular 6, blur radius 3.5.
        mEmboss = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, 3.5f);
        mBlur = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        init(displayMetrics);
    }


    /**
     * Example: from (0,0), a move to (3,2) is ignored; a move to (8,2) adds quadTo control (0,0),
     * end (4,1) and makes (8,2) the new last point.
     */
    private void touchMove(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    /**
     * FingerPath captures color, effect flags, blur filter and width now. Changes made later only affect the
     * next stroke. The same mPath then grows with each move.
     */
    private void touchStart(float x, float y) {
        mPath = new Path();
        FingerPath fp = new FingerPath(currentColor, emboss, blur, mBlur, strokeWidth, mPath);
        paths.add(fp);
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    /**
     * Extends the path from the last midpoint to the last accepted point, so the stroke reaches
     * where the finger last registered.
     */
    private void touchUp() {
        mPath.lineTo(mX, mY);
    }

    /**
     * Emboss and blur are kept mutually exclusive; the flags reach only strokes started
     * afterwards.
     */
    public void blur() {
        emboss = false;
        blur = true;
    }

    /**
     * Writes the static default, then init refreshes currentColor and also recreates the bitmap.
     */
    public void changeStrokeColor(int color) {
        DEFAULT_COLOR = color;
        init(displayMetrics);
    }

    public void changeStrokeWidth(int width) {
        BRUSH_SIZE = width;
        init(displayMetrics);
    }

    /**
     * Resets the glow state, background, stroke list and effect flags, then builds a new bitmap at
     * display size.
     */
    public void clear() {
        ConstantValues.glowLineState = 0;
        backgroundColor = DEFAULT_BG_COLOR;
        paths.clear();
        normal();
        init(displayMetrics);
        invalidate();
    }

    public void emboss() {
        emboss = true;
        blur = false;
    }

    /**
     * Toggles on eraseState: 0 switches to transparent, width 30; 1 switches to black, width 10;
     * any other value returns without calling init.
     */
    public void eraseStroke() {
        if (ConstantValues.eraseState == 0) {
            DEFAULT_COLOR = Color.TRANSPARENT;
            BRUSH_SIZE = 30;
            ConstantValues.eraseState = 1;
            mPaintErase.setColor(Color.TRANSPARENT);
            mPaintErase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaintErase.setStrokeWidth(30);
        } else if (ConstantValues.eraseState == 1) {
            ConstantValues.eraseState = 0;
            DEFAULT_COLOR = Color.BLACK;
            BRUSH_SIZE = 10;
        } else {
            return;
        }
        init(displayMetrics);
    }

    /**
     * Turning the glow on uses an OUTER blur whose radius is the current BRUSH_SIZE, so with size
     * 10 the glow spreads about 10 pixels outside the stroke; turning it off restores the radius-5
     * NORMAL filter.
     */
    public void glowLine() {
        if (ConstantValues.glowLineState == 0) {
            ConstantValues.glowLineState = 1;
            mBlur = new BlurMaskFilter(BRUSH_SIZE, BlurMaskFilter.Blur.OUTER);
            blur = true;
        } else if (ConstantValues.glowLineState == 1) {
            ConstantValues.glowLineState = 0;
            mBlur = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
            blur = false;
        } else {
            return;
        }
        init(displayMetrics);
    }

    /**
     * Discarding the old pixels here loses nothing, because onDraw repaints every path each frame.
     */
    public void init(DisplayMetrics displayMetrics) {
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);

        currentColor = DEFAULT_COLOR;
        strokeWidth = BRUSH_SIZE;
    }

    public void normal() {
        emboss = false;
        blur = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // SRC replaces every pixel, alpha included, so the bitmap starts each frame as plain
        // backgroundColor.
        mCanvas.drawColor(backgroundColor, PorterDuff.Mode.SRC);

        // Paint settings are reset per path, because mPaint and mGlowCorePaint are shared by all
        // paths.
        for (FingerPath fp : paths) {

            mGlowCorePaint.setColor(Color.WHITE);
            mGlowCorePaint.setStrokeWidth(fp.strokeWidth);
            mGlowCorePaint.setMaskFilter(null);

            mPaint.setColor(fp.color);
            mPaint.setStrokeWidth(fp.strokeWidth);
            mPaint.setMaskFilter(null);

            // Every path still reaches the final mPaint draw below. An embossed path is drawn
            // twice with the emboss filter; a blurred path gets a white unfiltered core, then the
            // blurred colour twice.
            if(fp.emboss)
            {
                mPaint.setMaskFilter(mEmboss);
                mCanvas.drawPath(fp.path,  mPaint);
            }else if(fp.blur)
            {
                mPaint.setMaskFilter(fp.blurFilter);
                mCanvas.drawPath(fp.path, mGlowCorePaint);
                mCanvas.drawPath( fp.path,  mPaint );
            }
            // Strokes recorded with a transparent colour are eraser strokes; the CLEAR paint cuts
            // them back to transparent pixels.
            if (fp.color == Color.TRANSPARENT)
            {
                mCanvas.drawPath(fp.path, mPaintErase);
            }
            mCanvas.drawPath (fp.path, mPaint);
        }

        // Copies the finished frame to the screen with the dithering paint.
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
            default:
                return true;
        }

        invalidate();
        return true;
    }
}
