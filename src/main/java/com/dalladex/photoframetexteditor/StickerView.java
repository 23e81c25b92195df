/*
 * A square sticker frame that wraps a subclass-supplied main view with a translucent border and
 * four corner icons for delete, edit, scale and rotate. One touch listener handles three cases: a
 * drag on the frame moves it by raw-coordinate offsets, a move on the rotate icon turns the frame
 * toward the finger, and a move on the scale icon grows or shrinks its layout width and height.
 * Subclasses supply getMainView and getCurrentTextView and can react through the updateScale and
 * updateRotation hooks. The rotation and scale pivot lives in static fields shared by every
 * instance. Delete and edit read static fields of the editor activities, chosen by
 * ConstantValues.screenType.
 */
package com.dalladex.photoframetexteditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class StickerView extends FrameLayout {
    /**
     * Starting side length of the square frame in dp; half of its pixel value is also the size
     * below which the scale handler stops shrinking.
     */
    private static final int SELF_SIZE_DP = 150;
    /**
     * Side of each corner icon in dp; half of its pixel value insets the main view and border, so
     * each icon sits centered on a content corner.
     */
    private static final int BUTTON_SIZE_DP = 32;
    public static final String TAG = "com.dalladex.photoframetexteditor";
    public OperationListener operationListener;
    public StickerTextView textView;
    private ImageView iv_delete;
    private ImageView iv_scale;
    private ImageView iv_edit;
    private ImageView iv_rotate;
    private BorderView iv_border;
    /**
     * Only sets the starting rectangle in BorderView.onDraw, whose four edges are then reassigned
     * from the view's bounds.
     */
    int borderPadding = 70; // in pixels
    int extraCount = 0;

    /**
     * Positions recorded at the start of a gesture; -1 means not yet recorded.
     */
    private float this_orgX = -1, this_orgY = -1, this_orgZ = -1;
    private float scale_orgX = -1, scale_orgY = -1, scale_orgZ = -1;
    private double scale_orgWidth = -1, scale_orgHeight = -1;
    private float rotate_orgX = -1, rotate_orgY = -1;
    private float rotate_newX = -1, rotate_newY = -1;

    /**
     * Last raw touch point of a drag, replaced on every move so each move applies only the step
     * since the previous event.
     */
    private float move_orgX = -1, move_orgY = -1;

    /**
     * Static, so all StickerView instances share the last pivot (raw screen pixels) and the last
     * angle (degrees).
     */
    static double centerX, centerY, rotationAngle;
    /**
     * Screen size in pixels; init reduces the height by 100 dp worth of pixels.
     */
    int screenWidth, screenHeight;
    boolean isRotating = false;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Multiplies dp by densityDpi/180 and truncates the result. For example, at 360 dpi 32 dp
     * gives 64 px and 150 dp gives 300 px.
     */
    private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 180f);
        return (int) px;
    }

    /**
     * Euclidean distance between the two points; for example, (0,0) to (3,4) gives 5.
     */
    private double getLength(double defaultX, double defaultY, double getX,
                             double getY) {
        double lengthLine;

        lengthLine = Math.sqrt(Math.pow(getY - defaultY, 2)
                + Math.pow(getX - defaultX, 2));
        return lengthLine;
    }

    /**
     * Converts raw screen coordinates to coordinates relative to the parent by subtracting the
     * parent's x and y. For example, raw (500, 800) with the parent at (0, 200) gives (500, 600).
     * The sticker must be attached to a parent View.
     */
    @SuppressLint("LongLogTag")
    private float[] getRelativePos(float rawX, float rawY) {
        View parent = (View) StickerView.this.getParent();
        Log.v("devlog", "getRelativePos getX:" + parent.getX());
        Log.v("devlog", "getRelativePos getY:" + parent.getY());
        float newX = rawX - parent.getX();
        float newY = rawY - parent.getY(); // relative to parent
        float[] points = new float[2];
        points[0] = newX;
        points[1] = newY;

        Log.v(TAG, "getRelativePos absY:" + rawY);
        Log.v(TAG, "getRelativePos relativeY:" + points[1]);

        return points;
    }

    /**
     * Called from every constructor. It builds the children, fixes their sizes and positions, and
     * wires the listeners.
     */
    private void init(Context context) {
        iv_border = new BorderView(context);
        iv_scale = new ImageView(context);
        iv_delete = new ImageView(context);
        iv_edit = new ImageView(context);
        iv_rotate = new ImageView(context);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        System.out.println("hei--------------- " + screenWidth + "wei--------------------- " + screenHeight);
        float density = getResources().getDisplayMetrics().density;
        // For example, at density 3 this removes 300 px from the height.
        screenHeight = (int) (screenHeight - density * 100);

        iv_scale.setImageResource(R.drawable.resize);
        iv_delete.setImageResource(R.drawable.remove2);
        iv_edit.setImageResource(R.drawable.edit2);
        iv_rotate.setImageResource(R.drawable.rotation2);

        // The touch listener tells the frame and the icons apart only by these tag strings, so
        // changing a tag breaks dispatch.
        setTag("DraggableViewGroup");
        iv_border.setTag("iv_border");
        iv_scale.setTag("iv_scale");
        iv_delete.setTag("iv_delete");
        iv_edit.setTag("iv_edit");
        iv_rotate.setTag("iv_rotate");
        iv_border.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_back));
        iv_border.setAlpha(0.3f);


        // Example at 360 dpi: the icon is 64 px, so diff is 32 px. Content is inset 32 px on each
        // side while the icons hug the outer corners.
        int diff = convertDpToPixel(BUTTON_SIZE_DP, getContext()) / 2;
        int self_size = convertDpToPixel(SELF_SIZE_DP, getContext());
        LayoutParams params_self = new FrameLayout.LayoutParams(self_size, self_size);
        FrameLayout.LayoutParams params_main = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params_main.setMargins(diff, diff, diff, diff);
        FrameLayout.LayoutParams params_border = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params_border.setMargins(diff, diff, diff, diff);

        LayoutParams params_ivScale = new LayoutParams(convertDpToPixel(BUTTON_SIZE_DP,
                getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        params_ivScale.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        LayoutParams params_ivDelete = new LayoutParams(convertDpToPixel(BUTTON_SIZE_DP,
                getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        params_ivDelete.gravity = Gravity.RIGHT | Gravity.TOP;

        LayoutParams params_ivEdit
                = new LayoutParams(
                convertDpToPixel(BUTTON_SIZE_DP, getContext()),
                convertDpToPixel(BUTTON_SIZE_DP, getContext()));

        params_ivEdit.gravity = Gravity.LEFT | Gravity.TOP;

        LayoutParams params_ivRotate = new LayoutParams(
                convertDpToPixel(BUTTON_SIZE_DP, getContext()),
                convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        params_ivRotate.gravity = Gravity.BOTTOM | Gravity.LEFT;

        // The frame starts as a self_size square, for example 300×300 px at 360 dpi.
        setLayoutParams(params_self);
        // getMainView runs here, inside the constructor chain, before any subclass field
        // initializers have run. Children are added in order, so the icons draw above the border
        // and the border above the main view.
        addView(getMainView(), params_main);
        addView(iv_border, params_border);
        addView(iv_scale, params_ivScale);
        addView(iv_delete, params_ivDelete);
        addView(iv_edit, params_ivEdit);
        addView(iv_rotate, params_ivRotate);

        // One listener serves the frame and the rotate and scale icons; delete and edit use click
        // listeners instead.
        setOnTouchListener(mTouchListener);
        iv_rotate.setOnTouchListener(mTouchListener);
        iv_scale.setOnTouchListener(mTouchListener);

        iv_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Detaches the sticker from its parent. On the editor screen (screenType 1) it
                // also decrements the shared text sticker count.
                ViewParent parent = getParent();
                if (parent != null) {
                    ((ViewGroup) StickerView.this.getParent()).removeView(StickerView.this);

                    if (ConstantValues.screenType == 1) {
                        ConstantValues.textStickerCount--;

                        // last text sticker removed: hide the text tools
                        if (ConstantValues.textStickerCount == 0) {

                            // Clears the shared editing view, hides every formatting panel and
                            // shows the text list again.
                            EditorActivity.editingTextView = null;
                            EditorActivity.textColorScrollView.setVisibility(View.INVISIBLE);
                            EditorActivity.textFormatPanel.setVisibility(View.INVISIBLE);
                            EditorActivity.fontScrollView.setVisibility(View.INVISIBLE);
                            EditorActivity.shadowColorScrollView.setVisibility(View.INVISIBLE);
                            EditorActivity.shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
                            EditorActivity.highlightColorScrollView.setVisibility(View.INVISIBLE);
                            EditorActivity.textSizeSeekBar.setVisibility(View.INVISIBLE);
                            EditorActivity.lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                            EditorActivity.textScrollView.setVisibility(View.VISIBLE);
                            // Greys out the size and line-spacing tab icons and labels so no tab
                            // appears selected.
                            EditorActivity.sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                            EditorActivity.lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                            EditorActivity.sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                            EditorActivity.lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                        }
                    }


                }
            }
        });

        iv_edit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Opens the dialog of the active screen. The editor passes the shared
                // editingTextView, and the text-on-background screen passes its currentSticker.
                // Any other screenType does nothing.
                if (ConstantValues.screenType == 1) {
                    EditorActivity.dialogWindow.setUpdateText(EditorActivity.editingTextView);
                    EditorActivity.dialogWindow.show();
                } else if (ConstantValues.screenType == 0) {

                    TextwithBGActivity.textDialog.setUpdateText(TextwithBGActivity.currentSticker);
                    TextwithBGActivity.textDialog.show();
                }


            }
        });
    }


    /**
     * Returns false, so it consumes nothing and events go on to other handlers.
     */
    public OnTouchListener mTouchlistener = new OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }
    };
    /**
     * Dispatches on the touched view's tag. It returns true, consuming the event, in all cases
     * except a scale move outside the lower-right region.
     */
    public View.OnTouchListener mTouchListener = new View.OnTouchListener() {

        @SuppressLint("LongLogTag")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (view.getTag().equals("DraggableViewGroup")) {
                // Raw screen coordinates keep the offset independent of the frame's own movement
                // and rotation.
                float moveX = event.getRawX(), moveY = event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        Log.v(TAG, "sticker view action down");
                        move_orgX = event.getRawX();
                        move_orgY = event.getRawY();
                        // Both callbacks receive this touch listener, not the sticker view.
                        if (operationListener != null)
                            operationListener.onEdit(this);
                        if (operationListener != null)
                            operationListener.onTop(this);
                        // preClicktime starts at 0, so the first tap always counts as a first tap.
                        // Example: taps at 1000 and 1150 ms differ by 150 ≤ 200, so onClick fires.
                        // preClicktime stays unchanged after that, so another tap within 200 ms of
                        // 1000 also fires.
                        long clickTime = System.currentTimeMillis();

                        Log.d(TAG, "" + (clickTime - preClicktime));
                        // a second tap within the limit counts as a double click
                        if ((clickTime - preClicktime) > doubleClickTimeLimit) {
                            preClicktime = clickTime;
                        } else {
                            if (operationListener != null)
                                operationListener.onClick(event);
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        Log.v(TAG, "sticker view action move");
                        float diffx = moveX - move_orgX; //How much did the view move in the x direction since the last touch event.
                        float diffy = moveY - move_orgY;
                        System.out.println("offsetX  +++++++++++++++++++++++++++++ " + diffx);
                        System.out.println("offsetY  ---------------------------- " + diffy);
                        // Example: the last point (100,200) and the current point (110,195) shift
                        // the frame by +10, -5. Storing the current point makes the next move
                        // incremental.
                        setX(getX() + diffx);
                        setY(getY() + diffy);
                        move_orgX = moveX;
                        move_orgY = moveY;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        Log.v(TAG, "sticker view action up");
                        break;
                    }
                }

            } else if (view.getTag().equals("iv_rotate")) {
                // Only ACTION_MOVE is handled here; down and up events are still consumed by the
                // final return true.
                isRotating = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        // Approximates the frame's center in raw screen coordinates from its own
                        // position, its parent's position and half its size.
                        centerX = getX() + ((View) getParent()).getX() + getWidth() / 2f;
                        int statusHeight = 0;
                        // The status bar height is looked up by resource name and stays 0 if none
                        // exists. It is added because raw Y includes the status bar.
                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            statusHeight = getResources().getDimensionPixelSize(resourceId);
                        }
                        centerY = (double) (getY() + ((View) getParent()).getY()) + statusHeight + getHeight() / 2f;

                        // absolute angle of the touch point around the sticker's center
                        rotationAngle = Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX) * 180 / Math.PI;
                        Log.v(TAG, "log angle: " + rotationAngle);
                        // The rotate icon sits at the bottom-left corner. With y pointing down,
                        // that corner lies at atan2(+,−) = 135° from the center, so subtracting
                        // 135 leaves an unrotated frame when the finger is there. A touch straight
                        // below the center (90°) gives -45°.
                        setRotation((float) (rotationAngle) - 135);
                        Log.v(TAG, "getRotation(): " + getRotation());
                        // Lets subclasses react after the rotation has changed.
                        updateRotation();

                        // This also overwrites the scale handler's last touch point, which the
                        // scale handler reuses on its next move.
                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();
                        rotate_orgX = rotate_newX;
                        rotate_orgY = rotate_newY;

                        break;
                    }
                }
            } else if (view.getTag().equals("iv_scale")) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        Log.v(TAG, "iv_scale action down");
                        // Records the frame position, touch point and layout size at the start of
                        // a scale gesture.
                        this_orgX = getX();
                        this_orgY = getY();
                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();
                        scale_orgWidth = getLayoutParams().width;
                        scale_orgHeight = getLayoutParams().height;

                        rotate_orgX = event.getRawX();
                        rotate_orgY = event.getRawY();

                        // Unlike rotation, this pivot lies a quarter of the width and height in
                        // from the top-left, not at the middle.
                        centerX = getX() + ((View) getParent()).getX() + getWidth() / 4f;
                        int statusHeight = 0;
                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            statusHeight = getResources().getDimensionPixelSize(resourceId);
                        }
                        centerY = (double) (getY() + ((View) getParent()).getY()) + statusHeight + getHeight() / 4f;

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        Log.v(TAG, "iv_scale action move");

                        // Compares the previous and current touch distances from the pivot:
                        // farther means grow, nearer means shrink.
                        double oldLength = getLength(centerX, centerY, scale_orgX, scale_orgY);
                        double newLength = getLength(centerX, centerY, event.getRawX(), event.getRawY());
                        // Shrinking continues only while a dimension exceeds size/2, for example
                        // 150 px at 360 dpi. One step can still take it below that.
                        int size = convertDpToPixel(SELF_SIZE_DP, getContext());

                        // Only touches right of and below the pivot resize. Anything else returns
                        // false and leaves scale_orgX/Y unchanged.
                        if (event.getRawX() > (centerX) && event.getRawY() > (centerY)) {
                            if (newLength > oldLength) {
                                // Each axis changes by the absolute movement along that axis.
                                // Example: previous (400,600), current (410,630), moving farther:
                                // height +30 and width +10. The compound assignment truncates the
                                // double to int.
                                double diffy = Math.abs(event.getRawY() - scale_orgY);
                                System.out.println("@@@@@@@@@@@");
                                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                layoutParams.height += diffy;
                                updateScale(false);
                            } else if (newLength < oldLength ) {
                                if (getLayoutParams().height > size/2) {
                                    System.out.println("!!!!!!!");
                                    double diffy = Math.abs(event.getRawY() - scale_orgY);
                                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                    layoutParams.height -= diffy;
                                    updateScale(false);

                                }
                            }

                            if (newLength > oldLength) {
                                System.out.println("^^^^^^^");
                                double diffx = Math.abs(event.getRawX() - scale_orgX);
                                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                layoutParams.width += diffx;
                                // updateScale gets true only when the width grows; every other
                                // step passes false.
                                updateScale(true);
                            }
                            if (newLength < oldLength ) {
                                if (getLayoutParams().width > size/2) {
                                    System.out.println("%%%%%%");
                                    double diffx = Math.abs(event.getRawX() - scale_orgX);
                                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                                    layoutParams.width -= diffx;
                                    updateScale(false);
                                }
                            }
                        } else {
                            return false;
                        }

                        // The current point becomes the base for the next move, so each step
                        // applies only the new movement.
                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();

                        postInvalidate();
                        // The layout params were changed in place rather than through
                        // setLayoutParams, so a layout pass must be requested.
                        requestLayout();
                        break;


                    }
                    case MotionEvent.ACTION_UP: {
                        Log.v(TAG, "iv_scale action up");
                        System.out.println("%%%%%%%%%%%%%%%%%%%%%%");
                        break;
                    }
                }
            }
            return true;
        }
    };

    /**
     * Draws a 7-px rectangle stroke in a transparent color, so what shows is the 0.3-alpha
     * background that init sets.
     */
    private class BorderView extends View {

        public BorderView(Context context) {
            super(context);
        }

        public BorderView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public BorderView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // This cast holds because init adds the border with FrameLayout.LayoutParams.
            LayoutParams params = (LayoutParams) getLayoutParams();
            Log.v(TAG, "params.leftMargin: " + params.leftMargin);

            Rect border_frame = new Rect(borderPadding, borderPadding, canvas.getWidth() - borderPadding, canvas.getHeight() - borderPadding);

            // Each edge is the view's position in the parent minus its margin on that side.
            border_frame.left = getLeft() - params.leftMargin;
            border_frame.top = getTop() - params.topMargin;
            border_frame.right = getRight() - params.rightMargin;
            border_frame.bottom = getBottom() - params.bottomMargin;
            Paint p = new Paint();
            p.setStrokeWidth(7.f);
            p.setColor(Color.TRANSPARENT);
            p.setStyle(Paint.Style.STROKE);
            canvas.drawRect(border_frame, p);
        }
    }

    /**
     * Called from init during construction, so implementations cannot rely on their own instance
     * fields being initialized yet.
     */
    abstract protected View getMainView();

    abstract public StickerTextView getCurrentTextView();

    /**
     * Hook called after each scale step; the flag is true only for width growth.
     */
    protected void updateScale(boolean scaleFlag) {

    }

    /**
     * Hook called after setRotation during a rotate move.
     */
    protected void updateRotation() {

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * INVISIBLE keeps the icons' layout space, so hiding or showing them never shifts the main
     * view.
     */
    public void setControlItemsHidden(boolean hidden) {
        if (hidden) {
            iv_border.setVisibility(View.INVISIBLE);

            iv_scale.setVisibility(View.INVISIBLE);
            iv_delete.setVisibility(View.INVISIBLE);
            iv_edit.setVisibility(View.INVISIBLE);
            iv_rotate.setVisibility(View.INVISIBLE);
        } else {
            iv_border.setVisibility(View.VISIBLE);
            iv_scale.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.VISIBLE);
        }
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * A second tap within 200 ms of the recorded first tap counts as a double click.
     */
    private final long doubleClickTimeLimit = 200;
    private long preClicktime;

    /**
     * Callbacks for a sticker's owner: onEdit and onTop fire on every touch-down on the frame, and
     * onClick fires on a double click.
     */
    public interface OperationListener {
        void onTop(View.OnTouchListener listener);

        void onEdit(View.OnTouchListener listener);

        void onClick(MotionEvent motion);
    }
}
