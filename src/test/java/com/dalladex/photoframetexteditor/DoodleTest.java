/*
 * Drives the doodle screen, DrawOnScreenActivity2, under Robolectric by tapping its buttons,
 * moving its brush size seek bar and sending synthetic one-finger strokes to its drawing area,
 * then reads pixels back from a capture of that area. The first test enters through the editor's
 * doodle button and passes the screen's result back to the editor by hand, then looks for the new
 * sticker; the other tests open the screen on its own through openScreen. The screen field is
 * shared by every helper, so openScreen or an explicit build must set it before tap, size, stroke
 * or shown are called.
 */
package com.dalladex.photoframetexteditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class DoodleTest {
    /**
     * A fresh folder for each test, removed afterwards; only the first test writes a photo into
     * it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by openScreen, or by the first test, before any helper runs; each helper looks its views
     * up on this activity.
     */
    private DrawOnScreenActivity2 screen;

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    private void size(int progress) {
        ((SeekBar) screen.findViewById(R.id.brush_size)).setProgress(progress);
    }

    /**
     * Sends one finger event straight to the view, with down time equal to event time and no meta
     * keys, and recycles it once dispatched because obtain hands out pooled instances.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger drawn in a straight line over the drawing area, in ten moves. */
    private void stroke(float x0, float y0, float x1, float y1) {
        View area = screen.findViewById(R.id.drawing_area);
        touch(area, MotionEvent.ACTION_DOWN, x0, y0);
        // The finger lands exactly on the end point at i = 10; for a stroke from (20, 100) to
        // (300, 100) the moves fall at x 48, 76, …, 300.
        for (int i = 1; i <= 10; i++) {
            touch(area, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(area, MotionEvent.ACTION_UP, x1, y1);
        // Runs work the strokes posted to the main thread, so a capture taken right after shows
        // them.
        idleMainLooper();
    }

    private Bitmap shown() {
        return AppDriver.capture(screen.findViewById(R.id.drawing_area));
    }

    /** The doodle screen on its own, with a black brush of 10. */
    private void openScreen() {
        // setup takes the activity through creation, start and resume, so the drawing area has its
        // real size before a stroke.
        screen = Robolectric.buildActivity(DrawOnScreenActivity2.class).setup().get();
        idleMainLooper();
        // Later checks compare drawn pixels with Color.BLACK, which depends on this swatch being
        // chosen.
        tap(R.id.swatch_black);
        size(10);
    }

    @Test
    public void doodleButtonDrawAndDoneAddStickerWithTheStrokeOnTransparentGround() throws Exception {
        EditorActivity editor = AppDriver.openEditor(AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200));
        ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.stickerlayout);
        // Counted first so the later check proves exactly one sticker came from this doodle.
        int before = stickers.getChildCount();

        editor.findViewById(R.id.doodletext).performClick();
        ShadowActivity editorShadow = shadowOf(editor);
        // Robolectric records the request instead of starting the screen; the test checks its
        // request code 5 and builds the screen from the very intent the editor sent.
        ShadowActivity.IntentForResult request = editorShadow.getNextStartedActivityForResult();
        assertEquals(5, request.requestCode);
        screen = Robolectric.buildActivity(DrawOnScreenActivity2.class, request.intent).setup().get();
        idleMainLooper();
        tap(R.id.swatch_yellow);
        size(40);
        View area = screen.findViewById(R.id.drawing_area);
        // A yellow stroke of size 40 across the middle of the area, from a fifth to four fifths of
        // its width.
        stroke(area.getWidth() * 0.2f, area.getHeight() / 2f, area.getWidth() * 0.8f, area.getHeight() / 2f);
        tap(R.id.done_button);

        assertTrue(screen.isFinishing());
        // Nothing delivers the result on its own, so the code and intent the screen set before
        // finishing are handed to the editor here.
        editorShadow.receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleMainLooper();

        assertEquals(before + 1, stickers.getChildCount());
        View sticker = stickers.getChildAt(stickers.getChildCount() - 1);
        assertTrue(sticker instanceof StickerView1);
        // The yellow pixels of the sticker make one horizontal band: the stroke, shrunk with the picture.
        Bitmap picture = AppDriver.capture(sticker);
        // Bounds start past the opposite edges so the first yellow pixel sets all four; right
        // stays -1 when none is found.
        int left = picture.getWidth(), right = -1, top = picture.getHeight(), bottom = -1;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (picture.getPixel(x, y) == Color.YELLOW) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        assertTrue("no stroke on the sticker", right >= 0);
        int band = bottom - top + 1;
        // A band 10 pixels tall needs more than 40 pixels of width to pass, so a dot or a vertical
        // mark fails.
        assertTrue("not a horizontal stroke: " + (right - left + 1) + "x" + band, right - left + 1 > 4 * band);
        // Above and below the stroke, inside the picture, the photo shows through.
        int middle = (left + right) / 2;
        // Two band heights beyond each edge keeps the sample off the stroke; alpha 0 there means
        // the sticker is transparent around it.
        assertEquals(0, Color.alpha(picture.getPixel(middle, top - 2 * band)));
        assertEquals(0, Color.alpha(picture.getPixel(middle, bottom + 2 * band)));
    }

    @Test
    public void lineUndoTakesTheStrokeAwayAndRedoBringsItBack() {
        openScreen();
        tap(R.id.mode_line);
        tap(R.id.swatch_red);
        // In line mode with red, the stroke from x 20 to 300 along y 100 has its midpoint at (150,
        // 100).
        stroke(20, 100, 300, 100);
        assertEquals(Color.RED, shown().getPixel(150, 100));

        tap(R.id.line_undo);
        // Alpha 0 shows the undo left the area transparent there, not painted over.
        assertEquals(0, Color.alpha(shown().getPixel(150, 100)));

        tap(R.id.line_redo);
        assertEquals(Color.RED, shown().getPixel(150, 100));

        // A stroke drawn after an undo leaves nothing for redo to bring back.
        tap(R.id.line_undo);
        stroke(20, 200, 300, 200);
        tap(R.id.line_redo);
        // The first stroke stays gone, and the toast reports that redo found nothing to restore.
        assertEquals(0, Color.alpha(shown().getPixel(150, 100)));
        assertEquals("No Stroke To Make Redo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheLastSixLineStrokesCanBeUndone() {
        openScreen();
        tap(R.id.mode_line);
        for (int i = 0; i < 7; i++) {
            // Seven vertical strokes at x 20, 60, …, 260, each from y 50 to 250, all later sampled
            // at y 150.
            stroke(20 + 40 * i, 50, 20 + 40 * i, 250);
        }
        // Seven undos against seven strokes: with room for only six, the last tap finds nothing
        // and toasts.
        for (int i = 0; i < 7; i++) {
            tap(R.id.line_undo);
        }

        Bitmap shown = shown();
        // The oldest stroke, at x 20, survives while the six later ones are gone.
        assertEquals(Color.BLACK, shown.getPixel(20, 150));
        for (int i = 1; i < 7; i++) {
            assertEquals(0, Color.alpha(shown.getPixel(20 + 40 * i, 150)));
        }
        assertEquals("No Stroke To Make Undo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paintEraseClearsWhatItCrossesAndStaysClearedWhenTurnedOff() {
        openScreen();
        // A black stroke along y 100; the erase pass then runs down x 160 from y 40 to 160 and
        // crosses it at (160, 100).
        stroke(20, 100, 300, 100);
        tap(R.id.paint_erase);
        stroke(160, 40, 160, 160);

        Bitmap erasing = shown();
        assertEquals(0, Color.alpha(erasing.getPixel(160, 100)));
        // (60, 100) lies on the black stroke, away from the eraser's path, so it stays black.
        assertEquals(Color.BLACK, erasing.getPixel(60, 100));

        // Turning erase off again must not bring back what it cleared.
        tap(R.id.paint_erase);
        Bitmap after = shown();
        assertEquals(0, Color.alpha(after.getPixel(160, 100)));
        assertEquals(Color.BLACK, after.getPixel(60, 100));
    }

    @Test
    public void glowStrokeLooksTheSameEachFrameAndLeavesOtherStrokesAlone() {
        openScreen();
        // Three strokes: black along y 50, a blue glow of size 30 along y 200, then with glow off
        // a thin black line down x 160 from y 20 to 100 across the first.
        stroke(20, 50, 300, 50);
        tap(R.id.swatch_blue);
        size(30);
        tap(R.id.brush_glow);
        stroke(20, 200, 300, 200);
        tap(R.id.brush_glow);
        tap(R.id.swatch_black);
        size(4);
        stroke(160, 20, 160, 100);

        // Each capture draws the view again, so a halo that grew with every draw would differ
        // between the two at (160, 223), 23 pixels below the glow stroke's line.
        Bitmap first = shown();
        Bitmap second = shown();
        // The glow's halo does not build up from one frame to the next.
        assertEquals(first.getPixel(160, 223), second.getPixel(160, 223));
        assertTrue(Color.alpha(second.getPixel(160, 223)) > 0);
        // The first black stroke is still black beside the thin one that crosses it.
        assertEquals(Color.BLACK, second.getPixel(170, 50));

        // With glow off, blur blurs the stroke itself again, and the glow stroke keeps its halo.
        tap(R.id.brush_blur);
        // The blur stroke runs along y 130, between the first black line and the glow stroke.
        stroke(20, 130, 300, 130);
        Bitmap blurred = shown();
        // The pixel on the blurred stroke must not be plain white, and the halo pixel must keep
        // the value it had before.
        assertTrue(blurred.getPixel(100, 130) != Color.WHITE);
        assertEquals(second.getPixel(160, 223), blurred.getPixel(160, 223));
    }
}
