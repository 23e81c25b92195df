package com.dalladex.photoframetexteditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that zooms all its children together with a two-finger pinch (1x to 4x) and pans
 * them while zoomed, keeping the zoomed content over the whole layout. Single-finger touches go
 * to the children as usual; the layout takes over only once a second finger is down. A single
 * finger that no child takes pans the zoomed content.
 */
public class ZoomLayout extends FrameLayout {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private ScaleGestureDetector scaleDetector;
    private float zoom = 1f;
    private float panX, panY;
    private float lastFocusX, lastFocusY;
    private float lastX, lastY;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // A double-tap-and-drag on a sticker must not zoom the layout.
        scaleDetector.setQuickScaleEnabled(false);
    }

    /**
     * Feeds every event of the gesture to the detector, including those that go to a child
     * before the layout intercepts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the gesture from the children only when two or more fingers are down. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1
                        && !scaleDetector.isInProgress() && zoom > MIN_ZOOM) {
                    panX += x - lastX;
                    panY += y - lastY;
                    applyTransform();
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The finger that stays down becomes the reference for panning.
                int index = ev.getActionIndex() == 0 ? 1 : 0;
                lastX = ev.getX(index);
                lastY = ev.getY(index);
                break;
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (zoom != MIN_ZOOM) {
            applyTransform();
        }
    }

    /**
     * Keeps the zoomed content covering the layout, then scales every child by the zoom about
     * the layout's origin and shifts it by the pan.
     */
    private void applyTransform() {
        panX = Math.min(0f, Math.max(getWidth() * (1f - zoom), panX));
        panY = Math.min(0f, Math.max(getHeight() * (1f - zoom), panY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(0f);
            child.setPivotY(0f);
            child.setScaleX(zoom);
            child.setScaleY(zoom);
            child.setTranslationX(panX + (zoom - 1f) * child.getLeft());
            child.setTranslationY(panY + (zoom - 1f) * child.getTop());
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            // The content point under the previous focus goes under the current one.
            panX = focusX - (lastFocusX - panX) * newZoom / zoom;
            panY = focusY - (lastFocusY - panY) * newZoom / zoom;
            zoom = newZoom;
            lastFocusX = focusX;
            lastFocusY = focusY;
            applyTransform();
            return true;
        }
    }
}
