// Stand-in for the at.markushi circlebutton library (not served by any registry):
// a palette swatch; the layouts show its colour as a tinted circle picture (style Swatch).
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleButton extends ImageView {

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
