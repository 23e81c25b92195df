package com.dalladex.photoframetexteditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Drives the app as a user does: the launcher, its photo picker, and pictures of the screen. */
public class AppDriver {

    /** Writes a PNG photo: left half red, right half blue, a green band across the middle. */
    public static File makePhoto(File file, int width, int height) throws IOException {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas canvas = new Canvas(photo);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2, 0, width, height, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(0, height * 2 / 5, width, height * 3 / 5, paint);
        save(photo, file);
        return file;
    }

    public static void save(Bitmap bitmap, File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the launcher, taps its button and answers the picker with the photo. */
    public static EditorActivity openEditor(File photo) {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.pickphotobutton).performClick();
        ShadowActivity shadow = shadowOf(launcher);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        if (!Intent.ACTION_GET_CONTENT.equals(picker.intent.getAction()) || !"image/*".equals(picker.intent.getType())) {
            throw new AssertionError("the launcher did not ask for a photo: " + picker.intent);
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editorIntent = shadow.getNextStartedActivity();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, editorIntent).setup().get();
        idleMainLooper();
        return editor;
    }

    /** Starts the activity that the given one asked for last, and runs it. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleMainLooper();
        return activity;
    }

    /** Draws a view, laid out as it is, into a new bitmap. */
    public static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
