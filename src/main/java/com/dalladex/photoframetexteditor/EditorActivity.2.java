package com.dalladex.photoframetexteditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EditorActivity extends AppCompatActivity {

    ScrollView basePanel, stickerScroll, maskScrollView;
    HorizontalScrollView filterScrollView, alignScrollView;
    SeekBar alphaSeekBar;
    static SeekBar opacitySeekBar, lineSpacingSeekBar;
    static SeekBar rotationSeekBar;
    Bitmap sourceBitmap, selectedBitmap;
    ImageView backgroundImageView;
    RelativeLayout canvasLayout,stickerContainer;
    static StickerTextView editingTextView;
    static ImageButton sizeTabButton,lineSpacingButton;
    static TextView sizeTabLabel,lineSpacingLabel;
    String buttonResourcePrefix, maskFilePrefix;
    LinearLayout buttonRow;
    int itemCount, firstIndex = 1;
    LinearLayout mainButtonLayout, editMainButtonLayout;
    ImageButton baseButton, stickerButton, colorButton1, colorButton2, centerAlignButton, boldButton, underlineButton;
    ImageButton maskCat1Button,maskCat2Button,maskCat3Button,maskCat4Button, doodleButton;
    static HorizontalScrollView textScrollView, stickerToolsScroll, fontScrollView, filterToolsScroll,colorToolsScroll;
    static LinearLayout colorPanel;
    TextView headerLabel,baseLabel,stickerLabel,maskCat1Label,maskCat2Label,maskCat3Label,maskCat4Label,doodleLabel;
    InterstitialAd admobInterstitialAd;
    Uri imageUri=null;

    ArrayList<Integer> baseIndices = new ArrayList<Integer>();
    ArrayList<Integer> maskIndices = new ArrayList<Integer>();
    ProgressDialog loadingDialog;

    private StickerView1 mCurrentView;

    private ArrayList<View> mViews;

    @Override
    public void onBackPressed() {
        // Each back press closes only the first visible panel in this chain, so the order of the
        // checks is the order in which panels unwind. The exit dialog appears only when nothing
        // else is open and the main buttons show. Reordering the branches changes which panel
        // closes first.
        if(basePanel.getVisibility()==View.VISIBLE) {
            baseButton.setColorFilter(Color.parseColor("#686868"));
            baseLabel.setTextColor(Color.parseColor("#686868"));
            basePanel.setVisibility(ScrollView.INVISIBLE);
        }else if (stickerScroll.getVisibility() == View.VISIBLE){
            stickerScroll.setVisibility(ScrollView.INVISIBLE);
            stickerButton.setColorFilter(Color.parseColor("#686868"));

            stickerLabel.setTextColor(Color.parseColor("#686868"));

            headerLabel.setText("Text Editor");
        }else if (editMainButtonLayout.getVisibility() == View.VISIBLE){
            // Both the text view and the sticker are deselected, so no control handles stay on
            // screen once the edit bar closes.
            if (editingTextView != null || mCurrentView != null) {
                if(editingTextView!=null) {
                    editingTextView.setControlItemsHidden(true);
                }
                if(mCurrentView!=null) {
                    mCurrentView.setInEdit(false);
                }
            }
            editMainButtonLayout.setVisibility(View.INVISIBLE);
            mainButtonLayout.setVisibility(View.VISIBLE);
        }else if (opacitySeekBar.getVisibility() == View.VISIBLE){
            opacitySeekBar.setVisibility(View.INVISIBLE);
            sizeTabButton.setColorFilter(Color.parseColor("#686868"));
            sizeTabLabel.setTextColor(Color.parseColor("#686868"));
        }else if (lineSpacingSeekBar.getVisibility() == View.VISIBLE){
            lineSpacingSeekBar.setVisibility(View.INVISIBLE);
            lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
            lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
        }else if (textScrollView.getVisibility() == View.VISIBLE){
            if (editingTextView != null || mCurrentView != null) {
                if(editingTextView!=null) {
                    editingTextView.setControlItemsHidden(true);
                }
                if(mCurrentView!=null) {
                    mCurrentView.setInEdit(false);
                }
            }
            // Closing the text tools also hides the three seek bars opened from them, so none
            // stays over the main buttons.
            textScrollView.setVisibility(View.INVISIBLE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            lineSpacingSeekBar.setVisibility(View.INVISIBLE);
            rotationSeekBar.setVisibility(View.INVISIBLE);
            mainButtonLayout.setVisibility(View.VISIBLE);
            headerLabel.setText("Text Editor");
        }else if (stickerToolsScroll.getVisibility() == View.VISIBLE){
            stickerToolsScroll.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);
        }else if (colorPanel.getVisibility() == View.VISIBLE){
            colorPanel.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);

            colorButton1.setColorFilter(Color.parseColor("#686868"));
            colorButton2.setColorFilter(Color.parseColor("#686868"));
            centerAlignButton.setColorFilter(Color.parseColor("#686868"));
            boldButton.setColorFilter(Color.parseColor("#686868"));
            underlineButton.setColorFilter(Color.parseColor("#686868"));
        }else if (fontScrollView.getVisibility() == View.VISIBLE){
            fontScrollView.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);
        }else if (filterToolsScroll.getVisibility() == View.VISIBLE){
            filterToolsScroll.setVisibility(View.INVISIBLE);
            rotationSeekBar.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);
        }else if (colorToolsScroll.getVisibility() == View.VISIBLE){
            colorToolsScroll.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);
        }else if (filterScrollView.getVisibility() == View.VISIBLE){
            filterScrollView.setVisibility(View.INVISIBLE);
            mainButtonLayout.setVisibility(View.VISIBLE);
            headerLabel.setText("Text Editor");
        }else if (maskScrollView.getVisibility() == View.VISIBLE){
            maskCat1Button.setColorFilter(Color.parseColor("#686868"));
            maskCat2Button.setColorFilter(Color.parseColor("#686868"));
            maskCat3Button.setColorFilter(Color.parseColor("#686868"));
            maskCat4Button.setColorFilter(Color.parseColor("#686868"));

            maskCat1Label.setTextColor(Color.parseColor("#686868"));
            maskCat2Label.setTextColor(Color.parseColor("#686868"));
            maskCat3Label.setTextColor(Color.parseColor("#686868"));
            maskCat4Label.setTextColor(Color.parseColor("#686868"));

            maskScrollView.setVisibility(ScrollView.INVISIBLE);
        }else if (buttonRow.getVisibility() == View.VISIBLE && maskScrollView.getVisibility() == View.INVISIBLE) {
            buttonRow.setVisibility(View.INVISIBLE);
            alignScrollView.setVisibility(View.INVISIBLE);
            alphaSeekBar.setVisibility(View.INVISIBLE);
            editMainButtonLayout.setVisibility(View.VISIBLE);
            headerLabel.setText("Text Editor");
        }else if(mainButtonLayout.getVisibility() == View.VISIBLE && stickerScroll.getVisibility() == View.INVISIBLE) {
            showdialogbox();
        }

    }

    /**
     * Resets the static PaintView settings before opening the drawing screen. Every doodle
     * therefore starts with brush size 10, black ink and a transparent background, whatever an
     * earlier session left. The result comes back under request code 5.
     */
    public void doodletext(View view){
        if (editingTextView != null) {
            editingTextView.setControlItemsHidden(true);
        }

        baseButton.setColorFilter(Color.parseColor("#686868"));
        baseLabel.setTextColor(Color.parseColor("#686868"));

        basePanel.setVisibility(View.INVISIBLE);

        // The button is highlighted for one second as tap feedback, and the posted runnable
        // restores the grey.
        doodleButton.setColorFilter(Color.parseColor("#1976D2"));
        doodleLabel.setTextColor(Color.parseColor("#1976D2"));

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doodleButton.setColorFilter(Color.parseColor("#686868"));
                doodleLabel.setTextColor(Color.parseColor("#686868"));
            }
        }, 1000);

        PaintView.BRUSH_SIZE = 10;
        PaintView.DEFAULT_COLOR = Color.BLACK;
        PaintView.DEFAULT_BG_COLOR = Color.TRANSPARENT;
        PaintView.backgroundColor = PaintView.DEFAULT_BG_COLOR;
        Intent pickintent = new Intent(this, DrawOnScreenActivity2.class);

        startActivityForResult(pickintent, 5);
    }

    /**
     * Returns a fresh ARGB_8888 bitmap redrawn from the view, so transparency is kept. The
     * drawing-cache copy is used only for its width and height.
     */
    public Bitmap getScreenShotimagelayout() {
        View layoutView = findViewById(R.id.imagelayout);
        layoutView.setDrawingCacheEnabled(true);
        // Copied before the cache is disabled, because disabling it releases the cached bitmap.
        Bitmap cacheBitmap = Bitmap.createBitmap(layoutView.getDrawingCache());
        layoutView.setDrawingCacheEnabled(false);
        Bitmap screenshot = Bitmap.createBitmap(cacheBitmap.getWidth(), cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layoutView.draw(new Canvas(screenshot));
        return screenshot;
    }

    // Replaces any styled (HTML) text in the edited text view by its plain string
    public void htmlTexttoStringText() {
        editingTextView.setText(editingTextView.getText().toString());
    }

    // True when the top task belongs to another application
    public boolean isApplicationSentToBackground(Context context) {
        try {
            // Only the top task is checked. From Android 5.0 this call returns only the caller's
            // own tasks, so the method then reports false. Any exception also yields false.
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The ad object is published to MyApplicationClass at once and again when it loads. Readers of
     * that field cannot assume the ad is loaded.
     */
    public void loadAdmobFullScreenAd() {
        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        admobInterstitialAd.loadAd(adRequest);
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A closed ad is reloaded on the same object, so the shared field keeps pointing
                // at a usable ad.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                admobInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyApplicationClass.interstitialAd_admob = admobInterstitialAd;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        MyApplicationClass.interstitialAd_admob = admobInterstitialAd;
    }

    /**
     * Works like the AdMob loader: the shared field is set before loading completes, and dismissal
     * reloads the same object.
     */
    public void loadFacebookFullScreenAd() {
        final com.facebook.ads.InterstitialAd facebookAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        facebookAd.loadAd();
        facebookAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                MyApplicationClass.interstitialAd_facebook = facebookAd;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookAd.loadAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        MyApplicationClass.interstitialAd_facebook = facebookAd;
    }

    /**
     * Captured at construction so the result handlers can pass it to deleteCache.
     */
    final Context activityContext=this;

    /**
     * stickerAdded turns true after any sticker is added. firstBaseLoad makes the progress dialog
     * appear only on the first open of the base panel.
     */
    boolean stickerAdded=false, firstBaseLoad=true;
    /**
     * Toggles the base panel. On the first open the buttons are built one second later on the main
     * thread, after the progress dialog is shown. Later opens rebuild them immediately.
     */
    public void changeTextViewBase(View view) {
        if (editingTextView != null) {
            editingTextView.setControlItemsHidden(true);
        }
        if(basePanel.getVisibility()==View.INVISIBLE) {
            baseButton.setColorFilter(Color.parseColor("#1976D2"));
            baseLabel.setTextColor(Color.parseColor("#1976D2"));
            basePanel.setVisibility(ScrollView.VISIBLE);
            if(firstBaseLoad) {
                loadingDialog = ProgressDialog.show(this, "Please Wait", "Loading Base Images");


                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loadTextBaseImages();
                        // Cleared only after a successful build, before the dialog is dismissed.
                        firstBaseLoad=false;
                        loadingDialog.dismiss();
                    }
                }, 1000);
            }else loadTextBaseImages();

        }else {
            baseButton.setColorFilter(Color.parseColor("#686868"));
            baseLabel.setTextColor(Color.parseColor("#686868"));
            basePanel.setVisibility(ScrollView.INVISIBLE);
        }
    }


    /**
     * Resets the state shared by the base and mask loaders (itemCount and both prefixes) and
     * empties the sticker and base panels. The mask indices are left alone.
     */
    public void clearallviews() {
        itemCount = 0;
        buttonResourcePrefix = null;
        maskFilePrefix = null;
        baseIndices.clear();
        stickerScroll.removeAllViews();
        basePanel.removeAllViews();
    }
    /**
     * Mask counterpart: it clears the same shared fields but leaves baseIndices and the base panel
     * intact.
     */
    public void clearallviewsMask() {
        itemCount = 0;
        buttonResourcePrefix = null;
        maskFilePrefix = null;
        maskIndices.clear();
        maskScrollView.removeAllViews();
    }

    public void loadTextBaseImages() {
            try {
                // A failure while clearing is ignored, so the rebuild always proceeds.
                clearallviews();
            } catch (Exception e) {
            }

            // With firstIndex 1 and itemCount 63, baseIndices holds 1..63, which is 63 entries.
            // The same prefix serves both the button and mask resources.
            itemCount = 63;
            buttonResourcePrefix = "textbox_";
            maskFilePrefix = "textbox_";
            for (int i = firstIndex; i <= itemCount; i++) {
                baseIndices.add(i);
            }

        TextBackgroundArrayButtons();


        // A rebuilt panel always starts scrolled to the top.
        basePanel.scrollTo(0, 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The image URI is read from the intent that launched this activity, not from data.
        // Without it, the previously held selectedBitmap is shown. The canvas layout takes the
        // bitmap's pixel size, so a 1080x1350 bitmap makes it 1080 wide and 1350 high.
        if (requestCode == 10 && resultCode == 50) {
            final String imageUri_String = getIntent().getStringExtra("image_Uri");

            if (imageUri_String != null) {
                imageUri = Uri.parse(imageUri_String);

                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(imageUri);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                selectedBitmap = BitmapFactory.decodeStream(imageStream);
            }

            backgroundImageView.setImageBitmap(selectedBitmap);

            sourceBitmap = selectedBitmap;

            canvasLayout.getLayoutParams().height = sourceBitmap.getHeight();
            canvasLayout.getLayoutParams().width = sourceBitmap.getWidth();

        }

        // Request 5 comes from doodletext. The sticker starts as the bundled bday_1 drawable and
        // stays so when no image_Uri extra is returned.
        if (requestCode == 5 && resultCode == 5) {

            String imageUri_String = data.getStringExtra("image_Uri");

            Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bday_1);
            if (imageUri_String != null) {

                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(Uri.parse(imageUri_String));

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                stickerBitmap = BitmapFactory.decodeStream(imageStream);
            }

            final StickerView1 stickerView = new StickerView1(getApplicationContext());
            // The sticker is sized against the container's current width and height.
            stickerView.setBitmap(stickerBitmap, stickerContainer.getWidth(), stickerContainer.getHeight());
            stickerView.setOperationListener(new StickerView1.OperationListener() {
                @Override
                public void onDeleteClick() {
                    // The sticker is removed from both mViews and the container so the two stay in
                    // step.
                    mViews.remove(stickerView);
                    stickerContainer.removeView(stickerView);
                }

                @Override
                public void onEdit(StickerView1 stickerView) {
                    if(editingTextView!=null || mCurrentView!=null) {
                        if(editingTextView!=null) {
                            editingTextView.setControlItemsHidden(true);
                        }
                        if(mCurrentView!=null) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                    // Only one item is in edit at a time: the text selection is dropped and the
                    // tapped sticker becomes current.
                    editingTextView=null;
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);
                    stickerView.bringToFront();
                }

                @Override
                public void onTop(StickerView1 stickerView) {
                    // Moves the sticker to the end of mViews, so the last element is the topmost.
                    // For example, [a,b,c] with onTop(a) becomes [b,c,a]. An item already last
                    // returns early.
                    int position = mViews.indexOf(stickerView);
                    if (position == mViews.size() - 1) {
                        return;
                    }
                    StickerView1 stickerTemp = (StickerView1) mViews.remove(position);
                    mViews.add(mViews.size(), stickerTemp);
                }
            });

            // Each sticker view covers the whole container, and stickers stack as siblings in it.
            RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            stickerContainer.addView(stickerView,params);
            mViews.add(stickerView);

            setCurrentEdit(stickerView);
            // Cleared after setCurrentEdit so the new sticker is the only selection.
            editingTextView=null;

            stickerAdded=true;

            // After a sticker is added, the cache is deleted and finalization and garbage
            // collection are requested, since decoded bitmaps are large.
            deleteCache(activityContext);
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
        }

        // Request 16 is handled exactly like request 5. Keep the two blocks matching when changing
        // either.
        if (requestCode == 16 && resultCode == 16) {

            String imageUri_String = data.getStringExtra("image_Uri");

            Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bday_1);
            if (imageUri_String != null) {

                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(Uri.parse(imageUri_String));

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                stickerBitmap = BitmapFactory.decodeStream(imageStream);
            }

            final StickerView1 stickerView = new StickerView1(getApplicationContext());
            stickerView.setBitmap(stickerBitmap, stickerContainer.getWidth(), stickerContainer.getHeight());
            stickerView.setOperationListener(new StickerView1.OperationListener() {
                @Override
                public void onDeleteClick() {
                    mViews.remove(stickerView);
                    stickerContainer.removeView(stickerView);
                }

                @Override
                public void onEdit(StickerView1 stickerView) {
                    if(editingTextView!=null || mCurrentView!=null) {
                        if(editingTextView!=null) {
                            editingTextView.setControlItemsHidden(true);
                        }
                        if(mCurrentView!=null) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                    editingTextView=null;
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);
                    stickerView.bringToFront();
                }

                @Override
                public void onTop(StickerView1 stickerView) {
                    int position = mViews.indexOf(stickerView);
                    if (position == mViews.size() - 1) {
                        return;
                    }
                    StickerView1 stickerTemp = (StickerView1) mViews.remove(position);
                    mViews.add(mViews.size(), stickerTemp);
                }
            });

            RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            stickerContainer.addView(stickerView,params);
            mViews.add(stickerView);

            setCurrentEdit(stickerView);
            editingTextView=null;

            stickerAdded=true;

            deleteCache(activityContext);
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
        }

    }


}
