package com.dalladex.photoframetexteditor;

import android.graphics.Bitmap;

/**
 * Static state shared between the screens.
 */
public class ConstantValues {

    /** 1 while the editor's text stickers are in use, 0 while TextwithBGActivity is open. */
    public static int screenType = 1;

    /** Number of text stickers on the editor's canvas. */
    public static int textStickerCount = 0;

    /** 1 when the editor's bold toggle is on. */
    public static int boldStyle = 0;

    /** 1 when TextwithBGActivity's bold toggle is on. */
    public static int textWithBgBoldStyle = 0;

    /** The photo handed to LightBokehActivity. */
    public static Bitmap lightBokehPhoto;

    /** Which strip LightBokehActivity opens: 0 bokeh, 1 light. */
    public static int lightBokehStrip = 0;

    public static int editorState = 0;

    /** PaintView's erase and glow toggles. */
    public static int eraseState = 0;
    public static int glowLineState = 0;
}
