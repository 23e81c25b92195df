/*
 * Robolectric tests that drive the photo editor through its text-with-background flow. Each test
 * opens the editor on a fresh 300x200 photo and opens the text bar's base grid. It then taps a
 * box, which starts TextwithBGActivity for a result, and runs that screen. The test works its
 * tools through clicks, synthetic touches and back presses, and checks the views, the saved
 * picture and the result handed back to the editor. The editor, the captured start request and the
 * static ConstantValues.screenType carry state between the steps. The touch helpers dispatch
 * through the window's decor view so that the screens' own touch routing decides who gets each
 * event.
 */
package com.dalladex.photoframetexteditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class TextWithBgTest {
    /** The inside of the placeholder textbox_2. */
    private static final int BOX_FILL = Color.rgb(255, 245, 161);
    /** The orange ring of the edit handle (edit2). */
    private static final int EDIT_HANDLE = Color.rgb(251, 140, 0);
    /** The text palette's color1 swatch. */
    private static final int PURPLE = Color.parseColor("#8E388E");

    /**
     * A new temporary folder for each test holds the photo the editor opens, so tests never share
     * an input file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private EditorActivity editor;
    /**
     * Set by pickBox; the tests replay the screen's result against this request's intent so the
     * editor handles it as the answer to that start.
     */
    private ShadowActivity.IntentForResult boxRequest;

    /**
     * Runs before every test, so each test starts from a newly opened editor.
     */
    @Before
    public void openEditor() throws Exception {
        // The photo is written into the temporary folder at 300x200 pixels before the editor opens
        // it.
        editor = AppDriver.openEditor(AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200));
    }

    /** Opens the editor's text bar and its base grid, and waits out the first opening's loading. */
    private ViewGroup openBaseGrid() {
        // The text bar must be opened before its base-grid button is clicked.
        editor.findViewById(R.id.textbutton).performClick();
        editor.findViewById(R.id.changetextviewbg).performClick();
        idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The scroll view's single child is the grid: one child per row, and each row holds its
        // boxes.
        return (ViewGroup) ((ViewGroup) editor.findViewById(R.id.textstickerbgscrollview)).getChildAt(0);
    }

    /** Taps a box of the grid and runs the TextwithBGActivity it starts. */
    private TextwithBGActivity pickBox(ViewGroup grid, int row, int column) {
        ((ViewGroup) grid.getChildAt(row)).getChildAt(column).performClick();
        // Peeked rather than taken, so startNext can still launch it; the request code and intent
        // are kept for the result checks.
        boxRequest = shadowOf(editor).peekNextStartedActivityForResult();
        return AppDriver.startNext(editor, TextwithBGActivity.class);
    }

    /**
     * Children of textViewlayout in the order they were added: index 0 is the screen's starting
     * sticker, and index 1 is the one that text_add adds.
     */
    private static StickerTextView sticker(TextwithBGActivity screen, int index) {
        return (StickerTextView) ((ViewGroup) screen.findViewById(R.id.textViewlayout)).getChildAt(index);
    }

    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event whose down time and event time are both now, with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatched from the decor view, not to the target view, so parent layouts can intercept
        // it as a real finger's event would be.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static float[] centreInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, the space the decor view dispatch expects; e.g. a 100x50 view at
        // (10, 40) gives (60, 65).
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static void tap(Activity activity, View view) {
        float[] c = centreInWindow(view);
        // Down and up at the same point with no move between them, so it reads as a tap rather
        // than a drag.
        touch(activity, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(activity, MotionEvent.ACTION_UP, c[0], c[1]);
    }

    /** Two fingers on the screen around (x, y), drawn apart from spanFrom to spanTo pixels. */
    private static void pinch(Activity activity, float x, float y, float spanFrom, float spanTo) {
        View root = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // The first finger lands alone at the left end of the starting span.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - spanFrom / 2, y, 0));
        int steps = 10;
        // Twelve events for steps = 10: step 0 puts the second finger down, steps 1..10 are moves,
        // and step 11 lifts the second finger.
        for (int step = 0; step <= steps + 1; step++) {
            // Math.min keeps step 11 at the full span, so the finger lifts where the last move
            // left it; e.g. spanFrom 180 and spanTo 300 give half = 120 at step 5, with the
            // fingers at x - 120 and x + 120.
            float half = (spanFrom + (spanTo - spanFrom) * Math.min(step, steps) / steps) / 2;
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                at[i] = new MotionEvent.PointerCoords();
                at[i].x = i == 0 ? x - half : x + half;
                at[i].y = y;
                at[i].pressure = 1;
                at[i].size = 1;
            }
            // The pointer index 1 is shifted into the action so the down and up events name the
            // second finger.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : step > steps ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            // Each event is 20 ms after the last, and every one carries both pointers' ids and
            // positions.
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * (step + 1), action, 2, fingers, at,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The first finger lifts last, at the left end of the final span, ending the gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * (steps + 3), MotionEvent.ACTION_UP,
                x - spanTo / 2, y, 0));
    }

    /**
     * Each channel may be off by up to 24 and the pixel must be fully opaque; e.g. expected (255,
     * 245, 161) matches (240, 250, 150), but not a half-transparent pixel.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 24
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 24
                && Color.alpha(actual) == 255;
    }

    /**
     * Scans every pixel, so the count is the area in that colour, whatever shapes it forms.
     */
    private static int countNear(Bitmap bitmap, int colour) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (near(colour, bitmap.getPixel(x, y))) count++;
            }
        }
        return count;
    }

    private static View saveButton(TextwithBGActivity screen) {
        ArrayList<View> found = new ArrayList<>();
        // The save control is found by its content description, the label_save string, not by an
        // id.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(R.string.label_save),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) throws if no view carries that description, failing the test there.
        return found.get(0);
    }

    @Test
    public void boxWithTypedColouredTextComesBackAsPictureStickerOverThePhoto() throws Exception {
        ViewGroup grid = openBaseGrid();
        // The grid's loading dialog must already be closed after the wait in openBaseGrid.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        // 21 rows of 3 boxes each, 63 in all.
        assertEquals(21, grid.getChildCount());
        for (int row = 0; row < 21; row++) {
            assertEquals(3, ((ViewGroup) grid.getChildAt(row)).getChildCount());
        }
        TextwithBGActivity screen = pickBox(grid, 0, 1);
        // The grid starts the box screen with request code 16.
        assertEquals(16, boxRequest.requestCode);

        // The edit handle of the starting sticker opens this screen's dialog on it.
        StickerTextView sticker = sticker(screen, 0);
        // Tapped through touch dispatch, as the edit handle reacts to touches rather than to
        // performClick.
        tap(screen, sticker.findViewWithTag("iv_edit"));
        // Lets anything the tap posted run before the dialog is looked up.
        idleMainLooper();
        DialogView_Window dialog = (DialogView_Window) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialogedittext)).setText("Hello");
        dialog.findViewById(R.id.dialogdonebutton).performClick();
        assertEquals("Hello", sticker.getText().toString());
        screen.findViewById(R.id.text_colour).performClick();
        // The palette must be opened before its swatch, which is PURPLE, is clicked.
        screen.findViewById(R.id.color1).performClick();

        saveButton(screen).performClick();
        assertTrue(screen.isFinishing());
        // The screen answers with result code 16, the same number as the request code, and the
        // editor is expected to take it as success.
        assertEquals(16, shadowOf(screen).getResultCode());
        assertEquals(1, ConstantValues.screenType);
        Intent result = shadowOf(screen).getResultIntent();
        // The image_Uri extra is a URI string; its path names the saved picture file.
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(result.getStringExtra("image_Uri")).getPath());
        // The saved picture's centre is the box fill exactly, with no tolerance.
        assertEquals(BOX_FILL, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertTrue(countNear(saved, PURPLE) > 50);
        // No pixel of the orange edit ring may reach the saved picture, so handles are left out
        // when it is drawn.
        assertEquals(0, countNear(saved, EDIT_HANDLE));

        ViewGroup stickers = editor.findViewById(R.id.stickerlayout);
        int before = stickers.getChildCount();
        // Replays the screen's answer into the editor, which should append one picture sticker to
        // the sticker layout.
        shadowOf(editor).receiveResult(boxRequest.intent, 16, result);
        idleMainLooper();
        assertEquals(before + 1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(before) instanceof StickerView1);
        // The capture covers the photo together with its stickers, as the user sees them.
        Bitmap shown = AppDriver.capture((View) stickers.getParent());
        // The box sits in the middle of the photo (over its green band), with the purple text on it.
        assertTrue(near(Color.GREEN, shown.getPixel(5, shown.getHeight() / 2)));
        assertTrue(near(BOX_FILL, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        assertTrue(countNear(shown, PURPLE) > 20);
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStaysOpen() throws Exception {
        TextwithBGActivity screen = pickBox(openBaseGrid(), 0, 0);
        // A plain file where the temp folder belongs: nothing can be written into it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Temp_photoframetexteditor").createNewFile());

        saveButton(screen).performClick();
        // A failed save leaves the screen open, so the user's work is not lost.
        assertFalse(screen.isFinishing());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWithAToolOpenClosesOnlyThatToolThenLeavesWithoutResult() {
        TextwithBGActivity screen = pickBox(openBaseGrid(), 0, 0);
        View toolbar = screen.findViewById(R.id.textscrollview);
        View sizeBar = screen.findViewById(R.id.textsizeseekbar);
        View palette = screen.findViewById(R.id.textcolorscrollview);

        screen.findViewById(R.id.text_size).performClick();
        assertEquals(View.VISIBLE, sizeBar.getVisibility());
        // With a tool open, back only closes that tool and shows the main toolbar again.
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, sizeBar.getVisibility());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.text_colour).performClick();
        // Opening the palette hides the main toolbar until back is pressed.
        assertEquals(View.INVISIBLE, toolbar.getVisibility());
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, palette.getVisibility());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertFalse(screen.isFinishing());
        // screenType reads 0 while the box screen is open, and the third back press sets it to 1.
        assertEquals(0, ConstantValues.screenType);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(1, ConstantValues.screenType);
        ViewGroup stickers = editor.findViewById(R.id.stickerlayout);
        int before = stickers.getChildCount();
        // A cancelled answer with no intent must leave the editor's stickers as they were.
        shadowOf(editor).receiveResult(boxRequest.intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, stickers.getChildCount());
    }

    @Test
    public void addTextAddsAStickerAndDoubleTapEditsTheTappedOne() {
        TextwithBGActivity screen = pickBox(openBaseGrid(), 0, 0);
        screen.findViewById(R.id.text_add).performClick();
        // Gives the new sticker's posted setup 100 ms to finish.
        idleMainLooper(100, TimeUnit.MILLISECONDS);
        StickerTextView first = sticker(screen, 0);
        StickerTextView second = sticker(screen, 1);
        // Only the newest sticker shows its edit handle.
        assertEquals(View.INVISIBLE, first.findViewWithTag("iv_edit").getVisibility());
        assertEquals(View.VISIBLE, second.findViewWithTag("iv_edit").getVisibility());

        // One finger drags the new sticker (on top of the first) aside, inside the zoom layout.
        float[] c = centreInWindow(second);
        touch(screen, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(screen, MotionEvent.ACTION_MOVE, c[0] + 60, c[1] - 150);
        touch(screen, MotionEvent.ACTION_UP, c[0] + 60, c[1] - 150);
        // Only the horizontal move of 60 pixels is checked, within 1 pixel; the vertical one is
        // not asserted.
        assertEquals(60f, centreInWindow(second)[0] - c[0], 1f);

        tap(screen, first);
        // Two taps in a row make a double tap, which selects the first sticker and opens the edit
        // dialog on it.
        tap(screen, first);
        idleMainLooper();
        assertEquals(View.VISIBLE, first.findViewWithTag("iv_edit").getVisibility());
        assertEquals(View.INVISIBLE, second.findViewWithTag("iv_edit").getVisibility());
        DialogView_Window dialog = (DialogView_Window) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialogedittext)).setText("First");
        dialog.findViewById(R.id.dialogdonebutton).performClick();
        assertEquals("First", first.getText().toString());
        // The other sticker keeps its default text.
        assertEquals("Double Tap to Edit", second.getText().toString());
    }

    @Test
    public void twoFingersZoomTheBoxAndItsTextTogether() throws Exception {
        TextwithBGActivity screen = pickBox(openBaseGrid(), 0, 0);
        View box = screen.findViewById(R.id.textBaseimage);
        View texts = screen.findViewById(R.id.textViewlayout);
        float[] c = centreInWindow(box);

        // Spreading the fingers from 180 to 300 pixels is a 300/180 ≈ 1.67 ratio, so the box scale
        // must pass 1.3.
        pinch(screen, c[0], c[1], 180, 300);
        assertTrue(box.getScaleX() > 1.3f);
        // The text layer must carry exactly the box's scale, so the text stays in place on the
        // box.
        assertEquals(box.getScaleX(), texts.getScaleX(), 0f);
        assertEquals(box.getScaleY(), texts.getScaleY(), 0f);
    }

    @Test
    public void boldStaysThroughFontChangesUntilToggledOff() {
        TextwithBGActivity screen = pickBox(openBaseGrid(), 0, 0);
        TextView text = (TextView) sticker(screen, 0).getMainView();
        // Bold, underline and left alignment all sit on the format tool's panel.
        screen.findViewById(R.id.text_format).performClick();
        screen.findViewById(R.id.bold).performClick();
        screen.findViewById(R.id.underline).performClick();
        screen.findViewById(R.id.leftAlign).performClick();
        assertTrue(text.getTypeface().isBold());
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(Gravity.START, text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        // Back closes the format panel before the font panel is opened.
        screen.onBackPressed();
        screen.findViewById(R.id.text_font).performClick();
        screen.findViewById(R.id.font3).performClick();
        Typeface font3 = text.getTypeface();
        // The chosen font keeps the bold style that was switched on earlier.
        assertTrue(font3.isBold());

        screen.onBackPressed();
        screen.findViewById(R.id.text_format).performClick();
        // A second click on bold turns it off.
        screen.findViewById(R.id.bold).performClick();
        assertFalse(text.getTypeface().isBold());
        screen.onBackPressed();
        screen.findViewById(R.id.text_font).performClick();
        screen.findViewById(R.id.font5).performClick();
        assertFalse(text.getTypeface().isBold());
        // font5 gives a different typeface from font3, and it is not bold.
        assertNotEquals(font3, text.getTypeface());
    }

    @Test
    public void sliderAndPaletteToolsStyleTheCurrentSticker() {
        TextwithBGActivity screen = pickBox(openBaseGrid(), 0, 0);
        TextView text = (TextView) sticker(screen, 0).getMainView();
        // The size slider works in scaled pixels, so progress 20 at scaledDensity 1.5 gives a text
        // size of 30 pixels.
        float scaledDensity = screen.getResources().getDisplayMetrics().scaledDensity;

        screen.findViewById(R.id.text_size).performClick();
        ((SeekBar) screen.findViewById(R.id.textsizeseekbar)).setProgress(20);
        assertEquals(20 * scaledDensity, text.getTextSize(), 0.01f);

        // The shadow opens black at radius 5; a swatch keeps the radius, the slider keeps the colour.
        screen.findViewById(R.id.text_shadow).performClick();
        assertEquals(5f, text.getShadowRadius(), 0f);
        assertEquals(Color.BLACK, text.getShadowColor());
        screen.findViewById(R.id.shadowred).performClick();
        assertEquals(5f, text.getShadowRadius(), 0f);
        ((SeekBar) screen.findViewById(R.id.textshadowseekbar)).setProgress(12);
        assertEquals(12f, text.getShadowRadius(), 0f);
        assertEquals(Color.RED, text.getShadowColor());
        screen.onBackPressed();

        screen.findViewById(R.id.text_highlight).performClick();
        screen.findViewById(R.id.highlightgreen).performClick();
        assertEquals(Color.GREEN, ((ColorDrawable) text.getBackground()).getColor());
        screen.findViewById(R.id.nohighlight).performClick();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) text.getBackground()).getColor());
        screen.onBackPressed();

        screen.findViewById(R.id.text_spacing).performClick();
        ((SeekBar) screen.findViewById(R.id.textlinespacingseekbar)).setProgress(20);
        // The spacing slider's progress is used unscaled, as extra line spacing in pixels.
        assertEquals(20f, text.getLineSpacingExtra(), 0f);
        screen.onBackPressed();

        // Random letter colours are one span a letter; a palette colour turns the text plain again.
        screen.findViewById(R.id.randomcolor).performClick();
        Spanned letters = (Spanned) text.getText();
        // One ForegroundColorSpan for each character, so the span count equals the text length.
        assertEquals(letters.length(), letters.getSpans(0, letters.length(), ForegroundColorSpan.class).length);
        screen.findViewById(R.id.text_colour).performClick();
        screen.findViewById(R.id.blue).performClick();
        // Choosing a palette colour replaces the spanned text with plain text in that single
        // colour.
        assertFalse(text.getText() instanceof Spanned);
        assertEquals(Color.BLUE, text.getCurrentTextColor());
    }
}
