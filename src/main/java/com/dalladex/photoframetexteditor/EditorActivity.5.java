package com.dalladex.photoframetexteditor;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

//________________________________Main Editor Class_______________________________________

public class EditorActivity extends AppCompatActivity {

    Bitmap cachedBitmap, originalBitmap, sourceBitmap;
    Uri outputUri;
    /**
     * Static, so every instance of this activity shares it and it outlives a destroyed one. Null
     * means no text sticker is selected, and randomTextColor then only shows a toast.
     */
    static StickerTextView currentTextSticker;
    int selectedStickerIndex = 0;
    ImageButton baseButton;
    /**
     * All of these labels must be assigned before selectFilterButton runs, because it calls each
     * one without a null check.
     */
    TextView baseLabel, noFilterLabel, filter1Label, filter2Label, filter3Label, filter4Label, filter5Label, filter6Label, filter7Label, filter8Label, filter9Label, filter10Label, filter11Label, filter12Label, filter13Label, filter14Label, filter15Label, filter16Label, filter17Label, filter18Label, filter19Label, filter20Label;
    ScrollView basePanel;
    ImageButton randomColorButton;
    TextView randomColorLabel;




    /**
     * Frees the three bitmaps and nulls the fields, so any later null or isRecycled check sees
     * them as gone rather than touching freed pixels.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.runFinalization();
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        if (this.cachedBitmap != null) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
    }



    /**
     * Greys out the base tool and hides its panel. If a text sticker is selected, it flashes this
     * button blue for 1000 ms and recolours each letter of that sticker.
     */
    public void randomTextColor(View view) {
        baseButton.setColorFilter(Color.parseColor("#686868"));
        baseLabel.setTextColor(Color.parseColor("#686868"));
        // INVISIBLE keeps the panel's layout space, so the views around it do not shift.
        basePanel.setVisibility(View.INVISIBLE);

        if (currentTextSticker == null) {
            Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
        } else {
            randomColorButton.setColorFilter(Color.parseColor("#1976D2"));
            randomColorLabel.setTextColor(Color.parseColor("#1976D2"));
            // The reset to grey is posted to run 1000 ms later. The recolouring below runs at once
            // and does not wait for it.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    randomColorButton.setColorFilter(Color.parseColor("#686868"));
                    randomColorLabel.setTextColor(Color.parseColor("#686868"));
                }
            }, 1000);
            currentTextSticker.eachLetterDifferentColor();
        }
    }



    /**
     * Removes every text sticker under the root view. Clearing the selection and both counters
     * here keeps them from pointing at stickers that no longer exist.
     */
    public void removetextsticker() {
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content).getRootView();
        RemoveTextSticker.removesticker(container);
        currentTextSticker = null;
        // Counting restarts from zero, so the next sticker added is numbered as the first.
        ConstantValues.stickerCount = 0;
        selectedStickerIndex = 0;
    }



    /**
     * Writes the bitmap as a PNG into the app's folder and registers it with MediaStore. The
     * result goes to outputUri, not a return value. A null or recycled bitmap writes nothing and
     * leaves outputUri as it was.
     */
    public void savefinalBitmap(Bitmap bitmap){
        if (bitmap != null && !bitmap.isRecycled()) {
            File file = new File(Environment.getExternalStorageDirectory() + "/Photo Frame Text Editor");
            if (!file.exists()) {
                file.mkdirs();
            }
            Random generator = new Random();
            int n = 1000;
            n = generator.nextInt(n);
            // The number is the literal 100, so the name is always "photoframetexteditor_100.png"
            // and each save replaces the last one.
            String imageSaved = String.format("%s_%d.png", "photoframetexteditor", Integer.valueOf(100));
            File imageFile = new File(file, imageSaved);
            // An existing file is deleted and recreated empty before writing, so no bytes from an
            // earlier save remain.
            if (imageFile.exists()) {
                if (imageFile.delete()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                FileOutputStream outStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG,100,outStream);
            } catch (Exception e) {
            }
            // Capacity 3 matches the three values put below.
            final ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "photoframetexteditor");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            // Set before the MediaStore insert, and from the file path, so it does not depend on
            // what insert returns.
            outputUri = Uri.fromFile(imageFile.getAbsoluteFile());
            // Registering the path lets gallery apps list the file without a media scan.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }


    /**
     * Same steps as savefinalBitmap, but in a temporary folder. Returns the file Uri, or null when
     * the bitmap is null or recycled.
     */
    public Uri savetempBitmap(Bitmap bitmap) {
        Uri uri = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            File file = new File(Environment.getExternalStorageDirectory() + "/Temp_photoframetexteditor");


            // The .nomedia file is only attempted when the folder is first created, never on later
            // calls.
            if (!file.exists()) {
                file.mkdirs();

                File nomedia = new File(this.getCacheDir(), ".nomedia");
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Random generator = new Random();
            int n = 1000;
            n = generator.nextInt(n);
            // Always "Temp_100.png", so each call overwrites the previous temporary image.
            String imageSaved = String.format("%s_%d.png", "Temp", Integer.valueOf(100));
            File imageFile = new File(file, imageSaved);
            if (imageFile.exists()) {
                if (imageFile.delete()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                FileOutputStream outStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            } catch (Exception e) {
            }
            final ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "Temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            uri = Uri.fromFile(imageFile.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Callers must handle null here, since nothing is written for a missing or recycled
        // bitmap.
        return uri;
    }


    /**
     * Clears the highlight on all 21 filter buttons (nofilter plus filter1 to filter20) and greys
     * their labels. Any highlight applied after this call is then the only one showing.
     */
    public void selectFilterButton() {
        // The alpha byte 00 makes the background fully transparent, whatever the RGB part.
        findViewById(R.id.nofilter).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter1).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter2).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter3).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter4).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter5).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter6).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter7).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter8).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter9).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter10).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter11).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter12).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter13).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter14).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter15).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter16).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter17).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter18).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter19).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        findViewById(R.id.filter20).setBackgroundColor(Color.parseColor("#00FFFFFF"));
        //label
        noFilterLabel.setTextColor(Color.parseColor("#686868"));
        filter1Label.setTextColor(Color.parseColor("#686868"));
        filter2Label.setTextColor(Color.parseColor("#686868"));
        filter3Label.setTextColor(Color.parseColor("#686868"));
        filter4Label.setTextColor(Color.parseColor("#686868"));
        filter5Label.setTextColor(Color.parseColor("#686868"));
        filter6Label.setTextColor(Color.parseColor("#686868"));
        filter7Label.setTextColor(Color.parseColor("#686868"));
        filter8Label.setTextColor(Color.parseColor("#686868"));
        filter9Label.setTextColor(Color.parseColor("#686868"));
        filter10Label.setTextColor(Color.parseColor("#686868"));
        filter11Label.setTextColor(Color.parseColor("#686868"));
        filter12Label.setTextColor(Color.parseColor("#686868"));
        filter13Label.setTextColor(Color.parseColor("#686868"));
        filter14Label.setTextColor(Color.parseColor("#686868"));
        filter15Label.setTextColor(Color.parseColor("#686868"));
        filter16Label.setTextColor(Color.parseColor("#686868"));
        filter17Label.setTextColor(Color.parseColor("#686868"));
        filter18Label.setTextColor(Color.parseColor("#686868"));
        filter19Label.setTextColor(Color.parseColor("#686868"));
        filter20Label.setTextColor(Color.parseColor("#686868"));

    }

    //set button fonts
    public void setbuttonfont(){
        ((TextView) findViewById(R.id.font0)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
        ((TextView) findViewById(R.id.font1)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
        ((TextView) findViewById(R.id.font2)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
        ((TextView) findViewById(R.id.font3)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
        ((TextView) findViewById(R.id.font4)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
        ((TextView) findViewById(R.id.font5)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
        ((TextView) findViewById(R.id.font6)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
        ((TextView) findViewById(R.id.font7)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
        ((TextView) findViewById(R.id.font8)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
        ((TextView) findViewById(R.id.font9)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
        ((TextView) findViewById(R.id.font10)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
        ((TextView) findViewById(R.id.font11)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
        ((TextView) findViewById(R.id.font12)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
        ((TextView) findViewById(R.id.font13)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
        ((TextView) findViewById(R.id.font14)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
        ((TextView) findViewById(R.id.font15)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF"));
        ((TextView) findViewById(R.id.font16)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF"));
        ((TextView) findViewById(R.id.font17)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
        ((TextView) findViewById(R.id.font18)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF"));
        ((TextView) findViewById(R.id.font19)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF"));
        ((TextView) findViewById(R.id.font20)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF"));
        ((TextView) findViewById(R.id.font21)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF"));
        ((TextView) findViewById(R.id.font22)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF"));
        ((TextView) findViewById(R.id.font23)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF"));
        ((TextView) findViewById(R.id.font24)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
        ((TextView) findViewById(R.id.font25)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf"));
        ((TextView) findViewById(R.id.font26)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
        ((TextView) findViewById(R.id.font27)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
        ((TextView) findViewById(R.id.font28)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
        ((TextView) findViewById(R.id.font29)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
        ((TextView) findViewById(R.id.font30)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));
        ((TextView) findViewById(R.id.font31)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
        ((TextView) findViewById(R.id.font32)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
        ((TextView) findViewById(R.id.font33)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF"));
        ((TextView) findViewById(R.id.font34)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
        ((TextView) findViewById(R.id.font35)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
        ((TextView) findViewById(R.id.font36)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
        ((TextView) findViewById(R.id.font37)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
        ((TextView) findViewById(R.id.font38)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
    }


}
//___________________________________End Editor Class______________________________________________
