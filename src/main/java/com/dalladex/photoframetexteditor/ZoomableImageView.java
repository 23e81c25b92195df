package com.dalladex.photoframetexteditor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is moved with one finger and zoomed with two. Each new picture
 * starts stretched over the whole view, and is refitted on size changes until the user moves it.
 */
public class ZoomableImageView extends ImageView {
    private static final float MIN_ZOOM = 0.5f;
    private static final float MAX_ZOOM = 5f;

    private Matrix imageMatrix;
    private ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private boolean moved = false;
    private int activePointerId = -1;
    private float lastX, lastY;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        imageMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        scaleDetector.setQuickScaleEnabled(false);
        fitToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also reached from ImageView's constructor, before init has run.
        moved = false;
        fitToView();
    }

    @Override
    public void setImageResource(int resId) {
        // ImageView.setImageResource does not go through setImageDrawable.
        super.setImageResource(resId);
        moved = false;
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!moved) {
            fitToView();
        }
    }

    /** Stretches the drawable over the view's content area and resets the zoom. */
    private void fitToView() {
        if (imageMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, width, height);
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
        zoom = 1f;
        setImageMatrix(imageMatrix);
    }

    /** One finger drags the picture; two fingers zoom it around their focus. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(x - lastX, y - lastY);
                    moved = true;
                    setImageMatrix(imageMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the tracked finger lifts, the remaining one takes over without a jump.
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }
        }
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
            float factor = newZoom / zoom;
            zoom = newZoom;
            // The image matrix works inside the padding, the focus is in view coordinates.
            imageMatrix.postScale(factor, factor, detector.getFocusX() - getPaddingLeft(),
                    detector.getFocusY() - getPaddingTop());
            moved = true;
            setImageMatrix(imageMatrix);
            return true;
        }
    }
}
