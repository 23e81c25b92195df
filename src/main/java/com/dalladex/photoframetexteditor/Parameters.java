/*
 * Walks a view tree depth first and sets one typeface on each TextView, including subclasses such
 * as Button and EditText.
 */
package com.dalladex.photoframetexteditor;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Parameters {

    /** Gives the typeface to every TextView below the group. */
    public static void setAppFont(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Groups are searched rather than styled; an empty group ends its loop at once.
            if (child instanceof ViewGroup) {
                setAppFont((ViewGroup) child, typeface);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
