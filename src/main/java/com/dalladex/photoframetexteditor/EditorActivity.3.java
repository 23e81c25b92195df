package com.dalladex.photoframetexteditor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import at.markushi.ui.CircleButton;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;
import java.util.ArrayList;

/**
 * single screen that sends every palette, style, mask and filter tap through onClick; each case
 * changes the static text view, the mask overlay or the background image
 */
public class EditorActivity extends AppCompatActivity {

    /**
     * style buttons are tinted #1976D2 when active and #686868 when idle, and the mask category
     * buttons and labels use the same two tints
     */
    ImageButton boldButton, underlineButton,
            rightAlignButton, centerAlignButton, leftAlignButton;
    ImageButton maskCat1Button,maskCat2Button,maskCat3Button,maskCat4Button, noMaskButton;
    ImageView backgroundImageView,appliedMaskView;

    /**
     * "no filter" shows sourceBitmap as it is, while every filter reads originalBitmap and keeps
     * its result in cachedBitmap
     */
    Bitmap sourceBitmap, originalBitmap, cachedBitmap;
    /**
     * firstIndex is the inclusive lower bound of the mask index range; each mask category sets
     * itemCount as the inclusive upper bound
     */
    int itemCount, firstIndex = 1;
    /**
     * both prefixes are set together with itemCount by each mask category, just before
     * MaskScrollButtons() is called
     */
    String buttonResourcePrefix,maskFilePrefix;
    /**
     * gets firstIndex..itemCount appended on each category tap, e.g. 20 entries (1 to 20) for the
     * first category; onClick itself only appends to this list
     */
    ArrayList<Integer> maskIndices = new ArrayList<>();

    /**
     * hidden whenever a mask category or "no mask" is chosen
     */
    HorizontalScrollView alignScrollView;
    /**
     * shown only by a mask category tap; "no mask" hides it again
     */
    ScrollView maskScrollView;

    /**
     * the bold toggle compares the text view's typeface against this exact object, so it has to
     * stay the instance the text view was given
     */
    Typeface currentTypeface = Typeface.DEFAULT;
    /**
     * static, so every instance of this activity reads and writes one shared reference; null means
     * no text is being edited, and the text-related cases return early on null
     */
    static StickerTextView editingTextView;

    /**
     * hidden together with the align bar by "no mask"
     */
    SeekBar alphaSeekBar;
    /**
     * shadowRadius starts at 0 and shadowColor at opaque black (0xFF000000); every shadow colour
     * tap passes both, using whatever radius this field holds at that moment
     */
    int shadowRadius = 0, shadowColor = Color.parseColor("#000000");

    /**
     * the palette button that carries the shape_effect_btn mark; it must be set before the first
     * tap, because the colour and mask category cases clear its background without a null check
     */
    CircleButton selectedButton;

    /**
     * filter captions; each filter case tints its own label #1976D2 after selectFilterButton() has
     * run
     */
    TextView  noFilterLabel, filter1Label, filter2Label,
            filter3Label, filter4Label,
            filter5Label, filter6Label,
            filter7Label, filter8Label, filter9Label,
            filter10Label, filter11Label, filter12Label,
            filter13Label, filter14Label, filter15Label,
            filter16Label, filter17Label, filter18Label,
            filter19Label, filter20Label;

    /**
     * captions under the four mask categories and "no mask", tinted in step with their buttons
     */
    TextView maskCat1Label,maskCat2Label,maskCat3Label,maskCat4Label,noMaskLabel;

    /**
     * one handler for all editor buttons, keyed by view id. A palette case clears the old
     * selectedButton's background, points selectedButton at the tapped button, and the line after
     * the switch marks it. A case that returns early does so before touching anything, so the old
     * mark stays. Cases that never reassign selectedButton (style, alignment, filters, mask
     * categories) end by marking the previous button again
     */
    public void onClick(View v) {

        // the same 41 hex colours plus black, white, red, green and blue repeat in the same order
        // in four rows (text, highlight, mask, shadow), so changing a swatch means changing it in
        // all four for the rows to keep matching
        switch (v.getId()) {

            // a text colour needs a text view being edited; without one the tap is ignored and
            // selectedButton keeps its mark
            case R.id.color1:

                if (editingTextView == null)
                    return;

                // every text colour case calls this before setting the colour; the highlight,
                // shadow and style cases never call it
                htmlTexttoStringText();

                // parseColor with six hex digits gives an opaque colour, e.g. "#8E388E" becomes
                // 0xFF8E388E
                editingTextView.setTextColor(Color.parseColor("#8E388E"));
                // the old mark has to be cleared before the reassignment below, because after it
                // that button can no longer be reached from here
                selectedButton.setBackgroundResource(0);
                // the cast needs R.id.color1 to be a CircleButton in the layout, otherwise it
                // throws ClassCastException; the same holds for every id cast this way below
                selectedButton = (CircleButton) findViewById(R.id.color1);

                break;

            case R.id.color2:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#7171C6"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color2);

                break;

            case R.id.color3:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#8E8E38"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color3);

                break;

            case R.id.color4:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#C67171"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color4);

                break;

            case R.id.color5:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#FFA500"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color5);

                break;

            case R.id.color6:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#2e9f83"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color6);

                break;
            case R.id.color7:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#666633"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color7);

                break;
            case R.id.color8:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#f9a825"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color8);

                break;
            case R.id.color9:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#006699"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color9);

                break;
            case R.id.color10:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#f58996"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color10);

                break;

            case R.id.color11:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#900c3e"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color11);

                break;

            case R.id.color12:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#FF8000"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color12);

                break;

            case R.id.color13:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#F0E68C"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color13);

                break;

            case R.id.color14:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#97E075"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color14);

                break;

            case R.id.color15:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#FF83FA"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color15);

                break;

            case R.id.color16:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#E6CEA8"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color16);

                break;

            case R.id.color17:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#A56B46"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color17);

                break;

            case R.id.color18:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#B55239"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color18);

                break;

            case R.id.color19:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#FFAEB9"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color19);

                break;

            case R.id.color20:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#8D4A43"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color20);

                break;

            case R.id.color21:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#75E0A3"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color21);

                break;

            case R.id.color22:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#91553D"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color22);

                break;

            case R.id.color23:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#35ABE5"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color23);

                break;

            case R.id.color24:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#E2BF88"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color24);

                break;

            case R.id.color25:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#0E7C62"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color25);

                break;

            case R.id.color26:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#5ADBED"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color26);

                break;

            case R.id.color27:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#B7B7B7"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color27);

                break;

            case R.id.color28:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#D435E5"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color28);

                break;

            case R.id.color29:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#212121"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color29);

                break;

            case R.id.color30:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#A035E5"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color30);

                break;

            case R.id.color31:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#E5502E"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color31);

                break;

            case R.id.color32:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#ef9a9a"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color32);

                break;
            case R.id.color33:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#4a148c"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color33);

                break;
            case R.id.color34:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#f8bbd0"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color34);

                break;
            case R.id.color35:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#00e5ff"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color35);

                break;
            case R.id.color36:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#b39ddb"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color36);

                break;

            case R.id.color37:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#ffea00"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color37);

                break;

            case R.id.color38:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#ff9800"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color38);

                break;


            case R.id.color39:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#00c853"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color39);

                break;

            case R.id.color40:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#f50057"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color40);

                break;

            case R.id.color41:

                if (editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#80cbc4"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.color41);

                break;

            // the last five text colours use Color constants instead of parsed strings;
            // Color.GREEN is full-intensity 0xFF00FF00
            case R.id.black:

                if(editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.BLACK);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.black);

                break;

            case R.id.white:

                if(editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.WHITE);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.white);

                break;

            case R.id.red:

                if(editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.RED);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.red);

                break;

            case R.id.green:

                if(editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.GREEN);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.green);

                break;

            case R.id.blue:

                if(editingTextView == null)
                    return;

                htmlTexttoStringText();

                editingTextView.setTextColor(Color.BLUE);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.blue);

                break;

            // bold is a toggle, not a setter; the text view's current typeface decides which way
            // it goes
            case R.id.bold:

                if(editingTextView == null)
                    return;

                // == compares object identity. The text counts as not bold only while
                // getFontType() returns the very currentTypeface instance, so any other typeface,
                // even an equal one, takes the else branch and resets to normal
                if (editingTextView.getFontType() == currentTypeface) {
                    editingTextView.setFontFace(currentTypeface, Typeface.BOLD);
                    // global flag mirroring the state just applied: 1 after bolding, 0 after
                    // resetting
                    ConstantValues.boldStyle = 1;
                    boldButton.setColorFilter(Color.parseColor("#1976D2"));
                } else {
                    editingTextView.setFontFace(currentTypeface, Typeface.NORMAL);
                    ConstantValues.boldStyle = 0;
                    boldButton.setColorFilter(Color.parseColor("#686868"));
                }

                break;

            case R.id.underline:

                if(editingTextView == null)
                    return;

                // setUnderline receives the button, and this case sets neither the underline state
                // nor that button's tint itself
                editingTextView.setUnderline(underlineButton);

                break;

            // exactly one of the three alignment buttons ends up tinted #1976D2 and the other two
            // #686868
            case R.id.leftAlign:

                if(editingTextView == null)
                    return;

                rightAlignButton.setColorFilter(Color.parseColor("#686868"));
                centerAlignButton.setColorFilter(Color.parseColor("#686868"));
                leftAlignButton.setColorFilter(Color.parseColor("#1976D2"));
                // START and END follow the layout direction, so in a right-to-left locale START
                // aligns to the right; CENTER does not depend on direction
                editingTextView.setText_Allignment(Gravity.START);

                break;

            case R.id.center_align:

                if(editingTextView == null)
                    return;

                rightAlignButton.setColorFilter(Color.parseColor("#686868"));
                centerAlignButton.setColorFilter(Color.parseColor("#1976D2"));
                leftAlignButton.setColorFilter(Color.parseColor("#686868"));
                editingTextView.setText_Allignment(Gravity.CENTER);

                break;

            case R.id.right_align:

                if(editingTextView == null)
                    return;

                rightAlignButton.setColorFilter(Color.parseColor("#1976D2"));
                centerAlignButton.setColorFilter(Color.parseColor("#686868"));
                leftAlignButton.setColorFilter(Color.parseColor("#686868"));
                editingTextView.setText_Allignment(Gravity.END);

                break;

            // the highlight cases skip htmlTexttoStringText(), unlike the text colour cases
            case R.id.highlightcolor1:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#8E388E"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor1);

                break;

            case R.id.highlightcolor2:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#7171C6"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor2);

                break;

            case R.id.highlightcolor3:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#8E8E38"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor3);

                break;

            case R.id.highlightcolor4:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#C67171"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor4);

                break;

            case R.id.highlightcolor5:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#FFA500"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor5);

                break;

            case R.id.highlightcolor6:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#2e9f83"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor6);

                break;

            case R.id.highlightcolor7:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#666633"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor7);

                break;

            case R.id.highlightcolor8:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#f9a825"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor8);

                break;

            case R.id.highlightcolor9:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#006699"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor9);

                break;

            case R.id.highlightcolor10:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#f58996"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor10);

                break;

            case R.id.highlightcolor11:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#900c3e"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor11);

                break;

            case R.id.highlightcolor12:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#FF8000"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor12);

                break;

            case R.id.highlightcolor13:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#F0E68C"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor13);

                break;

            case R.id.highlightcolor14:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#97E075"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor14);

                break;

            case R.id.highlightcolor15:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#FF83FA"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor15);

                break;

            case R.id.highlightcolor16:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#E6CEA8"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor16);

                break;

            case R.id.highlightcolor17:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#A56B46"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor17);

                break;

            case R.id.highlightcolor18:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#B55239"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor18);

                break;

            case R.id.highlightcolor19:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#FFAEB9"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor19);

                break;

            case R.id.highlightcolor20:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#8D4A43"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor20);

                break;

            case R.id.highlightcolor21:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#75E0A3"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor21);

                break;

            case R.id.highlightcolor22:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#91553D"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor22);

                break;

            case R.id.highlightcolor23:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#35ABE5"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor23);

                break;

            case R.id.highlightcolor24:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#E2BF88"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor24);

                break;

            case R.id.highlightcolor25:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#0E7C62"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor25);

                break;

            case R.id.highlightcolor26:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#5ADBED"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor26);

                break;

            case R.id.highlightcolor27:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#B7B7B7"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor27);

                break;

            case R.id.highlightcolor28:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#D435E5"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor28);

                break;

            case R.id.highlightcolor29:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#212121"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor29);

                break;

            case R.id.highlightcolor30:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#A035E5"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor30);

                break;

            case R.id.highlightcolor31:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#E5502E"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor31);

                break;

            case R.id.highlightcolor32:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#ef9a9a"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor32);

                break;

            case R.id.highlightcolor33:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#4a148c"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor33);

                break;

            case R.id.highlightcolor34:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#f8bbd0"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor34);

                break;

            case R.id.highlightcolor35:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#00e5ff"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor35);

                break;

            case R.id.highlightcolor36:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#b39ddb"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor36);

                break;

            case R.id.highlightcolor37:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#ffea00"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor37);

                break;

            case R.id.highlightcolor38:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#ff9800"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor38);

                break;

            case R.id.highlightcolor39:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#00c853"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor39);

                break;

            case R.id.highlightcolor40:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#f50057"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor40);

                break;

            case R.id.highlightcolor41:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.parseColor("#80cbc4"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightcolor41);

                break;

            case R.id.highlightblack:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.BLACK);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightblack);

                break;

            case R.id.highlightwhite:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.WHITE);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightwhite);

                break;

            case R.id.highlightred:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.RED);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightred);

                break;

            case R.id.highlightgreen:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.GREEN);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightgreen);

                break;

            case R.id.highlightblue:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.BLUE);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.highlightblue);

                break;

            // TRANSPARENT is alpha 0 (0x00000000); it goes through the same setHighLightColor call
            // as any other swatch and marks its button the same way
            case R.id.nohighlight:

                if(editingTextView == null)
                    return;

                editingTextView.setHighLightColor(Color.TRANSPARENT);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.nohighlight);

                break;

            // the mask colours tint appliedMaskView and never read editingTextView, so these cases
            // have no null check; appliedMaskView itself must be initialised before these taps
            case R.id.maskcolor1:

                // ImageView.setColorFilter(int) tints in SRC_ATOP mode, so the mask keeps its
                // shape and alpha and only its colour changes
                appliedMaskView.setColorFilter(Color.parseColor("#8E388E"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor1);

                break;

            case R.id.maskcolor2:

                appliedMaskView.setColorFilter(Color.parseColor("#7171C6"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor2);

                break;

            case R.id.maskcolor3:

                appliedMaskView.setColorFilter(Color.parseColor("#8E8E38"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor3);

                break;

            case R.id.maskcolor4:

                appliedMaskView.setColorFilter(Color.parseColor("#C67171"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor4);

                break;

            case R.id.maskcolor5:

                appliedMaskView.setColorFilter(Color.parseColor("#FFA500"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor5);

                break;

            case R.id.maskcolor6:

                appliedMaskView.setColorFilter(Color.parseColor("#2e9f83"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor6);

                break;

            case R.id.maskcolor7:

                appliedMaskView.setColorFilter(Color.parseColor("#666633"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor7);

                break;

            case R.id.maskcolor8:

                appliedMaskView.setColorFilter(Color.parseColor("#f9a825"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor8);

                break;

            case R.id.maskcolor9:

                appliedMaskView.setColorFilter(Color.parseColor("#006699"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor9);

                break;

            case R.id.maskcolor10:

                appliedMaskView.setColorFilter(Color.parseColor("#f58996"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor10);

                break;

            case R.id.maskcolor11:

                appliedMaskView.setColorFilter(Color.parseColor("#900c3e"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor11);

                break;

            case R.id.maskcolor12:

                appliedMaskView.setColorFilter(Color.parseColor("#FF8000"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor12);

                break;

            case R.id.maskcolor13:

                appliedMaskView.setColorFilter(Color.parseColor("#F0E68C"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor13);

                break;

            case R.id.maskcolor14:

                appliedMaskView.setColorFilter(Color.parseColor("#97E075"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor14);

                break;

            case R.id.maskcolor15:

                appliedMaskView.setColorFilter(Color.parseColor("#FF83FA"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor15);

                break;

            case R.id.maskcolor16:

                appliedMaskView.setColorFilter(Color.parseColor("#E6CEA8"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor16);

                break;

            case R.id.maskcolor17:

                appliedMaskView.setColorFilter(Color.parseColor("#A56B46"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor17);

                break;

            case R.id.maskcolor18:

                appliedMaskView.setColorFilter(Color.parseColor("#B55239"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor18);

                break;

            case R.id.maskcolor19:

                appliedMaskView.setColorFilter(Color.parseColor("#FFAEB9"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor19);

                break;

            case R.id.maskcolor20:

                appliedMaskView.setColorFilter(Color.parseColor("#8D4A43"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor20);

                break;

            case R.id.maskcolor21:

                appliedMaskView.setColorFilter(Color.parseColor("#75E0A3"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor21);

                break;

            case R.id.maskcolor22:

                appliedMaskView.setColorFilter(Color.parseColor("#91553D"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor22);

                break;

            case R.id.maskcolor23:

                appliedMaskView.setColorFilter(Color.parseColor("#35ABE5"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor23);

                break;

            case R.id.maskcolor24:

                appliedMaskView.setColorFilter(Color.parseColor("#E2BF88"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor24);

                break;

            case R.id.maskcolor25:

                appliedMaskView.setColorFilter(Color.parseColor("#0E7C62"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor25);

                break;

            case R.id.maskcolor26:

                appliedMaskView.setColorFilter(Color.parseColor("#5ADBED"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor26);

                break;

            case R.id.maskcolor27:

                appliedMaskView.setColorFilter(Color.parseColor("#B7B7B7"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor27);

                break;

            case R.id.maskcolor28:

                appliedMaskView.setColorFilter(Color.parseColor("#D435E5"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor28);

                break;

            case R.id.maskcolor29:

                appliedMaskView.setColorFilter(Color.parseColor("#212121"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor29);

                break;

            case R.id.maskcolor30:

                appliedMaskView.setColorFilter(Color.parseColor("#A035E5"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor30);

                break;

            case R.id.maskcolor31:

                appliedMaskView.setColorFilter(Color.parseColor("#E5502E"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor31);

                break;

            case R.id.maskcolor32:

                appliedMaskView.setColorFilter(Color.parseColor("#ef9a9a"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor32);

                break;
            case R.id.maskcolor33:

                appliedMaskView.setColorFilter(Color.parseColor("#4a148c"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor33);

                break;
            case R.id.maskcolor34:

                appliedMaskView.setColorFilter(Color.parseColor("#f8bbd0"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor34);

                break;
            case R.id.maskcolor35:

                appliedMaskView.setColorFilter(Color.parseColor("#00e5ff"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor35);

                break;
            case R.id.maskcolor36:

                appliedMaskView.setColorFilter(Color.parseColor("#b39ddb"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor36);

                break;

            case R.id.maskcolor37:

                appliedMaskView.setColorFilter(Color.parseColor("#ffea00"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor37);

                break;

            case R.id.maskcolor38:

                appliedMaskView.setColorFilter(Color.parseColor("#ff9800"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor38);

                break;

            case R.id.maskcolor39:

                appliedMaskView.setColorFilter(Color.parseColor("#00c853"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor39);

                break;

            case R.id.maskcolor40:

                appliedMaskView.setColorFilter(Color.parseColor("#f50057"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor40);

                break;

            case R.id.maskcolor41:

                appliedMaskView.setColorFilter(Color.parseColor("#80cbc4"));
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskcolor41);

                break;

            case R.id.maskblack:

                appliedMaskView.setColorFilter(Color.BLACK);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskblack);

                break;

            case R.id.maskwhite:

                appliedMaskView.setColorFilter(Color.WHITE);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskwhite);

                break;

            case R.id.maskred:

                appliedMaskView.setColorFilter(Color.RED);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskred);

                break;

            case R.id.maskgreen:

                appliedMaskView.setColorFilter(Color.GREEN);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskgreen);

                break;

            case R.id.maskblue:

                appliedMaskView.setColorFilter(Color.BLUE);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.maskblue);

                break;

            // the shadow colour is stored in shadowColor before it is applied, so the choice
            // outlives this call
            case R.id.shadowcolor1:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#8E388E");
                // passes the current shadowRadius, which starts at 0
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor1);

                break;

            case R.id.shadowcolor2:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#7171C6");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor2);

                break;

            case R.id.shadowcolor3:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#8E8E38");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor3);

                break;

            case R.id.shadowcolor4:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#C67171");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor4);

                break;

            case R.id.shadowcolor5:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#FFA500");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor5);

                break;

            case R.id.shadowcolor6:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#2e9f83");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor6);

                break;

            case R.id.shadowcolor7:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#666633");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor7);

                break;

            case R.id.shadowcolor8:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#f9a825");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor8);

                break;

            case R.id.shadowcolor9:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#006699");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor9);

                break;

            case R.id.shadowcolor10:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#f58996");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor10);

                break;

            case R.id.shadowcolor11:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#900c3e");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor11);

                break;

            case R.id.shadowcolor12:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#FF8000");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor12);

                break;

            case R.id.shadowcolor13:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#F0E68C");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor13);

                break;

            case R.id.shadowcolor14:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#97E075");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor14);

                break;

            case R.id.shadowcolor15:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#FF83FA");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor15);

                break;

            case R.id.shadowcolor16:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#E6CEA8");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor16);

                break;

            case R.id.shadowcolor17:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#A56B46");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor17);

                break;

            case R.id.shadowcolor18:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#B55239");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor18);

                break;

            case R.id.shadowcolor19:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#FFAEB9");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor19);

                break;

            case R.id.shadowcolor20:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#8D4A43");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor20);

                break;

            case R.id.shadowcolor21:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#75E0A3");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor21);

                break;

            case R.id.shadowcolor22:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#91553D");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor22);

                break;

            case R.id.shadowcolor23:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#35ABE5");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor23);

                break;

            case R.id.shadowcolor24:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#E2BF88");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor24);

                break;

            case R.id.shadowcolor25:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#0E7C62");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor25);

                break;

            case R.id.shadowcolor26:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#5ADBED");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor26);

                break;

            case R.id.shadowcolor27:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#B7B7B7");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor27);

                break;

            case R.id.shadowcolor28:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#D435E5");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor28);

                break;

            case R.id.shadowcolor29:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#212121");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor29);

                break;

            case R.id.shadowcolor30:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#A035E5");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor30);

                break;

            case R.id.shadowcolor31:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#E5502E");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor31);

                break;

            case R.id.shadowcolor32:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#ef9a9a");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor32);

                break;

            case R.id.shadowcolor33:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#4a148c");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor33);

                break;

            case R.id.shadowcolor34:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#f8bbd0");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor34);

                break;

            case R.id.shadowcolor35:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#00e5ff");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor35);

                break;

            case R.id.shadowcolor36:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#b39ddb");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor36);

                break;

            case R.id.shadowcolor37:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#ffea00");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor37);

                break;

            case R.id.shadowcolor38:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#ff9800");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor38);

                break;

            case R.id.shadowcolor39:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#00c853");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor39);

                break;

            case R.id.shadowcolor40:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#f50057");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor40);

                break;

            case R.id.shadowcolor41:

                if(editingTextView == null)
                    return;

                shadowColor = Color.parseColor("#80cbc4");
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowcolor41);

                break;

            // as with the text colours, the last five shadow swatches use Color constants
            case R.id.shadowblack:

                if(editingTextView == null)
                    return;

                shadowColor = Color.BLACK;
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowblack);

                break;

            case R.id.shadowwhite:

                if(editingTextView == null)
                    return;

                shadowColor = Color.WHITE;
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowwhite);

                break;

            case R.id.shadowred:

                if(editingTextView == null)
                    return;

                shadowColor = Color.RED;
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowred);

                break;

            case R.id.shadowgreen:

                if(editingTextView == null)
                    return;

                shadowColor = Color.GREEN;
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowgreen);

                break;

            case R.id.shadowblue:

                if(editingTextView == null)
                    return;

                shadowColor = Color.BLUE;
                editingTextView.setShadowColor(shadowColor, shadowRadius);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.shadowblue);

                break;

            // "no mask" resets all four category tints, flashes its own button, then hides the
            // mask, align and alpha controls
            case R.id.nomask:

                maskCat1Button.setColorFilter(Color.parseColor("#686868"));
                maskCat2Button.setColorFilter(Color.parseColor("#686868"));
                maskCat3Button.setColorFilter(Color.parseColor("#686868"));
                maskCat4Button.setColorFilter(Color.parseColor("#686868"));

                maskCat1Label.setTextColor(Color.parseColor("#686868"));
                maskCat2Label.setTextColor(Color.parseColor("#686868"));
                maskCat3Label.setTextColor(Color.parseColor("#686868"));
                maskCat4Label.setTextColor(Color.parseColor("#686868"));

                // blue only briefly as tap feedback; the runnable posted below turns it grey again
                noMaskButton.setColorFilter(Color.parseColor("#1976D2"));
                noMaskLabel.setTextColor(Color.parseColor("#1976D2"));

                // Handler() binds to the looper of the calling thread, which is the main thread
                // for a click, so the runnable may touch views
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // runs 800 ms after the tap and greys only the "no mask" button and label,
                        // whatever has been tapped in the meantime
                        noMaskButton.setColorFilter(Color.parseColor("#686868"));
                        noMaskLabel.setTextColor(Color.parseColor("#686868"));
                    }
                }, 800);

                maskScrollView.setVisibility(View.INVISIBLE);

                // any exception from clearing is swallowed, so the visibility changes below always
                // run
                try {
                    clearallviewsMask();
                } catch (Exception e) {
                }

                // the mask view, align bar and alpha bar are all hidden, regardless of whether
                // clearing succeeded
                appliedMaskView.setVisibility(View.INVISIBLE);
                alignScrollView.setVisibility(View.INVISIBLE);
                alphaSeekBar.setVisibility(View.INVISIBLE);

                break;

            // mask category 1: tint this category, show the strip, rebuild its items and scroll
            // back to the start
            case R.id.maskcat1:

                // only when a text view is being edited; the rest of the case runs either way
                if(editingTextView != null)
                    editingTextView.setControlItemsHidden(true);

                // this case does not reassign selectedButton, so the same button is marked again
                // after the switch
                selectedButton.setBackgroundResource(0);
                alignScrollView.setVisibility(View.INVISIBLE);
                maskCat1Button.setColorFilter(Color.parseColor("#1976D2"));
                maskCat2Button.setColorFilter(Color.parseColor("#686868"));
                maskCat3Button.setColorFilter(Color.parseColor("#686868"));
                maskCat4Button.setColorFilter(Color.parseColor("#686868"));

                maskCat1Label.setTextColor(Color.parseColor("#1976D2"));
                maskCat2Label.setTextColor(Color.parseColor("#686868"));
                maskCat3Label.setTextColor(Color.parseColor("#686868"));
                maskCat4Label.setTextColor(Color.parseColor("#686868"));

                maskScrollView.setVisibility(View.VISIBLE);
                // a failure while clearing is ignored and the new list is still built
                try {
                    clearallviewsMask();
                } catch (Exception e) {
                }
                // with firstIndex 1 the inclusive range is 1..20, giving 20 indices
                itemCount = 20;
                // the button prefix has no trailing underscore while the file prefix has one; each
                // category sets both
                buttonResourcePrefix = "border";
                maskFilePrefix = "border_";

                // appends firstIndex through itemCount, both ends included
                for (int i = firstIndex; i <= itemCount; i++)
                    maskIndices.add(i);

                // takes no arguments, so itemCount, the two prefixes and maskIndices set above are
                // its only inputs from this case and must be set first
                MaskScrollButtons();
                // a new list starts scrolled back to the top
                maskScrollView.scrollTo(0, 0);

                break;

            case R.id.maskcat2:

                if(editingTextView != null)
                    editingTextView.setControlItemsHidden(true);

                selectedButton.setBackgroundResource(0);
                alignScrollView.setVisibility(View.INVISIBLE);
                maskCat1Button.setColorFilter(Color.parseColor("#686868"));
                maskCat2Button.setColorFilter(Color.parseColor("#1976D2"));
                maskCat3Button.setColorFilter(Color.parseColor("#686868"));
                maskCat4Button.setColorFilter(Color.parseColor("#686868"));

                maskCat1Label.setTextColor(Color.parseColor("#686868"));
                maskCat2Label.setTextColor(Color.parseColor("#1976D2"));
                maskCat3Label.setTextColor(Color.parseColor("#686868"));
                maskCat4Label.setTextColor(Color.parseColor("#686868"));

                maskScrollView.setVisibility(View.VISIBLE);
                try {
                    clearallviewsMask();
                } catch (Exception e) {
                }
                // 24 indices, 1..24
                itemCount = 24;
                buttonResourcePrefix = "frame";
                maskFilePrefix = "frame_";

                for (int i = firstIndex; i <= itemCount; i++)
                    maskIndices.add(i);

                MaskScrollButtons();
                maskScrollView.scrollTo(0, 0);

                break;

            case R.id.maskcat3:

                if(editingTextView != null)
                    editingTextView.setControlItemsHidden(true);

                selectedButton.setBackgroundResource(0);
                alignScrollView.setVisibility(View.INVISIBLE);
                maskCat1Button.setColorFilter(Color.parseColor("#686868"));
                maskCat2Button.setColorFilter(Color.parseColor("#686868"));
                maskCat3Button.setColorFilter(Color.parseColor("#1976D2"));
                maskCat4Button.setColorFilter(Color.parseColor("#686868"));

                maskCat1Label.setTextColor(Color.parseColor("#686868"));
                maskCat2Label.setTextColor(Color.parseColor("#686868"));
                maskCat3Label.setTextColor(Color.parseColor("#1976D2"));
                maskCat4Label.setTextColor(Color.parseColor("#686868"));

                maskScrollView.setVisibility(View.VISIBLE);
                try {
                    clearallviewsMask();
                } catch (Exception e) {
                }
                // 10 indices, 1..10
                itemCount = 10;
                buttonResourcePrefix = "hallo";
                maskFilePrefix = "hallo_";

                for (int i = firstIndex; i <= itemCount; i++)
                    maskIndices.add(i);

                MaskScrollButtons();
                maskScrollView.scrollTo(0, 0);

                break;

            case R.id.maskcat4:

                if(editingTextView != null)
                    editingTextView.setControlItemsHidden(true);

                selectedButton.setBackgroundResource(0);
                alignScrollView.setVisibility(View.INVISIBLE);
                maskCat1Button.setColorFilter(Color.parseColor("#686868"));
                maskCat2Button.setColorFilter(Color.parseColor("#686868"));
                maskCat3Button.setColorFilter(Color.parseColor("#686868"));
                maskCat4Button.setColorFilter(Color.parseColor("#1976D2"));

                maskCat1Label.setTextColor(Color.parseColor("#686868"));
                maskCat2Label.setTextColor(Color.parseColor("#686868"));
                maskCat3Label.setTextColor(Color.parseColor("#686868"));
                maskCat4Label.setTextColor(Color.parseColor("#1976D2"));

                maskScrollView.setVisibility(View.VISIBLE);
                try {
                    clearallviewsMask();
                } catch (Exception e) {
                }
                // 20 indices, 1..20, the same range as the first category
                itemCount = 20;
                buttonResourcePrefix = "pat";
                maskFilePrefix = "pat_";

                for (int i = firstIndex; i <= itemCount; i++)
                    maskIndices.add(i);

                MaskScrollButtons();
                maskScrollView.scrollTo(0, 0);

                break;

            // the only filter case that shows sourceBitmap directly, with no GetOriginalImage()
            // call and no write to cachedBitmap
            case R.id.nofilter:

                // every filter case calls this first and then tints the tapped button and label
                selectFilterButton();
                findViewById(R.id.nofilter).setBackgroundColor(Color.parseColor("#1976D2"));
                noFilterLabel.setTextColor(Color.parseColor("#1976D2"));

                backgroundImageView.setImageBitmap(sourceBitmap);

                break;

            // every filter reads originalBitmap, never cachedBitmap, so a new choice starts again
            // from that bitmap instead of building on the previous filter's output
            case R.id.filter1:

                selectFilterButton();
                findViewById(R.id.filter1).setBackgroundColor(Color.parseColor("#1976D2"));
                filter1Label.setTextColor(Color.parseColor("#1976D2"));

                // called before every filter, so processFilter below works on the originalBitmap
                // this call leaves
                GetOriginalImage();

                // myFilter is declared here and reused by the later filter cases, which share the
                // switch's scope; taking this declaration out of this case, or moving the case
                // below the others, breaks compilation of those cases
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new SaturationSubfilter(2.3f));
                // the result is kept in cachedBitmap as well as shown
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter2:

                selectFilterButton();
                findViewById(R.id.filter2).setBackgroundColor(Color.parseColor("#1976D2"));
                filter2Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // overlay depth 100 with red .7, green 0, blue 1
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .7f, .0f, 1f));
                cachedBitmap = myFilter.processFilter(originalBitmap);

                backgroundImageView.setImageBitmap(cachedBitmap);

                break;
            case R.id.filter3:

                selectFilterButton();
                findViewById(R.id.filter3).setBackgroundColor(Color.parseColor("#1976D2"));
                filter3Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, .0f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter4:

                selectFilterButton();
                findViewById(R.id.filter4).setBackgroundColor(Color.parseColor("#1976D2"));
                filter4Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // contrast factor 1.2
                myFilter.addSubFilter(new ContrastSubfilter(1.2f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter5:

                selectFilterButton();
                findViewById(R.id.filter5).setBackgroundColor(Color.parseColor("#1976D2"));
                filter5Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // brightness +30
                myFilter.addSubFilter(new BrightnessSubfilter(30));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter6:

                selectFilterButton();
                findViewById(R.id.filter6).setBackgroundColor(Color.parseColor("#1976D2"));
                filter6Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .4f, 1f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter7:

                selectFilterButton();
                findViewById(R.id.filter7).setBackgroundColor(Color.parseColor("#1976D2"));
                filter7Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .5f, .5f, .5f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter8:

                selectFilterButton();
                findViewById(R.id.filter8).setBackgroundColor(Color.parseColor("#1976D2"));
                filter8Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .1f, 1f, .8f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter9:

                selectFilterButton();
                findViewById(R.id.filter9).setBackgroundColor(Color.parseColor("#1976D2"));
                filter9Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .5f, .0f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter10:

                selectFilterButton();
                findViewById(R.id.filter10).setBackgroundColor(Color.parseColor("#1976D2"));
                filter10Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .8f, .0f, .5f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter11:

                selectFilterButton();
                findViewById(R.id.filter11).setBackgroundColor(Color.parseColor("#1976D2"));
                filter11Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // same parameters as filter13 (depth 100, red 1, green .5, blue 0), so both give
                // the same output
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, 1f, .5f, .0f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter12:

                selectFilterButton();
                findViewById(R.id.filter12).setBackgroundColor(Color.parseColor("#1976D2"));
                filter12Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // overlay depth 100 with only the blue weight set
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .0f, 1f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter13:

                selectFilterButton();
                findViewById(R.id.filter13).setBackgroundColor(Color.parseColor("#1976D2"));
                filter13Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, 1f, .5f, .0f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter14:

                selectFilterButton();
                findViewById(R.id.filter14).setBackgroundColor(Color.parseColor("#1976D2"));
                filter14Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .0f, .8f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);
                break;

            case R.id.filter15:

                selectFilterButton();
                findViewById(R.id.filter15).setBackgroundColor(Color.parseColor("#1976D2"));
                filter15Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // vignette with alpha 200; it takes the activity as its Context
                myFilter.addSubFilter(new VignetteSubfilter(EditorActivity.this, 200));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;
            case R.id.filter16:

                selectFilterButton();
                findViewById(R.id.filter16).setBackgroundColor(Color.parseColor("#1976D2"));
                filter16Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // tone curve through (0,0), (100,159) and (255,255): both ends are fixed, so black
                // and white stay as they are, while input 100 maps to 159, which lifts the mid
                // tones
                Point[] pointso = {new Point(0, 0), new Point(100, 159), new Point(255, 255)};
                // with null red, green and blue curves, only the combined RGB curve applies
                myFilter.addSubFilter(new ToneCurveSubfilter(pointso, null, null, null));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter17:

                selectFilterButton();
                findViewById(R.id.filter17).setBackgroundColor(Color.parseColor("#1976D2"));
                filter17Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // overlay depth 100 with only the red weight set, .8
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .8f, .0f, .0f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter18:

                selectFilterButton();
                findViewById(R.id.filter18).setBackgroundColor(Color.parseColor("#1976D2"));
                filter18Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // overlay depth 100 with only the green weight set, .6
                myFilter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .6f, .0f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter19:

                selectFilterButton();
                findViewById(R.id.filter19).setBackgroundColor(Color.parseColor("#1976D2"));
                filter19Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // same shape as filter16, but input 100 maps to 200, a stronger lift than 159
                Point[] pointo = {new Point(0, 0), new Point(100, 200), new Point(255, 255)};
                myFilter.addSubFilter(new ToneCurveSubfilter(pointo, null, null, null));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter20:

                selectFilterButton();
                findViewById(R.id.filter20).setBackgroundColor(Color.parseColor("#1976D2"));
                filter20Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // the highest saturation factor here, 4.3 against 2.3 in filter1
                myFilter.addSubFilter(new SaturationSubfilter(4.3f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

        }

        // every click that did not return early marks the currently selected button
        selectedButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

}
