/*
 * Removes StickerTextView views at any depth of a view tree, searching nested groups recursively.
 */
package com.dalladex.photoframetexteditor;

import android.view.View;
import android.view.ViewGroup;

public class RemoveTextSticker {

    /** Removes every text sticker below the group. */
    public static void removesticker(ViewGroup group) {
        // Counting down keeps the indices of children not yet visited valid after removeViewAt.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof StickerTextView) {
                group.removeViewAt(i);
            } else if (child instanceof ViewGroup) {
                removesticker((ViewGroup) child);
            }
        }
    }
}
