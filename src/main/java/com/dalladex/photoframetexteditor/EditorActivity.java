/*
 * Runs the editor screen of a photo-frame text app. A frame picture decoded from the image_Uri
 * extra fills backgroundImageView, and the canvas layout is set to that bitmap's pixel size, so
 * the overlays and the saved capture share one coordinate space. Text stickers, image stickers, a
 * tinted mask overlay, photofilters effects and text backgrounds are layered on top. Static
 * fields, with editingTextView at the centre, link the click handlers, seek bars and
 * onBackPressed; most text tools check that field before acting. Panels open and close through
 * their visibility alone, and the sticker, mask and text background grids are rebuilt from
 * numbered drawable names each time a tab opens. Save captures the canvas layout, writes a PNG
 * through savefinalBitmap and passes outputUri to ShareActivity, while the doodle, text background
 * and light/bokeh screens report back through onActivityResult.
 */
package com.dalladex.photoframetexteditor;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//________________________________Main Editor Class_______________________________________

/**
 * Editor screen that shows the chosen frame image in backgroundImageView at its pixel size and
 * places text and stickers over it. Stickers, masks and text backgrounds are chosen from button
 * grids built at runtime from numbered drawable resources. Every palette, style, mask and filter
 * tap goes through onClick; each case changes the static text view, the mask overlay or the
 * background image. It also opens the filter, mask, light and bokeh tools. On save, it captures
 * the layout as an image and passes its URI to ShareActivity. Fields marked static are shared by
 * every instance of this activity.
 */
public class EditorActivity extends AppCompatActivity {
	
	// Definitions and declarations
	static HorizontalScrollView textScrollView;
	
	/**
	 * Runs once, when the class is initialized and before onCreate. The Filter.processFilter calls
	 * in the filter cases of onClick run native code from this library, so it has to be loaded
	 * before any filter thumbnail is tapped. The nofilter case does not depend on it, since it
	 * only shows sourceBitmap again.
	 */
	static
	{
		System.loadLibrary("NativeImageProcessor");
	}
	
	/**
	 * Empties and removes the app's cache directory through the recursive deleteDir. Any exception
	 * thrown while deleting is swallowed, and deleteDir's boolean result is ignored, so a partial
	 * cleanup does not stop the sticker flows that call this right after placing a sticker.
	 */
	static public void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			deleteDir(dir);
		} catch (Exception e) {}
	}
	
	/**
	 * Deletes depth first, because File.delete fails on a directory that still has entries. It
	 * stops and returns false at the first child that could not be deleted, which leaves that
	 * child and any later ones in place. A plain file is deleted directly, and a null or a path
	 * that is neither a file nor a directory returns false without touching anything.
	 */
	static public boolean deleteDir(File dir) {
		if (dir!= null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				// Recursion handles nested folders at any depth: a child folder is emptied through
				// the same rules before the parent tries to delete it.
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
			// Reached only after every child has been deleted, so the directory is empty at this
			// point and the delete can succeed.
			return dir.delete();
		} else if(dir!= null && dir.isFile()) {
			return dir.delete(); 
		} else { 
			return false; 
		}
	}
	
	/**
	 * Closes a stream that a picture was decoded from; a null stream (the open failed) is skipped.
	 */
	private static void closeQuietly(InputStream stream) {
		try {
			if (stream != null) stream.close();
		} catch (IOException e) {
			// Only logged: the picture has already been decoded by the time the stream is closed,
			// so a close failure does not change the caller's bitmap.
			e.printStackTrace();
		}
	}

	/**
	 * Screen density from DisplayMetrics, stored as a boxed Float in onCreate beside the screen
	 * width and height.
	 */
	Float displayDensity;
	/**
	 * The text color palette strip. It and the other static panels below are assigned in onCreate,
	 * so they always refer to the views of the instance created most recently, and both
	 * onBackPressed and the text tool buttons toggle them by visibility.
	 */
	static HorizontalScrollView textColorScrollView;
	/**
	 * Strip of font samples whose taps go to settextfont.
	 */
	static HorizontalScrollView fontScrollView;
	/**
	 * Strip of shadow colors, opened together with shadowRadiusSeekBar by the shadow tab.
	 */
	static HorizontalScrollView shadowColorScrollView ;
	/**
	 * Strip of highlight colors, opened by the highlight tab.
	 */
	static HorizontalScrollView highlightColorScrollView;
	
	/**
	 * Text size bar. Its progress is the value passed to setTextSize, and onStopTrackingTouch sets
	 * it back to fontSize when the finger lifts.
	 */
	static SeekBar textSizeSeekBar;
	/**
	 * Shadow radius bar; its progress becomes shadowRadius and is applied with a fixed offset.
	 */
	static SeekBar shadowRadiusSeekBar;
	/**
	 * Line spacing bar; its raw progress goes straight to setLineSpacing on the selected text.
	 */
	static SeekBar lineSpacingSeekBar;
	
	/**
	 * Strip of filter thumbnails that filtersButton opens in place of the main toolbar.
	 */
	HorizontalScrollView filterScrollView;
	/**
	 * Color strip for tinting the applied mask. Picking a mask shows it, and the nomask case or
	 * any category tab hides it again.
	 */
	HorizontalScrollView maskColorScrollView;
	
	/**
	 * Text size tab. Its tint, #1976D2 when active and #686868 when idle, mirrors whether
	 * textSizeSeekBar is visible, and every text tool resets it when it closes the bar.
	 */
	static ImageButton sizeTabButton;
	/**
	 * Line spacing tab, tinted the same way to mirror lineSpacingSeekBar's visibility.
	 */
	static ImageButton lineSpacingButton;
	/**
	 * Label under the size tab, recolored together with sizeTabButton.
	 */
	static TextView sizeTabLabel;
	/**
	 * Label under the spacing tab, recolored together with lineSpacingButton.
	 */
	static TextView lineSpacingLabel;
	
	/**
	 * Mask opacity bar. Its progress is passed to setImageAlpha, so it works on the 0 to 255 alpha
	 * range, and picking a mask starts it at 190.
	 */
	SeekBar alphaSeekBar;
	
	
	
	/**
	 * Vertical grid of text background choices, filled by TextBackgroundArrayButtons and emptied
	 * by clearallviews.
	 */
	ScrollView basePanel;
	/**
	 * Vertical grid of masks for the chosen category, filled by MaskScrollButtons and emptied by
	 * clearallviewsMask.
	 */
	ScrollView maskScrollView;
	/**
	 * Vertical grid of stickers, filled by ArrayButtons each time the sticker tab is tapped.
	 */
	ScrollView stickerScroll;
	/**
	 * Panel holding the alignment, bold and underline controls, opened from the text strip.
	 */
	static LinearLayout textFormatPanel;
	
	/**
	 * Thumbnail drawables are looked up as this prefix plus the 1-based grid position, so the
	 * third sticker button shows sticker3; the full-size image is looked up with maskFilePrefix
	 * instead.
	 */
	String buttonResourcePrefix;                                        // The prefix for the different stickers and masks
	/**
	 * A quarter of the screen width, set in onCreate. Sticker buttons use it as is, mask buttons
	 * use twice that and text background buttons four thirds, so a row of 4, 2 or 3 buttons spans
	 * the width: on a 1080 px screen that is 270, 540 and 360 px.
	 */
	int buttonWidth;
	/**
	 * A quarter of the screen height, shared as the row height by all three grids.
	 */
	int buttonHeight;
	/**
	 * How many numbered drawables the grid being built uses; each loader sets it before filling
	 * baseIndices or maskIndices from firstIndex up to it.
	 */
	int itemCount;
	/**
	 * Reallocated by each grid builder with one spare slot, so index i matches the 1-based grid
	 * position and slot 0 stays empty; a new grid replaces the array of the previous one.
	 */
	ImageButton[] scrollButtons;
	
	/**
	 * Screen width in pixels from DisplayMetrics; it sizes the grid buttons and decides how the
	 * text strip scrolls when opened.
	 */
	int screenWidth;
	int screenHeight;
	/**
	 * Result channel of savefinalBitmap: the saved file's URI, or null after a failed write. The
	 * save handler reads it right after the call instead of taking a return value.
	 */
	Uri outputUri;
	
	/**
	 * Shows the frame or its filtered copy, and deselects text and stickers when touched.
	 */
	ImageView backgroundImageView;                           // The ImageView widgets
	/**
	 * Holds the image stickers; its width and height at the moment a sticker is added are handed
	 * to the new StickerView1 with the bitmap.
	 */
	RelativeLayout stickerContainer;
	
	/**
	 * The text that the text tools act on. Static, so every instance of this activity shares it
	 * and it outlives a destroyed one. Null means no text sticker is selected: the text-related
	 * cases then return early, and randomTextColor only shows a toast. The exit dialog's YES
	 * button sets it back to null.
	 */
	static StickerTextView editingTextView;
	
	/**
	 * Text edit dialog built once in onCreate; a text sticker's tap points it at that text through
	 * setUpdateText before showing it.
	 */
	static DialogView_Window dialogWindow;
	
	/**
	 * The frame as decoded from the incoming URI. A light or bokeh result that decodes replaces
	 * it, and it is the picture handed to LightBokehActivity through
	 * ConstantValues.lightBokehPhoto.
	 */
	Bitmap selectedBitmap;
	/**
	 * Mutable ARGB_8888 copy made by GetOriginalImage. Each filter case rebuilds it from
	 * sourceBitmap before filtering, so filters never stack on one another's output.
	 */
	Bitmap originalBitmap;
	/**
	 * Output of the last filter, shown in backgroundImageView and recycled in onDestroy.
	 */
	Bitmap cachedBitmap;
	
	
	/**
	 * URI of the current frame picture; onCreate sets it from the intent and a light or bokeh
	 * result replaces it.
	 */
	Uri imageUri = null;
	/**
	 * Pixel width of the decoded frame, recorded in onCreate.
	 */
	int canvasWidth;
	int canvasHeight;
	
	/**
	 * Lowest drawable number put into the index lists; each grid covers firstIndex to itemCount
	 * inclusive, so the sticker tab uses 1 to 80.
	 */
	int firstIndex = 1;
	/**
	 * Drawable numbers for the sticker and text background grids. Each button's id is its entry
	 * here, and the click listeners join that id with maskFilePrefix to find the full image.
	 */
	ArrayList<Integer> baseIndices = new ArrayList<Integer>();
	/**
	 * Drawable numbers for the mask grid, kept apart from baseIndices so mask categories can be
	 * rebuilt without touching the other grids' list.
	 */
	ArrayList<Integer> maskIndices = new ArrayList<Integer>();
	
	
	/**
	 * Prefix of the full-size image. The click listeners resolve this prefix plus the button id,
	 * so sticker_ with id 5 loads sticker_5 and border_ with id 3 loads border_3.
	 */
	String maskFilePrefix;
	/**
	 * The bitmap currently behind the canvas. It sets the canvas size, masks are scaled to its
	 * size, filters start from it, and save replaces it with the captured layout.
	 */
	Bitmap sourceBitmap;
	

	RelativeLayout canvasLayout;           // The canvasLayout can be used to store the image(selected frame) and the stickerContainer for stickers
	RelativeLayout filterContainer;
	/**
	 * Overlay above the frame that shows the chosen mask; alphaSeekBar drives its alpha and the
	 * mask palette its color filter.
	 */
	ImageView appliedMaskView;
	
	/**
	 * Top-level toolbar; the text, filter and edit tools hide it while they are open and
	 * onBackPressed shows it again.
	 */
	LinearLayout mainButtonLayout;
	/**
	 * Title line set to the name of the tool that is open, and back to Text Editor when a tool
	 * closes.
	 */
	TextView headerLabel;
	
	
	/**
	 * Second toolbar that editButton swaps in for mainButtonLayout; closing the mask category bar
	 * returns to it.
	 */
	LinearLayout editMainButtonLayout;
	
	
	/**
	 * This activity under a name that inner listeners can use for resources, the package name and
	 * dialogs.
	 */
	final Context activityContext = this;
	/**
	 * Set to true each time an image sticker is placed, from the sticker grid, a doodle or a text
	 * background.
	 */
	boolean stickerAdded = false;
	
	/**
	 * Face last picked in the font strip. The bold case compares the text's face against it by
	 * reference, and settextfont applies it together with ConstantValues.boldStyle.
	 */
	Typeface currentTypeface = Typeface.DEFAULT;  //Default Typeface
	/**
	 * Id given to the next text sticker; it counts up per added text and goes back to 0 on save,
	 * on removetextsticker and on confirmed exit.
	 */
	int selectedStickerIndex = 0;
	/**
	 * Last size from textSizeSeekBar; onStopTrackingTouch puts the bar back at this value.
	 */
	int fontSize = 10;
	/**
	 * Current shadow radius, shared by the shadow palette cases and shadowRadiusSeekBar so that
	 * changing either one keeps the other's value.
	 */
	int shadowRadius = 0;
	/**
	 * Current shadow color, shared the same way: the palette stores it here and the radius bar
	 * reuses it.
	 */
	int shadowColor = Color.parseColor("#000000"); //Default Color being Black
	
	ImageButton textFormatButton;       // Text Format Button
	ImageButton textFontButton;         // Text Font Button
	ImageButton textShadowButton;       // Text Shadow Button
	ImageButton textHighlightButton;    // Text Highlight Button
	ImageButton textColourButton;       // Text Colour Button
	
	ImageButton addTextButton;
	/**
	 * Row of the four mask categories plus the no-mask button, shown by masksButton.
	 */
	LinearLayout maskCategoryBar;
	ImageButton stickerButton;          // Sticker Button
	ImageButton filtersButton;          // Filter Button
	ImageButton masksButton;            // Masks Button
	ImageButton lightEffectsButton;     // Light Effects Button
	ImageButton bokehButton;            // Bokeh Button
	ImageButton cancelButton;           // Cancel Button
	ImageButton saveButton;             // Save Button
	ImageButton textButton;             // Text Button
	ImageButton editButton;             // Edit Button
	ImageButton baseButton;             // Text Background Button
	
	ImageButton doodleButton;           // Doodle Button
	ImageButton randomColorButton;      // Random Color Button
	
	/**
	 * Black text swatch. onCreate marks it selected and assigns it to selectedButton, so onClick
	 * always has a swatch to unmark on its first tap.
	 */
	CircleButton blackButton;
	
	ImageButton centerAlignButton;                   // Text Align Button
	ImageButton rightAlignButton;                                         // Text Right Align Button
	ImageButton boldButton;           // Text Bold, UnderLine Button
	ImageButton underlineButton;
	ImageButton maskCat1Button;   // The different mask categories
	ImageButton maskCat2Button;
	ImageButton maskCat3Button;
	ImageButton maskCat4Button;
	ImageButton toolButton;
	
	
	TextView addTextLabel;
	TextView stickerLabel;              // Sticker Label
	TextView filterTitleLabel;          // Filter Label
	TextView baseLabel;
	TextView lightLabel;
	TextView bokehLabel;
	TextView doodleLabel;
	TextView randomColorLabel;
	TextView saveLabel;                 // Save Label
	TextView maskCat1Label;
	TextView maskCat2Label;
	TextView maskCat3Label;
	TextView maskCat4Label;
	TextView noMaskLabel;
	TextView noFilterLabel;
	TextView filter1Label;
	TextView filter2Label;
	TextView filter3Label;
	TextView filter4Label;
	TextView filter5Label;
	TextView filter6Label;
	TextView filter7Label;
	TextView filter8Label;
	TextView filter9Label;
	TextView filter10Label;
	TextView filter11Label;
	TextView filter12Label;
	TextView filter13Label;
	TextView filter14Label;
	TextView filter15Label;
	TextView filter16Label;
	TextView filter17Label;
	TextView filter18Label;
	TextView filter19Label;
	TextView filter20Label;
	
	
	/**
	 * AdMob interstitial created by loadAdmobFullScreenAd and also published in
	 * MyApplicationClass.interstitialAd_admob.
	 */
	InterstitialAd admobInterstitialAd;
	/**
	 * Records whether showFullscreenAd_Share found a loaded ad on its last call, whether or not
	 * show actually ran.
	 */
	boolean adShown = false;
	/**
	 * True until the text background grid has been built once; only that first open shows a
	 * progress dialog and waits a second.
	 */
	boolean firstBaseLoad = true;
	/**
	 * Progress dialog shared by the first text background load and the save flow; each path
	 * dismisses it when done.
	 */
	ProgressDialog loadingDialog;
	
	
	/**
	 * Image stickers in stacking order: onTop moves one to the end and onDeleteClick removes it.
	 */
	private ArrayList<View> mViews;                                  // The view layers available on the screen
	/**
	 * Ordering list used by a text sticker's onTop callback, which moves that text to the end of
	 * this list.
	 */
	private ArrayList<View> mTextViews;
	/**
	 * The image sticker in edit mode. setCurrentEdit and each onEdit callback turn the previous
	 * one off before setting a new one, so only one sticker shows its controls at a time.
	 */
	private StickerView1 mCurrentView;
	
	// Builds the sticker grid, four buttons per row.
	public void ArrayButtons() {
		// Each button shows the thumbnail prefix plus its position and carries the matching
		// baseIndices entry as its view id, which stickerClickListener later joins with
		// maskFilePrefix to load the full picture.
		LinearLayout mainlayout = new LinearLayout(this);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// The list's size bounds the whole build; with 80 stickers the loop makes 20 rows of four.
		int totalItemCount = baseIndices.size();
		scrollButtons = new ImageButton[totalItemCount + 1];
		for(int i = 1; i <= totalItemCount; i++) {
			// getIdentifier returns 0 when no drawable has that name, so the thumbnail name must
			// exist for the button to show an image.
			int drawableId1 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			LinearLayout collayout1 = new LinearLayout(this);
			collayout1.setOrientation(LinearLayout.HORIZONTAL);
			// Rows and buttons get a fully transparent background so only the thumbnails show over
			// the grid.
			collayout1.setBackgroundColor(Color.parseColor("#00ffffff"));
			collayout1.setTag(i);
			mainlayout.addView(collayout1);
			scrollButtons[i] = new ImageButton(getApplicationContext());
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			// The id is the drawable number, not a view id from R; stickerClickListener depends on
			// this to know which sticker was tapped.
			scrollButtons[i].setId(baseIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId1);
			System.out.println("********************* id  "+drawableId1);
			scrollButtons[i].setOnClickListener(stickerClickListener);
			collayout1.addView(scrollButtons[i]);
			// Stops after the last item so the next step never reads past baseIndices; with 5
			// stickers the second pass places position 5 here and ends with a one-button row.
			if (i >= totalItemCount) {
				break;}
			// i also advances inside the body, so one pass uses four consecutive positions (1-4,
			// then 5-8). A row is added to mainlayout before its first button, so a last row
			// that is not full still shows.
			i++;
			int drawableId2 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			scrollButtons[i] = new ImageButton(getApplicationContext());
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			scrollButtons[i].setId(baseIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId2);
			System.out.println("********************* id2  "+drawableId2);
			scrollButtons[i].setOnClickListener(stickerClickListener);
			collayout1.addView(scrollButtons[i]);
			// Same stop check after the second button of a row; with 6 stickers the second row
			// holds positions 5 and 6.
			if (i >= totalItemCount) {
				break;
			}
			i++;
			int drawableId3 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			scrollButtons[i] = new ImageButton(getApplicationContext());
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			scrollButtons[i].setId(baseIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId3);
			System.out.println("********************* id3  "+drawableId3);
			scrollButtons[i].setOnClickListener(stickerClickListener);
			collayout1.addView(scrollButtons[i]);
			// Same stop check after the third button; a count of 7 ends here with a three-button
			// last row.
			if (i >= totalItemCount) {
				break;
			}
			i++;
			int drawableId4 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			scrollButtons[i] = new ImageButton(getApplicationContext());
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			scrollButtons[i].setId(baseIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId4);
			System.out.println("********************* id4  "+drawableId4);
			scrollButtons[i].setOnClickListener(stickerClickListener);
			collayout1.addView(scrollButtons[i]);
		}
		// The whole grid is added as one child; clearallviews removes it before the next build, so
		// tapping the tab again does not stack grids.
		stickerScroll.addView(mainlayout);
	}
	/**
	 * Places the tapped sticker on the canvas as a StickerView1, selects it, and closes the grid
	 * with its tab set back to idle.
	 */
	View.OnClickListener stickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			stickerButton.setColorFilter(Color.parseColor("#686868"));
			stickerLabel.setTextColor(Color.parseColor("#686868"));
			final ImageButton button = (ImageButton) view;
			final int buttonId = button.getId();
			// The full image is maskFilePrefix plus the button id, so the button with id 12 loads
			// sticker_12, not the thumbnail shown on the button.
			int drawableId = activityContext.getResources().getIdentifier(maskFilePrefix + buttonId, "drawable", activityContext.getPackageName());
			Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
			final StickerView1 stickerView = new StickerView1(getApplicationContext());
			// The container's current width and height are passed with the bitmap, so the
			// container must already be laid out when a sticker is added.
			stickerView.setBitmap(stickerBitmap, stickerContainer.getWidth(), stickerContainer.getHeight());
			stickerView.setOperationListener(new StickerView1.OperationListener() {
				@Override
				public void onDeleteClick() {
					// Removes the sticker from both the order list and the container, so mViews
					// and the views on screen stay in step.
					mViews.remove(stickerView);
					stickerContainer.removeView(stickerView);
				}
				@Override
				public void onEdit(StickerView1 tappedSticker) {
					// Deselects whatever was selected before, text or sticker, then makes the
					// tapped sticker current; editingTextView is cleared so text tools stop acting
					// on the old text.
					if (editingTextView != null || mCurrentView != null) {
						if (editingTextView != null) {
							editingTextView.setControlItemsHidden(true);
						}
						if (mCurrentView != null) {
							mCurrentView.setInEdit(false);
						}
					}
					editingTextView = null;
					mCurrentView.setInEdit(false);
					mCurrentView = tappedSticker;
					mCurrentView.setInEdit(true);
					// bringToFront moves the sticker to the end of the container's children so it
					// draws above the other stickers.
					mCurrentView.bringToFront();
				}
				@Override
				public void onTop(StickerView1 stickerView1) {
					// Moves the sticker to the end of mViews; add at size() appends, and a sticker
					// that is already last is left alone.
					int position = mViews.indexOf(stickerView1);
					if (position == mViews.size() - 1) {
						return;
					}
					StickerView1 stickerView = (StickerView1) mViews.remove(position);
					mViews.add(mViews.size(), stickerView);
				}
			});
			// Every sticker view covers the whole container.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			stickerContainer.addView(stickerView, layoutParams);
			// Added to mViews as the last entry, matching its place as the top child of the
			// container.
			mViews.add(stickerView);
			// setCurrentEdit turns off the previous sticker and hides the text controls before
			// this sticker is put in edit mode.
			setCurrentEdit(stickerView);
			stickerAdded = true;
			// The app cache is emptied after each sticker, then finalization and a garbage
			// collection are requested; both requests are hints that the runtime may ignore.
			deleteCache(activityContext);
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
			// The grid closes and the title returns to Text Editor after each placement, so
			// picking another sticker means opening the tab again.
			stickerScroll.setVisibility(View.INVISIBLE);
			headerLabel.setText("Text Editor");
		}
	};
	
	/**
	 * Keeps one selection on screen: the text's controls are hidden and the previous sticker
	 * leaves edit mode before the given sticker enters it. editingTextView itself stays set, so
	 * callers that want no text selected clear it afterwards.
	 */
	private void setCurrentEdit(StickerView1 stickerView) {
		if (editingTextView != null || mCurrentView != null) {
			if (editingTextView != null) {
				editingTextView.setControlItemsHidden(true);
			}
			if (mCurrentView != null) {
				mCurrentView.setInEdit(false);
			}
		}
		mCurrentView = stickerView;
		stickerView.setInEdit(true);
	}
	
	public void GetOriginalImage() {
		// Showing sourceBitmap first also resets the view to the unfiltered image, so a filter
		// that fails later still leaves the plain frame on screen.
		backgroundImageView.setImageBitmap(sourceBitmap);
		Drawable drawable = backgroundImageView.getDrawable();
		// A new ARGB_8888 bitmap sized by the drawable's minimum width and height, into which the
		// drawable is drawn; it gives the filter a mutable copy instead of the frame bitmap
		// itself.
		originalBitmap = Bitmap.createBitmap(drawable.getMinimumWidth(), drawable.getMinimumHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(originalBitmap);
		// The drawable draws within its current bounds onto the new canvas, which fills
		// originalBitmap with the frame.
		drawable.draw(canvas);
	}
	
	// Builds the mask grid, two buttons per row.
	public void MaskScrollButtons() {
		// Each mask button shows the thumbnail prefix plus its position and carries the
		// maskIndices entry as its id, which maskClickListener uses to load the full mask.
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// One spare slot so index i is the 1-based position; this array replaces the one the
		// sticker or text background grid built.
		scrollButtons = new ImageButton[maskIndices.size() + 1];
		for(int i = 1; i <= maskIndices.size(); i++) {
			int drawableId1 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			LinearLayout collayout1 = new LinearLayout(this);
			collayout1.setOrientation(LinearLayout.HORIZONTAL);
			collayout1.setBackgroundColor(Color.parseColor("#00ffffff"));
			collayout1.setTag(i);
			mainLayout.addView(collayout1);
			scrollButtons[i] = new ImageButton(getApplicationContext());
			// Twice the sticker width so two buttons fill a row: 270 px becomes 540 px on a 1080
			// px screen.
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams((buttonWidth * 2), buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			// The id is the mask's drawable number, read back by maskClickListener.
			scrollButtons[i].setId(maskIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId1);
			System.out.println("********************* id  " + drawableId1);
			scrollButtons[i].setOnClickListener(maskClickListener);
			collayout1.addView(scrollButtons[i]);
			// Stops after the last mask; with an odd count the last row holds a single button.
			if (i >= maskIndices.size()) break;
			// Each pass uses two consecutive positions (1-2, then 3-4), and the row is added before
			// its first button.
			i++;
			int drawableId2 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			scrollButtons[i] = new ImageButton(getApplicationContext());
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams((buttonWidth * 2), buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			scrollButtons[i].setId(maskIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId2);
			System.out.println("********************* id2  " + drawableId2);
			scrollButtons[i].setOnClickListener(maskClickListener);
			collayout1.addView(scrollButtons[i]);
		}
		// The grid is added once; clearallviewsMask removes it before the next category builds its
		// own.
		maskScrollView.addView(mainLayout);
	}

	View.OnClickListener maskClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ImageButton button = (ImageButton) view;
			int buttonId = button.getId();
			// The full mask is maskFilePrefix plus the id, so frame_ with id 3 loads frame_3.
			int drawableId = activityContext.getResources().getIdentifier(maskFilePrefix + buttonId, "drawable", activityContext.getPackageName());
			Bitmap bitmap = BitmapFactory.decodeResource(activityContext.getResources(), drawableId);
			// Scaled without filtering to sourceBitmap's width and height, so the overlay matches
			// the frame: a 1080x1350 frame gets a 1080x1350 mask.
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,sourceBitmap.getWidth(),sourceBitmap.getHeight(),false);
			maskColorScrollView.setVisibility(View.VISIBLE);
			alphaSeekBar.setVisibility(View.VISIBLE);
			// The bar and the overlay both start at 190 of 255. setProgress fires
			// onProgressChanged only when the value changes, so the explicit setImageAlpha below
			// covers a bar that already stood at 190.
			alphaSeekBar.setProgress(190);
			appliedMaskView.setImageAlpha(190);
			appliedMaskView.setVisibility(View.VISIBLE);
			appliedMaskView.setImageBitmap(scaledBitmap);
			// The grid closes and all four category tabs go idle, leaving only the color strip and
			// opacity bar for the chosen mask.
			maskScrollView.setVisibility(View.INVISIBLE);
			maskCat1Button.setColorFilter(Color.parseColor("#686868"));
			maskCat2Button.setColorFilter(Color.parseColor("#686868"));
			maskCat3Button.setColorFilter(Color.parseColor("#686868"));
			maskCat4Button.setColorFilter(Color.parseColor("#686868"));
			maskCat1Label.setTextColor(Color.parseColor("#686868"));
			maskCat2Label.setTextColor(Color.parseColor("#686868"));
			maskCat3Label.setTextColor(Color.parseColor("#686868"));
			maskCat4Label.setTextColor(Color.parseColor("#686868"));
		}
	};
	/**
	 * Resets ConstantValues.screenType to 0, hides the panel and opens TextwithBGActivity
	 * with the resolved drawable id. Its result comes back under request code 16.
	 */
	View.OnClickListener textBackgroundClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ImageButton button = (ImageButton) view;
			int buttonId = button.getId();
			// The id sent is the resolved drawable id, such as textbox_7's, so TextwithBGActivity
			// receives a resource id rather than a bitmap.
			int drawableId = activityContext.getResources().getIdentifier(maskFilePrefix + buttonId, "drawable", activityContext.getPackageName());
			ConstantValues.screenType=0;
			baseButton.setColorFilter(Color.parseColor("#686868"));
			baseLabel.setTextColor(Color.parseColor("#686868"));
			basePanel.setVisibility(View.INVISIBLE);
			Intent intent = new Intent(EditorActivity.this, TextwithBGActivity.class);
			intent.putExtra("textBaseID", drawableId);
			startActivityForResult(intent, 16);
		}
	};
	// Builds the text background grid, three buttons per row.
	public void TextBackgroundArrayButtons() {
		// Each button shows the textbox thumbnail for its position and carries the baseIndices
		// entry as its id, which textBackgroundClickListener resolves to a drawable.
		LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
		int totalItemCount = baseIndices.size();
		// One spare slot so index i is the 1-based position; with 63 backgrounds the array has 64
		// slots.
		scrollButtons = new ImageButton[totalItemCount + 1];
		for(int i = 1; i <= totalItemCount; i++) {
			int drawableId1 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			LinearLayout collayout1 = new LinearLayout(this);
			collayout1.setOrientation(LinearLayout.HORIZONTAL);
			collayout1.setBackgroundColor(Color.parseColor("#00ffffff"));
			collayout1.setTag(i);
			mainLayout.addView(collayout1);
			scrollButtons[i] = new ImageButton(getApplicationContext());
			// Four thirds of buttonWidth so three fill a row: 270 px becomes 360 px on a 1080 px
			// screen.
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams(buttonWidth*4/3, buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			scrollButtons[i].setId(baseIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId1);
			System.out.println("********************* id  "+drawableId1);
			scrollButtons[i].setOnClickListener(textBackgroundClickListener);
			collayout1.addView(scrollButtons[i]);
			// Here i advances before the bounds check. Each pass uses three positions (1-3, then
			// 4-6), and the row is added before its first button.
			i++;
			// Uses > because i was already increased; with 63 backgrounds the third pass of the
			// last row reaches 63 and the loop ends with 21 full rows.
			if (i > totalItemCount) {
				break;}
			int drawableId2 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			scrollButtons[i] = new ImageButton(getApplicationContext());
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams(buttonWidth*4/3, buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			scrollButtons[i].setId(baseIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId2);
			System.out.println("********************* id2  "+drawableId2);
			scrollButtons[i].setOnClickListener(textBackgroundClickListener);
			collayout1.addView(scrollButtons[i]);
			// Stop check after the second button of a row, before i moves on to the third.
			if (i >= totalItemCount) {
				break;
			}
			i++;
			int drawableId3 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			scrollButtons[i] = new ImageButton(getApplicationContext());
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams(buttonWidth*4/3, buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			scrollButtons[i].setId(baseIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId3);
			System.out.println("********************* id3  "+drawableId3);
			scrollButtons[i].setOnClickListener(textBackgroundClickListener);
			collayout1.addView(scrollButtons[i]);
		}
		// Added once per build; loadTextBaseImages clears the panel before each rebuild.
		basePanel.addView(mainLayout);
	}
	/**
	 * Left alignment button, tinted by the three alignment cases in onClick.
	 */
	ImageButton leftAlignButton;
	/**
	 * No-mask button, flashed blue for 800 ms by the nomask case.
	 */
	ImageButton noMaskButton;
	/**
	 * Swatch currently marked with shape_effect_btn. onClick clears its background before
	 * switching and draws the mark on the new one after the switch.
	 */
	CircleButton selectedButton;
	RelativeLayout rootImageLayout;


    @Override
    public void onBackPressed() {
        // Each press closes one layer: the panels are checked in a fixed order and the first one
        // that is visible is closed, and the exit dialog comes up only when the main toolbar shows
        // with the sticker grid closed.
        if(basePanel.getVisibility()==View.VISIBLE) {
            baseButton.setColorFilter(Color.parseColor("#686868"));
            baseLabel.setTextColor(Color.parseColor("#686868"));
            basePanel.setVisibility(ScrollView.INVISIBLE);
        }else if (stickerScroll.getVisibility() == View.VISIBLE){
            // Closing the sticker grid also sets its tab back to idle and restores the title.
            stickerScroll.setVisibility(ScrollView.INVISIBLE);
            stickerButton.setColorFilter(Color.parseColor("#686868"));

            stickerLabel.setTextColor(Color.parseColor("#686868"));

            headerLabel.setText("Text Editor");
        }else if (editMainButtonLayout.getVisibility() == View.VISIBLE){
            // Leaving the edit toolbar deselects the text and the sticker before the main toolbar
            // returns.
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
        }else if (textSizeSeekBar.getVisibility() == View.VISIBLE){
            // An open size bar closes by itself and leaves the text strip in place.
            textSizeSeekBar.setVisibility(View.INVISIBLE);
            sizeTabButton.setColorFilter(Color.parseColor("#686868"));
            sizeTabLabel.setTextColor(Color.parseColor("#686868"));
        }else if (lineSpacingSeekBar.getVisibility() == View.VISIBLE){
            lineSpacingSeekBar.setVisibility(View.INVISIBLE);
            lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
            lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
        }else if (textScrollView.getVisibility() == View.VISIBLE){
            // Closing the text strip deselects everything and also hides its three bars, since
            // they belong to the text tools.
            if (editingTextView != null || mCurrentView != null) {
                if(editingTextView!=null) {
                    editingTextView.setControlItemsHidden(true);
                }
                if(mCurrentView!=null) {
                    mCurrentView.setInEdit(false);
                }
            }
            textScrollView.setVisibility(View.INVISIBLE);
            textSizeSeekBar.setVisibility(View.INVISIBLE);
            lineSpacingSeekBar.setVisibility(View.INVISIBLE);
            shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
            mainButtonLayout.setVisibility(View.VISIBLE);
            headerLabel.setText("Text Editor");
        }else if (textColorScrollView.getVisibility() == View.VISIBLE){
            // The text sub-panels return to the text strip rather than to the main toolbar.
            textColorScrollView.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);
        }else if (textFormatPanel.getVisibility() == View.VISIBLE){
            textFormatPanel.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);

            // Closing the format panel also sets all five format buttons back to the idle tint.
            rightAlignButton.setColorFilter(Color.parseColor("#686868"));
            leftAlignButton.setColorFilter(Color.parseColor("#686868"));
            centerAlignButton.setColorFilter(Color.parseColor("#686868"));
            boldButton.setColorFilter(Color.parseColor("#686868"));
            underlineButton.setColorFilter(Color.parseColor("#686868"));
        }else if (fontScrollView.getVisibility() == View.VISIBLE){
            fontScrollView.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);
        }else if (shadowColorScrollView.getVisibility() == View.VISIBLE){
            // Closing the shadow colors also hides the radius bar that opened with them.
            shadowColorScrollView.setVisibility(View.INVISIBLE);
            shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);
        }else if (highlightColorScrollView.getVisibility() == View.VISIBLE){
            highlightColorScrollView.setVisibility(View.INVISIBLE);
            textScrollView.setVisibility(View.VISIBLE);
        }else if (filterScrollView.getVisibility() == View.VISIBLE){
            // Closing the filter strip keeps whatever filter is on the frame.
            filterScrollView.setVisibility(View.INVISIBLE);
            mainButtonLayout.setVisibility(View.VISIBLE);
            headerLabel.setText("Text Editor");
        }else if (maskScrollView.getVisibility() == View.VISIBLE){
            // An open mask grid closes first and leaves the category bar in view.
            maskCat1Button.setColorFilter(Color.parseColor("#686868"));
            maskCat2Button.setColorFilter(Color.parseColor("#686868"));
            maskCat3Button.setColorFilter(Color.parseColor("#686868"));
            maskCat4Button.setColorFilter(Color.parseColor("#686868"));

            maskCat1Label.setTextColor(Color.parseColor("#686868"));
            maskCat2Label.setTextColor(Color.parseColor("#686868"));
            maskCat3Label.setTextColor(Color.parseColor("#686868"));
            maskCat4Label.setTextColor(Color.parseColor("#686868"));

            maskScrollView.setVisibility(ScrollView.INVISIBLE);
        }else if (maskCategoryBar.getVisibility() == View.VISIBLE && maskScrollView.getVisibility() == View.INVISIBLE) {
            maskCategoryBar.setVisibility(View.INVISIBLE);
            maskColorScrollView.setVisibility(View.INVISIBLE);
            alphaSeekBar.setVisibility(View.INVISIBLE);
            editMainButtonLayout.setVisibility(View.VISIBLE);
            headerLabel.setText("Text Editor");
        }else if(mainButtonLayout.getVisibility() == View.VISIBLE && stickerScroll.getVisibility() == View.INVISIBLE) {
            // Last step of the chain: with nothing else open, the user is asked whether to leave
            // the editor.
            showdialogbox();
        }

    }

    public void doodletext(View view){
        // Text controls are hidden before the drawing screen opens, and the text background panel
        // closes with its tab set idle.
        if (editingTextView != null) {
            editingTextView.setControlItemsHidden(true);
        }

        baseButton.setColorFilter(Color.parseColor("#686868"));
        baseLabel.setTextColor(Color.parseColor("#686868"));

        basePanel.setVisibility(View.INVISIBLE);

        // The tab flashes blue for one second and the posted runnable sets it back to idle.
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

        // PaintView's static defaults are set before launch, a brush of 10, black ink and a
        // transparent background, so each doodle starts the same; the drawing comes back under
        // request code 5 and becomes an image sticker.
        PaintView.BRUSH_SIZE = 10;
        PaintView.DEFAULT_COLOR = Color.BLACK;
        PaintView.DEFAULT_BG_COLOR = Color.TRANSPARENT;
        PaintView.backgroundColor = PaintView.DEFAULT_BG_COLOR;
        Intent doodleIntent = new Intent(this, DrawOnScreenActivity2.class);

        startActivityForResult(doodleIntent, 5);
    }

    public Bitmap getScreenShotimagelayout() {
        // Captures the canvas layout, meaning the frame, the mask overlay, the stickers and the
        // texts, as one bitmap.
        View layoutView = findViewById(R.id.imagelayout);
        layoutView.setDrawingCacheEnabled(true);
        // The drawing cache only supplies the width and height of the capture; the pixels come
        // from the draw call into a fresh bitmap below.
        Bitmap cacheBitmap = Bitmap.createBitmap(layoutView.getDrawingCache());
        layoutView.setDrawingCacheEnabled(false);
        Bitmap screenshot = Bitmap.createBitmap(cacheBitmap.getWidth(), cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the layout and all its children into the new ARGB_8888 bitmap at their
        // current state, so any controls still shown at this moment appear in the capture.
        layoutView.draw(new Canvas(screenshot));
        return screenshot;
    }

    // Replaces any styled (HTML) text in the edited text view by its plain string
    public void htmlTexttoStringText() {
        // A String carries no spans, so this drops any styling in the text; each text color case
        // in onClick calls it before setTextColor so the new color covers the whole string.
        editingTextView.setText(editingTextView.getText().toString());
    }

    // True when the top task belongs to another application
    public boolean isApplicationSentToBackground(Context context) {
        try {
            // Asks for the single top task and compares its top activity's package with this
            // app's.
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            // An empty list counts as in front; only a top task from another package returns true.
            if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        } catch (Exception e) {
        }
        // Any exception falls through to false as well, so callers treat the app as being in
        // front.
        return false;
    }

    public void loadAdmobFullScreenAd() {
        // Creates an AdMob interstitial, starts loading it, and publishes it in
        // MyApplicationClass.interstitialAd_admob right away, so showFullscreenAd_Share can find
        // it before loading has finished.
        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        admobInterstitialAd.loadAd(adRequest);
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad sends a new request on the same object, so it is loading again
                // for the next show.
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
                // Published again once loaded; the object is the same one stored at the end of
                // this method.
                MyApplicationClass.interstitialAd_admob = admobInterstitialAd;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        MyApplicationClass.interstitialAd_admob = admobInterstitialAd;
    }

    public void loadFacebookFullScreenAd() {
        // Same pattern for the Facebook ads SDK: create, load, listen, and publish in
        // MyApplicationClass.interstitialAd_facebook at once.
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
                // Dismissing the ad reloads the same object, ready for the next show.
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
    public void changeTextViewBase(View view) {
        // Text controls are hidden before the panel opens, so the selection frame does not sit
        // over the grid.
        if (editingTextView != null) {
            editingTextView.setControlItemsHidden(true);
        }
        // Toggles the panel; opening it tints the tab blue and closing it sets it back to idle.
        if(basePanel.getVisibility()==View.INVISIBLE) {
            baseButton.setColorFilter(Color.parseColor("#1976D2"));
            baseLabel.setTextColor(Color.parseColor("#1976D2"));
            basePanel.setVisibility(ScrollView.VISIBLE);
            if(firstBaseLoad) {
                // On the first open a progress dialog shows, and the grid is built in a runnable
                // posted one second later; later opens rebuild the grid at once with no dialog.
                loadingDialog = ProgressDialog.show(this, "Please Wait", "Loading Base Images");


                final Handler handler = new Handler();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loadTextBaseImages();
                        // Cleared only after the first build, so the dialog and delay never come
                        // back in this instance.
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


    public void clearallviews() {
        // Resets the shared grid state before another grid is built: the count, both prefixes and
        // baseIndices, and removes the built grids from both stickerScroll and basePanel. Since
        // those two grids share baseIndices, building one always clears the other.
        itemCount = 0;
        buttonResourcePrefix = null;
        maskFilePrefix = null;
        baseIndices.clear();
        stickerScroll.removeAllViews();
        basePanel.removeAllViews();
    }
    public void clearallviewsMask() {
        // Same reset for the mask grid only, leaving baseIndices and the other two grids alone.
        itemCount = 0;
        buttonResourcePrefix = null;
        maskFilePrefix = null;
        maskIndices.clear();
        maskScrollView.removeAllViews();
    }

    public void loadTextBaseImages() {
            try {
                // Any exception from clearing is ignored so the grid is still built.
                clearallviews();
            } catch (Exception e) {
            }

            // 63 backgrounds, textbox1 to textbox63 as thumbnails and textbox_1 to textbox_63 as
            // the images sent on, in 21 rows of three.
            itemCount = 63;
            buttonResourcePrefix = "textbox_";
            maskFilePrefix = "textbox_";
            for (int i = firstIndex; i <= itemCount; i++) {
                baseIndices.add(i);
            }

        TextBackgroundArrayButtons();


        // The panel starts at its top each time it is rebuilt.
        basePanel.scrollTo(0, 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The image URI is the savedfinaluri extra that LightBokehActivity returns in data.
        // Without it, or when it cannot be opened or decoded, the previously held selectedBitmap
        // is shown. The canvas layout takes the
        // bitmap's pixel size, so a 1080x1350 bitmap makes it 1080 wide and 1350 high.
        if (requestCode == 10 && resultCode == 50) {
            final Uri savedUri = data.getParcelableExtra("savedfinaluri");
            final String imageUri_String = savedUri == null ? null : savedUri.toString();

            if (imageUri_String != null) {
                imageUri = Uri.parse(imageUri_String);

                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(imageUri);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap decodedBitmap = BitmapFactory.decodeStream(imageStream);
                closeQuietly(imageStream);
                if (decodedBitmap != null) selectedBitmap = decodedBitmap;
            }

            backgroundImageView.setImageBitmap(selectedBitmap);

            // sourceBitmap follows the shown picture, so later masks, filters and saves work on
            // the new image.
            sourceBitmap = selectedBitmap;

            canvasLayout.getLayoutParams().height = sourceBitmap.getHeight();
            canvasLayout.getLayoutParams().width = sourceBitmap.getWidth();

        }

        // Request 5 is the doodle screen; result code 5 brings an image_Uri whose picture is
        // placed as a new image sticker.
        if (requestCode == 5 && resultCode == 5) {

            String imageUri_String = data.getStringExtra("image_Uri");

            // bday_1 is used when the result carries no URI, so a sticker is still placed.
            Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bday_1);
            if (imageUri_String != null) {

                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(Uri.parse(imageUri_String));

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                stickerBitmap = BitmapFactory.decodeStream(imageStream);
                closeQuietly(imageStream);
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
                    // Moves the sticker to the end of mViews; a sticker that is already last is
                    // left alone.
                    int position = mViews.indexOf(stickerView);
                    if (position == mViews.size() - 1) {
                        return;
                    }
                    StickerView1 stickerTemp = (StickerView1) mViews.remove(position);
                    mViews.add(mViews.size(), stickerTemp);
                }
            });

            // FILL_PARENT is the older name of MATCH_PARENT, so the sticker view spans the whole
            // container as in the sticker grid flow.
            RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            stickerContainer.addView(stickerView,params);
            mViews.add(stickerView);

            setCurrentEdit(stickerView);
            // setCurrentEdit leaves editingTextView set, so it is cleared here; the text tools
            // then report that no text is selected.
            editingTextView=null;

            stickerAdded=true;

            // Cache cleanup and collection requests follow each placement, as in
            // stickerClickListener.
            deleteCache(activityContext);
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
        }

        // Request 16 is TextwithBGActivity, opened from textBackgroundClickListener; its image_Uri
        // result is placed as an image sticker the same way as a doodle.
        if (requestCode == 16 && resultCode == 16) {

            String imageUri_String = data.getStringExtra("image_Uri");

            // bday_1 again serves as the sticker when no URI comes back.
            Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bday_1);
            if (imageUri_String != null) {

                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(Uri.parse(imageUri_String));

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                stickerBitmap = BitmapFactory.decodeStream(imageStream);
                closeQuietly(imageStream);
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
                    // Moves the sticker to the end of mViews unless it is already last.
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
            // Cleared after setCurrentEdit so the text tools stop acting on the text that was
            // selected before.
            editingTextView=null;

            stickerAdded=true;

            deleteCache(activityContext);
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
        }

    }

    /**
     * One handler for every palette, format, mask and filter button, chosen by view id. Cases that
     * need a text return before the switch ends when editingTextView is null, which also skips the
     * marking step after the switch. Cases that keep selectedButton, such as bold, alignment or a
     * filter, end by marking the swatch that was already selected.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            // Text color cases share one pattern: drop styling, set the color, remove the mark
            // from the old swatch and point selectedButton at this one; the mark itself is drawn
            // after the switch.
            case R.id.color1:

                if (editingTextView == null)
                    return;

                // Flattening first means a color set here covers every letter, even after the
                // random per-letter colors.
                htmlTexttoStringText();

                editingTextView.setTextColor(Color.parseColor("#8E388E"));
                selectedButton.setBackgroundResource(0);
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

            // Named swatches use the Color constants instead of a parsed hex string; otherwise
            // they follow the same pattern as the numbered ones.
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

            // Compares faces by reference: a text whose face is the same object as currentTypeface
            // is set to bold, anything else back to normal. ConstantValues.boldStyle records the
            // result so that settextfont keeps it when the font changes.
            case R.id.bold:

                if(editingTextView == null)
                    return;

                if (editingTextView.getFontType() == currentTypeface) {
                    editingTextView.setFontFace(currentTypeface, Typeface.BOLD);
                    ConstantValues.boldStyle = 1;
                    // The bold button's tint shows the style just applied: blue for bold, the idle
                    // grey for normal.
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

                // Unlike bold, this case does not tint its button; underlineButton is handed to
                // setUnderline along with the toggle.
                editingTextView.setUnderline(underlineButton);

                break;

            case R.id.leftAlign:

                if(editingTextView == null)
                    return;

                // The alignment cases tint exactly one of the three buttons blue. Gravity.START
                // and END follow the layout direction, so in a right-to-left locale START is the
                // right edge.
                rightAlignButton.setColorFilter(Color.parseColor("#686868"));
                centerAlignButton.setColorFilter(Color.parseColor("#686868"));
                leftAlignButton.setColorFilter(Color.parseColor("#1976D2"));
                editingTextView.setText_Allignment(Gravity.START);

                break;

            case R.id.center_align:

                if(editingTextView == null)
                    return;

                rightAlignButton.setColorFilter(Color.parseColor("#686868"));
                centerAlignButton.setColorFilter(Color.parseColor("#1976D2"));
                leftAlignButton.setColorFilter(Color.parseColor("#686868"));
                // CENTER centers the lines inside the text view, the same alignment a new text
                // gets when it is added.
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

            // Highlight cases do not call htmlTexttoStringText, so existing text styling stays and
            // only the highlight changes.
            case R.id.highlightcolor1:

                if(editingTextView == null)
                    return;

                // The text's highlight is set to this swatch's color, and the swatch becomes the
                // marked one.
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

                // Named highlight swatches use Color constants and otherwise match the numbered
                // ones.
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

            case R.id.nohighlight:

                if(editingTextView == null)
                    return;

                // TRANSPARENT removes the visible highlight by making it fully clear; the swatch
                // is marked like any other.
                editingTextView.setHighLightColor(Color.TRANSPARENT);
                selectedButton.setBackgroundResource(0);
                selectedButton = (CircleButton) findViewById(R.id.nohighlight);

                break;

            case R.id.maskcolor1:

                // Mask color cases need no selected text. setColorFilter with a plain color uses
                // SRC_ATOP, so the color replaces the mask's visible pixels and keeps their alpha,
                // and the opacity bar still applies on top.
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

                // The named mask colors take their value from Color constants; black gives a solid
                // black mask shape.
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

            case R.id.shadowcolor1:

                if(editingTextView == null)
                    return;

                // Shadow cases store the color in shadowColor first, so a later move of the radius
                // bar keeps it, and apply it at the current shadowRadius.
                shadowColor = Color.parseColor("#8E388E");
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

            case R.id.shadowblack:

                if(editingTextView == null)
                    return;

                // Named shadow swatches store a Color constant and apply it at the current radius
                // like the numbered ones.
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

            case R.id.nomask:

                // Clears the mask: the category tabs go idle, the grid and the overlay hide, the
                // color strip and opacity bar close, and the mask list is emptied.
                maskCat1Button.setColorFilter(Color.parseColor("#686868"));
                maskCat2Button.setColorFilter(Color.parseColor("#686868"));
                maskCat3Button.setColorFilter(Color.parseColor("#686868"));
                maskCat4Button.setColorFilter(Color.parseColor("#686868"));

                maskCat1Label.setTextColor(Color.parseColor("#686868"));
                maskCat2Label.setTextColor(Color.parseColor("#686868"));
                maskCat3Label.setTextColor(Color.parseColor("#686868"));
                maskCat4Label.setTextColor(Color.parseColor("#686868"));

                // The no-mask button flashes blue for 800 ms and a posted runnable sets it back to
                // idle.
                noMaskButton.setColorFilter(Color.parseColor("#1976D2"));
                noMaskLabel.setTextColor(Color.parseColor("#1976D2"));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        noMaskButton.setColorFilter(Color.parseColor("#686868"));
                        noMaskLabel.setTextColor(Color.parseColor("#686868"));
                    }
                }, 800);

                maskScrollView.setVisibility(View.INVISIBLE);

                try {
                    // Any exception while clearing is ignored so the overlay is still hidden
                    // below.
                    clearallviewsMask();
                } catch (Exception e) {
                }

                appliedMaskView.setVisibility(View.INVISIBLE);
                maskColorScrollView.setVisibility(View.INVISIBLE);
                alphaSeekBar.setVisibility(View.INVISIBLE);

                break;

            case R.id.maskcat1:

                // Text controls are hidden so the mask grid is not covered by a selection frame.
                if(editingTextView != null)
                    editingTextView.setControlItemsHidden(true);

                // The mask color strip closes here, so its marked swatch is unmarked too; the mark
                // is drawn again after the switch on the same button.
                selectedButton.setBackgroundResource(0);
                maskColorScrollView.setVisibility(View.INVISIBLE);
                maskCat1Button.setColorFilter(Color.parseColor("#1976D2"));
                maskCat2Button.setColorFilter(Color.parseColor("#686868"));
                maskCat3Button.setColorFilter(Color.parseColor("#686868"));
                maskCat4Button.setColorFilter(Color.parseColor("#686868"));

                maskCat1Label.setTextColor(Color.parseColor("#1976D2"));
                maskCat2Label.setTextColor(Color.parseColor("#686868"));
                maskCat3Label.setTextColor(Color.parseColor("#686868"));
                maskCat4Label.setTextColor(Color.parseColor("#686868"));

                maskScrollView.setVisibility(View.VISIBLE);
                try {
                    clearallviewsMask();
                } catch (Exception e) {
                }
                // Each category rebuilds the grid: clear the old list, set the count and both
                // prefixes, refill firstIndex to itemCount and build. Here 20 buttons show border1
                // to border20 and apply border_1 to border_20, in 10 rows of two.
                itemCount = 20;
                buttonResourcePrefix = "border";
                maskFilePrefix = "border_";

                for (int i = firstIndex; i <= itemCount; i++)
                    maskIndices.add(i);

                MaskScrollButtons();
                // The grid starts at its top each time a category opens.
                maskScrollView.scrollTo(0, 0);

                break;

            case R.id.maskcat2:

                if(editingTextView != null)
                    editingTextView.setControlItemsHidden(true);

                selectedButton.setBackgroundResource(0);
                maskColorScrollView.setVisibility(View.INVISIBLE);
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
                // 24 frame masks, frame_1 to frame_24, shown as 12 rows of two.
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
                maskColorScrollView.setVisibility(View.INVISIBLE);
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
                // 10 hallo masks, hallo_1 to hallo_10, shown as 5 rows of two.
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
                maskColorScrollView.setVisibility(View.INVISIBLE);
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
                // 20 pat masks, pat_1 to pat_20, shown as 10 rows of two.
                itemCount = 20;
                buttonResourcePrefix = "pat";
                maskFilePrefix = "pat_";

                for (int i = firstIndex; i <= itemCount; i++)
                    maskIndices.add(i);

                MaskScrollButtons();
                maskScrollView.scrollTo(0, 0);

                break;

            case R.id.nofilter:

                // selectFilterButton unmarks every thumbnail first, so only this one shows as
                // chosen.
                selectFilterButton();
                findViewById(R.id.nofilter).setBackgroundColor(Color.parseColor("#1976D2"));
                noFilterLabel.setTextColor(Color.parseColor("#1976D2"));

                // Shows sourceBitmap again with no filter pass; cachedBitmap keeps the last
                // filter's output until the next filter replaces it.
                backgroundImageView.setImageBitmap(sourceBitmap);

                break;

            // Filter cases clear all thumbnail marks, mark their own, rebuild originalBitmap from
            // sourceBitmap, then show the filtered copy; here a single saturation subfilter of
            // 2.3.
            case R.id.filter1:

                selectFilterButton();
                findViewById(R.id.filter1).setBackgroundColor(Color.parseColor("#1976D2"));
                filter1Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                // myFilter is declared in this case and reused by the later cases, since all cases
                // of a switch share one scope.
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new SaturationSubfilter(2.3f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter2:

                selectFilterButton();
                findViewById(R.id.filter2).setBackgroundColor(Color.parseColor("#1976D2"));
                filter2Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // The overlay's arguments are a depth followed by red, green and blue fractions:
                // depth 100 with red .7, green 0 and blue 1.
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
                // Overlay at depth 100 with red .2, green .2 and no blue.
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
                // A single contrast subfilter with a factor of 1.2.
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
                // A single brightness subfilter with a value of 30.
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
                // Overlay at depth 100 with no red, green .4 and blue 1.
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
                // Overlay at depth 100 with equal red, green and blue of .5.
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
                // Overlay at depth 100 with red .1, green 1 and blue .8.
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
                // Overlay at depth 100 with red .3, green .5 and no blue.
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
                // Overlay at depth 100 with red .8, no green and blue .5.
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
                // Overlay at depth 100 with red 1, green .5 and no blue.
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
                // Overlay at depth 100 with blue only, at 1.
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
                // Overlay at depth 100 with red 1, green .5 and no blue, the same arguments as
                // filter11.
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
                // Overlay at depth 100 with red .3, no green and blue .8.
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
                // The vignette subfilter takes a context and an alpha value, here 200.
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
                // Tone curve knots on the combined RGB channel: 0 and 255 stay fixed while input
                // 100 maps to 159, which brightens the midtones. The red, green and blue curves
                // are passed as null.
                Point[] liftCurve = {new Point(0, 0), new Point(100, 159), new Point(255, 255)};
                myFilter.addSubFilter(new ToneCurveSubfilter(liftCurve, null, null, null));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter17:

                selectFilterButton();
                findViewById(R.id.filter17).setBackgroundColor(Color.parseColor("#1976D2"));
                filter17Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // Overlay at depth 100 with red .8 only.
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
                // Overlay at depth 100 with green .6 only.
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
                // A steeper lift than filter16: input 100 maps to 200 while both ends stay fixed.
                Point[] strongLiftCurve = {new Point(0, 0), new Point(100, 200), new Point(255, 255)};
                myFilter.addSubFilter(new ToneCurveSubfilter(strongLiftCurve, null, null, null));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

            case R.id.filter20:

                selectFilterButton();
                findViewById(R.id.filter20).setBackgroundColor(Color.parseColor("#1976D2"));
                filter20Label.setTextColor(Color.parseColor("#1976D2"));

                GetOriginalImage();

                myFilter = new Filter();
                // Saturation of 4.3, nearly twice filter1's 2.3.
                myFilter.addSubFilter(new SaturationSubfilter(4.3f));
                cachedBitmap = myFilter.processFilter(originalBitmap);
                backgroundImageView.setImageBitmap(cachedBitmap);

                break;

        }

        // every click that did not return early marks the currently selected button
        selectedButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the activity to full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Below Jelly Bean the same fullscreen flag is set a second time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The action bar is hidden so the layout's own title line, headerLabel, is the only
        // header.
        getSupportActionBar().hide();

        //Setting the activity layout for this activity
        setContentView(R.layout.activity_editor);

        // One font from assets is applied to the whole view tree through Parameters.setAppFont;
        // this runs after setContentView so the views exist.
        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/MARK SIMONSON - PROXIMA NOVA ALT REGULAR.OTF");
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content).getRootView();
        Parameters.setAppFont(group, fontRegular);

        // An AdMob interstitial left by an earlier screen is shown at once if it has loaded, and
        // otherwise FullScreenAdLoader is started; after the ad closes, another loader is started.
        if (MyApplicationClass.interstitialAd_admob != null) {
            if (MyApplicationClass.interstitialAd_admob.isLoaded()) {
                MyApplicationClass.interstitialAd_admob.show();
            } else {
                new FullScreenAdLoader(EditorActivity.this);
            }
            MyApplicationClass.interstitialAd_admob.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    new FullScreenAdLoader(activityContext);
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
        rightAlignButton = (ImageButton) findViewById(R.id.right_align);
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
        textSizeSeekBar = (SeekBar) findViewById(R.id.textsizeseekbar);
        shadowRadiusSeekBar = (SeekBar) findViewById(R.id.textshadowseekbar);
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
        shadowColorScrollView = (HorizontalScrollView) findViewById(R.id.textshadowcolorscrollview);
        //TEXT COLOR
        textColorScrollView = (HorizontalScrollView) findViewById(R.id.textcolorscrollview);

        //TEXT FORMAT
        textFormatPanel = (LinearLayout) findViewById(R.id.textformatscrollview);


        //HIGHLIGHT COLOR
        highlightColorScrollView = (HorizontalScrollView) findViewById(R.id.texthighlightcolorscrollview);

        //FILTERSLayout Scroller
        filterScrollView = (HorizontalScrollView) findViewById(R.id.filterscrollview);

        //MASK Category
        maskCategoryBar = (LinearLayout) findViewById(R.id.maskcategoryscrollview);

        //MASK TOOLS
        maskColorScrollView = (HorizontalScrollView) findViewById(R.id.maskcolorscrollview);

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
        // The black swatch starts marked and becomes selectedButton, so onClick's first
        // setBackgroundResource(0) has a target.
        blackButton.setBackgroundResource(R.drawable.shape_effect_btn);
        selectedButton = blackButton;

        headerLabel.setText("Text Editor");
        //Initializing the view layer array
        mViews = new ArrayList<View>();
        mTextViews = new ArrayList<View>();


        // Publishes this instance in My_Application.editorActivity and sets
        // ConstantValues.screenType to 1; textBackgroundClickListener sets it to 0 when it leaves
        // for the text background screen.
        My_Application.editorActivity = EditorActivity.this;
        ConstantValues.screenType = 1;
        // One dialog for the whole life of this instance, retargeted by each text's onClick.
        dialogWindow = new DialogView_Window(this);

        cancelButton = (ImageButton) findViewById(R.id.cancelbutton);

        // The font samples are shown in their own faces before the user opens the font strip.
        setbuttonfont();

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        displayDensity = getResources().getDisplayMetrics().density;


        // Quarter-screen cells: on a 1080x1920 screen every grid row is 480 px high and sticker
        // buttons are 270 px wide.
        buttonWidth = screenWidth / 4;
        buttonHeight = screenHeight / 4;

        // Canvas width and height determination, display the selected frame
        String imagePath = getIntent().getStringExtra("image_Uri");
        // The image_Uri extra names the frame; its bitmap fixes the canvas size, so a 1080x1350
        // picture gives canvasWidth 1080 and canvasHeight 1350.
        if (imagePath != null) {
            imageUri = Uri.parse(imagePath);
            InputStream imageStream = null;
            try {
                imageStream = getContentResolver().openInputStream(imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            selectedBitmap = BitmapFactory.decodeStream(imageStream);
            // The stream is closed as soon as decoding ends; only the bitmap is kept.
            closeQuietly(imageStream);
            canvasWidth = selectedBitmap.getWidth();
            canvasHeight = selectedBitmap.getHeight();
        }


        // Setting the selected picture as ImageView source (backgroundImageView)

        backgroundImageView.setImageBitmap(selectedBitmap);
        // sourceBitmap and selectedBitmap start as the same object; the first light or bokeh
        // result or save makes them differ.
        sourceBitmap = selectedBitmap;

        // The canvas layout is set to the bitmap's pixel size rather than the screen's, so
        // stickers, texts and the saved capture all use the frame's own pixels.
        canvasLayout.getLayoutParams().height = sourceBitmap.getHeight();
        canvasLayout.getLayoutParams().width = sourceBitmap.getWidth();


        // Listener for stickerButton (the sticker tab)
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the grid, and rebuilds it on every tap whether opening or closing: 80
                // stickers, sticker1 to sticker80, in 20 rows of four.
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
                    // Clearing also empties the text background grid, since both share
                    // baseIndices.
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
                stickerScroll.scrollTo(0, 0);


            }
        });

        //Listener for editButton
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the main toolbar for the edit toolbar; onBackPressed swaps them back.
                mainButtonLayout.setVisibility(View.INVISIBLE);
                editMainButtonLayout.setVisibility(View.VISIBLE);
            }
        });

        // Listener for textButton
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textScrollView.setVisibility(View.VISIBLE);
                // On screens up to 500 px wide the strip scrolls 60 px to the right 100 ms later,
                // after it has laid out; wider screens start it at its left edge.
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
                // The text strip replaces the main toolbar, and an open sticker grid closes with
                // its tab set idle.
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

                // The filter strip replaces the main toolbar and starts at its first thumbnail.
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

                // Text and sticker controls are hidden first, so the selection frame is gone
                // before the effect screen opens.
                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }




                // Light effects and bokeh open the same LightBokehActivity with request code 10.
                // They differ only in ConstantValues.lightBokehStrip: 1 here, 0 for bokeh.
                ConstantValues.lightBokehStrip = 1;
                lightLabel.setTextColor(Color.parseColor("#1976D2"));
                lightEffectsButton.setBackgroundColor(Color.parseColor("#1976D2"));

                // The tab stays highlighted for one second. Then the tint is cleared and the
                // activity is started, with selectedBitmap (not a capture of the layout) stored in
                // ConstantValues.lightBokehPhoto.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ConstantValues.lightBokehPhoto = selectedBitmap;
                        lightEffectsButton.setBackgroundColor(Color.TRANSPARENT);
                        lightLabel.setTextColor(Color.parseColor("#686868"));

                        Intent lightIntent = new Intent(EditorActivity.this, LightBokehActivity.class);
                        startActivityForResult(lightIntent, 10);

                    }
                }, 1000);
            }
        });


        bokehButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deselects text and sticker before leaving, as the light effects button does.
                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }


                ConstantValues.lightBokehStrip = 0;
                bokehLabel.setTextColor(Color.parseColor("#1976D2"));
                bokehButton.setBackgroundColor(Color.parseColor("#1976D2"));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ConstantValues.lightBokehPhoto = selectedBitmap;
                        bokehButton.setBackgroundColor(Color.TRANSPARENT);
                        bokehLabel.setTextColor(Color.parseColor("#686868"));
                        Intent bokehIntent = new Intent(EditorActivity.this, LightBokehActivity.class);
                        startActivityForResult(bokehIntent, 10);
                    }
                }, 1000);
            }
        });


        masksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deselects text and sticker, then opens the category bar with every tab idle; no
                // mask grid is built until a category is tapped.
                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }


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
                maskCategoryBar.setVisibility(View.VISIBLE);
                headerLabel.setText("Mask");
            }
        });


        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar's progress rather than the progress argument; both hold the same
                // value here.
                int i = alphaSeekBar.getProgress();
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

                // The text background panel closes with its tab set idle before the new text is
                // added.
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);

                // The add tab flashes blue for one second, reset by the posted runnable.
                addTextButton.setColorFilter(Color.parseColor("#1976D2"));
                addTextLabel.setTextColor(Color.parseColor("#1976D2"));

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {


                        addTextButton.setColorFilter(Color.parseColor("#686868"));
                        addTextLabel.setTextColor(Color.parseColor("#686868"));

                    }
                }, 1000);


                // Any previous text or sticker is deselected so only the new text is current.
                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }

                // Open size and spacing bars close with their tabs set idle.
                if (textSizeSeekBar.getVisibility() == View.VISIBLE) {
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                }

                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                    lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                }

                // Placeholder text shown until the user edits it through the dialog.
                String addStickerText = "Double Tap to Edit";
                // Creating the new text sticker
                final StickerTextView newText = new StickerTextView(getApplicationContext());
                newText.setText(addStickerText);
                // These first values are overwritten below: the text ends up black, size 50 and
                // centered.
                newText.setTextColor(Color.WHITE);
                newText.setShadowColor(Color.WHITE, 0);
                newText.setTextSize(24);

                // The new text becomes the target of every text tool at once, before it is added
                // to the canvas.
                editingTextView = newText;

                newText.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onClick(MotionEvent event) {
                        // A tap on the text opens the shared edit dialog aimed at this text.
                        dialogWindow.setUpdateText(newText);
                        dialogWindow.show();
                    }

                    @Override
                    public void onEdit(View.OnTouchListener view) {
                        // Selecting a text turns off the sticker in edit mode and hides the
                        // previous text's controls before showing this one's.
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }

                        if (editingTextView != null) {
                            editingTextView.setControlItemsHidden(true);
                        }

                        editingTextView = newText;
                        editingTextView.setControlItemsHidden(false);


                        // The text strip becomes the only tool open: the main toolbar, filter
                        // strip, mask controls and every text sub-panel are hidden, and their tabs
                        // set idle.
                        textScrollView.setVisibility(View.VISIBLE);
                        headerLabel.setText("Text");
                        mainButtonLayout.setVisibility(View.INVISIBLE);
                        filterScrollView.setVisibility(View.INVISIBLE);
                        maskCategoryBar.setVisibility(View.INVISIBLE);
                        maskColorScrollView.setVisibility(View.INVISIBLE);
                        alphaSeekBar.setVisibility(View.INVISIBLE);
                        // The applied mask overlay is hidden as well when a text is selected.
                        appliedMaskView.setVisibility(View.INVISIBLE);
                        maskCat1Button.setColorFilter(Color.parseColor("#686868"));
                        maskCat2Button.setColorFilter(Color.parseColor("#686868"));
                        maskCat3Button.setColorFilter(Color.parseColor("#686868"));
                        maskCat4Button.setColorFilter(Color.parseColor("#686868"));
                        maskCat1Label.setTextColor(Color.parseColor("#686868"));
                        maskCat2Label.setTextColor(Color.parseColor("#686868"));
                        maskCat3Label.setTextColor(Color.parseColor("#686868"));
                        maskCat4Label.setTextColor(Color.parseColor("#686868"));

                        textColorScrollView.setVisibility(View.INVISIBLE);
                        textFormatPanel.setVisibility(View.INVISIBLE);

                        rightAlignButton.setColorFilter(Color.parseColor("#686868"));
                        leftAlignButton.setColorFilter(Color.parseColor("#686868"));
                        centerAlignButton.setColorFilter(Color.parseColor("#686868"));
                        boldButton.setColorFilter(Color.parseColor("#686868"));
                        underlineButton.setColorFilter(Color.parseColor("#686868"));

                        fontScrollView.setVisibility(View.INVISIBLE);

                        sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                        sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                        textSizeSeekBar.setVisibility(View.INVISIBLE);

                        highlightColorScrollView.setVisibility(View.INVISIBLE);

                        lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                        lineSpacingSeekBar.setVisibility(View.INVISIBLE);

                        shadowColorScrollView.setVisibility(View.INVISIBLE);
                        shadowRadiusSeekBar.setVisibility(View.INVISIBLE);

                    }//on select sticker view
                    @Override
                    public void onTop(View.OnTouchListener view) {
                        // Moves this text to the end of mTextViews; add(size, x) appends. If the
                        // text is already last, nothing changes.
                        int position = mTextViews.indexOf(newText);
                        if (position == mTextViews.size() - 1) {
                            return;
                        }
                        StickerTextView stickerView = (StickerTextView) mTextViews.remove(position);
                        mTextViews.add(mTextViews.size(), stickerView);
                    }
                });

                // currentTypeface goes back to the default for each new text, so a font picked for
                // an earlier text does not carry over.
                currentTypeface = Typeface.DEFAULT;
                newText.setFontFace(currentTypeface, Typeface.NORMAL);
                newText.setText_Allignment(Gravity.CENTER);
                newText.setTextColor(Color.BLACK);
                newText.setTextSize(50);

                // textSizeSeekBar is bound to R.id.textsizeseekbar and drives text size. Setting it
                // to 50 fires onProgressChanged, which sets fontSize to 50 and applies it to the
                // new text. If the bar already stands at 50, SeekBar does not call the listener
                // and fontSize keeps its previous value.
                textSizeSeekBar.setProgress(50);

                // Each text gets the next id; newText and editingTextView are the same object
                // here, so the second setId repeats the first.
                newText.setId(selectedStickerIndex);
                editingTextView.setId(selectedStickerIndex);
                selectedStickerIndex += 1;
                // Texts go straight into canvasLayout, the view that getScreenShotimagelayout
                // captures, so they appear in the saved picture.
                canvasLayout.addView(newText);
                // Counts the texts added; saving and removetextsticker set it back to 0.
                ConstantValues.textStickerCount++;
            }//onClick
        });//Add text button

        //TEXT COLOR
        textColourButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the text background panel and any open size or spacing bar before
                // deciding whether the palette can open.
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);

                if (textSizeSeekBar.getVisibility() == View.VISIBLE) {
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                }

                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                    lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                }

                // Without a selected text only a toast shows; otherwise the color palette replaces
                // the text strip.
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {
                    textScrollView.setVisibility(View.INVISIBLE);
                    textColorScrollView.setVisibility(View.VISIBLE);
                }
            }
        });


        //TEXT FORMAT
        textFormatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);
                if (textSizeSeekBar.getVisibility() == View.VISIBLE) {
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                }

                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                    lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                }

                // The format panel opens only when a text is selected, replacing the text strip.
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {
                    textScrollView.setVisibility(View.INVISIBLE);
                    textFormatPanel.setVisibility(View.VISIBLE);
                }
            }
        });

        //TEXT FONT
        textFontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);
                if (textSizeSeekBar.getVisibility() == View.VISIBLE) {
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                    sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                }

                if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                    lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                    lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                    lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                }
                // The font strip opens only with a selected text; its taps go to settextfont.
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

                // The size bar toggles only when a text is selected; an open spacing bar closes
                // first so only one bar shows.
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {

                    if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                        lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                        lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                    }
                    // The size tab's tint follows the bar: blue when it opens, grey when it
                    // closes.
                    if (textSizeSeekBar.getVisibility() == View.INVISIBLE) {
                        textSizeSeekBar.setVisibility(View.VISIBLE);
                        sizeTabButton.setColorFilter(Color.parseColor("#1976D2"));
                        sizeTabLabel.setTextColor(Color.parseColor("#1976D2"));

                    } else if (textSizeSeekBar.getVisibility() == View.VISIBLE) {
                        textSizeSeekBar.setVisibility(View.INVISIBLE);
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
                // Opening the shadow tool applies a default shadow at once: radius 5, offset (-2,
                // -2) and the current shadowColor.
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {
                    if (textSizeSeekBar.getVisibility() == View.VISIBLE) {
                        textSizeSeekBar.setVisibility(View.INVISIBLE);
                        sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                        sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                    }
                    if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                        lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                        lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                    }

                    shadowRadius = 5;
                    // setProgress(5) also fires the radius listener, which applies the same shadow
                    // again unless the bar already stood at 5.
                    shadowRadiusSeekBar.setProgress(5);
                    editingTextView.Shadow(shadowRadius, -2, -2, shadowColor);
                    textScrollView.setVisibility(View.INVISIBLE);
                    shadowColorScrollView.setVisibility(View.VISIBLE);
                    shadowRadiusSeekBar.setVisibility(View.VISIBLE);

                }
            }
        });



        textHighlightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);
                // The highlight palette opens only with a selected text, after the size and
                // spacing bars close.
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {
                    if (textSizeSeekBar.getVisibility() == View.VISIBLE) {
                        textSizeSeekBar.setVisibility(View.INVISIBLE);
                        sizeTabButton.setColorFilter(Color.parseColor("#686868"));
                        sizeTabLabel.setTextColor(Color.parseColor("#686868"));
                    }
                    if (lineSpacingSeekBar.getVisibility() == View.VISIBLE) {
                        lineSpacingSeekBar.setVisibility(View.INVISIBLE);
                        lineSpacingButton.setColorFilter(Color.parseColor("#686868"));
                        lineSpacingLabel.setTextColor(Color.parseColor("#686868"));
                    }

                    textScrollView.setVisibility(View.INVISIBLE);
                    highlightColorScrollView.setVisibility(View.VISIBLE);

                }
            }
        });

        lineSpacingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                baseButton.setColorFilter(Color.parseColor("#686868"));
                baseLabel.setTextColor(Color.parseColor("#686868"));
                basePanel.setVisibility(View.INVISIBLE);
                // Toggles the spacing bar for a selected text, closing an open size bar first so
                // only one bar shows.
                if (editingTextView == null) {
                    Toast.makeText(EditorActivity.this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
                } else {

                    if (textSizeSeekBar.getVisibility() == View.VISIBLE) {
                        textSizeSeekBar.setVisibility(View.INVISIBLE);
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
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // onProgressChanged has already set fontSize to the released value, so this leaves
                // the bar where the finger lifted.
                seekBar.setProgress(fontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int size, boolean fromUser) {
                // Stored even when no text is selected; the next text still gets size 50 from the
                // add flow.
                fontSize = size;
                if (editingTextView != null) {
                    editingTextView.setTextSize(fontSize);
                }

            }
        });

        // GIVE SEEKBAR TO TEXT SHADOW
        shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int radius, boolean fromUser) {
                // shadowRadiusSeekBar is bound to R.id.textshadowseekbar; its progress is the
                // shadow radius, while the offset stays fixed at (-2, -2).
                shadowRadius = radius;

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
            public void onProgressChanged(SeekBar seekBar, int spacing, boolean fromUser) {
                // The raw progress goes to setLineSpacing; nothing happens without a selected
                // text.
                if (editingTextView != null) {
                    editingTextView.setLineSpacing(spacing);
                }
            }
        });


        // Touching the background deselects the current text and sticker
        backgroundImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the background hides the text's controls and takes the sticker out of
                // edit mode.
                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }
                editingTextView = null;
                // Returning true consumes the touch, so the rest of the gesture is also delivered
                // to the background view.
                return true;
            } //ontouch
        }); //setontouchlistener


        /********************************************CANCEL BUTTON*****************************************************/
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel behaves exactly like the system back button.
                onBackPressed();
            }
        });

        /******************************************SAVE BUTTON*********************************************************/
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ConstantValues.textStickerCount and the text id counter go back to 0 on each save, so texts
                // added later get ids starting from 0 again.
                ConstantValues.textStickerCount = 0;
                selectedStickerIndex = 0;
                // Text controls and sticker edit mode are turned off so they are not drawn into
                // the capture.
                if (editingTextView != null || mCurrentView != null) {
                    if (editingTextView != null) {
                        editingTextView.setControlItemsHidden(true);
                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }
                editingTextView = null;
                // The progress dialog stays up until the posted runnable below dismisses it.
                loadingDialog = ProgressDialog.show(EditorActivity.this, "Please Wait", "Image is saving");
                String root = Environment.getExternalStorageDirectory().toString();
                // Only the files directly inside the temp folder are deleted before the folder
                // itself.
                File myDir = new File(root + "/Temp_photoframetexteditor");
                if (myDir.isDirectory()) {
                    String[] children = myDir.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(myDir, children[i]).delete();
                    }
                    myDir.delete();
                }

                Handler handler = new Handler();
                // Capture and save run in a runnable posted one second later, on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // sourceBitmap now holds the whole capture, so masks and filters applied
                        // after a save start from it.
                        sourceBitmap = getScreenShotimagelayout();
                        // Both branches read outputUri straight after this call, so it must hold
                        // the saved image's URI once savefinalBitmap returns, or null when the
                        // image could not be written.
                        savefinalBitmap(sourceBitmap);
                        if (outputUri == null) {
                            Toast.makeText(EditorActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                        } else if (!isApplicationSentToBackground(EditorActivity.this)) {
                            Intent intent = new Intent(EditorActivity.this, ShareActivity.class);
                            intent.putExtra("imageToShare-uri", outputUri.toString());
                            startActivity(intent);
                        } else {
                            // When another app is in front, the saved file is deleted on a
                            // background thread and its path is passed to
                            // MediaScannerConnection.scanFile.
                            final File tempFile = new File(outputUri.getPath());
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    String path = outputUri.getPath();
                                    tempFile.delete();
                                    // A second delete runs if the file is still there after the
                                    // first.
                                    if (tempFile.exists())
                                        tempFile.delete();

                                    MediaScannerConnection.scanFile(getApplicationContext(),
                                            new String[]{path}, null, null);
                                    return null;
                                }
                            }.execute();
                        }
                        // The dialog is dismissed on each of the three paths.
                        loadingDialog.dismiss();

                    }
                }, 1000);
            }
        });
    } //onCreate




    @Override
    protected void onDestroy() {
        // Recycles the three bitmaps this class holds to free their pixel memory now rather than
        // at collection; each field is set to null afterwards.
        super.onDestroy();
        System.runFinalization();
        // sourceBitmap is the same object as selectedBitmap until a light, bokeh or save result
        // replaces one of them, so recycling it also frees that picture.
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



    public void randomTextColor(View view) {
        // The text background panel closes first, whether or not a text is selected.
        baseButton.setColorFilter(Color.parseColor("#686868"));
        baseLabel.setTextColor(Color.parseColor("#686868"));
        basePanel.setVisibility(View.INVISIBLE);

        // Without a selected text only a toast shows; otherwise the tab flashes blue for one
        // second and every letter gets its own color.
        if (editingTextView == null) {
            Toast.makeText(this, "Please add or select atleast one text", Toast.LENGTH_SHORT).show();
        } else {
            randomColorButton.setColorFilter(Color.parseColor("#1976D2"));
            randomColorLabel.setTextColor(Color.parseColor("#1976D2"));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    randomColorButton.setColorFilter(Color.parseColor("#686868"));
                    randomColorLabel.setTextColor(Color.parseColor("#686868"));
                }
            }, 1000);
            // A later text color tap flattens the text through htmlTexttoStringText and colors all
            // letters alike again.
            editingTextView.eachLetterDifferentColor();
        }
    }



    public void removetextsticker() {
        // RemoveTextSticker.removesticker receives the whole window's root view; afterwards no
        // text is selected and both text counters start again from 0.
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content).getRootView();
        RemoveTextSticker.removesticker(container);
        editingTextView = null;
        ConstantValues.textStickerCount = 0;
        selectedStickerIndex = 0;
    }



    /**
     * Writes the bitmap as a PNG into the app's folder and registers it with MediaStore. The
     * result goes to outputUri, not a return value. A null or recycled bitmap writes nothing and
     * leaves outputUri as it was; a write that fails sets it to null.
     */
    public void savefinalBitmap(Bitmap bitmap){
        if (bitmap != null && !bitmap.isRecycled()) {
            // Saves under the external storage root in a folder that is created when missing; if
            // it cannot be made, the stream below throws and outputUri becomes null.
            File file = new File(Environment.getExternalStorageDirectory() + "/Photo Frame Text Editor");
            if (!file.exists()) {
                file.mkdirs();
            }
            Random generator = new Random();
            // nextInt(1000) gives 0 to 999.
            int n = generator.nextInt(1000);
            // The random number from 0 to 999 names the file, so a save keeps the earlier ones.
            String imageSaved = String.format("%s_%d.png", "photoframetexteditor", n);
            // A draw of 417 gives photoframetexteditor_417.png; a later draw of the same number
            // replaces that file.
            File imageFile = new File(file, imageSaved);
            // An existing file of that name is deleted and created again empty before it is
            // written.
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
                // Quality 100 has no effect for PNG, which is lossless.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG,100,outStream);
                // The stream is closed before the result is checked, so a false compress still
                // releases the file.
                outStream.close();
                // A false result is turned into an exception so it takes the same path as a stream
                // error: outputUri becomes null and nothing is registered.
                if (!written) throw new IOException("PNG not written");
            } catch (Exception e) {
                outputUri = null;
                return;
            }
            // The 3 is an initial capacity hint; only the title and MIME type are put.
            final ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "photoframetexteditor");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // outputUri is the file's own URI, not the content URI that the insert below returns.
            outputUri = Uri.fromFile(imageFile.getAbsoluteFile());
            // The path (_data) is not put: MediaStore refuses it ("Mutation of _data is not allowed").
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }


    /**
     * Same steps as savefinalBitmap, but in a temporary folder. Returns the file Uri, or null when
     * the bitmap is null or recycled or the file could not be written.
     */
    public Uri savetempBitmap(Bitmap bitmap) {
        // Stays null unless a PNG is fully written.
        Uri uri = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            File file = new File(Environment.getExternalStorageDirectory() + "/Temp_photoframetexteditor");


            // The .nomedia file is created only along with a new folder, which keeps media
            // scanners from listing the temp images.
            if (!file.exists()) {
                file.mkdirs();

                File nomedia = new File(file, ".nomedia");
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The name is always Temp_100.png, so each temp save replaces the previous one.
            String imageSaved = String.format("%s_%d.png", "Temp", 100);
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
            // Same write as savefinalBitmap: a false compress or stream error returns null before
            // anything is registered.
            try {
                FileOutputStream outStream = new FileOutputStream(imageFile);
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.close();
                if (!written) throw new IOException("PNG not written");
            } catch (Exception e) {
                return null;
            }
            final ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "Temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            // The returned URI is the file URI, not the MediaStore URI from the insert.
            uri = Uri.fromFile(imageFile.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Callers must handle null here, since nothing is written for a missing or recycled
        // bitmap, or when writing fails.
        return uri;
    }


    public void selectFilterButton() {
        // Clears the mark on the no-filter button and all twenty thumbnails and sets every label
        // to the idle grey; each filter case calls this before marking its own, so only one shows
        // as chosen.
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


    public void settextfont(View view) {
        // Loads the tapped font into currentTypeface and applies it with the bold choice from
        // ConstantValues.boldStyle. With no selected text, or an id from none of these buttons, it
        // returns before any face is applied.
        switch (view.getId()) {
            case R.id.font0:

                if (editingTextView == null) {
                    return;
                } else {
                    // createFromAsset reads the font file again on every tap; the face is not kept
                    // anywhere but currentTypeface.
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
                    // The font5 and font14 cases load the same asset, showg.TTF.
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

            default:
                // Returning here means the setFontFace call below only runs after one of the font
                // cases has set a face.
                return;
        }
        // Only a mode of exactly 1 is passed on as bold; every other value of boldStyle,
        // including 0 or an unset default, is passed as normal.
        if (ConstantValues.boldStyle == 1) {
            editingTextView.setFontFace(currentTypeface, Typeface.BOLD);
        } else {
            editingTextView.setFontFace(currentTypeface, Typeface.NORMAL);
        }
    }

    /**
     * Shows a full-screen ad.
     * It first checks the Facebook ad;
     * if that is not available, it checks AdMob.
     */
    public void showFullscreenAd_Share() {
        System.out.println("isadshowvalue................................................" + adShown);
        com.facebook.ads.InterstitialAd facebookAd = MyApplicationClass.interstitialAd_facebook;
        // Missing ads are requested here, but the checks below use the values read before the
        // request, so a new load can only help a later call.
        if (facebookAd == null) {
            loadFacebookFullScreenAd();
        }

        InterstitialAd admobAd = MyApplicationClass.interstitialAd_admob;
        if (admobAd == null) {
            loadAdmobFullScreenAd();
        }

        // The Facebook ad is preferred; adShown becomes true once an ad has loaded, even if show
        // is skipped because another app is in front.
        if (facebookAd != null && facebookAd.isAdLoaded()) {
            adShown = true;
            //Show Facebook fullscreen ad if available.
            if (!isApplicationSentToBackground(this)) {
                facebookAd.show();
            }
        } else if (admobAd != null && admobAd.isLoaded()) {
            adShown = true;
            //Show Admob fullscreen ad if available.
            if (!isApplicationSentToBackground(this)) {
                admobAd.show();
            }
        } else {
            // No ad was ready, so adShown is cleared.
            adShown = false;
            System.out.println("######################################");
        }
    }


    public void showTextForEdit() {
        // Opens the edit dialog for the selected text, through showTextStickerEditDialog.
        showTextStickerEditDialog();
    }


    public void showTextStickerEditDialog() {
        // Builds a new dialog on each call instead of reusing dialogWindow and aims its
        // updatedTextview field at the selected text; with no text selected that field is null.
        DialogView_Window d = new DialogView_Window(activityContext);
        d.updatedTextview = editingTextView;
        d.show();
    }


    public void showdialogbox() {
        AlertDialog.Builder adb = new AlertDialog.Builder(EditorActivity.this);
        adb.setTitle("Do you want to exit?");
        adb.setMessage("You will loose the current Process.\n" +
                "Click Yes to go back else click No");

        adb.setPositiveButton("YES", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // YES resets the editor state (editorState, the text id counter and the selected
                // text), deletes the temp folder's files and then the folder, and finishes the
                // activity.
                ConstantValues.editorState = 0;
                selectedStickerIndex = 0;
                EditorActivity.editingTextView = null;
                File file = new File(Environment.getExternalStorageDirectory() + "/Temp_photoframetexteditor");

                // Only direct children of the temp folder are deleted before the folder itself.
                if (file.isDirectory()) {
                    String[] children = file.list();
                    for (String childName : children) {
                        new File(file, childName).delete();
                    }
                    file.delete();
                }

                // finish ends the activity, and the dialog is dismissed right after so it does not
                // stay open over it.
                EditorActivity.this.finish();
                dialog.dismiss();
            }
        });
        adb.setNegativeButton("NO", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // NO only closes the dialog; the editor and its contents stay as they were.
                dialog.dismiss();
            }

        });
        adb.show();
    }

} // end class
//___________________________________End Editor Class______________________________________________
