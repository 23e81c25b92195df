/*
 * An Application subclass that keeps one static EditorActivity reference for global access.
 */
package com.dalladex.photoframetexteditor;

import android.app.Application;

public class My_Application extends Application {

    public static EditorActivity editorActivity;
}
