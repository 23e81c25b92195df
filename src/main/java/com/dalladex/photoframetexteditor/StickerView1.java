package com.dalladex.photoframetexteditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture sticker. The view fills its container and draws its bitmap through a Matrix; while in
 * edit it also draws a border and three handles: delete (top left), rotate (top right) and scale
 * (bottom right). Touches that miss the picture and the handles are not consumed, so they reach
 * the views below.
 */
public class StickerView1 extends View {
    private static final int HANDLE_SIZE_DP = 30;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;
    private static final int MODE_ROTATE = 3;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private int containerWidth, containerHeight;
    private boolean placed = false;
    private boolean inEdit = false;

    private Bitmap deleteBitmap, rotateBitmap, resizeBitmap;
    /** Side of a handle in pixels; also the smallest side scaling may shrink the picture to. */
    private float handleSize;
    private Paint bitmapPaint;
    private Paint borderPaint;

    private OperationListener operationListener;

    private int mode = MODE_NONE;
    private int activePointerId = -1;
    private float lastX, lastY;
    private float lastDistance, lastAngle;

    /**
     * Callbacks for the sticker's owner. onEdit and onTop are called, in that order, when the
     * picture itself is touched.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView1 stickerView);

        void onTop(StickerView1 stickerView);
    }

    public StickerView1(Context context) {
        super(context);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.remove2);
        rotateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rotation2);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.resize);
        handleSize = HANDLE_SIZE_DP * getResources().getDisplayMetrics().density;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    /**
     * Sets the picture and centres it in a container of the given size, scaled down to half the
     * container's smaller side if it is larger. A size of 0 (container not laid out yet) defers
     * the placement until this view has its own size.
     */
    public void setBitmap(Bitmap bitmap, int containerWidth, int containerHeight) {
        this.bitmap = bitmap;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        placed = false;
        placeIfPossible();
        invalidate();
    }

    /** Shows or hides the border and the handles. */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Fits and centres the picture once a usable size is known. */
    private void placeIfPossible() {
        if (placed || bitmap == null) {
            return;
        }
        int width = containerWidth;
        int height = containerHeight;
        if (width <= 0 || height <= 0) {
            width = getWidth();
            height = getHeight();
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        float maxSide = Math.min(width, height) / 2f;
        float bitmapSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = bitmapSide > maxSide ? maxSide / bitmapSide : 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f,
                (height - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfPossible();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        placeIfPossible();
        if (bitmap == null || !placed) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        float[] corners = getCorners();
        for (int i = 0; i < 4; i++) {
            int next = (i + 1) % 4;
            canvas.drawLine(corners[i * 2], corners[i * 2 + 1],
                    corners[next * 2], corners[next * 2 + 1], borderPaint);
        }
        drawHandle(canvas, deleteBitmap, corners[0], corners[1]);
        drawHandle(canvas, rotateBitmap, corners[2], corners[3]);
        drawHandle(canvas, resizeBitmap, corners[4], corners[5]);
    }

    private void drawHandle(Canvas canvas, Bitmap handle, float x, float y) {
        float half = handleSize / 2f;
        canvas.drawBitmap(handle, null, new RectF(x - half, y - half, x + half, y + half), bitmapPaint);
    }

    /** The picture's corners in view coordinates: top left, top right, bottom right, bottom left. */
    private float[] getCorners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    /** The picture's centre in view coordinates. */
    private float[] getCentre() {
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    private boolean inHandle(float x, float y, float handleX, float handleY) {
        float half = handleSize / 2f;
        return Math.abs(x - handleX) <= half && Math.abs(y - handleY) <= half;
    }

    private boolean inPicture(float x, float y) {
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth()
                && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    /**
     * Starts a gesture only on a handle (while in edit) or on the picture; any other touch
     * returns false so the view below gets it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mode = MODE_NONE;
                placeIfPossible();
                if (bitmap == null || !placed) {
                    return false;
                }
                float x = event.getX();
                float y = event.getY();
                float[] corners = getCorners();
                if (inEdit && inHandle(x, y, corners[0], corners[1])) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                activePointerId = event.getPointerId(0);
                lastX = x;
                lastY = y;
                float[] centre = getCentre();
                if (inEdit && inHandle(x, y, corners[4], corners[5])) {
                    mode = MODE_SCALE;
                    lastDistance = distance(centre[0], centre[1], x, y);
                    return true;
                }
                if (inEdit && inHandle(x, y, corners[2], corners[3])) {
                    mode = MODE_ROTATE;
                    lastAngle = angle(centre[0], centre[1], x, y);
                    return true;
                }
                if (inPicture(x, y)) {
                    mode = MODE_DRAG;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (mode == MODE_NONE || index < 0) {
                    return true;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                float[] centre = getCentre();
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_SCALE) {
                    float newDistance = distance(centre[0], centre[1], x, y);
                    if (lastDistance > 0 && newDistance > 0) {
                        float factor = newDistance / lastDistance;
                        matrix.postScale(factor, factor, centre[0], centre[1]);
                    }
                    lastDistance = newDistance;
                } else if (mode == MODE_ROTATE) {
                    float newAngle = angle(centre[0], centre[1], x, y);
                    matrix.postRotate(newAngle - lastAngle, centre[0], centre[1]);
                    lastAngle = newAngle;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The finger driving the gesture lifted: the gesture ends.
                if (event.getPointerId(event.getActionIndex()) == activePointerId) {
                    mode = MODE_NONE;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mode = MODE_NONE;
                activePointerId = -1;
                return true;
            }
        }
        return true;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float centreX, float centreY, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
    }
}
