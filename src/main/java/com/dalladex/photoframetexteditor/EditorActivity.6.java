package com.dalladex.photoframetexteditor;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.HorizontalScrollView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class EditorActivity extends AppCompatActivity  {
    final Context activityContext = this;
    Typeface currentTypeface = Typeface.DEFAULT;
    int selectedStickerIndex = 0;
    /**
     * Records whether the last showFullscreenAd_Share call found a loaded ad. It is not proof that
     * the ad was displayed.
     */
    boolean adShown = false;

    /**
     * Static, so it is shared by every EditorActivity instance and outlives this one. The exit
     * dialog's YES button sets it back to null.
     */
    static StickerTextView editingTextView;

    static HorizontalScrollView colorToolsScroll;


    /**
     * Shared click handler for the font buttons font0 to font38. Each case loads a new Typeface
     * from assets on every click, with no caching. Asset paths are case-sensitive, so each name
     * must match the file's exact spelling and extension. Typeface.createFromAsset throws a
     * RuntimeException if the file cannot be found or read.
     */
    public void settextfont(View view) {
        switch (view.getId()) {
            case R.id.font0:

                // The null check comes before the asset load, so nothing is read from assets when
                // no text sticker is being edited, and currentTypeface stays as it was.
                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                }
                break;
            case R.id.font1:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                }
                break;
            case R.id.font2:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
                }
                break;
            case R.id.font3:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                }
                break;
            case R.id.font4:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                }
                break;
            case R.id.font5:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                }
                break;
            case R.id.font6:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                }
                break;
            case R.id.font7:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                }
                break;
            case R.id.font8:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                }
                break;
            case R.id.font9:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                }
                break;
            case R.id.font10:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                }
                break;
            case R.id.font11:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");

                }
                break;
            case R.id.font12:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                }
                break;
            case R.id.font13:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                }
                break;
            case R.id.font14:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");

                }
                break;
            case R.id.font15:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF");
                }
                break;
            case R.id.font16:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF");
                }
                break;
            case R.id.font17:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                }
                break;
            case R.id.font18:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF");

                }
                break;
            case R.id.font19:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF");

                }
                break;
            case R.id.font20:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF");
                }
                break;
            case R.id.font21:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF");

                }
                break;
            case R.id.font22:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF");

                }
                break;
            case R.id.font23:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF");

                }
                break;
            case R.id.font24:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");

                }
                break;
            case R.id.font25:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");

                }
                break;
            case R.id.font26:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");

                }
                break;
            case R.id.font27:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");

                }
                break;
            case R.id.font28:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");

                }
                break;
            case R.id.font29:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");

                }
                break;
            case R.id.font30:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");

                }
                break;
            case R.id.font31:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");

                }
                break;
            case R.id.font32:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");

                }
                break;
            case R.id.font33:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF");

                }
                break;
            case R.id.font34:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");

                }
                break;
            case R.id.font35:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");

                }
                break;
            case R.id.font36:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");

                }
                break;
            case R.id.font37:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");

                }
                break;

            case R.id.font38:

                if (editingTextView == null) {
                    return;
                } else {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");

                }
                break;

            // A view whose id matches no font button returns here, so the sticker is left alone
            // and currentTypeface keeps its previous value.
            default:
                return;
        }
        // Only a mode of exactly 1 is passed on as style 1; every other value of fontStyleMode,
        // including 0 or an unset default, is passed as 0.
        if (ConstantValues.fontStyleMode == 1) {
            editingTextView.setFontFace(currentTypeface, 1);
        } else {
            editingTextView.setFontFace(currentTypeface, 0);
        }
    }

    /**
     * Shows a full-screen ad.
     * It first checks the Facebook ad;
     * if that is not available, it checks AdMob.
     */
    public void showFullscreenAd_Share() {
        System.out.println("isadshowvalue................................................" + adShown);
        com.facebook.ads.InterstitialAd facebookFullscreenAdView = MyApplicationClass.interstitialAd_facebook;
        if (facebookFullscreenAdView == null) {
            loadFacebookFullScreenAd();
        }

        InterstitialAd admobFullscreenAdView = MyApplicationClass.interstitialAd_admob;
        if (admobFullscreenAdView == null) {
            loadAdmobFullScreenAd();
        }

        // The locals were read before the load calls above. An ad requested there is therefore
        // never shown in this same call; it can only appear on a later call. Facebook has
        // priority, and AdMob is tried only when Facebook has no loaded ad.
        if (facebookFullscreenAdView != null && facebookFullscreenAdView.isAdLoaded()) {
            // adShown becomes true whenever a loaded ad is found, even when the app is in the
            // background and show() is skipped.
            adShown = true;
            //Show Facebook fullscreen ad if available.
            if (!isApplicationSentToBackground(this)) {
                facebookFullscreenAdView.show();
            }
        } else if (admobFullscreenAdView != null && admobFullscreenAdView.isLoaded()) {
            adShown = true;
            //Show Admob fullscreen ad if available.
            if (!isApplicationSentToBackground(this)) {
                admobFullscreenAdView.show();
            }
        } else {
            // This is reached only when neither network has a loaded ad, including when both were
            // null and have just been requested.
            adShown = false;
            System.out.println("######################################");
        }
    }


    public void showTextForEdit() {
        showTextStickerEditDialog();
    }


    public void showTextStickerEditDialog() {
        // updatedTextview is assigned before show() so the dialog already has its target when it
        // appears. If no sticker is selected, the dialog receives null.
        DialogView_Window d = new DialogView_Window(activityContext);
        d.updatedTextview = editingTextView;
        d.show();
    }


    /**
     * Asks for confirmation before leaving the editor. YES discards editor state and temporary
     * files, then finishes. NO only closes the dialog and keeps everything as it was.
     */
    public void showdialogbox() {
        AlertDialog.Builder adb = new AlertDialog.Builder(EditorActivity.this);
        adb.setTitle("Do you want to exit?");
        adb.setMessage("You will loose the current Process.\n" +
                "Click Yes to go back else click No");

        adb.setPositiveButton("YES", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Editor state is reset before finish() so the static and shared values do not
                // carry the old session into the next one.
                ConstantValues.editorState = 0;
                selectedStickerIndex = 0;
                EditorActivity.editingTextView = null;
                // The temporary folder sits directly under the external storage root. If the path
                // is missing or is a plain file, isDirectory() is false and nothing is deleted.
                File file = new File(Environment.getExternalStorageDirectory() + "/Temp_photoframetexteditor");

                if (file.isDirectory()) {
                    // Children are removed first because File.delete() only removes a directory
                    // once it is empty. Only direct children are deleted. A child that is itself a
                    // non-empty folder stays, and so does the parent.
                    String[] children = file.list();
                    for (String delete : children) {
                        new File(file, delete).delete();
                    }
                    // The return value is not checked, so a failed delete is silent and the
                    // activity still finishes.
                    file.delete();
                }

                EditorActivity.this.finish();
                dialog.dismiss();
            }
        });
        // NO leaves the editor, the selected sticker and the temporary files untouched.
        adb.setNegativeButton("NO", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        adb.show();
    }
}
