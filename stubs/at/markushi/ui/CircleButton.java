// Stand-in for the at.markushi circlebutton library (not served by any registry):
// an ImageView that paints a filled circle in its colour behind its image.
package at.markushi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleButton extends ImageView {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasColor = false;

    public CircleButton(Context context) {
        super(context);
        init(null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        circlePaint.setStyle(Paint.Style.FILL);
        if (attrs == null) {
            return;
        }
        // Only a literal colour such as "#FF0000" is understood; anything else is ignored.
        String value = attrs.getAttributeValue(APP_NS, "cb_color");
        if (value != null && value.startsWith("#")) {
            try {
                setColor(Color.parseColor(value));
            } catch (IllegalArgumentException e) {
                // not a colour literal: leave the swatch without a circle
            }
        }
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
        hasColor = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasColor) {
            float w = getWidth();
            float h = getHeight();
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, circlePaint);
        }
        super.onDraw(canvas);
    }
}
