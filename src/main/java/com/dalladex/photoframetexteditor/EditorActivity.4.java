package com.dalladex.photoframetexteditor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Editor screen that shows the chosen frame image at its pixel size and places text and stickers
 * over it. It also opens the filter, mask, light and bokeh tools. On save, it captures the layout
 * as an image and passes its URI to ShareActivity.
 */
public class EditorActivity extends AppCompatActivity {

    // Definitions and declarations
    ImageButton doodleButton;           // Doodle Button
    ImageButton randomColorButton;      // Random Color Button
    ImageButton filtersButton;          // Filter Button
    ImageButton lightEffectsButton;     // Light Effects Button
    ImageButton bokehButton;            // Bokeh Button
    ImageButton masksButton;            // Masks Button
    ImageButton stickerButton;          // Sticker Button
    ImageButton editButton;             // Edit Button
    ImageButton textButton;             // Text Button
    ImageButton cancelButton;           // Cancel Button
    ImageButton saveButton;             // Save Button
    TextView saveLabel;                 // Save Label
    TextView stickerLabel;              // Sticker Label
    TextView filterTitleLabel;          // Filter Label
    ImageButton textFontButton;         // Text Font Button
    ImageButton textColourButton;       // Text Colour Button
    ImageButton textFormatButton;       // Text Format Button
    ImageButton textShadowButton;       // Text Shadow Button
    ImageButton textHighlightButton;    // Text Highlight Button
    ImageButton baseButton;             // Text Background Button

    ImageButton maskCat1Button, maskCat2Button, maskCat3Button, maskCat4Button, noMaskButton;   // The different mask categories
    ImageButton colorButton1;                                         // Text Right Align Button
    ImageButton centerAlignButton, leftAlignButton;                   // Text Align Button
    ImageButton boldButton, addTextButton, underlineButton;           // Text Bold, UnderLine Button

    CircleButton blackButton;

    private ArrayList<View> mViews, mViews1;                                  // The view layers available on the screen
    TextView headerLabel, doodleLabel, randomColorLabel, maskCat1Label, maskCat2Label, maskCat3Label, maskCat4Label, noMaskLabel,
            baseLabel, bokehLabel, lightLabel, noFilterLabel, filter1Label, filter2Label, filter3Label, filter4Label,
            filter5Label, filter6Label, filter7Label, filter8Label, filter9Label, filter10Label, filter11Label, filter12Label,
            filter13Label, filter14Label, filter15Label, filter16Label, filter17Label, filter18Label, filter19Label, filter20Label, addTextLabel;
    ImageView backgroundImageView, appliedMaskView;                           // The ImageView widgets
    RelativeLayout canvasLayout, stickerContainer, rootImageLayout;           // The canvasLayout can be used to store the image(selected frame) and the stickerContainer for stickers
    int canvasWidth, canvasHeight, buttonWidth, buttonHeight, itemCount, screenWidth, screenHeight;
    int firstIndex = 1;
    String buttonResourcePrefix, maskFilePrefix;                                        // The prefix for the different stickers and masks
    Bitmap sourceBitmap, selectedBitmap;
    Uri imageUri = null, outputUri;
    ArrayList<Integer> baseIndices = new ArrayList<>();
    ScrollView basePanel, stickerScroll, maskScrollView;
    LinearLayout mainButtonLayout, editMainButtonLayout;
    /**
     * Several panels, seekbars, the current text and the dialog are static. They are shared by all
     * instances of this activity and reassigned on every onCreate.
     */
    static LinearLayout colorPanel;
    HorizontalScrollView filterScrollView, alignScrollView;
    static HorizontalScrollView textScrollView, fontScrollView, filterToolsScroll, colorToolsScroll, stickerToolsScroll;
    static SeekBar opacitySeekBar, rotationSeekBar, lineSpacingSeekBar;
    SeekBar alphaSeekBar;
    final Context activityContext = this;
    LinearLayout buttonRow;
    Typeface currentTypeface = Typeface.DEFAULT;  //Default Typeface
    /**
     * Defaults are text size 10 and a black shadow until the user changes them.
     */
    int selectedStickerIndex = 0, fontSize = 10, shadowRadius = 0, shadowColor = Color.parseColor("#000000"); //Default Color being Black
    static ImageButton sizeTabButton, lineSpacingButton;
    static TextView sizeTabLabel, lineSpacingLabel;

    ProgressDialog loadingDialog;
    /**
     * The text that the text tools act on; null when no text is selected.
     */
    static StickerTextView editingTextView;
    static DialogView_Window dialogWindow;

    private StickerView1 mCurrentView;

    Float displayDensity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the activity to full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT < 16) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getSupportActionBar().hide();

        //Setting the activity layout for this activity
        setContentView(R.layout.activity_editor);

        // The font is applied after setContentView, so every view in the inflated layout receives
        // it.
        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/MARK SIMONSON - PROXIMA NOVA ALT REGULAR.OTF");
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content).getRootView();
        Parameters.setAppFont(group, fontRegular);

        // The interstitial is shown only if one is already loaded. Otherwise a FullScreenAdLoader
        // is constructed, and a new one is constructed each time the ad is closed.
        if (MyApplicationClass.interstitialAd_admob != null) {
            if (MyApplicationClass.interstitialAd_admob.isLoaded()) {
                MyApplicationClass.interstitialAd_admob.show();
            } else {
                FullScreenAdLoader fullScreenAdLoader = new FullScreenAdLoader(EditorActivity.this);
            }
            MyApplicationClass.interstitialAd_admob.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    FullScreenAdLoader fullScreenAdLoader = new FullScreenAdLoader(EditorActivity.this.activityContext);
                    super.onAdClosed();
                }
            });

        }
        // Initializations, getting screen dimensions, determining canvas dimensions

        stickerButton = (ImageButton) findViewById(R.id.stickerbutton);
        editButton = (ImageButton) findViewById(R.id.editbutton);
        textButton = (ImageButton) findViewById(R.id.textbutton);
        addTextButton = (ImageButton) findViewById(R.id.text_add);
        textColourButton = (ImageButton) findViewById(R.id.text_colour);
        textFormatButton = (ImageButton) findViewById(R.id.text_format);
        textFontButton = (ImageButton) findViewById(R.id.text_font);
        sizeTabButton = (ImageButton) findViewById(R.id.text_size);
        colorButton1 = (ImageButton) findViewById(R.id.right_align);
        centerAlignButton = (ImageButton) findViewById(R.id.center_align);
        leftAlignButton = (ImageButton) findViewById(R.id.leftAlign);
        boldButton = (ImageButton) findViewById(R.id.bold);
        underlineButton = (ImageButton) findViewById(R.id.underline);
        textShadowButton = (ImageButton) findViewById(R.id.text_shadow);
        filtersButton = (ImageButton) findViewById(R.id.filtersbutton);
        textHighlightButton = (ImageButton) findViewById(R.id.text_highlight);
        lineSpacingButton = (ImageButton) findViewById(R.id.text_spacing);
        lightEffectsButton = (ImageButton) findViewById(R.id.lighteffectsbutton);
        bokehButton = (ImageButton) findViewById(R.id.bokehbutton);
        masksButton = (ImageButton) findViewById(R.id.masksbutton);
        maskCat1Button = (ImageButton) findViewById(R.id.maskcat1);
        maskCat2Button = (ImageButton) findViewById(R.id.maskcat2);
        maskCat3Button = (ImageButton) findViewById(R.id.maskcat3);
        maskCat4Button = (ImageButton) findViewById(R.id.maskcat4);
        baseButton = (ImageButton) findViewById(R.id.changetextviewbg);
        saveButton = (ImageButton) findViewById(R.id.savebutton);
        noMaskButton = (ImageButton) findViewById(R.id.nomask);
        doodleButton = (ImageButton) findViewById(R.id.doodletext);
        randomColorButton = (ImageButton) findViewById(R.id.randomcolor);

        // Seekbar
        opacitySeekBar = (SeekBar) findViewById(R.id.textsizeseekbar);
        rotationSeekBar = (SeekBar) findViewById(R.id.textshadowseekbar);
        lineSpacingSeekBar = (SeekBar) findViewById(R.id.textlinespacingseekbar);
        alphaSeekBar = (SeekBar) findViewById(R.id.frameopacityseekbar);

        backgroundImageView = (ImageView) findViewById(R.id.backgroundimg);
        appliedMaskView = (ImageView) findViewById(R.id.appliedmask);

        stickerContainer = (RelativeLayout) findViewById(R.id.stickerlayout);
        mainButtonLayout = (LinearLayout) findViewById(R.id.mainbuttonlayout);
        editMainButtonLayout = (LinearLayout) findViewById(R.id.editmainbuttonlayout);
        canvasLayout = (RelativeLayout) findViewById(R.id.imagelayout);
        rootImageLayout = (RelativeLayout) findViewById(R.id.RootImagelayout);

        //TEXT Layout Scroller
        textScrollView = (HorizontalScrollView) findViewById(R.id.textscrollview);

        //FONTS
        fontScrollView = (HorizontalScrollView) findViewById(R.id.textfontscrollview);
        //SHADOW COLOR
        filterToolsScroll = (HorizontalScrollView) findViewById(R.id.textshadowcolorscrollview);
        //TEXT COLOR
        stickerToolsScroll = (HorizontalScrollView) findViewById(R.id.textcolorscrollview);

        //TEXT FORMAT
        colorPanel = (LinearLayout) findViewById(R.id.textformatscrollview);


        //HIGHLIGHT COLOR
        colorToolsScroll = (HorizontalScrollView) findViewById(R.id.texthighlightcolorscrollview);

        //FILTERSLayout Scroller
        filterScrollView = (HorizontalScrollView) findViewById(R.id.filterscrollview);

        //MASK Category
        buttonRow = (LinearLayout) findViewById(R.id.maskcategoryscrollview);

        //MASK TOOLS
        alignScrollView = (HorizontalScrollView) findViewById(R.id.maskcolorscrollview);

        //TEXT BACKGROUND
        basePanel = (ScrollView) findViewById(R.id.textstickerbgscrollview);

        stickerScroll = (ScrollView) findViewById(R.id.stickerscrollview);
        maskScrollView = (ScrollView) findViewById(R.id.maskscrollview);

        //Label
        stickerLabel = (TextView) findViewById(R.id.tvsticker);
        sizeTabLabel = (TextView) findViewById(R.id.textviewtextsize);
        lineSpacingLabel = (TextView) findViewById(R.id.textviewtextspacing);
        maskCat1Label = (TextView) findViewById(R.id.textviewmaskcat1);
        maskCat2Label = (TextView) findViewById(R.id.textviewmaskcat2);
        maskCat3Label = (TextView) findViewById(R.id.textviewmaskcat3);
        maskCat4Label = (TextView) findViewById(R.id.textviewmaskcat4);
        noMaskLabel = (TextView) findViewById(R.id.textviewnomask);
        headerLabel = (TextView) findViewById(R.id.selectoptiontext);
        baseLabel = (TextView) findViewById(R.id.textviewbase);

        filterTitleLabel = (TextView) findViewById(R.id.tvfilter);
        saveLabel = (TextView) findViewById(R.id.tvsave);
        bokehLabel = (TextView) findViewById(R.id.tvbokeh);
        lightLabel = (TextView) findViewById(R.id.tvlight);
        noFilterLabel = (TextView) findViewById(R.id.textviewnofilter);
        filter1Label = (TextView) findViewById(R.id.textviewfilter1);
        filter2Label = (TextView) findViewById(R.id.textviewfilter2);
        filter3Label = (TextView) findViewById(R.id.textviewfilter3);
        filter4Label = (TextView) findViewById(R.id.textviewfilter4);
        filter5Label = (TextView) findViewById(R.id.textviewfilter5);
        filter6Label = (TextView) findViewById(R.id.textviewfilter6);
        filter7Label = (TextView) findViewById(R.id.textviewfilter7);
        filter8Label = (TextView) findViewById(R.id.textviewfilter8);
        filter9Label = (TextView) findViewById(R.id.textviewfilter9);
        filter10Label = (TextView) findViewById(R.id.textviewfilter10);
        filter11Label = (TextView) findViewById(R.id.textviewfilter11);
        filter12Label = (TextView) findViewById(R.id.textviewfilter12);
        filter13Label = (TextView) findViewById(R.id.textviewfilter13);
        filter14Label = (TextView) findViewById(R.id.textviewfilter14);
        filter15Label = (TextView) findViewById(R.id.textviewfilter15);
        filter16Label = (TextView) findViewById(R.id.textviewfilter16);
        filter17Label = (TextView) findViewById(R.id.textviewfilter17);
        filter18Label = (TextView) findViewById(R.id.textviewfilter18);
        filter19Label = (TextView) findViewById(R.id.textviewfilter19);
        filter20Label = (TextView) findViewById(R.id.textviewfilter20);

        addTextLabel = (TextView) findViewById(R.id.textviewaddtext);
        doodleLabel = (TextView) findViewById(R.id.textviewdoodletext);
        randomColorLabel = (TextView) findViewById(R.id.textviewrandomcolor);

        blackButton = (CircleButton) findViewById(R.id.black);
        blackButton.setBackgroundResource(R.drawable.shape_effect_btn);

        headerLabel.setText("Text Editor");
        //Initializing the view layer array
        mViews = new ArrayList<View>();
        mViews1 = new ArrayList<View>();


        My_Application.img_effect = EditorActivity.this;
        ConstantValues.g = 1;
        // One dialog is created per onCreate and reused for every text that is tapped.
        dialogWindow = new DialogView_Window(this);

        cancelButton = (ImageButton) findViewById(R.id.cancelbutton);

        setbuttonfont();

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        displayDensity = getResources().getDisplayMetrics().density;


        // A quarter of the screen in each direction, for example 270 x 480 on a 1080 x 1920
        // display.
        buttonWidth = screenWidth / 4;
        buttonHeight = screenHeight / 4;

        // Canvas width and height determination, display the selected frame
        String imagePath = getIntent().getStringExtra("image_Uri");
        // The "image_Uri" extra must hold a URI string that the content resolver can open. The
        // canvas takes the decoded image's pixel size with no scaling, so a 720 x 960 image gives
        // a 720 x 960 canvas.
        if (imagePath != null) {
            imageUri = Uri.parse(imagePath);
            InputStream imageStream = null;
            try {
                imageStream = getContentResolver().openInputStream(imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            selectedBitmap = BitmapFactory.decodeStream(imageStream);
            canvasWidth = selectedBitmap.getWidth();
            canvasHeight = selectedBitmap.getHeight();
        }


        // Setting the selected picture as ImageView source (backgroundImageView)

        backgroundImageView.setImageBitmap(selectedBitmap);
        sourceBitmap = selectedBitmap;

        // The canvas layout is sized to the bitmap's pixels so the frame and everything placed on
        // it line up one to one.
        canvasLayout.getLayoutParams().height = sourceBitmap.getHeight();
        canvasLayout.getLayoutParams().width = sourceBitmap.getWidth();


        // Listener for stickerButton (the sticker tab)
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens only from INVISIBLE; if it were GONE, this click would treat it
                // as open and close it. Throughout this screen, active tabs use #1976D2 and
                // inactive ones #686868.
                if (stickerScroll.getVisibility() == View.INVISIBLE) {
                    stickerScroll.setVisibility(View.VISIBLE);
                    stickerButton.setColorFilter(Color.parseColor("#1976D2"));
                    stickerLabel.setTextColor(Color.parseColor("#1976D2"));
                    headerLabel.setText("Stickers");
                } else {
                    stickerScroll.setVisibility(View.INVISIBLE);
                    stickerButton.setColorFilter(Color.parseColor("#686868"));
                    stickerLabel.setTextColor(Color.parseColor("#686868"));
                    headerLabel.setText("Text Editor");
                }
                try {
                    clearallviews();
                } catch (Exception e) {

                }
                // Setting up array list
                itemCount = 80;
                buttonResourcePrefix = "sticker";
                maskFilePrefix = "sticker_";
                for (int i = firstIndex; i <= itemCount; i++) {
                    baseIndices.add(i);
                }
                ArrayButtons();
                // Each time the panel opens, the sticker list starts at the top.
                stickerScroll.scrollTo(0, 0);


            }
        });

        //Listener for editButton
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit bar takes the main bar's place.
                mainButtonLayout.setVisibility(View.INVISIBLE);
                editMainButtonLayout.setVisibility(View.VISIBLE);
            }
        });

        // Listener for textButton
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textScrollView.setVisibility(View.VISIBLE);
                // On screens up to 500 px wide, the text menu is nudged 60 px to the right. The
                // nudge is posted 100 ms later so it runs after the newly visible scroll view has
                // been laid out. Wider screens simply start at the left edge.
                if (screenWidth <= 500) {
                    textScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            textScrollView.smoothScrollBy(60, 0);
                        }
                    }, 100L);

                } else {
                    textScrollView.scrollTo(0, 0);
                }
                mainButtonLayout.setVisibility(View.INVISIBLE);
                stickerScroll.setVisibility(View.INVISIBLE);
                stickerButton.setColorFilter(Color.parseColor("#686868"));
                stickerLabel.setTextColor(Color.parseColor("#686868"));

                headerLabel.setText("Text");
            }
        });

        // Listener for filtersButton
        filtersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The filter list always opens at its first item.
                filterScrollView.setVisibility(View.VISIBLE);
                filterScrollView.scrollTo(0, 0);
                mainButtonLayout.setVisibility(View.INVISIBLE);
                stickerScroll.setVisibility(View.INVISIBLE);
                stickerButton.setColorFilter(Color.parseColor("#686868"));
                stickerLabel.setTextColor(Color.parseColor("#686868"));

                headerLabel.setText("Filters");

            }
        });


        lightEffectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection handles are hidden before leaving this screen.
                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }




                // Light effects and bokeh open the same LightBokehActivity with request code 10.
                // They differ only in ConstantValues.f: 1 here, 0 for bokeh.
                ConstantValues.f = 1;
                lightLabel.setTextColor(Color.parseColor("#1976D2"));
                lightEffectsButton.setBackgroundColor(Color.parseColor("#1976D2"));

                // The tab stays highlighted for one second. Then the tint is cleared and the
                // activity is started, with selectedBitmap (not a capture of the layout) stored in
                // ConstantValues.e.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ConstantValues.e = selectedBitmap;
                        lightEffectsButton.setBackgroundColor(0);
                        lightLabel.setTextColor(Color.parseColor("#686868"));

                        Intent intent12 = new Intent(EditorActivity.this, LightBokehActivity.class);
                        startActivityForResult(intent12, 10);

                    }
                }, 1000);
            }
        });


        bokehButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }


                ConstantValues.f = 0;
                bokehLabel.setTextColor(Color.parseColor("#1976D2"));
                bokehButton.setBackgroundColor(Color.parseColor("#1976D2"));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ConstantValues.e = selectedBitmap;
                        bokehButton.setBackgroundColor(0);
                        bokehLabel.setTextColor(Color.parseColor("#686868"));
                        Intent intent2 = new Intent(EditorActivity.this, LightBokehActivity.class);
                        startActivityForResult(intent2, 10);
                    }
                }, 1000);
            }
        });


        masksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }


                // Opening masks hides the edit bar and the sticker panel and resets all four mask
                // categories to grey, so no category looks chosen until one is tapped.
                editMainButtonLayout.setVisibility(View.INVISIBLE);
                stickerScroll.setVisibility(View.INVISIBLE);
                stickerButton.setColorFilter(Color.parseColor("#686868"));
                stickerLabel.setTextColor(Color.parseColor("#686868"));
                maskCat1Button.setColorFilter(Color.parseColor("#686868"));
                maskCat2Button.setColorFilter(Color.parseColor("#686868"));
                maskCat3Button.setColorFilter(Color.parseColor("#686868"));
                maskCat4Button.setColorFilter(Color.parseColor("#686868"));
                maskCat1Label.setTextColor(Color.parseColor("#686868"));
                maskCat2Label.setTextColor(Color.parseColor("#686868"));
                maskCat3Label.setTextColor(Color.parseColor("#686868"));
                maskCat4Label.setTextColor(Color.parseColor("#686868"));
                buttonRow.setVisibility(View.VISIBLE);
                headerLabel.setText("Mask");
            }
        });


        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                int i = alphaSeekBar.getProgress();
                // Progress is used directly as the mask's image alpha, which ImageView takes in
                // the range 0 to 255. At 0 the mask is hidden; at 255 it is drawn fully opaque.
                appliedMaskView.setImageAlpha(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        /*******************************************************************************************
         * TEXT FUNCTIONS
         ******************************************************************************************/

        //ADDTEXT
        addTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);

                addTextButton.setColorFilter(Color.parseColor("#1976D2"));
                addTextLabel.setTextColor(Color.parseColor("#1976D2"));

                // The add-text tab flashes blue for one second and then returns to grey; the text
                // itself is added right away.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {


                        addTextButton.setColorFilter(Color.parseColor("#686868"));
                        addTextLabel.setTextColor(Color.parseColor("#686868"));

                    }
                }, 1000);


                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }

                // The size and spacing seekbars share the same space. Closing them also resets
                // their tabs to the grey inactive tint.
                if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                }

                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                    lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                }

                String addStickerText = "Double Tap to Edit";
                // Creating the new text sticker
                final StickerTextView newText = new StickerTextView(getApplicationContext());
                newText.setText(addStickerText);
                newText.setTextColor(Color.WHITE);
                newText.setShadowColor(Color.WHITE, 0);
                newText.setTextSize(24);

                // The new text becomes the current selection at once, so the text tools act on it
                // without a tap.
                editingTextView = newText;

                newText.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onClick(MotionEvent event) {
                        dialogWindow.setUpdateText(newText);
                        dialogWindow.show();
                    }

                    @Override
                    public void onEdit(View.OnTouchListener view) {
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }

                        if (editingTextView != null) {
                            editingTextView.setControlItemsHidden(true);
                        }

                        editingTextView = newText;
                        editingTextView.setControlItemsHidden(false);


                        textScrollView.setVisibility(View.VISIBLE);
                        headerLabel.setText("Text");
                        mainButtonLayout.setVisibility(View.INVISIBLE);
                        filterScrollView.setVisibility(View.INVISIBLE);
                        buttonRow.setVisibility(View.INVISIBLE);
                        alignScrollView.setVisibility(View.INVISIBLE);
                        alphaSeekBar.setVisibility(View.INVISIBLE);
                        appliedMaskView.setVisibility(View.INVISIBLE);
                        maskCat1Button.setColorFilter(Color.parseColor("#686868"));
                        maskCat2Button.setColorFilter(Color.parseColor("#686868"));
                        maskCat3Button.setColorFilter(Color.parseColor("#686868"));
                        maskCat4Button.setColorFilter(Color.parseColor("#686868"));
                        maskCat1Label.setTextColor(Color.parseColor("#686868"));
                        maskCat2Label.setTextColor(Color.parseColor("#686868"));
                        maskCat3Label.setTextColor(Color.parseColor("#686868"));
                        maskCat4Label.setTextColor(Color.parseColor("#686868"));

                        stickerToolsScroll.setVisibility(View.INVISIBLE);
                        colorPanel.setVisibility(View.INVISIBLE);

                        colorButton1.setColorFilter(Color.parseColor("#686868"));
                        leftAlignButton.setColorFilter(Color.parseColor("#686868"));
                        centerAlignButton.setColorFilter(Color.parseColor("#686868"));
                        boldButton.setColorFilter(Color.parseColor("#686868"));
                        underlineButton.setColorFilter(Color.parseColor("#686868"));

                        fontScrollView.setVisibility(View.INVISIBLE);

                        sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                        sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                        opacitySeekBar.setVisibility(View.INVISIBLE);

                        colorToolsScroll.setVisibility(View.INVISIBLE);

                        lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                        lineSpacingSeekBar.setVisibility(View.INVISIBLE);

                        filterToolsScroll.setVisibility(View.INVISIBLE);
                        rotationSeekBar.setVisibility(View.INVISIBLE);

                    }//on select sticker view
                    @Override
                    public void onTop(View.OnTouchListener view) {
                        // Moves this text to the end of mViews1; add(size, x) appends. If the text
                        // is already last, nothing changes.
                        int position = mViews1.indexOf(newText);
                        if (position == mViews1.size() - 1) {
                            return;
                        }
                        StickerTextView stickerView = (StickerTextView) mViews1.remove(position);
                        mViews1.add(mViews1.size(), stickerView);
                    }
                });

                // These values replace the white, size 24 settings made above, so a new text
                // appears black, at size 50, centered, in the default typeface.
                currentTypeface = Typeface.DEFAULT;
                newText.setFontFace(currentTypeface, Typeface.NORMAL);
                newText.setText_Allignment(Gravity.CENTER);
                newText.setTextColor(Color.BLACK);
                newText.setTextSize(50);

                // opacitySeekBar is bound to R.id.textsizeseekbar and drives text size. Setting it
                // to 50 fires onProgressChanged, which sets fontSize to 50 and applies it to the
                // new text. If the bar already stands at 50, SeekBar does not call the listener
                // and fontSize keeps its previous value.
                opacitySeekBar.setProgress(50);

                // Each text gets the next id from selectedStickerIndex. editingTextView is the
                // same object as newText here, so both calls set the same id.
                newText.setId(selectedStickerIndex);
                editingTextView.setId(selectedStickerIndex);
                selectedStickerIndex += 1;
                canvasLayout.addView(newText);
                ConstantValues.c++;
            }//onClick
        });//Add text button

        //TEXT COLOR
        textColourButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);

                if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                }

                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                    lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                }

                // Colour, format, font, size, shadow, highlight and spacing all need a current
                // text. Without one they only show a toast and leave the text menu as it is.
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {
                    textScrollView.setVisibility(View.INVISIBLE);
                    stickerToolsScroll.setVisibility(View.VISIBLE);
                }
            }
        });


        //TEXT FORMAT
        textFormatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);
                if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                }

                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                    lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                }

                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {
                    textScrollView.setVisibility(View.INVISIBLE);
                    colorPanel.setVisibility(View.VISIBLE);
                }
            }
        });

        //TEXT FONT
        textFontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);
                if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                }

                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                    lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                }
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {
                    fontScrollView.setVisibility(View.VISIBLE);
                    textScrollView.setVisibility(View.INVISIBLE);


                }

            }

        });

        //TEXT SIZE

        sizeTabButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);

                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {

                    if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                        lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                        lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                    }
                    if (opacitySeekBar.getVisibility() == View.INVISIBLE) {
                        opacitySeekBar.setVisibility(View.VISIBLE);
                        sizeTabButton.setColorFilter(Color.parseColor("#1976D2"));
                        sizeTabLabel.setTextColor(Color.parseColor("#1976D2"));

                    } else if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                        opacitySeekBar.setVisibility(View.INVISIBLE);
                        sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                        sizeTabLabel.setTextColor(Color.parseColor("#686868"));

                    }
                }
            }

        });


        //TEXT SHADOW
        textShadowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {
                    if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                        opacitySeekBar.setVisibility(View.INVISIBLE);
                        sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                        sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                    }
                    if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                        lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                        lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                    }

                    // Turning on shadow starts from radius 5, offset by (-2, -2), in shadowColor,
                    // which is black by default. Setting the bar to 5 keeps its position in step,
                    // and its listener reapplies the same radius.
                    shadowRadius = 5;
                    rotationSeekBar.setProgress(5);
                    editingTextView.Shadow(shadowRadius, -2, -2, shadowColor);
                    textScrollView.setVisibility(View.INVISIBLE);
                    filterToolsScroll.setVisibility(View.VISIBLE);
                    rotationSeekBar.setVisibility(View.VISIBLE);

                }
            }
        });



        textHighlightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {
                    if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                        opacitySeekBar.setVisibility(View.INVISIBLE);
                        sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                        sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                    }
                    if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                        lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                        lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                    }

                    textScrollView.setVisibility(View.INVISIBLE);
                    colorToolsScroll.setVisibility(View.VISIBLE);

                }
            }
        });

        lineSpacingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {

                    if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                        opacitySeekBar.setVisibility(View.INVISIBLE);
                        sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                        sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                    }
                    if (lineSpacingSeekBar.getVisibility() == View.INVISIBLE) {
                        lineSpacingSeekBar.setVisibility(View.VISIBLE);
                        lineSpacingButton.setColorFilter(Color.parseColor("#1976D2"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#1976D2"));


                    } else if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                        lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                        lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#686868"));

                    }
                }
            }
        });


        // GIVE SEEKBAR TO TEXTSIZES
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // fontSize always holds the last reported progress, so releasing the thumb leaves
                // the bar where it was let go.
                seekBar.setProgress(fontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int size, boolean isCheked) {
                // fontSize is updated even when no text is selected, but it is applied only to the
                // current text.
                fontSize = size;
                if (editingTextView != null) {
                    editingTextView.setTextSize(fontSize);
                }

            }
        });

        // GIVE SEEKBAR TO TEXT SHADOW
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int size, boolean isCheked) {
                // rotationSeekBar is bound to R.id.textshadowseekbar; its progress is the shadow
                // radius, while the offset stays fixed at (-2, -2).
                shadowRadius = size;

                if (editingTextView != null) {
                    editingTextView.Shadow(shadowRadius, -2, -2, shadowColor);
                }
            }
        });


        //GIVE SEEK BAR TO TEXTLINESPACING
        lineSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int size, boolean isCheked) {
                if (editingTextView != null) {
                    // The raw progress value is passed to setLineSpacing with no scaling.
                    editingTextView.setLineSpacing(size);
                }
            }
        });


        // Touching the background deselects the current text and sticker
        backgroundImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the background clears the current text, so text tools show the toast
                // until a text is selected again. Returning true consumes the touch, so the rest
                // of the gesture also comes to this listener.
                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }
                editingTextView = null;
                return true;
            } //ontouch
        }); //setontouchlistener


        /********************************************CANCEL BUTTON*****************************************************/
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /******************************************SAVE BUTTON*********************************************************/
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ConstantValues.c and the text id counter go back to 0 on each save, so texts
                // added later get ids starting from 0 again.
                ConstantValues.c = 0;
                selectedStickerIndex = 0;
                // Text controls are hidden and the sticker is taken out of edit mode before the
                // screenshot is taken. The current text is dropped too, so text tools report no
                // selection afterwards.
                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }
                editingTextView = null;
                loadingDialog = ProgressDialog.show(EditorActivity.this, "Please Wait", "Image is saving");
                // Files directly inside Temp_photoframetexteditor are deleted one by one first,
                // because File.delete() only removes an empty directory.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/Temp_photoframetexteditor");
                if (myDir.isDirectory()) {
                    String[] children = myDir.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(myDir, children[i]).delete();
                    }
                    myDir.delete();
                }

                // The capture runs a second later, after the hidden controls and the dropped
                // selection have had time to redraw, so selection handles do not end up in the
                // saved image.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap final_Bitmap = getScreenShotimagelayout();
                        sourceBitmap = final_Bitmap;
                        // Both branches read outputUri straight after this call, so it must hold
                        // the saved image's URI once savefinalBitmap returns.
                        savefinalBitmap(sourceBitmap);
                        // If the app has gone to the background by the time the image is written,
                        // the share screen is not opened. The saved file is deleted instead, and
                        // its path is rescanned off the main thread so the media index reflects
                        // the deletion.
                        if (!isApplicationSentToBackground(EditorActivity.this)) {
                            Intent intent = new Intent(EditorActivity.this, ShareActivity.class);
                            intent.putExtra("imageToShare-uri", outputUri.toString());
                            startActivity(intent);
                        } else {
                            // getPath() is used as a filesystem path, so outputUri must be a file
                            // URI that points at the saved image when this branch runs.
                            final File tempFile = new File(outputUri.getPath());
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    String path = outputUri.getPath();
                                    tempFile.delete();
                                    if (tempFile.exists())
                                        tempFile.delete();

                                    MediaScannerConnection.scanFile(getApplicationContext(),
                                            new String[]{path}, null, null);
                                    return null;
                                }
                            }.execute();
                        }
                        // The progress dialog is dismissed in both branches, after the share
                        // screen is started or the cleanup task is launched.
                        loadingDialog.dismiss();

                    }
                }, 1000);
            }
        });
    } //onCreate
}//Main Class
