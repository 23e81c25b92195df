/*
 * Lets the user lay one light or bokeh overlay image over a copy of a shared photo, set the
 * overlay's opacity, and get the result back as a PNG file. onCreate copies
 * ConstantValues.lightBokehPhoto into the background view, sizes the image layout to that photo
 * and preselects a strip item. onClick then swaps the overlay bitmap and moves the blue highlight.
 * Back, cancel and done each show a progress dialog and, one second later on the main thread,
 * render the image layout with getScreenShotimagelayout, write it with saveBitmap and return the
 * file Uri as result code 50 under "savedfinaluri". The done path instead deletes the file when
 * another app's activity is on top.
 */
package com.dalladex.photoframetexteditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Needs ConstantValues.lightBokehPhoto set to a bitmap before it starts, and reads
 * ConstantValues.lightBokehStrip once in onCreate to decide which strip opens.
 */
public class LightBokehActivity extends AppCompatActivity {

    /**
     * The activity itself, kept final so the anonymous listeners can use it, and so onClick can
     * use it for resources, without a qualified this.
     */
    final Context context = this;
    /**
     * Display size in pixels, read once in onCreate; thumbWidth and thumbHeight are each a quarter
     * of it.
     */
    int screenWidth;
    int screenHeight;
    int thumbWidth;
    int thumbHeight;
    TextView effectNameView;
    /**
     * Shared by onBackPressed and the done button. Each assigns a new dialog here, and the delayed
     * runnable dismisses whichever dialog the field holds when it runs.
     */
    ProgressDialog progressDialog;

    Float density;

    /**
     * Set in onCreate and recycled in onDestroy; currentBitmap supplies the pixel size given to
     * imageLayout.
     */
    Bitmap constantBitmap, currentBitmap;
    ImageView backgroundImage;
    ImageButton cancelButton, doneButton;
    SeekBar seekBar;
    /**
     * Overlay drawn above backgroundImage; its bitmap changes with the light or bokeh choice, and
     * its alpha changes with the seek bar.
     */
    ZoomableImageView effectImage;
    RelativeLayout imageLayout;
    HorizontalScrollView lightScrollView, bokehScrollView;

    Uri lastUri=null;
    /**
     * Last value returned by saveBitmap, null when the save failed. The done button's background
     * branch reads it again on a worker thread to find the file to delete.
     */
    Uri savedUri=null;

    /**
     * Renders the image layout, background photo plus overlay at its current alpha, into a new
     * bitmap. The drawing-cache copy is used only for its width and height; the pixels come from
     * view.draw on a fresh canvas.
     */
    public Bitmap getScreenShotimagelayout() {
        View view = findViewById(R.id.imagelayout);
        // The cache is filled only while enabled and once the view has been laid out, so it is
        // switched on just long enough to copy it.
        view.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        // ARGB_8888 keeps an alpha channel, so any area the layout leaves unpainted stays
        // transparent in the saved PNG.
        Bitmap returnedBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Drawing onto a canvas of the view's own size captures every child, including the overlay
        // with the alpha set by the seek bar.
        view.draw(canvas);

        return returnedBitmap;
    }


    // True when the top task belongs to another package, i.e. the app is no longer in front.
    public boolean isApplicationSentToBackground(final Context context) {
        try
        {
            ActivityManager activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );
            // Only the single most recent task is requested, and its top activity decides the
            // answer.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);

            // An empty list leaves the method returning false, as does any exception caught below,
            // so an error reads as still in front.
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                // Compared by package name only, so any activity of this app on top still counts
                // as in front.
                if (!topActivity.getPackageName().equals(context.getPackageName()))
                {
                    return true;
                }
            }
        }catch(Exception e) {}

        return false;
    }



    /**
     * Does not call super, so back never closes the screen directly. It always saves the current
     * composite and returns it, and the cancel button takes this same path because it calls this
     * method.
     */
    @Override
    public void onBackPressed() {
        // ProgressDialog.show creates and shows the dialog at once; it stays up until the runnable
        // dismisses it.
        progressDialog = ProgressDialog.show(LightBokehActivity.this, "Please Wait",
                "Applying Effect");

        // Created on the main thread, so the runnable below also runs there. The one-second delay
        // lets the dialog appear before the capture and PNG encoding hold that thread.
        Handler h = new Handler();
        int delay = 1000; //milliseconds

        h.postDelayed(new Runnable(){
            public void run(){
                Bitmap mainBitmap = getScreenShotimagelayout();
                // savedUri is null if saveBitmap could not write, and the result then carries that
                // null as its extra.
                savedUri =saveBitmap(mainBitmap);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("savedfinaluri",savedUri);
                // Result code 50 with the "savedfinaluri" extra is what the caller receives.
                // Unlike the done path, there is no check here for the app being in the
                // background.
                setResult(50,returnIntent);

                progressDialog.dismiss();


                // finish comes after setResult, so the caller receives the code and the extra.
                finish();
            }
        }, delay);
    }

    /**
     * Handles taps on the strip items by view id. Each branch clears the highlights of its own
     * strip only, paints the tapped item's container #1976D2, and then shows or hides the overlay.
     * Light items load img_N and bokeh items load image_N, decoded anew on every tap. An id that
     * matches no branch changes nothing.
     */
    public void onClick(View v) {

        // The no-effect items only hide the overlay; its last bitmap stays set on the view.
        if (v.getId() == R.id.nobokeheffect) {
            unselectBokehButton();
            findViewById(R.id.layoutnobokeheffect).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.INVISIBLE);

        } else if (v.getId() == R.id.nolighteffect) {
            unselectLightButton();
            findViewById(R.id.layoutnolighteffect).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.INVISIBLE);

        } else if (v.getId() == R.id.lighteffect1) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect1).setBackgroundColor(Color.parseColor("#1976D2"));
            // The alpha is held by the view, so a new pick keeps the opacity last set by the seek
            // bar.
            effectImage.setVisibility(View.VISIBLE);
            // decodeResource returns a new full-size bitmap on each tap, and setImageBitmap
            // replaces whatever the overlay showed before.
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_1);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect2) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect2).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_2);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect3) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect3).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_3);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect4) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect4).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_4);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect5) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect5).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_5);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect6) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect6).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_6);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect7) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect7).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_7);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect8) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect8).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_8);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect9) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect9).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_9);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect10) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect10).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_10);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect11) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect11).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_11);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect12) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect12).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_12);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect13) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect13).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_13);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect14) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect14).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_14);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect15) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect15).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_15);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect16) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect16).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_16);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect17) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect17).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_17);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect18) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect18).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_18);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect19) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect19).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_19);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect20) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect20).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_20);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect21) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect21).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_21);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect22) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect22).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_22);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect23) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect23).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_23);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect24) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect24).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_24);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect25) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect25).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_25);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect26) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect26).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_26);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect27) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect27).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_27);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect28) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect28).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_28);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect29) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect29).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_29);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect30) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect30).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_30);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect31) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect31).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_31);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect32) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect32).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_32);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect33) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect33).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_33);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect34) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect34).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_34);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect35) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect35).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_35);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.lighteffect36) {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect36).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_36);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh1) {
            // Bokeh picks clear only the bokeh highlights, so a highlighted light item keeps its
            // colour while the one shared overlay view switches to the bokeh image.
            unselectBokehButton();
            findViewById(R.id.layoutbokeh1).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_1);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh2) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh2).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_2);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh3) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh3).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_3);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh4) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh4).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_4);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh5) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh5).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_5);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh6) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh6).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_6);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh7) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh7).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_7);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh8) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh8).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_8);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh9) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh9).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_9);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh10) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh10).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_10);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh11) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh11).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_11);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh12) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh12).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_12);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh13) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh13).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_13);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh14) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh14).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_14);
            effectImage.setImageBitmap(temp);
        } else if (v.getId() == R.id.bokeh15) {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh15).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_15);
            effectImage.setImageBitmap(temp);
        }
    }

    /**
     * Sets the screen up in this order: window flags and layout, font, view lookups, strip
     * preselection, photo copy and layout sizing, then the seek bar and button listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The theme must supply an action bar, because the returned one is used without a null
        // check.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_light_bokeh);
        // The root of the window's content goes to Parameters.setAppFont together with a typeface
        // loaded from assets. This runs after setContentView, so the inflated views are inside
        // that root.
        ViewGroup vg = (ViewGroup)(((ViewGroup)findViewById(android.R.id.content)).getRootView());
        Parameters.setAppFont(vg, Typeface.createFromAsset(getAssets(), "fonts/MARK SIMONSON - PROXIMA NOVA ALT REGULAR.OTF"));

        backgroundImage = (ImageView)findViewById(R.id.backgroundimg);
        imageLayout = (RelativeLayout)findViewById(R.id.imagelayout);

        lightScrollView = (HorizontalScrollView)findViewById(R.id.lightscrollview);
        bokehScrollView = (HorizontalScrollView)findViewById(R.id.bokehscrollview);


        // The cast requires the layout's lightbokehimage view to be a ZoomableImageView.
        effectImage = (ZoomableImageView)findViewById(R.id.lightbokehimage);
        seekBar = (SeekBar)findViewById(R.id.lightbokehseekbar);
        cancelButton = (ImageButton)findViewById(R.id.cancelbutton);
        doneButton = (ImageButton)findViewById(R.id.donebutton);
        effectNameView = (TextView)findViewById(R.id.effectname);

        // ConstantValues.lightBokehStrip picks which strip opens. A value of 0 shows the bokeh
        // strip with its first item preselected, and 1 shows the light strip. For any other value
        // both scroll views keep their layout visibility and nothing is preselected.
        if(ConstantValues.lightBokehStrip==0)
        {
            unselectBokehButton();
            findViewById(R.id.layoutbokeh1).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            // Only the strip for the chosen kind stays visible, while the overlay view is shared
            // by both kinds.
            lightScrollView.setVisibility(View.INVISIBLE);
            effectImage.setImageResource(R.drawable.image1);
            bokehScrollView.setVisibility(View.VISIBLE);
            // Scrolling to 0,0 brings the preselected first item into view.
            bokehScrollView.scrollTo(0,0);
            effectNameView.setText("Bokeh Effect");
        }
        else if(ConstantValues.lightBokehStrip==1)
        {
            unselectLightButton();
            findViewById(R.id.layoutlighteffect1).setBackgroundColor(Color.parseColor("#1976D2"));
            effectImage.setVisibility(View.VISIBLE);
            bokehScrollView.setVisibility(View.INVISIBLE);
            effectImage.setImageResource(R.drawable.img1);
            lightScrollView.setVisibility(View.VISIBLE);
            lightScrollView.scrollTo(0,0);
            effectNameView.setText("Light Effect");
        }


        // Sizes come from the current display metrics in pixels, not in density-independent units.
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Stored boxed as a Float, read from the same DisplayMetrics as the sizes above.
        density = getResources().getDisplayMetrics().density;


        // Quarter-screen sizes; a 1080x1920 display gives 270x480.
        thumbWidth = screenWidth/4;
        thumbHeight = screenHeight/4;

        // constantBitmap and currentBitmap end up as the same object, a copy of the one
        // ConstantValues.lightBokehPhoto refers to. onDestroy recycles it, while the editor keeps
        // drawing its own bitmap when no new picture comes back.
        constantBitmap = ConstantValues.lightBokehPhoto.copy(ConstantValues.lightBokehPhoto.getConfig(), false);

        backgroundImage.setImageBitmap(constantBitmap);

        currentBitmap =constantBitmap;


        // The layout is sized in pixels to the source bitmap before the first layout pass. A
        // 1200x900 bitmap therefore gives a 1200x900 layout, and the captured composite matches the
        // source size as long as the layout honours these params. ConstantValues.lightBokehPhoto
        // must be non-null here, or this line throws.
        imageLayout.getLayoutParams().height = currentBitmap.getHeight();
        imageLayout.getLayoutParams().width = currentBitmap.getWidth();


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){


                // Progress is used as the overlay alpha, from 0 transparent to 255 opaque, so
                // progress 128 draws the effect at about half strength. Changes made in code count
                // as much as drags by the user.
                effectImage.setImageAlpha(seekBar.getProgress());


            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        // Cancel goes through onBackPressed, so it also captures, saves and returns the composite
        // rather than dropping it.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Done shows its own dialog and runs the same capture and save after one second on the
        // main thread. It then branches on whether the app is still in front.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = ProgressDialog.show(LightBokehActivity.this, "Please Wait",
                        "Image is processing");
                Handler h = new Handler();
                int delay = 1000; //milliseconds

                h.postDelayed(new Runnable(){
                    public void run(){

                        Bitmap mainBitmap = getScreenShotimagelayout();


                        savedUri =saveBitmap(mainBitmap);
                        // The capture and save above have already run by this point, so the file
                        // exists either way unless it could not be written. Only the foreground
                        // branch sets result 50 with the "savedfinaluri" extra and finishes. The
                        // other branch dismisses the dialog and leaves the activity open with no
                        // result set, so done can be pressed again on return.
                        if (!isApplicationSentToBackground(LightBokehActivity.this)) {

                            // Same result as onBackPressed: code 50 with the file Uri under
                            // "savedfinaluri".
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("savedfinaluri",savedUri);
                            setResult(50,returnIntent);

                            progressDialog.dismiss();
                            finish();
                        }
                        else
                        {
                            // App went to background: drop the temporary file instead of returning it
                            progressDialog.dismiss();
                            // A failed save leaves nothing to delete, so the branch ends right
                            // after the dialog closes.
                            if (savedUri == null) {
                                return;
                            }
                            final File file = new File(savedUri.getPath());

                            // Deletion and the media scan run on a worker thread, off the main
                            // thread that ran the capture.
                            new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... arg0) {



                                    // The path is read from the field when the task runs, not from
                                    // the File built above.
                                    final String path = savedUri.getPath();
                                    file.delete();



                                    // If the first delete left the file in place, one more attempt
                                    // is made. Neither result is checked.
                                    if (file.exists()) {
                                        file.delete();
                                    }

                                    // Scanning the removed path lets the media scanner update its
                                    // record for that file. No callback is passed, so completion
                                    // is not observed.
                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null,null);
                                    return null;
                                }
                            }.execute();
                        }
                    }}, delay);
            }
        });

    }




    /**
     * Both fields refer to the copy of ConstantValues.lightBokehPhoto made in onCreate. Recycling
     * here frees that copy only.
     */
    @Override
    protected void onDestroy() {

        // The null checks cover an onCreate that stopped before the copy was made.
        if(constantBitmap!=null)
            constantBitmap.recycle();

        if(currentBitmap!=null)
            currentBitmap.recycle();

        // super.onDestroy runs last, after the bitmap has been released.
        super.onDestroy();
    }

    public Uri saveBitmap(Bitmap bitmap)
    {
        Uri tempUri=null;

        if(bitmap!=null && !bitmap.isRecycled())
        {
            File dir = new File(Environment.getExternalStorageDirectory() + "/Temp_photoframetexteditor");
            // The .nomedia marker is created only in the call that creates the folder. When the
            // folder already exists, no marker is checked or added.
            if ( !dir.exists() )
            {
                // The mkdirs result is not checked; a folder that could not be made surfaces as a
                // failed write in the catch below.
                dir.mkdirs();
                File mediaFile=new File(dir,".nomedia");
                try{
                    mediaFile.createNewFile();
                }
                catch(IOException e)
                {
                    // A failed marker is only printed, and the save goes on.
                    e.printStackTrace();
                }
            }

            // The file name is always "Temp_100.png", so each save replaces the previous one in the
            // same folder.
            // One fixed path is shared by every save, and the done button's background branch
            // deletes this same file. Two overlapping saves would therefore write to one file.
            File file = new File(dir, String.format("%s_%d.png", "Temp", 100));
            // An existing file is deleted and recreated empty. If the delete fails,
            // FileOutputStream still truncates the file when it opens it.
            if ( file.exists() )
            {
                if ( file.delete() )
                {
                    try {
                        // The recreated file stays empty until the stream below writes it.
                        file.createNewFile();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }

                }
            }
            // A failure while opening or writing the file is shown in a toast, and null is
            // returned, so callers get no Uri for pixels that were not written.
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 100 does not change the output.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                // The stream is closed before the result is checked, so a false from compress
                // still releases the file.
                fos.close();
                if (!written) {
                    // Thrown on purpose so that a false from compress takes the same
                    // toast-and-null path as an I/O error.
                    throw new IOException("PNG not written");
                }
            }
            catch(Exception e)
            {
                // Callers in this class run on the main thread, where a toast can be shown.
                Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                return null;
            }

            // The capacity of 3 is only a sizing hint; two values are put.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "Temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The path (_data) is not put: MediaStore refuses it ("Mutation of _data is not allowed").

            tempUri = Uri.fromFile(file.getAbsoluteFile());

            // Each successful save inserts a new row titled Temp. The content Uri that insert
            // returns is not kept, so callers never see it.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);



        }
        return tempUri;
    }

    /**
     * Clears the highlight of all 16 bokeh containers, the no-effect one and bokeh1 to bokeh15,
     * before onClick or onCreate colours the chosen one. Every id must exist in the inflated
     * layout, since each findViewById result is used directly.
     */
    public void unselectBokehButton()
    {
        findViewById(R.id.layoutnobokeheffect).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh1).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh2).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh3).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh4).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh5).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh6).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh7).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh8).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh9).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh10).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh11).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh12).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh13).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh14).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutbokeh15).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Does the same for the 37 light containers, the no-effect one plus lighteffect1 to
     * lighteffect36. Bokeh highlights are left as they are.
     */
    public void unselectLightButton()
    {
        findViewById(R.id.layoutnolighteffect).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect1).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect2).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect3).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect4).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect5).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect6).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect7).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect8).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect9).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect10).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect11).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect12).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect13).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect14).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect15).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect16).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect17).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect18).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect19).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect20).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect21).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect22).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect23).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect24).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect25).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect26).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect27).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect28).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect29).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect30).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect31).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect32).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect33).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect34).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect35).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.layoutlighteffect36).setBackgroundColor(Color.TRANSPARENT);





    }
}
