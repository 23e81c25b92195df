/*
 * Robolectric tests for the text stickers and text tools of EditorActivity. Before each test,
 * openEditorAndAddText resets two static counters in ConstantValues, opens the editor on a
 * generated photo and presses textbutton and text_add. Each test therefore starts with exactly one
 * StickerTextView on imagelayout, selected. tap() refuses views that are not shown, so every step
 * follows a path a user could take through the panels. Touches are dispatched in window
 * coordinates to the decor view. Handles are found by their tags: iv_edit, iv_scale, iv_rotate and
 * iv_delete. The checks read the TextView that is the sticker's main view.
 */
package com.dalladex.photoframetexteditor;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Layout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** EditorActivity's text stickers and text tools, driven through the editor's own buttons. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private EditorActivity editor;

    @Before
    public void openEditorAndAddText() throws Exception {
        // A fresh process: no text counted yet, bold off.
        ConstantValues.textStickerCount = 0;
        // Bold is a static field, so a previous test could leave it on.
        ConstantValues.boldStyle = 0;
        editor = AppDriver.openEditor(AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200));
        // Opens the text tab and then adds one text sticker.
        tap(R.id.textbutton);
        tap(R.id.text_add);
    }

    /** Taps a view the user can see. */
    private void tap(int id) {
        View view = editor.findViewById(id);
        // Fails with the resource name when the view is not on screen, instead of clicking a
        // hidden view.
        assertTrue("not on screen: " + editor.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        idleMainLooper();
    }

    /**
     * Scans imagelayout and returns its last StickerTextView, which is the one added most
     * recently, or null when there is none.
     */
    private StickerTextView sticker() {
        ViewGroup canvas = (ViewGroup) editor.findViewById(R.id.imagelayout);
        StickerTextView found = null;
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof StickerTextView) {
                found = (StickerTextView) canvas.getChildAt(i);
            }
        }
        return found;
    }

    private TextView text() {
        return (TextView) sticker().getMainView();
    }

    /** A handle of the current text, as the user sees it. */
    private View handle(String tag) {
        View handle = sticker().findViewWithTag(tag);
        // Fails when the handle is hidden, for example while the sticker is not selected.
        assertTrue("handle hidden: " + tag, handle.isShown());
        return handle;
    }

    /** Sends one touch event at the window point (x, y). */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event gets its own down time. Down, move and up are still sent as separate calls in
        // order.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        editor.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        idleMainLooper();
    }

    /** The centre of a view in window coordinates. */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at (100, 40) that is 200 x 60 has its centre at (200, 70).
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private float sp(float size) {
        // Converts sp to pixels; 40 sp at a scaledDensity of 3 is 120 px.
        return size * editor.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void addTextThenDoubleTapOrEditHandleEditsItInTheDialog() throws Exception {
        assertEquals("Double Tap to Edit", text().getText().toString());
        assertEquals(Color.BLACK, text().getCurrentTextColor());
        // The default text must fit its frame with no word split across lines.
        assertShowsWhole(text());
        assertEquals(Gravity.CENTER, text().getGravity());
        assertFalse(text().getTypeface().isBold());

        float[] c = centre(text());
        // Two down-up pairs at the text's centre count as a double tap, which opens
        // DialogView_Window.
        for (int i = 0; i < 2; i++) {
            touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
            touch(MotionEvent.ACTION_UP, c[0], c[1]);
        }
        DialogView_Window dialog = (DialogView_Window) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText field = (EditText) dialog.findViewById(R.id.dialogedittext);
        assertEquals("Double Tap to Edit", field.getText().toString());
        field.setText("Happy Birthday");
        dialog.findViewById(R.id.dialogdonebutton).performClick();
        idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("Happy Birthday", text().getText().toString());

        // The edit handle opens the same dialog, filled with the current text.
        handle("iv_edit").performClick();
        idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals("Happy Birthday", field.getText().toString());
    }

    @Test
    public void dragRotateAndScaleHandlesMoveTurnAndResizeTheText() {
        StickerTextView sticker = sticker();
        float x = sticker.getX(), y = sticker.getY();
        float[] c = centre(text());
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] + 30, c[1] + 20);
        touch(MotionEvent.ACTION_UP, c[0] + 30, c[1] + 20);
        // The sticker moves by exactly the finger's offset, (+30, +20).
        assertEquals(x + 30, sticker.getX(), 0.01f);
        assertEquals(y + 20, sticker.getY(), 0.01f);

        int width = sticker.getWidth(), height = sticker.getHeight();
        // Dragging the scale handle outward must make the frame both wider and taller.
        float[] s = centre(handle("iv_scale"));
        touch(MotionEvent.ACTION_DOWN, s[0], s[1]);
        touch(MotionEvent.ACTION_MOVE, s[0] + 40, s[1] + 30);
        touch(MotionEvent.ACTION_UP, s[0] + 40, s[1] + 30);
        assertTrue(sticker.getWidth() > width);
        assertTrue(sticker.getHeight() > height);

        float[] r = centre(handle("iv_rotate"));
        touch(MotionEvent.ACTION_DOWN, r[0], r[1]);
        touch(MotionEvent.ACTION_MOVE, r[0] + 60, r[1] + 40);
        touch(MotionEvent.ACTION_UP, r[0] + 60, r[1] + 40);
        // After the rotate drag the rotation must differ from 0 by more than one degree.
        assertNotEquals(0f, sticker.getRotation(), 1f);
    }

    @Test
    public void colourSwatchColoursTheText() {
        tap(R.id.text_colour);
        tap(R.id.red);
        assertEquals(Color.RED, text().getCurrentTextColor());
        // The previously chosen black swatch loses its background.
        assertNull(editor.findViewById(R.id.black).getBackground());
    }

    @Test
    public void boldTappedTwiceTurnsBoldOnAndOff() {
        tap(R.id.text_format);
        tap(R.id.bold);
        assertTrue(text().getTypeface().isBold());
        tap(R.id.bold);
        assertFalse(text().getTypeface().isBold());
    }

    @Test
    public void underlineTogglesTheUnderline() {
        tap(R.id.text_format);
        tap(R.id.underline);
        assertTrue((text().getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        tap(R.id.underline);
        assertFalse((text().getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void rightAlignAlignsTheTextToTheEnd() {
        tap(R.id.text_format);
        tap(R.id.right_align);
        // Masks out the vertical part of the gravity before comparing.
        assertEquals(Gravity.END, text().getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void fontChosenAfterBoldKeepsBold() {
        tap(R.id.text_format);
        tap(R.id.bold);
        // Back leaves the format panel, so the font tab can be tapped.
        editor.onBackPressed();
        tap(R.id.text_font);
        tap(R.id.font1);

        assertTrue(text().getTypeface().isBold());
        // Compares widths: the text must measure like font1's typeface in bold, and not like the
        // default bold.
        Paint font = new Paint(text().getPaint());
        font.setTypeface(Typeface.create(((TextView) editor.findViewById(R.id.font1)).getTypeface(), Typeface.BOLD));
        Paint plain = new Paint(text().getPaint());
        plain.setTypeface(Typeface.DEFAULT_BOLD);
        String s = text().getText().toString();
        assertEquals(font.measureText(s), text().getPaint().measureText(s), 0.01f);
        assertNotEquals(plain.measureText(s), text().getPaint().measureText(s), 0.01f);
    }

    @Test
    public void sizeSeekBarSizesTheText() {
        tap(R.id.text_size);
        ((SeekBar) editor.findViewById(R.id.textsizeseekbar)).setProgress(40);
        // While the frame is small, the text is drawn smaller than the chosen 40 sp so that it
        // fits.
        assertTrue(text().getTextSize() < sp(40));
        assertShowsWhole(text());

        // The scale handle makes the frame big enough: the text grows to the seek bar's size, no larger.
        float[] s = centre(handle("iv_scale"));
        touch(MotionEvent.ACTION_DOWN, s[0], s[1]);
        // Drags 900 px past the handle so that the frame becomes large enough for 40 sp.
        touch(MotionEvent.ACTION_MOVE, s[0] + 900, s[1] + 900);
        touch(MotionEvent.ACTION_UP, s[0] + 900, s[1] + 900);
        assertEquals(sp(40), text().getTextSize(), 0.01f);
        assertShowsWhole(text());
    }

    /** Every line of the text lies inside the view, and no word is broken across lines. */
    private static void assertShowsWhole(TextView view) {
        // Joins the trimmed lines with single spaces. The result equals the text only when every
        // break falls at a space; for example "Double Tap" / "to Edit" passes, but "Dou" / "ble
        // Tap to Edit" fails.
        Layout layout = view.getLayout();
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // A line whose bottom is below the view's height would be cut off.
            assertTrue("line " + i + " below the frame", layout.getLineBottom(i) <= view.getHeight());
            CharSequence line = view.getText().subSequence(layout.getLineStart(i), layout.getLineEnd(i));
            words.append(i == 0 ? "" : " ").append(line.toString().trim());
        }
        assertEquals(view.getText().toString(), words.toString());
    }

    @Test
    public void shadowStartsAtRadiusFiveThenTakesColourAndRadius() {
        tap(R.id.text_shadow);
        // Opening the shadow tab turns on a black shadow with radius 5 and offset (-2, -2).
        assertEquals(5f, text().getShadowRadius(), 0.01f);
        assertEquals(-2f, text().getShadowDx(), 0.01f);
        assertEquals(-2f, text().getShadowDy(), 0.01f);
        assertEquals(Color.BLACK, text().getShadowColor());

        // A shadow colour swatch changes only the colour and keeps the radius.
        tap(R.id.shadowred);
        assertEquals(Color.RED, text().getShadowColor());
        assertEquals(5f, text().getShadowRadius(), 0.01f);

        ((SeekBar) editor.findViewById(R.id.textshadowseekbar)).setProgress(12);
        // The seek bar value becomes the radius directly; colour and offset stay as they were.
        assertEquals(12f, text().getShadowRadius(), 0.01f);
        assertEquals(Color.RED, text().getShadowColor());
        assertEquals(-2f, text().getShadowDx(), 0.01f);
    }

    @Test
    public void highlightColoursTheGroundAndNoHighlightClearsIt() {
        tap(R.id.text_highlight);
        tap(R.id.highlightred);
        // The highlight colour is set as the TextView's background.
        assertEquals(Color.RED, ((ColorDrawable) text().getBackground()).getColor());
        tap(R.id.nohighlight);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) text().getBackground()).getColor());
    }

    @Test
    public void spacingSeekBarSpacesTheLines() {
        tap(R.id.text_spacing);
        ((SeekBar) editor.findViewById(R.id.textlinespacingseekbar)).setProgress(20);
        // The seek bar value becomes the extra line spacing in pixels.
        assertEquals(20f, text().getLineSpacingExtra(), 0.01f);
    }

    @Test
    public void randomColoursEachLetterThenAColourMakesItPlain() {
        tap(R.id.randomcolor);
        Spanned styled = (Spanned) text().getText();
        // One ForegroundColorSpan per character.
        assertEquals(styled.length(), styled.getSpans(0, styled.length(), ForegroundColorSpan.class).length);

        tap(R.id.text_colour);
        tap(R.id.blue);
        CharSequence plain = text().getText();
        // Choosing a plain colour removes every span from the text.
        assertFalse(plain instanceof Spanned && ((Spanned) plain).getSpans(0, plain.length(), Object.class).length > 0);
        assertEquals(Color.BLUE, text().getCurrentTextColor());
    }

    @Test
    public void afterTouchingThePhotoToolsChangeNothingAndToast() {
        tap(R.id.text_colour);
        View photo = editor.findViewById(R.id.backgroundimg);
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        // A tap on the photo away from the text deselects it, which hides its handles.
        touch(MotionEvent.ACTION_DOWN, at[0] + 280, at[1] + 180);
        touch(MotionEvent.ACTION_UP, at[0] + 280, at[1] + 180);
        assertFalse(sticker().findViewWithTag("iv_delete").isShown());

        tap(R.id.red);
        // With no text selected, a swatch changes neither the text nor the swatch's marking.
        assertEquals(Color.BLACK, text().getCurrentTextColor());
        assertNull(editor.findViewById(R.id.red).getBackground());
        editor.onBackPressed();
        tap(R.id.text_size);
        // The size tool shows a toast instead of opening its seek bar.
        assertEquals("Please add or select atleast one text", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.findViewById(R.id.textsizeseekbar).isShown());
    }

    @Test
    public void deletingTheLastTextRemovesItAndHidesTheTextTools() {
        // With two texts added, deleting removes the newer one. The first text becomes current,
        // and the colour panel stays open.
        StickerTextView first = sticker();
        tap(R.id.text_add);
        tap(R.id.text_colour);
        handle("iv_delete").performClick();
        idleMainLooper();
        assertSame(first, sticker());
        assertTrue(editor.findViewById(R.id.textcolorscrollview).isShown());

        // The remaining text is tapped to select it again, then deleted. The text tools hide and
        // the text tab's own scroll view shows.
        float[] c = centre(text());
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_UP, c[0], c[1]);
        tap(R.id.text_colour);
        handle("iv_delete").performClick();
        idleMainLooper();
        assertNull(sticker());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.textcolorscrollview).getVisibility());
        assertTrue(editor.findViewById(R.id.textscrollview).isShown());
        tap(R.id.text_size);
        assertEquals("Please add or select atleast one text", ShadowToast.getTextOfLatestToast());
    }
}
