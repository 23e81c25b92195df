/*
 * Lets the user place text stickers over a chosen background drawable, style them, and capture the
 * result to a PNG that is handed back to the caller. onCreate looks up the views, adds one sticker
 * and attaches the listeners. Each later sticker comes from addTextSticker, and the static
 * currentSticker names the one that every color, shadow, highlight, font, size and spacing control
 * changes. The bottom toolbar shows one panel at a time: opening a sub-panel hides mainScrollView,
 * and onBackPressed closes the first open panel it finds before it ever finishes the activity.
 * saveStickerButton hides the sticker controls, draws contentlayout into a bitmap, writes it with
 * savetempBitmap and returns its file URI with result code 16.
 */
package com.dalladex.photoframetexteditor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * onClick, settextfont, randomTextColor and saveStickerButton each take a View, but no code in
 * this class registers them as listeners. Whatever calls them must pass the clicked view, because
 * each one decides what to do from that view's id.
 */
public class TextwithBGActivity extends AppCompatActivity {

    /**
     * Palette button currently marked as chosen. The text, shadow and highlight palettes and
     * nohighlight all share it. onCreate starts it at the black text button. A palette case clears
     * this button's background and then reassigns it, and the last line of onClick gives the new
     * one the shape_effect_btn background. As a result, picking a shadow color also unmarks the
     * text color that was marked.
     */
    CircleButton selectedColorButton;
    RelativeLayout rootLayout;
    /**
     * Found by R.id.contentlayout, the same id that getScreenShotimagelayout looks up again to
     * draw the saved image.
     */
    ZoomLayout contentLayout;
    /**
     * Parent of every sticker. addTextSticker adds each new StickerTextView here and then places
     * it with translation, not with layout parameters.
     */
    RelativeLayout stickerContainer;
    /**
     * Shows the background drawable whose resource id arrives in the intent extra textBaseID.
     */
    ImageView baseImage;

    /**
     * Toolbar buttons recolor themselves with a color filter: #1976D2 marks an active or
     * just-pressed tool and #686868 the idle state. The alignment and bold toggles in onClick use
     * the same pair.
     */
    ImageButton addButton, colourButton, formatButton, fontButton, sizeButton, shadowButton,
            highlightButton, spacingButton, randomColorButton,
            rightAlignButton, centerAlignButton, leftAlignButton, boldButton, underlineButton;
    /**
     * Bottom panels. mainScrollView holds the tool buttons. Each tool's listener shows another
     * panel in its place and hides mainScrollView, and onBackPressed hides that panel and shows
     * mainScrollView again.
     */
    HorizontalScrollView mainScrollView, fontScrollView, colorScrollView, shadowColorScrollView,highlightColorScrollView;
    LinearLayout formatLayout;

    /**
     * Sticker that every style control edits. It is static, so all instances of this activity
     * share it and it keeps its last value after the activity finishes. addTextSticker and each
     * sticker's onEdit reassign it. Handlers that guard on null return before touching it.
     */
    static StickerTextView currentSticker;

    /**
     * Resource id read from the intent in onCreate. textbox_1 is used when the caller sent no
     * textBaseID.
     */
    int baseImageId;
    SeekBar sizeSeekBar, shadowSeekBar, lineSpacingSeekBar;

    /**
     * Replaced in onCreate by the currentText extra, which is null when the caller sent none.
     */
    String initialText = "";
    /**
     * Font last chosen in settextfont, or DEFAULT after addTextSticker. The bold case compares the
     * sticker's font against this object with ==. settextfont builds a new Typeface on every
     * click, so that comparison is by object identity, not by font file.
     */
    Typeface currentTypeface = Typeface.DEFAULT;
    /**
     * textSize follows sizeSeekBar whenever its listener runs, and shadowSize follows
     * shadowSeekBar. The shadow tool resets shadowSize to 5 each time it opens. The first
     * sticker's size bar is set to 50 before the bar's listener is registered, so textSize stays
     * 10 until that bar's progress next changes.
     */
    int textSize = 10, shadowSize = 0;
    /**
     * Shadow color reused by every shadow change. The shadow palette cases store the picked color
     * here, and the shadow seek bar and shadow tool pass it along with each new size. It starts as
     * opaque black.
     */
    int shadowColor = Color.parseColor("#000000");

    /**
     * Screen width in pixels, not dp, read in onCreate. onBackPressed compares it with 500 to
     * choose between a delayed smooth scroll and an immediate jump to the start.
     */
    int screenWidth;
    /**
     * Single edit dialog, created in onCreate with this activity. Each sticker's onClick rebinds
     * it with setUpdateText before showing it. Being static, it is shared by all instances and
     * replaced on every onCreate.
     */
    static DialogView_Window textDialog;
    /**
     * Display density factor, boxed as Float. addTextSticker multiplies by it, so it must be
     * assigned before the first addTextSticker call, because unboxing a null throws
     * NullPointerException. At density 2.0 the start offsets 70 and 200 become 140 and 400 pixels.
     */
    Float density;
    /**
     * Order list read and changed only by each sticker's onTop callback, which moves that sticker
     * to the end. It is created in onCreate before the first sticker's callbacks can run.
     */
    private ArrayList<View> stickerViews;

    TextView addTextView,sizeTextView,spacingTextView,colorTextView,randomColorTextView;

    /**
     * Set by saveStickerButton from savetempBitmap. The AsyncTask in saveStickerButton reads it
     * again on a background thread to get the path to scan.
     */
    Uri savedImageUri;


    /**
     * Creates a new text sticker, makes it current, and adds it to stickerContainer at a fixed
     * start position. The steps run in order: the previous sticker's controls are hidden, the new
     * sticker is styled, its callbacks are wired, and only then is it added and positioned. It
     * needs sizeSeekBar, stickerContainer, density and textDialog to be set, and onCreate sets
     * them before its own call.
     */
    public void addTextSticker() {
        // Hides the controls of the sticker that was current, so the new sticker is the only one
        // that has just had its controls shown.
        if (currentSticker != null) {
            currentSticker.setControlItemsHidden(true);
        }
        final StickerTextView textSticker;
        textSticker = new StickerTextView(getApplicationContext());
        // Starting content. The later setTextColor(BLACK) and setTextSize(50.0f) replace the white
        // color and the size 24 set here, so a new sticker ends up with black text at 50.
        textSticker.setText("Double Tap to Edit");
        textSticker.setTextColor(Color.WHITE);
        // Starting shadow: white with size 0.
        textSticker.setShadowColor(Color.WHITE,0);

        textSticker.setTextSize(24.0f);

        // Becomes current before the listener is attached, so any style change that follows
        // applies to this sticker.
        currentSticker = textSticker;
        // Callbacks reported by the sticker. The anonymous class captures textSticker, so each
        // callback refers to its own sticker even after currentSticker has moved on to another
        // one.
        textSticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onEdit(View.OnTouchListener stickerView) {
                // The sticker that was current has its controls hidden before this one becomes
                // current and shows its own controls.
                if (currentSticker != null) {
                    currentSticker.setControlItemsHidden(true);
                }
                currentSticker = textSticker;
                currentSticker.setControlItemsHidden(false);
            }

            @Override
            public void onClick(MotionEvent event) {
                // Points the shared dialog at this sticker before showing it, so the edit goes to
                // the sticker that was clicked even when another one is current.
                textDialog.setUpdateText(textSticker);
                textDialog.show();
            }

            @Override
            public void onTop(View.OnTouchListener stickerView) {
                // Moves this sticker to the end of stickerViews. Example: with [a, b, c] and a on
                // top, position 0 is not size() - 1 = 2, so a is removed, giving [b, c], and
                // appended at index 2, giving [b, c, a]. Only the list order changes here; this
                // code does not touch the child order in stickerContainer.
                int position = stickerViews.indexOf(textSticker);
                // Already last, so there is nothing to move.
                if (position == stickerViews.size() - 1) {
                    return;
                }
                StickerTextView stickerTextView = (StickerTextView) stickerViews.remove(position);
                // add at index size() appends to the end, the same as add without an index.
                stickerViews.add(stickerViews.size(), stickerTextView);
            }
        });
        // Every new sticker starts in the default font with NORMAL style. currentTypeface is reset
        // so the bold case compares against this default.
        currentTypeface = Typeface.DEFAULT;
        textSticker.setFontFace(currentTypeface,Typeface.NORMAL);
        // Gravity.CENTER is the starting alignment. The format panel switches between START,
        // CENTER and END.
        textSticker.setText_Allignment(Gravity.CENTER);
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextSize(50.0f);
        // Keeps the size bar at the new sticker's 50. In onCreate this runs before the bar's
        // listener is registered. On later calls the listener sees the change only when the
        // progress was not already 50.
        sizeSeekBar.setProgress(50);

        // Added last, after its style and callbacks are set.
        stickerContainer.addView(textSticker);


        // Start offset from the container's origin is 70 by 200 in dp, converted with density. At
        // density 3.0 that is 210 and 600 pixels. Every new sticker starts at the same place, so
        // new stickers overlap until they are moved.
        textSticker.setTranslationX(70* density);
        textSticker.setTranslationY(200* density);

    }

    /**
     * Returns a bitmap of the contentlayout view as it is drawn now. The drawing-cache copy only
     * supplies the width and height. The returned image is a fresh ARGB_8888 bitmap that the view
     * draws itself into, so it holds the output of the view's draw call, not the cached pixels.
     */
    public Bitmap getScreenShotimagelayout() {
        View v1 = findViewById(R.id.contentlayout);
        // The cache is switched on only long enough to copy it, then switched off again.
        v1.setDrawingCacheEnabled(true);
        // Copied because disabling the cache on the next line destroys the cached bitmap; only the
        // copy's size is used afterwards.
        Bitmap b1 = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);
        // Same width and height as the cached copy. ARGB_8888 keeps an alpha channel, so areas the
        // view leaves undrawn stay transparent.
        Bitmap mutableBitmap =
                Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas imageLayoutCanvas = new Canvas(mutableBitmap);
        // draw renders the view and its children into the canvas in the view's own coordinates,
        // starting at its top-left corner.
        v1.draw(imageLayoutCanvas);
        return mutableBitmap;
    }

    /**
     * Replaces the current sticker's text with its plain String form. Calling toString on a styled
     * CharSequence drops its spans, so any per-character styling is removed before a single text
     * color is applied. This method has no null check, so callers must guard currentSticker first,
     * as the text color cases do.
     */
    public void htmlTexttoStringText() {
        currentSticker.setText(currentSticker.getText().toString());
    }

    /**
     * Reports whether the top activity of the most recent task belongs to a different package. An
     * empty task list, a matching package, or any exception all give false. Example: when this
     * app's own activity is on top, the package names are equal and false is returned; when
     * another app is on top, true is returned.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) returns at most one entry, the most recent task.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                // Only package names are compared, so any activity of this app on top counts as
                // foreground.
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception a) {

        }


        // Also reached after the catch, so a null manager or a null topActivity ends here as
        // false.
        return false;
    }

    /**
     * Closes one open panel per press, checking in this fixed order: size bar, spacing bar, color,
     * format, font, shadow, highlight. Only the first visible panel is closed. With nothing open,
     * the activity finishes.
     */
    @Override
    public void onBackPressed() {


        // The seek bars are closed without touching mainScrollView, because their tools never hide
        // it.
        if (sizeSeekBar.getVisibility() == View.VISIBLE) {
            sizeSeekBar.setVisibility(View.INVISIBLE);
            // The button returns to idle gray and its label to black, the same reset the tool
            // listeners use when they close this bar.
            sizeButton.setColorFilter(Color.parseColor("#686868"));
            sizeTextView.setTextColor(Color.BLACK);
        } else if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
            lineSpacingSeekBar.setVisibility(View.INVISIBLE);
            spacingButton.setColorFilter(Color.parseColor("#686868"));
            spacingTextView.setTextColor(Color.BLACK);
        } else if (colorScrollView.getVisibility() == View.VISIBLE) {

            colorScrollView.setVisibility(View.INVISIBLE);
            // Shows the tool row again. Once no panel is visible, the next back press reaches the
            // finish branch.
            mainScrollView.setVisibility(View.VISIBLE);

            // On screens up to 500 px wide, the tool row is scrolled 60 px to the right after 100
            // ms; wider screens jump straight back to the start. Example: 480 px takes the delayed
            // smoothScrollBy(60, 0), while 1080 px takes scrollTo(0, 0). postDelayed runs the
            // scroll later on the row's thread instead of during this call.
            if (screenWidth <= 500) {
                mainScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScrollView.smoothScrollBy(60, 0);
                    }
                }, 100L);

            } else {
                // scrollTo(0, 0) moves the row back to its first tool at once.
                mainScrollView.scrollTo(0, 0);
            }


        } else if (formatLayout.getVisibility() == View.VISIBLE) {

            // Closing the format panel also resets all five format buttons to gray. The sticker
            // keeps whatever alignment, bold or underline it already has.
            formatLayout.setVisibility(View.INVISIBLE);
            mainScrollView.setVisibility(View.VISIBLE);

            if (screenWidth <= 500) {
                mainScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScrollView.smoothScrollBy(60, 0);
                    }
                }, 100L);

            } else {
                mainScrollView.scrollTo(0, 0);
            }
            rightAlignButton.setColorFilter(Color.parseColor("#686868"));
            leftAlignButton.setColorFilter(Color.parseColor("#686868"));
            centerAlignButton.setColorFilter(Color.parseColor("#686868"));
            boldButton.setColorFilter(Color.parseColor("#686868"));
            underlineButton.setColorFilter(Color.parseColor("#686868"));


        } else if (fontScrollView.getVisibility() == View.VISIBLE) {

            // Closing the font row leaves the chosen font on the sticker.
            fontScrollView.setVisibility(View.INVISIBLE);
            mainScrollView.setVisibility(View.VISIBLE);
            if (screenWidth <= 500) {
                mainScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScrollView.smoothScrollBy(60, 0);
                    }
                }, 100L);

            } else {
                mainScrollView.scrollTo(0, 0);
            }


        } else if (shadowColorScrollView.getVisibility() == View.VISIBLE) {

            // The shadow panel has its own seek bar, hidden together with it. The shadow already
            // applied stays on the sticker.
            shadowColorScrollView.setVisibility(View.INVISIBLE);
            shadowSeekBar.setVisibility(View.INVISIBLE);
            mainScrollView.setVisibility(View.VISIBLE);
            if (screenWidth <= 500) {
                mainScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScrollView.smoothScrollBy(60, 0);
                    }
                }, 100L);

            } else {
                mainScrollView.scrollTo(0, 0);
            }


        } else if (highlightColorScrollView.getVisibility() == View.VISIBLE) {

            // Closing the highlight row leaves any chosen highlight on the sticker.
            highlightColorScrollView.setVisibility(View.INVISIBLE);
            mainScrollView.setVisibility(View.VISIBLE);
            if (screenWidth <= 500) {
                mainScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScrollView.smoothScrollBy(60, 0);
                    }
                }, 100L);

            } else {
                mainScrollView.scrollTo(0, 0);
            }


        } else {
            // Nothing left to close, so set ConstantValues.screenType to 1 and finish. saveStickerButton
            // sets the same value before it finishes.
            ConstantValues.screenType = 1;
            // No result is set on this path, so the caller gets RESULT_CANCELED, unlike
            // saveStickerButton, which sets code 16 first.
            finish();
        }

    }

    /**
     * Handles every palette, alignment, bold, nohighlight and underline button by view id. Each
     * case returns early when no sticker is current, so the final line runs only after a case that
     * passed its guard, or for an id that no case matches. Text colors first flatten the text with
     * htmlTexttoStringText, and shadow colors also store the color in shadowColor. Highlight
     * colors change nothing besides the sticker's highlight.
     */
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {


            //Text colors
            case R.id.white:
                // Guard: with no current sticker, return before anything else, including the
                // marking line after the switch.
                if (currentSticker == null) return;
                // Flattens first, dropping any spans in the text, so the single color below is the
                // only color styling left on it.
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.WHITE);
                // setBackgroundResource(0) removes the marker background from the previously
                // marked button.
                selectedColorButton.setBackgroundResource(0);
                // Looking up the clicked id returns this button, which becomes the marked one.
                selectedColorButton = (CircleButton) findViewById(R.id.white);
                break;

            case R.id.black:
                // Black is also the button that onCreate marks at start, so picking it first
                // clears and re-marks the same button.
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.BLACK);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.black);
                break;

            case R.id.green:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                // Color.GREEN is the pure 0xFF00FF00 constant, so it differs from the palette's
                // hex greens.
                currentSticker.setTextColor(Color.GREEN);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.green);
                break;

            case R.id.red:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.RED);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.red);
                break;
            case R.id.blue:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.BLUE);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.blue);
                break;
            // The text, shadow and highlight palettes list the same five named colors and the same
            // 41 hex values in the same order. Changing one list alone makes colorN, shadowcolorN
            // and highlightcolorN differ.
            case R.id.color1:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                // Color.parseColor runs on each click. A six-digit #RRGGBB string gets full alpha,
                // so #8E388E becomes 0xFF8E388E.
                currentSticker.setTextColor(Color.parseColor("#8E388E"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color1);
                break;
            case R.id.color2:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#7171C6"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color2);
                break;
            case R.id.color3:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#8E8E38"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color3);
                break;
            case R.id.color4:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#C67171"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color4);
                break;
            case R.id.color5:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#FFA500"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color5);
                break;
            case R.id.color6:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                // parseColor accepts lowercase hex digits, as in #2e9f83.
                currentSticker.setTextColor(Color.parseColor("#2e9f83"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color6);
                break;
            case R.id.color7:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#666633"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color7);
                break;
            case R.id.color8:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#f9a825"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color8);
                break;
            case R.id.color9:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#006699"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color9);
                break;
            case R.id.color10:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#f58996"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color10);
                break;
            case R.id.color11:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#900c3e"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color11);
                break;
            case R.id.color12:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#FF8000"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color12);
                break;
            case R.id.color13:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#F0E68C"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color13);
                break;
            case R.id.color14:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#97E075"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color14);
                break;
            case R.id.color15:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#FF83FA"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color15);
                break;
            case R.id.color16:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#E6CEA8"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color16);
                break;
            case R.id.color17:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#A56B46"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color17);
                break;
            case R.id.color18:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#B55239"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color18);
                break;
            case R.id.color19:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#FFAEB9"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color19);
                break;
            case R.id.color20:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#8D4A43"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color20);
                break;
            case R.id.color21:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#75E0A3"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color21);
                break;
            case R.id.color22:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#91553D"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color22);
                break;
            case R.id.color23:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#35ABE5"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color23);
                break;
            case R.id.color24:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#E2BF88"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color24);
                break;
            case R.id.color25:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#0E7C62"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color25);
                break;
            case R.id.color26:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#5ADBED"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color26);
                break;

            case R.id.color27:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#B7B7B7"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color27);
                break;

            case R.id.color28:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#D435E5"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color28);
                break;

            case R.id.color29:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                // #212121 is a near-black shade, separate from the Color.BLACK used by the black
                // case.
                currentSticker.setTextColor(Color.parseColor("#212121"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color29);
                break;

            case R.id.color30:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#A035E5"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color30);
                break;

            case R.id.color31:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#E5502E"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color31);
                break;

            case R.id.color32:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#ef9a9a"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color32);
                break;

            case R.id.color33:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#4a148c"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color33);
                break;

            case R.id.color34:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#f8bbd0"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color34);
                break;

            case R.id.color35:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#00e5ff"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color35);
                break;

            case R.id.color36:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#b39ddb"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color36);
                break;

            case R.id.color37:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#ffea00"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color37);
                break;

            case R.id.color38:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#ff9800"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color38);
                break;

            case R.id.color39:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#00c853"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color39);
                break;

            case R.id.color40:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#f50057"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color40);
                break;
            case R.id.color41:
                if (currentSticker == null) return;
                htmlTexttoStringText();
                currentSticker.setTextColor(Color.parseColor("#80cbc4"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.color41);
                break;

            //Shadow colors

            case R.id.shadowwhite:
                // Same guard as the text colors. htmlTexttoStringText is not called, so the text
                // and its spans stay as they are.
                if (currentSticker == null) return;
                // Stored before use, so later size changes from the shadow seek bar or the shadow
                // tool keep this color.
                shadowColor = Color.WHITE;
                // Applied with the current shadowSize. That field is shared by all stickers, so if
                // the shadow tool has not been opened since this sticker was added, the size used
                // is 0 or the last size set for another sticker.
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowwhite);
                break;

            case R.id.shadowblack:
                if (currentSticker == null) return;
                // Black equals the field's starting value.
                shadowColor = Color.BLACK;
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowblack);
                break;

            case R.id.shadowgreen:
                if (currentSticker == null) return;
                shadowColor = Color.GREEN;
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowgreen);
                break;

            case R.id.shadowred:
                if (currentSticker == null) return;
                shadowColor = Color.RED;
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowred);
                break;
            case R.id.shadowblue:
                if (currentSticker == null) return;
                shadowColor = Color.BLUE;
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowblue);
                break;
            case R.id.shadowcolor1:
                if (currentSticker == null) return;
                // Parsed once and stored as an int, so later shadow changes reuse the int instead
                // of parsing the string again.
                shadowColor = Color.parseColor("#8E388E");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor1);
                break;
            case R.id.shadowcolor2:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#7171C6");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor2);
                break;
            case R.id.shadowcolor3:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#8E8E38");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor3);
                break;
            case R.id.shadowcolor4:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#C67171");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor4);
                break;
            case R.id.shadowcolor5:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#FFA500");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor5);
                break;
            case R.id.shadowcolor6:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#2e9f83");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor6);
                break;
            case R.id.shadowcolor7:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#666633");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor7);
                break;
            case R.id.shadowcolor8:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#f9a825");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor8);
                break;
            case R.id.shadowcolor9:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#006699");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor9);
                break;
            case R.id.shadowcolor10:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#f58996");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor10);
                break;
            case R.id.shadowcolor11:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#900c3e");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor11);
                break;
            case R.id.shadowcolor12:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#FF8000");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor12);
                break;
            case R.id.shadowcolor13:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#F0E68C");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor13);
                break;
            case R.id.shadowcolor14:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#97E075");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor14);
                break;
            case R.id.shadowcolor15:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#FF83FA");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor15);
                break;
            case R.id.shadowcolor16:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#E6CEA8");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor16);
                break;
            case R.id.shadowcolor17:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#A56B46");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor17);
                break;
            case R.id.shadowcolor18:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#B55239");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor18);
                break;
            case R.id.shadowcolor19:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#FFAEB9");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor19);
                break;
            case R.id.shadowcolor20:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#8D4A43");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor20);
                break;
            case R.id.shadowcolor21:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#75E0A3");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor21);
                break;
            case R.id.shadowcolor22:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#91553D");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor22);
                break;
            case R.id.shadowcolor23:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#35ABE5");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor23);
                break;
            case R.id.shadowcolor24:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#E2BF88");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor24);
                break;
            case R.id.shadowcolor25:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#0E7C62");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor25);
                break;
            case R.id.shadowcolor26:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#5ADBED");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor26);
                break;

            case R.id.shadowcolor27:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#B7B7B7");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor27);
                break;

            case R.id.shadowcolor28:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#D435E5");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor28);
                break;

            case R.id.shadowcolor29:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#212121");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor29);
                break;

            case R.id.shadowcolor30:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#A035E5");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor30);
                break;

            case R.id.shadowcolor31:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#E5502E");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor31);
                break;

            case R.id.shadowcolor32:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#ef9a9a");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor32);
                break;

            case R.id.shadowcolor33:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#4a148c");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor33);
                break;

            case R.id.shadowcolor34:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#f8bbd0");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor34);
                break;

            case R.id.shadowcolor35:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#00e5ff");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor35);
                break;

            case R.id.shadowcolor36:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#b39ddb");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor36);
                break;

            case R.id.shadowcolor37:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#ffea00");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor37);
                break;

            case R.id.shadowcolor38:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#ff9800");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor38);
                break;

            case R.id.shadowcolor39:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#00c853");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor39);
                break;

            case R.id.shadowcolor40:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#f50057");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor40);
                break;

            case R.id.shadowcolor41:
                if (currentSticker == null) return;
                shadowColor = Color.parseColor("#80cbc4");
                currentSticker.setShadowColor(shadowColor,shadowSize);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.shadowcolor41);
                break;




            // Set highlight color
            case R.id.highlightwhite:
                // Highlight colors go straight to the sticker and are not kept in a field, so
                // nothing here applies them again later.
                if (currentSticker == null) return;
                // The text is not flattened first, unlike the text-color cases.
                currentSticker.setHighLightColor(Color.WHITE);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightwhite);
                break;

            case R.id.highlightblack:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.BLACK);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightblack);
                break;

            case R.id.highlightgreen:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.GREEN);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightgreen);
                break;

            case R.id.highlightred:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.RED);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightred);
                break;
            case R.id.highlightblue:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.BLUE);
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightblue);
                break;
            case R.id.highlightcolor1:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#8E388E"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor1);
                break;
            case R.id.highlightcolor2:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#7171C6"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor2);
                break;
            case R.id.highlightcolor3:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#8E8E38"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor3);
                break;
            case R.id.highlightcolor4:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#C67171"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor4);
                break;
            case R.id.highlightcolor5:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#FFA500"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor5);
                break;
            case R.id.highlightcolor6:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#2e9f83"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor6);
                break;
            case R.id.highlightcolor7:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#666633"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor7);
                break;
            case R.id.highlightcolor8:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#f9a825"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor8);
                break;
            case R.id.highlightcolor9:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#006699"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor9);
                break;
            case R.id.highlightcolor10:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#f58996"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor10);
                break;
            case R.id.highlightcolor11:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#900c3e"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor11);
                break;
            case R.id.highlightcolor12:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#FF8000"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor12);
                break;
            case R.id.highlightcolor13:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#F0E68C"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor13);
                break;
            case R.id.highlightcolor14:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#97E075"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor14);
                break;
            case R.id.highlightcolor15:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#FF83FA"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor15);
                break;
            case R.id.highlightcolor16:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#E6CEA8"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor16);
                break;
            case R.id.highlightcolor17:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#A56B46"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor17);
                break;
            case R.id.highlightcolor18:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#B55239"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor18);
                break;
            case R.id.highlightcolor19:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#FFAEB9"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor19);
                break;
            case R.id.highlightcolor20:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#8D4A43"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor20);
                break;
            case R.id.highlightcolor21:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#75E0A3"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor21);
                break;
            case R.id.highlightcolor22:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#91553D"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor22);
                break;
            case R.id.highlightcolor23:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#35ABE5"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor23);
                break;
            case R.id.highlightcolor24:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#E2BF88"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor24);
                break;
            case R.id.highlightcolor25:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#0E7C62"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor25);
                break;
            case R.id.highlightcolor26:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#5ADBED"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor26);
                break;

            case R.id.highlightcolor27:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#B7B7B7"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor27);
                break;

            case R.id.highlightcolor28:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#D435E5"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor28);
                break;

            case R.id.highlightcolor29:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#212121"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor29);
                break;

            case R.id.highlightcolor30:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#A035E5"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor30);
                break;

            case R.id.highlightcolor31:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#E5502E"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor31);
                break;

            case R.id.highlightcolor32:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#ef9a9a"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor32);
                break;

            case R.id.highlightcolor33:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#4a148c"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor33);
                break;

            case R.id.highlightcolor34:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#f8bbd0"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor34);
                break;

            case R.id.highlightcolor35:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#00e5ff"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor35);
                break;

            case R.id.highlightcolor36:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#b39ddb"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor36);
                break;

            case R.id.highlightcolor37:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#ffea00"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor37);
                break;

            case R.id.highlightcolor38:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#ff9800"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor38);
                break;

            case R.id.highlightcolor39:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#00c853"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor39);
                break;

            case R.id.highlightcolor40:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#f50057"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor40);
                break;

            case R.id.highlightcolor41:
                if (currentSticker == null) return;
                currentSticker.setHighLightColor(Color.parseColor("#80cbc4"));
                selectedColorButton.setBackgroundResource(0);
                selectedColorButton = (CircleButton) findViewById(R.id.highlightcolor41);
                break;




            //Text alignments and Styling
            case R.id.right_align:
                // The alignment buttons act as a radio group: the chosen one turns #1976D2 and the
                // other two turn #686868. They do not change selectedColorButton, so the line
                // after the switch re-marks whichever palette button was marked last.
                if (currentSticker == null) return;
                rightAlignButton.setColorFilter(Color.parseColor("#1976D2"));
                centerAlignButton.setColorFilter(Color.parseColor("#686868"));
                leftAlignButton.setColorFilter(Color.parseColor("#686868"));
                // Gravity.END follows the layout direction, so in right-to-left locales it aligns
                // to the left.
                currentSticker.setText_Allignment(Gravity.END);
                break;

            case R.id.center_align:

                if (currentSticker == null) return;
                rightAlignButton.setColorFilter(Color.parseColor("#686868"));
                centerAlignButton.setColorFilter(Color.parseColor("#1976D2"));
                leftAlignButton.setColorFilter(Color.parseColor("#686868"));
                currentSticker.setText_Allignment(Gravity.CENTER);
                break;

            case R.id.leftAlign:
                if (currentSticker == null) return;
                rightAlignButton.setColorFilter(Color.parseColor("#686868"));
                centerAlignButton.setColorFilter(Color.parseColor("#686868"));
                leftAlignButton.setColorFilter(Color.parseColor("#1976D2"));
                // Gravity.START is also direction-relative, the mirror of END above.
                currentSticker.setText_Allignment(Gravity.START);
                break;

            // Toggles bold through the font object. When the sticker's font is the same object as
            // currentTypeface, BOLD is applied, the shared flag is set to 1 and the button turns
            // blue. Otherwise NORMAL is applied, the flag is set to 0 and the button turns gray.
            case R.id.bold:
                if (currentSticker == null) return;
                if (currentSticker.getFontType() == currentTypeface) {
                    currentSticker.setFontFace(currentTypeface,Typeface.BOLD);
                    // ConstantValues.textWithBgBoldStyle carries the bold choice across font
                    // changes, because settextfont reads it to pick BOLD or NORMAL for the next
                    // font.
                    ConstantValues.textWithBgBoldStyle = 1;
                    boldButton.setColorFilter(Color.parseColor("#1976D2"));
                } else {
                    currentSticker.setFontFace(currentTypeface,Typeface.NORMAL);
                    ConstantValues.textWithBgBoldStyle = 0;
                    boldButton.setColorFilter(Color.parseColor("#686868"));
                }
                break;

            case R.id.nohighlight:
                if (currentSticker == null) return;
                // Color.TRANSPARENT is 0, with alpha 0, so the highlight is cleared through the
                // same setter instead of a separate removal call.
                currentSticker.setHighLightColor(Color.TRANSPARENT);
                selectedColorButton.setBackgroundResource(0);
                // nohighlight is a CircleButton too, and it is marked like a palette entry.
                selectedColorButton = (CircleButton) findViewById(R.id.nohighlight);
                break;

            case R.id.underline:
                if (currentSticker == null) return;
                // The button itself is passed to setUnderline; this case sets no color filter of
                // its own.
                currentSticker.setUnderline(underlineButton);
                break;

        }
        // Marks whichever button selectedColorButton now holds. For the alignment, bold and
        // underline cases, that is the last palette button, marked again unchanged.
        selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }


    /**
     * Loads the chosen font from assets on every click and applies it to the current sticker. The
     * bold state stored in ConstantValues.textWithBgBoldStyle is kept. The asset paths here must
     * match those in setbuttonfont, or a button's preview will not match what it applies.
     * createFromAsset throws when an asset path does not exist.
     */
    public void settextfont(View view) {
        switch (view.getId()) {
            // Every case checks currentSticker before loading, so no font file is read when no
            // sticker exists.
            case R.id.font0:
                if (currentSticker == null) return;
                // A new Typeface is created on every click, even for a font picked before, and
                // currentTypeface then holds this new object.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                // A flag value of 1 keeps bold across the font change; any other value gives
                // NORMAL.
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font1:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;

            case R.id.font2:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;

            case R.id.font3:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;

            case R.id.font4:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;

            case R.id.font5:
                if (currentSticker == null) return;
                // font5 and font14 load the same asset, showg.TTF, so both buttons apply the same
                // font.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;

            case R.id.font6:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font7:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font8:
                if (currentSticker == null) return;
                // OpenType .otf files load through the same createFromAsset call as .ttf files.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font9:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font10:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font11:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font12:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font13:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font14:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font15:
                if (currentSticker == null) return;
                // font15 through font23 load nine BOD_ files. Each suffix is part of the asset
                // path, and asset paths are matched exactly, including case.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font16:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font17:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font18:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font19:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font20:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font21:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font22:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font23:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font24:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font25:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font26:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font27:
                if (currentSticker == null) return;
                // The spaces and the ampersand are part of the asset file name, and the path is
                // used as given with no escaping.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font28:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font29:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font30:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font31:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font32:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font33:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font34:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font35:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font36:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font37:
                if (currentSticker == null) return;
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
            case R.id.font38:
                if (currentSticker == null) return;
                // Last font case. An id that no case matches leaves the sticker and
                // currentTypeface unchanged.
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                if (ConstantValues.textWithBgBoldStyle == 1) {
                    currentSticker.setFontFace(currentTypeface, Typeface.BOLD);

                } else {
                    currentSticker.setFontFace(currentTypeface, Typeface.NORMAL);
                }
                break;
        }
    }

    /**
     * Gives each of the 39 font buttons, font0 to font38, a preview in its own font by loading
     * every asset once. It runs in onCreate after setContentView because it finds the buttons by
     * id. All the loading happens on the main thread before the first sticker is added, and a
     * missing asset throws here during onCreate.
     */
    public void setbuttonfont() {
        // Each fontN view is cast to TextView, so it must be a TextView or a subclass of it; any
        // other view type throws ClassCastException.
        TextView tv1 = (TextView) findViewById(R.id.font0);
        // tv1 and myCustomFont1 are reused for every button. Each Typeface is held only by the
        // TextView it is set on.
        Typeface myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font1);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font2);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font3);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font4);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font5);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font6);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font7);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font8);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font9);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font10);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font11);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font12);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font13);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font14);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font15);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font16);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font17);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font18);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font19);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font20);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font21);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font22);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font23);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font24);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font25);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font26);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font27);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font28);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font29);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font30);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font31);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font32);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font33);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font34);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font35);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font36);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font37);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
        tv1.setTypeface(myCustomFont1);

        tv1 = (TextView) findViewById(R.id.font38);
        myCustomFont1 = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
        tv1.setTypeface(myCustomFont1);
    }


    /**
     * Builds the screen in an order the rest of the class depends on. First come the window flags
     * and content view, then every view lookup, then stickerViews, textDialog, screenWidth and
     * density. After that come the font previews and the background image, and only then the first
     * sticker, which needs all of the above. Listeners are attached last, so none of them runs
     * during setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Hides the status bar by making the window fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that has one.
        getSupportActionBar().hide();
        // Must come before every findViewById below; without a content view, those lookups return
        // null.
        setContentView(R.layout.activity_textwith_bg);


        // App-wide font from assets, with spaces in the asset name used as given.
        // Parameters.setAppFont receives the root view of the whole window, reached from
        // android.R.id.content.
        Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/MARK SIMONSON - PROXIMA NOVA ALT REGULAR.OTF");
        Parameters.setAppFont((ViewGroup) findViewById(android.R.id.content).getRootView(), customfont);

        // The black text button starts as the marked palette entry, so selectedColorButton is not
        // null when the first palette case clears it.
        selectedColorButton = (CircleButton) findViewById(R.id.black);

        rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);
        contentLayout = (ZoomLayout) findViewById(R.id.contentlayout);
        stickerContainer = (RelativeLayout) findViewById(R.id.textViewlayout);
        baseImage = (ImageView) findViewById(R.id.textBaseimage);

        // Created before addTextSticker, so the first sticker's onTop has a list to reorder.
        stickerViews = new ArrayList<>();

        addButton = (ImageButton) findViewById(R.id.text_add);
        colourButton = (ImageButton) findViewById(R.id.text_colour);
        formatButton = (ImageButton) findViewById(R.id.text_format);
        fontButton = (ImageButton) findViewById(R.id.text_font);
        sizeButton = (ImageButton) findViewById(R.id.text_size);
        rightAlignButton = (ImageButton) findViewById(R.id.right_align);
        centerAlignButton = (ImageButton) findViewById(R.id.center_align);
        leftAlignButton = (ImageButton) findViewById(R.id.leftAlign);
        boldButton = (ImageButton) findViewById(R.id.bold);
        underlineButton = (ImageButton) findViewById(R.id.underline);
        shadowButton = (ImageButton) findViewById(R.id.text_shadow);
        highlightButton = (ImageButton) findViewById(R.id.text_highlight);
        spacingButton = (ImageButton) findViewById(R.id.text_spacing);
        randomColorButton = (ImageButton) findViewById(R.id.randomcolor);

        mainScrollView = (HorizontalScrollView) findViewById(R.id.textscrollview);
        fontScrollView = (HorizontalScrollView) findViewById(R.id.textfontscrollview);
        shadowColorScrollView = (HorizontalScrollView) findViewById(R.id.textshadowcolorscrollview);
        colorScrollView = (HorizontalScrollView) findViewById(R.id.textcolorscrollview);
        formatLayout = (LinearLayout) findViewById(R.id.textformatscrollview);
        highlightColorScrollView = (HorizontalScrollView) findViewById(R.id.texthighlightcolorscrollview);

        // sizeSeekBar must be found before the addTextSticker call below, because that call sets
        // its progress.
        sizeSeekBar = (SeekBar) findViewById(R.id.textsizeseekbar);
        shadowSeekBar = (SeekBar) findViewById(R.id.textshadowseekbar);
        lineSpacingSeekBar = (SeekBar) findViewById(R.id.textlinespacingseekbar);

        sizeTextView = (TextView) findViewById(R.id.textviewtextsize);
        spacingTextView = (TextView) findViewById(R.id.textviewtextspacing);
        addTextView = (TextView) findViewById(R.id.textviewaddtext);
        colorTextView = (TextView) findViewById(R.id.textviewtextcolor);
        randomColorTextView = (TextView) findViewById(R.id.textviewrandomcolor);
        // Created before the first sticker exists. The shown code uses it only when a sticker's
        // onClick fires.
        textDialog = new DialogView_Window(TextwithBGActivity.this);

        // widthPixels counts physical pixels, so a 1080-pixel-wide phone takes the wider branch in
        // onBackPressed.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Set before addTextSticker, which needs it for the start offsets.
        density = getResources().getDisplayMetrics().density;
        // Loads all 39 preview fonts now, on the main thread, before any sticker exists.
        setbuttonfont();

        // textbox_1 is the fallback when no textBaseID extra was sent.
        baseImageId = getIntent().getIntExtra("textBaseID", R.drawable.textbox_1);
        baseImage.setImageResource(baseImageId);

        initialText = getIntent().getStringExtra("currentText");
        // The first sticker is added before any of the listeners below exist.
        addTextSticker();

        // Flashes the add tool blue for 1000 ms and adds another sticker. The color is reset by a
        // posted Runnable, while the new sticker is added at once, not after the delay.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addButton.setColorFilter(Color.parseColor("#1976D2"));
                addTextView.setTextColor(Color.parseColor("#1976D2"));
                // new Handler() with no looper binds to the thread that creates it, here the main
                // thread, so the reset runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addButton.setColorFilter(Color.parseColor("#686868"));
                        addTextView.setTextColor(Color.parseColor("#686868"));
                    }
                }, 1000L);
                addTextSticker();

            }
        });
        // Flashes the color tool blue, closes any open seek bar together with its button state,
        // then swaps the tool row for the text color palette.
        colourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colourButton.setColorFilter(Color.parseColor("#1976D2"));
                colorTextView.setTextColor(Color.parseColor("#1976D2"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colourButton.setColorFilter(Color.parseColor("#686868"));
                        colorTextView.setTextColor(Color.parseColor("#686868"));
                    }
                }, 1000L);

                if (sizeSeekBar.getVisibility() == View.VISIBLE) {
                    sizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTextView.setTextColor(Color.BLACK);
                }
                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    spacingButton.setColorFilter(Color.parseColor("#686868"));
                    spacingTextView.setTextColor(Color.BLACK);
                }

                // mainScrollView is hidden, not removed. onBackPressed shows it again when the
                // color panel is the first open panel it finds.
                mainScrollView.setVisibility(View.INVISIBLE);
                colorScrollView.setVisibility(View.VISIBLE);
            }
        });

        // Same close-then-swap as the color tool, but with no blue flash; it shows formatLayout.
        formatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeSeekBar.getVisibility() == View.VISIBLE) {
                    sizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTextView.setTextColor(Color.BLACK);
                }

                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    spacingButton.setColorFilter(Color.parseColor("#686868"));
                    spacingTextView.setTextColor(Color.BLACK);
                }

                mainScrollView.setVisibility(View.INVISIBLE);
                formatLayout.setVisibility(View.VISIBLE);
            }
        });

        // Shows the font row after the seek-bar checks, so neither seek bar stays visible while
        // the font row is open.
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeSeekBar.getVisibility() == View.VISIBLE) {
                    sizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTextView.setTextColor(Color.BLACK);
                }
                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    spacingButton.setColorFilter(Color.parseColor("#686868"));
                    spacingTextView.setTextColor(Color.BLACK);
                }
                fontScrollView.setVisibility(View.VISIBLE);
                mainScrollView.setVisibility(View.INVISIBLE);
            }
        });

        // Toggles the size bar. The spacing bar is closed first, so the two bars are not open
        // together.
        sizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    spacingButton.setColorFilter(Color.parseColor("#686868"));
                    spacingTextView.setTextColor(Color.BLACK);
                }

                if (sizeSeekBar.getVisibility() == View.INVISIBLE) {
                    sizeSeekBar.setVisibility(View.VISIBLE);
                    sizeButton.setColorFilter(Color.parseColor("#1976D2"));
                    sizeTextView.setTextColor(Color.parseColor("#1976D2"));

                } else if (sizeSeekBar.getVisibility() == View.VISIBLE) {
                    sizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTextView.setTextColor(Color.BLACK);
                }
            }
        });

        // Opens the shadow panel and at once applies a size-5 shadow, with offsets of -2.0f on
        // both axes, in the last chosen shadowColor. Every open resets the size to 5, replacing
        // what the bar last set.
        shadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeSeekBar.getVisibility() == View.VISIBLE) {
                    sizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTextView.setTextColor(Color.BLACK);
                }
                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    spacingButton.setColorFilter(Color.parseColor("#686868"));
                    spacingTextView.setTextColor(Color.BLACK);
                }

                shadowSize = 5;
                // setProgress(5) also calls the shadow bar's listener when the progress was not
                // already 5, and that listener applies the same shadow. The direct call below
                // applies it in either case.
                shadowSeekBar.setProgress(shadowSize);
                currentSticker.Shadow(shadowSize, -2.0f, -2.0f, shadowColor);

                mainScrollView.setVisibility(View.INVISIBLE);
                shadowColorScrollView.setVisibility(View.VISIBLE);
                shadowSeekBar.setVisibility(View.VISIBLE);

            }
        });

        // Opens the highlight palette after closing any seek bar. No highlight is applied until a
        // color is chosen.
        highlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeSeekBar.getVisibility() == View.VISIBLE) {
                    sizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTextView.setTextColor(Color.BLACK);
                }
                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    spacingButton.setColorFilter(Color.parseColor("#686868"));
                    spacingTextView.setTextColor(Color.BLACK);
                }

                mainScrollView.setVisibility(View.INVISIBLE);
                highlightColorScrollView.setVisibility(View.VISIBLE);
            }
        });

        // Toggles the line-spacing bar after closing the size bar, the mirror of the size tool.
        spacingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeSeekBar.getVisibility() == View.VISIBLE) {
                    sizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTextView.setTextColor(Color.BLACK);
                }


                if (lineSpacingSeekBar.getVisibility() == View.INVISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.VISIBLE);
                    spacingButton.setColorFilter(Color.parseColor("#1976D2"));
                    spacingTextView.setTextColor(Color.parseColor("#1976D2"));

                } else if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    spacingButton.setColorFilter(Color.parseColor("#686868"));
                    spacingTextView.setTextColor(Color.BLACK);
                }
            }
        });

        // Every progress change, whether from the user or from setProgress, sets textSize and the
        // current sticker's size. Example: dragging to 36 gives textSize 36 and setTextSize(36).
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress;
                if (currentSticker != null) {
                    currentSticker.setTextSize(textSize);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Writes back textSize, which already equals the progress from the last change, so
                // the bar does not move.
                seekBar.setProgress(textSize);
            }
        });

        // Each change stores the new size and applies the shadow again with the stored color and
        // the same -2.0f offsets the shadow tool uses.
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowSize = progress;
                currentSticker.Shadow(shadowSize, -2.0f, -2.0f, shadowColor);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        lineSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The progress goes to setLineSpacing unchanged. A SeekBar reports values from 0
                // up to its max, so that range bounds the spacing.
                currentSticker.setLineSpacing(progress);

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Gives the current sticker's text per-letter colors with eachLetterDifferentColor, after
     * flashing the random-color tool blue for 1000 ms. With no sticker, a toast asks the user to
     * add or select one and nothing else happens.
     */
    public void randomTextColor(View view) {
        if (currentSticker == null) {
            Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flash runs only when a sticker exists, because the null case returns first.
        randomColorButton.setColorFilter(Color.parseColor("#1976D2"));
        randomColorTextView.setTextColor(Color.parseColor("#1976D2"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                randomColorButton.setColorFilter(Color.parseColor("#686868"));
                randomColorTextView.setTextColor(Color.parseColor("#686868"));
            }
        }, 1000L);


        // A later text-color pick flattens the text with htmlTexttoStringText before applying a
        // single color.
        currentSticker.eachLetterDifferentColor();
    }

    /**
     * Captures the composition into a temp PNG. If the app is still in front, the file URI goes
     * back to the caller and the screen closes. If the app has gone to the background, the file is
     * deleted again and the screen stays open. If the PNG cannot be written, a toast says so and
     * the screen stays open.
     */
    public void saveStickerButton(View view) {

        // Hides the current sticker's controls first, so the capture below is taken with them
        // hidden.
        if (currentSticker != null) {
            currentSticker.setControlItemsHidden(true);
        }

        // Capture and file write both run on the main thread, inside this click.
        savedImageUri = savetempBitmap(getScreenShotimagelayout());
        if (savedImageUri == null) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        } else if (isApplicationSentToBackground(this) == false) {
            Intent intent = new Intent(TextwithBGActivity.this, EditorActivity.class);
            intent.putExtra("image_Uri", savedImageUri.toString());
            // Result code 16 goes back together with this intent. setResult must come before
            // finish for the caller to receive them.
            setResult(16, intent);
            ConstantValues.screenType = 1;
            finish();
        } else {
            final File tempFile = new File(savedImageUri.getPath());
            // The deletion runs off the main thread, and the activity stays open.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {


                    String path = savedImageUri.getPath();
                    // delete returns false on failure, and the exists check tries once more.
                    tempFile.delete();
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    // Scans the path after the deletion, so the media scanner gets the path of the
                    // file that was just removed.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, null);
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Writes bmp as a PNG to a fixed temp file on external storage, adds a media-store row with a
     * title and MIME type, and returns a file URI.
     */
    public Uri savetempBitmap(Bitmap bmp) {
        Uri uri = null;
        if (bmp != null && !bmp.isRecycled()) {
            // The folder sits directly under the external storage root.
            File tempFolder = new File(Environment.getExternalStorageDirectory() + "/Temp_photoframetexteditor");
            // On first use, the folder and an empty .nomedia file are created; .nomedia tells
            // media scanners to skip the folder. If createNewFile fails, the error is printed and
            // ignored. When the folder already exists, .nomedia is not checked.
            if (!tempFolder.exists()) {
                tempFolder.mkdirs();
                File nomedia = new File(tempFolder, ".nomedia");
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The name is always the same: "%s_%d.png" with "Temp" and 100 gives "Temp_100.png".
            // Each save therefore replaces the one before it.
            String fname = String.format("%s_%d" + ".png",
                    "Temp", 100);
            File outputFile = new File(tempFolder, fname);
            // An existing file is deleted and recreated empty. If delete fails, the stream below
            // still truncates and overwrites the file.
            if (outputFile.exists() && outputFile.delete()) {
                try {
                    outputFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fOut;
            try {
                // FileOutputStream opened without append truncates the file, so no bytes of the
                // old PNG remain.
                fOut = new FileOutputStream(outputFile);
                // PNG is lossless, so compress ignores the quality value 100.
                boolean written = bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                // The stream is closed before the result is checked, so the returned file is
                // complete whenever a URI is returned.
                fOut.close();
                if (!written) {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }

            // Media-store row: a title and a MIME type. The path (_data) is not put: MediaStore
            // refuses it ("Mutation of _data is not allowed").
            ContentValues values = new ContentValues(3);
            values.put("title", "Temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            uri = Uri.fromFile(outputFile.getAbsoluteFile());
            // The row URI that insert returns is not kept; callers receive the file URI built just
            // above.
            getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Returns null when the bitmap check failed or the file could not be written.
        return uri;
    }

}
