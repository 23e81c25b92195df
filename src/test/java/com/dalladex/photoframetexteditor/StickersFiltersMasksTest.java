/*
 * Robolectric tests for the editor's sticker, filter and mask tools. Each test opens
 * EditorActivity on its own photo and checks what is shown, either by capturing the imagelayout
 * canvas or by reading the bitmap of backgroundimg. Stickers are moved, scaled, rotated and
 * deleted through touch(), which turns photo coordinates into window coordinates and dispatches
 * them to the decor view. Each touch therefore takes the same hit-testing path a finger would.
 * Filter checks use knownPhoto, whose two flat halves give exact colours. Mask checks compare
 * against blend, a per-channel alpha mix, allowing assertNear's tolerance of 2.
 */
package com.dalladex.photoframetexteditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StickersFiltersMasksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Colour the editor puts on the chosen filter's background and label.
     */
    private static final int BLUE_MARK = Color.parseColor("#1976D2");
    /**
     * The two colours of knownPhoto's halves: GREY on the left, BRICK on the right.
     */
    private static final int GREY = Color.rgb(100, 100, 100);
    private static final int BRICK = Color.rgb(200, 60, 20);

    /**
     * Each test opens this itself, because the tests need different photos.
     */
    private EditorActivity editor;

    // ---------------------------------------------------------------- stickers

    @Test
    public void stickerIsAddedDraggedAndDeletedByItsHandle() throws Exception {
        editor = AppDriver.openEditor(AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200));
        ViewGroup stickers = editor.findViewById(R.id.stickerlayout);

        // Picking a sticker also closes the sticker panel.
        addSticker(0);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.stickerscrollview).getVisibility());
        assertEquals(1, stickers.getChildCount());
        // The 96 px orange sticker sits in the middle of the photo, in edit: a white border at its edge.
        Bitmap shown = canvas();
        assertOrange(shown.getPixel(150, 100));
        // The border sits at the sticker's top edge: y = 100 - 96 / 2 = 52.
        assertEquals(Color.WHITE, shown.getPixel(150, 52));

        // Moves the centre by (+60, +30), from (150, 100) to (210, 130).
        drag(150, 100, 210, 130);
        shown = canvas();
        assertOrange(shown.getPixel(210, 130));
        // At the old centre the photo's own green shows again.
        assertEquals(Color.GREEN, shown.getPixel(150, 100));

        // The delete handle sits on the picture's top left corner, now at (162, 82).
        tap(162, 82);
        // Tapping the delete handle removes the StickerView1 from stickerlayout.
        assertEquals(0, stickers.getChildCount());
        // With the sticker gone, the photo's own colour shows at its last centre.
        assertEquals(Color.BLUE, canvas().getPixel(210, 130));
    }

    @Test
    public void stickerIsScaledAndRotatedByItsHandles() throws Exception {
        editor = AppDriver.openEditor(AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200));
        ViewGroup stickers = editor.findViewById(R.id.stickerlayout);
        addSticker(0);
        // The 96 px sticker starts at y = 52, so (150, 50) still shows the photo.
        assertEquals(Color.BLUE, canvas().getPixel(150, 50));

        // The scale handle, bottom right at (198, 148), dragged 1.5 times as far from the centre:
        // the picture spans 78..222 x 28..172.
        drag(198, 148, 222, 172);
        // The sticker is now 144 px: 2 x 72. So (150, 50) falls inside it and its top border is at
        // 28.
        Bitmap shown = canvas();
        assertOrange(shown.getPixel(150, 50));
        assertEquals(Color.WHITE, shown.getPixel(150, 28));

        // The rotate handle, top right at (222, 28), dragged a quarter turn round the centre:
        // the delete handle moves from the top left corner to the top right one.
        drag(222, 28, 222, 172);
        // A tap on the old delete corner leaves the sticker in place.
        tap(78, 28);
        assertEquals(1, stickers.getChildCount());
        // After the quarter turn the delete handle is found at the top right corner.
        tap(222, 28);
        assertEquals(0, stickers.getChildCount());
    }

    /**
     * Two stickers with different centres. A touch on the lower sticker's picture must reach that
     * sticker and not the top one.
     */
    @Test
    public void touchOutsideTheTopStickersPictureReachesTheStickerBelow() throws Exception {
        editor = AppDriver.openEditor(AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200));
        ViewGroup stickers = editor.findViewById(R.id.stickerlayout);
        View below = addSticker(0);
        // Sticker 0 is moved to (60, 100), clear of the centre where the next sticker lands.
        drag(150, 100, 60, 100);
        View top = addSticker(1);
        // The newest sticker is the last child of stickerlayout, so it is drawn on top.
        assertSame(top, stickers.getChildAt(1));
        // The new sticker is in edit, so its border shows at y = 52.
        assertEquals(Color.WHITE, canvas().getPixel(150, 52));

        // (60, 100) lies outside the top sticker's picture, on the one below.
        drag(60, 100, 60, 160);
        Bitmap shown = canvas();
        assertOrange(shown.getPixel(60, 160));
        assertEquals(Color.GREEN, shown.getPixel(60, 100));
        // The sticker below is now current and on top; the other has left edit (no border).
        assertSame(below, stickers.getChildAt(1));
        // Its top border is now at 160 - 48 = 112.
        assertEquals(Color.WHITE, shown.getPixel(60, 112));
        assertNotEquals(Color.WHITE, shown.getPixel(150, 52));
    }

    // ---------------------------------------------------------------- filters

    @Test
    public void filterShowsTheFilteredPhotoAndNoFilterRestoresIt() throws Exception {
        editor = AppDriver.openEditor(knownPhoto());
        editor.findViewById(R.id.filtersbutton).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.filterscrollview).getVisibility());

        // filter5 is brightness +30.
        editor.findViewById(R.id.filter5).performClick();
        // photoShown reads the filtered bitmap from backgroundimg, without stickers or mask.
        Bitmap shown = photoShown();
        // Brightness +30 on each channel: grey 100 becomes 130; brick (200, 60, 20) becomes (230,
        // 90, 50).
        assertEquals(Color.rgb(130, 130, 130), shown.getPixel(50, 100));
        assertEquals(Color.rgb(230, 90, 50), shown.getPixel(250, 100));
        assertEquals(BLUE_MARK, background(R.id.filter5));
        assertEquals(BLUE_MARK, ((TextView) editor.findViewById(R.id.textviewfilter5)).getCurrentTextColor());
        assertEquals(Color.parseColor("#686868"), ((TextView) editor.findViewById(R.id.textviewnofilter)).getCurrentTextColor());

        // "No filter" must give back the exact original pixels, not pixels from undoing the
        // brightness step.
        editor.findViewById(R.id.nofilter).performClick();
        shown = photoShown();
        assertEquals(GREY, shown.getPixel(50, 100));
        assertEquals(BRICK, shown.getPixel(250, 100));
        // The previously chosen filter goes back to a transparent background.
        assertEquals(Color.parseColor("#00FFFFFF"), background(R.id.filter5));
        assertEquals(BLUE_MARK, background(R.id.nofilter));
    }

    // ---------------------------------------------------------------- masks

    @Test
    public void maskIsChosenTintedFadedAndRemoved() throws Exception {
        editor = AppDriver.openEditor(AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200));
        ImageView mask = editor.findViewById(R.id.appliedmask);
        SeekBar alpha = editor.findViewById(R.id.frameopacityseekbar);
        View swatches = editor.findViewById(R.id.maskcolorscrollview);

        editor.findViewById(R.id.editbutton).performClick();
        editor.findViewById(R.id.masksbutton).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.maskcategoryscrollview).getVisibility());
        // Category 1 fills maskscrollview with a grid of 10 rows, the last holding 2 masks.
        editor.findViewById(R.id.maskcat1).performClick();
        ViewGroup grid = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.maskscrollview)).getChildAt(0);
        assertEquals(10, grid.getChildCount());
        assertEquals(2, ((ViewGroup) grid.getChildAt(9)).getChildCount());
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        idleMainLooper();

        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(View.VISIBLE, swatches.getVisibility());
        assertEquals(View.VISIBLE, alpha.getVisibility());
        // A new mask starts at opacity 190, on both the seek bar and the image alpha.
        assertEquals(190, alpha.getProgress());
        assertEquals(190, mask.getImageAlpha());
        Bitmap picture = ((BitmapDrawable) mask.getDrawable()).getBitmap();
        // The mask bitmap is made to the photo's size, 300 x 200.
        assertEquals(300, picture.getWidth());
        assertEquals(200, picture.getHeight());
        int frame = picture.getPixel(2, 2);
        // At (2, 2) the canvas shows the mask's pixel over the photo's red at alpha 190.
        assertNear(blend(frame, Color.RED, 190), canvas().getPixel(2, 2));

        // Swatch 5 tints the mask. At full opacity the canvas shows the tint colour, and at 0 it
        // shows only the photo.
        editor.findViewById(R.id.maskcolor5).performClick();
        alpha.setProgress(255);
        assertEquals(Color.parseColor("#FFA500"), canvas().getPixel(2, 2));
        alpha.setProgress(0);
        assertEquals(Color.RED, canvas().getPixel(2, 2));
        alpha.setProgress(100);
        // At alpha 100 over red: red channel (255*100 + 255*155) / 255 = 255, green (165*100 + 0)
        // / 255 = 64, blue 0.
        assertNear(blend(Color.parseColor("#FFA500"), Color.RED, 100), canvas().getPixel(2, 2));

        // Removing the mask hides the mask, the colour swatches and the seek bar together.
        editor.findViewById(R.id.nomask).performClick();
        assertEquals(View.INVISIBLE, mask.getVisibility());
        assertEquals(View.INVISIBLE, swatches.getVisibility());
        assertEquals(View.INVISIBLE, alpha.getVisibility());
        assertEquals(Color.RED, canvas().getPixel(2, 2));
    }

    // ---------------------------------------------------------------- helpers

    /** 300 x 200: left half grey (100,100,100), right half (200,60,20). */
    private File knownPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREY);
        Canvas c = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(BRICK);
        // Fills x 150..300 over the full height, which is the right half.
        c.drawRect(150, 0, 300, 200, paint);
        File file = folder.newFile("known.png");
        // The editor opens photos from files, so the bitmap is written out as a file first.
        AppDriver.save(photo, file);
        return file;
    }

    /**
     * Index maps to row index / 4 and column index % 4; for example index 1 is row 0, column 1.
     * The grid is expected to have 20 rows, with a full last row of 4.
     */
    private View addSticker(int index) {
        editor.findViewById(R.id.stickerbutton).performClick();
        ViewGroup grid = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.stickerscrollview)).getChildAt(0);
        assertEquals(20, grid.getChildCount());
        assertEquals(4, ((ViewGroup) grid.getChildAt(19)).getChildCount());
        ((ViewGroup) grid.getChildAt(index / 4)).getChildAt(index % 4).performClick();
        idleMainLooper();
        ViewGroup stickers = editor.findViewById(R.id.stickerlayout);
        // The sticker just added is the last child of stickerlayout.
        View sticker = stickers.getChildAt(stickers.getChildCount() - 1);
        assertTrue(sticker instanceof StickerView1);
        return sticker;
    }

    /**
     * Captures imagelayout as drawn: the photo, the mask and the stickers together.
     */
    private Bitmap canvas() {
        return AppDriver.capture(editor.findViewById(R.id.imagelayout));
    }

    private Bitmap photoShown() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.backgroundimg)).getDrawable()).getBitmap();
    }

    private int background(int id) {
        // Expects a ColorDrawable background; any other drawable makes the cast fail.
        return ((ColorDrawable) editor.findViewById(id).getBackground()).getColor();
    }

    /** Sends a touch, in the photo's coordinates, through the window as a finger would. */
    private void touch(int action, long down, float x, float y) {
        int[] at = new int[2];
        // Adds imagelayout's position in the window, so x and y are measured from the photo's top
        // left.
        editor.findViewById(R.id.imagelayout).getLocationInWindow(at);
        // One shared down time across a drag marks its events as a single gesture.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
        editor.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        // Runs work posted by the touch handler before the next event.
        idleMainLooper();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, fromX, fromY);
        // For example, a drag from (150, 100) to (210, 130) moves through (165, 107.5), (180,
        // 115), (195, 122.5) and (210, 130).
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, down, fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4);
        }
        touch(MotionEvent.ACTION_UP, down, toX, toY);
    }

    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, x, y);
        // Down and up at the same point, with no move in between.
        touch(MotionEvent.ACTION_UP, down, x, y);
    }

    private static void assertOrange(int pixel) {
        // Any reddish orange is accepted: red over 150, green 61..129 and blue under 40. The
        // sticker's centre colour (183, 92, 0) passes.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 150 && Color.green(pixel) > 60
                && Color.green(pixel) < 130 && Color.blue(pixel) < 40);
    }

    /**
     * Integer mix per channel with alpha out of 255: alpha 255 gives over, 0 gives under, and 100
     * gives about 39% of over.
     */
    private static int blend(int over, int under, int alpha) {
        return Color.rgb((Color.red(over) * alpha + Color.red(under) * (255 - alpha)) / 255,
                (Color.green(over) * alpha + Color.green(under) * (255 - alpha)) / 255,
                (Color.blue(over) * alpha + Color.blue(under) * (255 - alpha)) / 255);
    }

    /**
     * Allows up to 2 per channel, for rounding in the drawing and in blend's integer division.
     */
    private static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= 2
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 2
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 2);
    }
}
