/*
 * Drives LightBokehActivity, which the editor starts for a result with request code 10 after its
 * edit button and an effect button are tapped, then passes that result back to the editor and
 * compares the editor's 300x200 canvas with the photo or with an expected rendering. openEffects
 * fills the photo, editor, request and effects fields that leaveWith and the pixel checks read
 * later, so each test calls it first. Pixel checks come in two kinds: exact over every pixel, or
 * sampled every 5th pixel with a per-channel tolerance. Gestures are built as multi-pointer events
 * sent to the window's decor view in window coordinates.
 */
package com.dalladex.photoframetexteditor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class LightBokehTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared state written by openEffects and read by leaveWith and the assert helpers.
     */
    private File photo;
    private EditorActivity editor;
    private ShadowActivity.IntentForResult request;
    /**
     * The controller is kept, not just the activity, so leaveWith can pause, stop and destroy it
     * after the result is delivered.
     */
    private ActivityController<LightBokehActivity> effects;

    /** Opens the editor on a 300x200 photo, taps edit and then the given effect button. */
    private LightBokehActivity openEffects(int buttonId) throws Exception {
        photo = AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200);
        editor = AppDriver.openEditor(photo);
        editor.findViewById(R.id.editbutton).performClick();
        editor.findViewById(buttonId).performClick();
        // Advances the main looper clock by 1000 ms, so delayed work posted by the tap runs before
        // the started activity is read.
        idleMainLooper(1000, TimeUnit.MILLISECONDS);
        request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(LightBokehActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(10, request.requestCode);
        effects = Robolectric.buildActivity(LightBokehActivity.class, request.intent).setup();
        idleMainLooper();
        return effects.get();
    }

    /** Presses the given button, waits out the progress dialog, and hands the result to the editor. */
    private Bitmap leaveWith(int buttonId) {
        LightBokehActivity activity = effects.get();
        activity.findViewById(buttonId).performClick();
        idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Finishing shows the button ended the screen, so a result code and intent are already
        // set.
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        // The result reaches the editor only through this call, with the code and intent the
        // effect screen left.
        shadowOf(editor).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        // The effect screen is torn down before the editor's canvas is checked, as it would be
        // when returning.
        effects.pause().stop().destroy();
        idleMainLooper();
        View canvas = editor.findViewById(R.id.imagelayout);
        // The canvas keeps the photo's 300x200 size after the result, so the sampled coordinates
        // below are in range.
        assertEquals(300, canvas.getWidth());
        assertEquals(200, canvas.getHeight());
        return AppDriver.capture(canvas);
    }

    /** Every pixel of the editor's canvas is the photo's own. */
    private void assertShowsThePhoto(Bitmap shown) {
        // Decodes the file again and compares all 60000 pixels, so even one changed pixel fails.
        Bitmap original = BitmapFactory.decodeFile(photo.getPath());
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                assertEquals(original.getPixel(x, y), shown.getPixel(x, y));
            }
        }
    }

    /**
     * Every 5th pixel of shown is within tolerance of expected in each channel, and more than 100
     * of them differ from the photo.
     */
    private void assertShowsTheEffect(Bitmap expected, Bitmap shown, int tolerance) {
        Bitmap original = BitmapFactory.decodeFile(photo.getPath());
        int changed = 0;
        // Sampling every 5th row and column gives 40 by 60, so 2400 points; at least 101 must
        // differ from the photo, so an unchanged return fails even when it lies within tolerance.
        for (int y = 0; y < 200; y += 5) {
            for (int x = 0; x < 300; x += 5) {
                assertNear(expected.getPixel(x, y), shown.getPixel(x, y), tolerance);
                if (shown.getPixel(x, y) != original.getPixel(x, y)) {
                    changed++;
                }
            }
        }
        assertTrue(changed > 100);
    }

    private static int background(View view) {
        // Fails with a ClassCastException if the view's background is not a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Sends touch events to the window: one (x, y) pair a finger, in window coordinates. */
    private static void touch(LightBokehActivity activity, long downTime, int action, float... xy) {
        // Integer division drops a trailing odd value; four numbers make two fingers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each finger's id equals its index, so a finger keeps its id from event to event as
            // long as the pairs keep their order.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // No meta or button state, precision 1 on both axes, device 0, no edge flags, touchscreen
        // source and no flags.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties,
                coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        // Going through the decor view lets the hierarchy route the event to whatever view lies
        // under the window coordinates.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static void assertNear(int expected, int actual, int tolerance) {
        // Shifts 0, 8, 16 and 24 cover blue, green, red and alpha; 0xff808080 against 0xff828080
        // differs by 2 in red and passes at tolerance 3.
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (expected >>> shift) & 0xff;
            int b = (actual >>> shift) & 0xff;
            assertTrue(String.format("%08x != %08x", expected, actual), Math.abs(a - b) <= tolerance);
        }
    }

    @Test
    public void lightEffectAtHalfAlphaComesBackToTheEditorAsItsPhoto() throws Exception {
        LightBokehActivity activity = openEffects(R.id.lighteffectsbutton);
        assertEquals("Light Effect", ((TextView) activity.findViewById(R.id.effectname)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lightscrollview).getVisibility());

        activity.findViewById(R.id.lighteffect2).performClick();
        // The chosen item's frame turns #1976D2 and the first item's frame is cleared.
        assertEquals(Color.parseColor("#1976D2"), background(activity.findViewById(R.id.layoutlighteffect2)));
        assertEquals(Color.TRANSPARENT, background(activity.findViewById(R.id.layoutlighteffect1)));
        ((SeekBar) activity.findViewById(R.id.lightbokehseekbar)).setProgress(128);

        // The seek bar was set to 128 just before leaving, so the blend below uses alpha 128.
        Bitmap shown = leaveWith(R.id.donebutton);

        // The photo with img_2 stretched over it at alpha 128.
        Bitmap expected = BitmapFactory.decodeFile(photo.getPath()).copy(Bitmap.Config.ARGB_8888, true);
        // img_2 stretched with FILL over 300x200 with bitmap filtering, onto a mutable copy of the
        // photo, rebuilds what the returned picture should look like.
        Bitmap effect = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_2);
        Matrix stretch = new Matrix();
        stretch.setRectToRect(new RectF(0, 0, effect.getWidth(), effect.getHeight()), new RectF(0, 0, 300, 200), Matrix.ScaleToFit.FILL);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(128);
        new Canvas(expected).drawBitmap(effect, stretch, paint);
        // Tolerance 3 lets each channel of the two blends differ by up to 3.
        assertShowsTheEffect(expected, shown, 3);
    }

    @Test
    public void bokehOpensItsOwnStripAndNoEffectReturnsThePhotoUnchanged() throws Exception {
        LightBokehActivity activity = openEffects(R.id.bokehbutton);
        assertEquals("Bokeh Effect", ((TextView) activity.findViewById(R.id.effectname)).getText().toString());
        // Opening with the bokeh button shows the bokeh strip, hides the light strip, highlights
        // the first bokeh item and shows the overlay.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bokehscrollview).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lightscrollview).getVisibility());
        assertEquals(Color.parseColor("#1976D2"), background(activity.findViewById(R.id.layoutbokeh1)));
        View overlay = activity.findViewById(R.id.lightbokehimage);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        activity.findViewById(R.id.nobokeheffect).performClick();
        // No effect hides the overlay and moves the highlight to its own item.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(Color.parseColor("#1976D2"), background(activity.findViewById(R.id.layoutnobokeheffect)));
        assertEquals(Color.TRANSPARENT, background(activity.findViewById(R.id.layoutbokeh1)));

        // With the overlay hidden, done must return the photo pixel for pixel.
        assertShowsThePhoto(leaveWith(R.id.donebutton));
    }

    @Test
    public void cancelAlsoReturnsThePhotoWithItsEffect() throws Exception {
        LightBokehActivity activity = openEffects(R.id.bokehbutton);
        activity.findViewById(R.id.bokeh3).performClick();
        // The effect screen's own canvas after choosing bokeh3 is the expected picture; tolerance
        // 0 below requires cancel to return exactly what was on screen.
        Bitmap onScreen = AppDriver.capture(activity.findViewById(R.id.imagelayout));

        assertShowsTheEffect(onScreen, leaveWith(R.id.cancelbutton), 0);
    }

    @Test
    public void aReturnedPictureThatCannotBeOpenedLeavesThePhotoAsItWas() throws Exception {
        LightBokehActivity activity = openEffects(R.id.bokehbutton);
        activity.findViewById(R.id.bokeh3).performClick();
        activity.findViewById(R.id.donebutton).performClick();
        idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent result = shadowOf(activity).getResultIntent();
        // The file behind the returned savedfinaluri is deleted before the editor reads it; delete
        // returning true proves the file existed.
        assertTrue(new File(((Uri) result.getParcelableExtra("savedfinaluri")).getPath()).delete());

        shadowOf(editor).receiveResult(request.intent, shadowOf(activity).getResultCode(), result);
        effects.pause().stop().destroy();
        idleMainLooper();
        // The editor, unable to open the returned picture, must still show the original photo.
        assertShowsThePhoto(AppDriver.capture(editor.findViewById(R.id.imagelayout)));
    }

    @Test
    public void doneWhileTheAppIsInTheBackgroundClosesTheDialogAndStaysForAnotherTry() throws Exception {
        LightBokehActivity activity = openEffects(R.id.bokehbutton);
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        // A task from another package is put at the top of the running-tasks list, so the app is
        // not in front when done is pressed.
        launcher.topActivity = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        ShadowActivityManager tasks = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
        tasks.setTasks(Collections.singletonList(launcher));
        activity.findViewById(R.id.donebutton).performClick();
        idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The dialog is closed and the screen stays open, so done can be pressed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // With the task list emptied, the second done goes through leaveWith's normal checks.
        tasks.setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        leaveWith(R.id.donebutton);
    }

    @Test
    public void doneThatCannotWriteSaysSoAndReturnsNoPicture() throws Exception {
        LightBokehActivity activity = openEffects(R.id.bokehbutton);
        // A plain file where the temp folder belongs: nothing can be written into it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Temp_photoframetexteditor").createNewFile());
        activity.findViewById(R.id.bokeh3).performClick();

        Bitmap shown = leaveWith(R.id.donebutton);
        // The failed write gives this toast, a result with no savedfinaluri, and an editor still
        // showing the photo.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent().getParcelableExtra("savedfinaluri"));
        assertShowsThePhoto(shown);
    }

    @Test
    public void overlayFollowsADragAndZoomsWithAPinch() throws Exception {
        LightBokehActivity activity = openEffects(R.id.lighteffectsbutton);
        View overlay = activity.findViewById(R.id.lightbokehimage);
        int[] at = new int[2];
        // Touches are sent in window coordinates, so they are offset by the overlay's position in
        // the window.
        overlay.getLocationInWindow(at);
        Bitmap before = AppDriver.capture(overlay);

        long down = SystemClock.uptimeMillis();
        // The finger goes down at (100, 100) on the overlay and ends at (60, 80), a shift of 40
        // left and 20 up.
        touch(activity, down, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 100);
        touch(activity, down, MotionEvent.ACTION_MOVE, at[0] + 80, at[1] + 90);
        touch(activity, down, MotionEvent.ACTION_MOVE, at[0] + 60, at[1] + 80);
        touch(activity, down, MotionEvent.ACTION_UP, at[0] + 60, at[1] + 80);
        Bitmap dragged = AppDriver.capture(overlay);
        int moved = 0;
        for (int y = 0; y < 160; y += 4) {
            for (int x = 0; x < 240; x += 4) {
                // After that shift, each dragged pixel equals the one 40 right and 20 down in the
                // earlier capture.
                assertEquals(before.getPixel(x + 40, y + 20), dragged.getPixel(x, y));
                if (before.getPixel(x, y) != dragged.getPixel(x, y)) {
                    moved++;
                }
            }
        }
        // More than 100 of 2400 samples must change, so a drag that did nothing fails.
        assertTrue(moved > 100);

        // Two fingers spread around the overlay's middle, from 240 apart when the pinch begins to 480: twice the size.
        float cx = at[0] + 150, cy = at[1] + 100;
        down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, cx - 100, cy);
        // The action carries pointer index 1, the second finger, shifted into its index bits.
        touch(activity, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy, cx + 100, cy);
        touch(activity, down, MotionEvent.ACTION_MOVE, cx - 120, cy, cx + 120, cy);
        touch(activity, down, MotionEvent.ACTION_MOVE, cx - 240, cy, cx + 240, cy);
        touch(activity, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 240, cy, cx + 240, cy);
        // Only the first finger is left for the final up.
        touch(activity, down, MotionEvent.ACTION_UP, cx - 240, cy);
        Bitmap zoomed = AppDriver.capture(overlay);
        int inside = 0;
        for (int y = 20; y <= 180; y += 8) {
            for (int x = 30; x <= 270; x += 8) {
                // Undoes a 2x zoom about (150, 100): x 30, y 20 maps to 150 + (-120)/2 = 90 and
                // 100 + (-80)/2 = 60.
                int sx = 150 + (x - 150) / 2, sy = 100 + (y - 100) / 2;
                int expected = dragged.getPixel(sx, sy);
                // Only where the shape's edge is not near: there scaling blends the pixels.
                if (expected == dragged.getPixel(sx - 2, sy - 2) && expected == dragged.getPixel(sx + 2, sy + 2)) {
                    assertEquals(expected, zoomed.getPixel(x, y));
                    // Only samples where the overlay is not transparent count here, so the test
                    // needs more than 100 of them that show the overlay itself.
                    inside += Color.alpha(expected) > 0 ? 1 : 0;
                }
            }
        }
        assertTrue(inside > 100);
    }
}
