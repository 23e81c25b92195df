/*
 * Robolectric tests that open EditorActivity on a generated 300 x 200 photo and drive its save,
 * share and exit paths by clicking its own buttons. Before each test, openEditor sets both static
 * interstitial fields in MyApplicationClass and then opens the editor, so the ad code finds one ad
 * object that is not loaded and one that is absent. saveWithSticker places a sticker, presses save
 * and runs the main looper for a second, then continues in the ShareActivity the editor started.
 * assertPhotoWithSticker checks the result pixel by pixel. Pictures go under Robolectric's
 * external storage directory: saves into "Photo Frame Text Editor", and temporary pictures into
 * "Temp_photoframetexteditor", which leaving the editor must delete.
 */
package com.dalladex.photoframetexteditor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SaveShareExitTest {
    /**
     * Every test gets a fresh folder for its photo file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Opened again before every test, and the only activity each test drives directly.
     */
    private EditorActivity editor;

    @Before
    public void openEditor() throws Exception {
        // No ad is loaded yet, or one stands ready but unloaded: both ad paths run at start and share.
        MyApplicationClass.interstitialAd_facebook = null;
        // The ad is built on Robolectric's application context, and it must be in place before the
        // activity starts.
        MyApplicationClass.interstitialAd_admob = new InterstitialAd(RuntimeEnvironment.getApplication());
        // A 300 x 200 photo; assertPhotoWithSticker's size and pixel checks rely on these
        // dimensions.
        editor = AppDriver.openEditor(AppDriver.makePhoto(folder.newFile("photo.png"), 300, 200));
    }

    /** Saves the photo with the first sticker of the sticker tab on it and opens ShareActivity. */
    private ShareActivity saveWithSticker() {
        // Opening the sticker tab fills stickerscrollview with a grid of rows. The first view of
        // the first row is sticker 0.
        editor.findViewById(R.id.stickerbutton).performClick();
        ViewGroup grid = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.stickerscrollview)).getChildAt(0);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // Runs posted work so the sticker is on the canvas before saving.
        idleMainLooper();
        editor.findViewById(R.id.savebutton).performClick();
        // Advancing the clock by one second runs work the save posted with a delay of up to that
        // long, including the start of ShareActivity.
        idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return AppDriver.startNext(editor, ShareActivity.class);
    }

    /**
     * The photo keeps its size and its colours at the corners and edge, the sticker is drawn at
     * the centre, and no edit handles are drawn.
     */
    private static void assertPhotoWithSticker(Bitmap saved) {
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(10, 10));
        assertEquals(Color.BLUE, saved.getPixel(290, 190));
        assertEquals(Color.GREEN, saved.getPixel(10, 100));
        // The orange sticker sits in the middle, without its handles (no white border at its corner).
        assertEquals(Color.rgb(183, 92, 0), saved.getPixel(150, 100));
        // A 96 px sticker centred at (150, 100) spans 102..198 x 52..148, so (103, 53) lies just
        // inside its top left corner, where the edit border would be white.
        assertEquals(Color.RED, saved.getPixel(103, 53));
    }

    @Test
    public void saveWritesCanvasAsPngAndShowsItInShareActivity() {
        ShareActivity share = saveWithSticker();

        // The share screen receives the file as a URI string extra, and the path of that URI is
        // the file on disk.
        File png = new File(Uri.parse(share.getIntent().getStringExtra("imageToShare-uri")).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Frame Text Editor").getAbsoluteFile(), png.getParentFile());
        // For example photoframetexteditor_42.png: the fixed prefix followed by one to three
        // digits.
        assertTrue(png.getName(), png.getName().matches("photoframetexteditor_\\d{1,3}\\.png"));
        assertPhotoWithSticker(BitmapFactory.decodeFile(png.getPath()));
        ImageView shown = share.findViewById(R.id.shareimage);
        // The share screen shows the same pixels that were written to the file.
        assertPhotoWithSticker(((BitmapDrawable) shown.getDrawable()).getBitmap());

        // Later saves keep the earlier pictures: three saves all under one name would be a one in a million chance.
        Set<String> names = new HashSet<>();
        names.add(png.getName());
        // Two more saves. Each save queues a new ShareActivity intent, which is only read here and
        // never started.
        for (int i = 0; i < 2; i++) {
            editor.findViewById(R.id.savebutton).performClick();
            idleMainLooper(1000, TimeUnit.MILLISECONDS);
            names.add(Uri.parse(shadowOf(editor).getNextStartedActivity().getStringExtra("imageToShare-uri")).getLastPathSegment());
        }
        assertTrue(names.toString(), names.size() > 1);
        // The first picture must still exist after the later saves.
        assertTrue(png.exists());
    }

    /**
     * Where the folder should be there is now a file, so the save must fail, show a toast and
     * start no activity.
     */
    @Test
    public void saveThatCannotWriteSaysSoAndOpensNoShareScreen() throws Exception {
        // A plain file where the picture folder belongs: nothing can be written into it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Photo Frame Text Editor").createNewFile());
        // Clears the intents queued while the editor opened, so a null below can only mean this
        // save started nothing.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.savebutton).performClick();
        idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsChooserHoldingThePicture() throws Exception {
        ShareActivity share = saveWithSticker();
        share.findViewById(R.id.sharebutton).performClick();

        // The share button wraps an ACTION_SEND intent in a chooser, and the picture travels as a
        // content URI in EXTRA_STREAM.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Opening the URI through the content resolver and decoding it must give back the saved
        // picture, sticker included.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertPhotoWithSticker(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void backFromMainBarAsksToExitNoStaysYesLeavesAndClearsTemp() throws Exception {
        File temp = new File(Environment.getExternalStorageDirectory(), "Temp_photoframetexteditor");
        // Puts one picture in the temp folder so the test can see whether it survives or is
        // deleted.
        AppDriver.save(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), new File(temp, "Temp_100.png"));

        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "No" closes the dialog only: the editor stays open and the temp file stays.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        assertTrue(new File(temp, "Temp_100.png").exists());

        // On the main bar the cancel button asks the same exit question as back.
        editor.findViewById(R.id.cancelbutton).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertTrue(editor.isFinishing());
        // The whole temp folder is gone, not just the file inside it.
        assertFalse(temp.exists());
    }

    @Test
    public void backWithAPanelOpenClosesOnlyThatPanel() {
        // Back while the sticker panel is open only hides that panel. Cancel on the edit bar swaps
        // back to the main bar. Neither one asks to exit.
        View mainBar = editor.findViewById(R.id.mainbuttonlayout);
        View editBar = editor.findViewById(R.id.editmainbuttonlayout);
        View stickers = editor.findViewById(R.id.stickerscrollview);

        editor.findViewById(R.id.stickerbutton).performClick();
        assertEquals(View.VISIBLE, stickers.getVisibility());
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, stickers.getVisibility());
        assertEquals(View.VISIBLE, mainBar.getVisibility());

        editor.findViewById(R.id.editbutton).performClick();
        assertEquals(View.INVISIBLE, mainBar.getVisibility());
        assertEquals(View.VISIBLE, editBar.getVisibility());
        editor.findViewById(R.id.cancelbutton).performClick();
        assertEquals(View.INVISIBLE, editBar.getVisibility());
        assertEquals(View.VISIBLE, mainBar.getVisibility());

        // No dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(editor.isFinishing());
    }
}
