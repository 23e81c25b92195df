package com.dalladex.photoframetexteditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

/**
 * A text sticker: StickerView's frame and handles around a TextView that holds the text and its
 * style.
 */
public class StickerTextView extends StickerView {
    // No initializer: StickerView's constructor creates it through getMainView(), before the
    // fields of this class would be initialised.
    private TextView textView;
    private Typeface fontType;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
        }
        return textView;
    }

    @Override
    public StickerTextView getCurrentTextView() {
        return this;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * The largest size the text takes: it shrinks until the whole text shows inside the frame, and
     * grows again up to this size when the frame is enlarged.
     */
    public void setTextSize(float size) {
        if (size > 1) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 1, (int) size, 1,
                    TypedValue.COMPLEX_UNIT_SP);
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            textView.setTextSize(size);
        }
    }

    /** Keeps the shadow's offset and sets its colour and radius; radius 0 removes it. */
    public void setShadowColor(int color, int radius) {
        textView.setShadowLayer(radius, textView.getShadowDx(), textView.getShadowDy(), color);
    }

    public void Shadow(float radius, float dx, float dy, int color) {
        textView.setShadowLayer(radius, dx, dy, color);
    }

    /** Sets the font in the given style; getFontType() then returns the styled typeface. */
    public void setFontFace(Typeface typeface, int style) {
        textView.setTypeface(typeface, style);
        fontType = textView.getTypeface();
    }

    public Typeface getFontType() {
        return fontType;
    }

    public void setText_Allignment(int gravity) {
        textView.setGravity(gravity);
    }

    /** Toggles the underline and tints the given button: blue while on, grey while off. */
    public void setUnderline(ImageButton button) {
        int flags = textView.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG;
        textView.setPaintFlags(flags);
        boolean on = (flags & Paint.UNDERLINE_TEXT_FLAG) != 0;
        button.setColorFilter(Color.parseColor(on ? "#1976D2" : "#686868"));
    }

    /** Colours the ground behind the text; Color.TRANSPARENT removes it. */
    public void setHighLightColor(int color) {
        textView.setBackgroundColor(color);
    }

    public void setLineSpacing(float spacing) {
        textView.setLineSpacing(spacing, 1.0f);
    }

    /** Gives each letter its own random colour, as spans that a plain setText drops again. */
    public void eachLetterDifferentColor() {
        String text = textView.getText().toString();
        SpannableString styled = new SpannableString(text);
        Random random = new Random();
        for (int i = 0; i < text.length(); i++) {
            int color = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
            styled.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(styled);
    }
}
