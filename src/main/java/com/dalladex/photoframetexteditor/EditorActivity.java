package com.dalladex.photoframetexteditor;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import at.markushi.ui.CircleButton;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

/**
 * Editing screen: the photo sits in backgroundImageView, and stickers, masks and text backgrounds
 * are chosen from button grids built at runtime from numbered drawable resources. Fields marked
 * static are shared by every instance of this activity.
 */
public class EditorActivity extends AppCompatActivity {
	
	static HorizontalScrollView textScrollView;
	
	static
	{
		// Loads the native library once, when the class is first initialised and before any
		// instance exists; if the library cannot be found, the class fails to load.
		System.loadLibrary("NativeImageProcessor");
	}
	
	/**
	 * Empties the app cache directory. Any exception is swallowed, so the caller carries on even
	 * if nothing was deleted.
	 */
	static public void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			deleteDir(dir);
		} catch (Exception e) {}
	}
	
	/**
	 * Deletes a plain file directly, or a directory depth-first. Returns false for null or for a
	 * path that is neither a file nor a directory, and stops at the first child that cannot be
	 * deleted, leaving the remaining entries in place.
	 */
	static public boolean deleteDir(File dir) {
		if (dir!= null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
			// A directory can only be removed once all of its children are gone, so this runs
			// after the loop.
			return dir.delete();
		} else if(dir!= null && dir.isFile()) {
			return dir.delete(); 
		} else { 
			return false; 
		}
	}
	
	Float displayDensity;
	static HorizontalScrollView stickerToolsScroll;
	static HorizontalScrollView fontScrollView;
	static HorizontalScrollView filterToolsScroll ;
	static HorizontalScrollView colorToolsScroll;
	
	static SeekBar opacitySeekBar;
	static SeekBar rotationSeekBar;
	static SeekBar lineSpacingSeekBar;
	
	HorizontalScrollView filterScrollView;
	HorizontalScrollView alignScrollView;
	
	static ImageButton sizeTabButton;
	static ImageButton lineSpacingButton;
	static TextView sizeTabLabel;
	static TextView lineSpacingLabel;
	
	SeekBar alphaSeekBar;
	
	
	
	ScrollView basePanel;
	ScrollView maskScrollView;
	ScrollView stickerScroll;
	static LinearLayout colorPanel;
	
	String buttonResourcePrefix;
	int buttonWidth;
	int buttonHeight;
	int itemCount;
	ImageButton[] scrollButtons;
	
	int screenWidth;
	int screenHeight;
	Uri outputUri;
	
	ImageView backgroundImageView;
	RelativeLayout stickerContainer;
	
	static StickerTextView editingTextView;
	
	static DialogView_Window dialogWindow;
	
	Bitmap selectedBitmap;
	Bitmap originalBitmap;
	Bitmap cachedBitmap;
	
	
	Uri imageUri = null;
	int canvasWidth;
	int canvasHeight;
	
	int firstIndex = 1;
	ArrayList<Integer> baseIndices = new ArrayList<Integer>();
	ArrayList<Integer> maskIndices = new ArrayList<Integer>();
	
	
	String maskFilePrefix;
	Bitmap sourceBitmap;
	

	RelativeLayout canvasLayout;
	RelativeLayout filterContainer;
	ImageView appliedMaskView;
	
	LinearLayout mainButtonLayout;
	TextView headerLabel;
	
	
	LinearLayout editMainButtonLayout;
	
	
	final Context activityContext = this;
	boolean stickerAdded = false;
	
	Typeface currentTypeface = Typeface.DEFAULT;
	int selectedStickerIndex = 0;
	int fontSize = 10;
	int shadowRadius = 0;
	int shadowColor = Color.parseColor("#000000");
	
	ImageButton textFormatButton;
	ImageButton textFontButton;
	ImageButton textShadowButton;
	ImageButton textHighlightButton;
	ImageButton textColourButton;
	
	ImageButton addTextButton;
	LinearLayout buttonRow;
	ImageButton stickerButton;
	ImageButton filtersButton;
	ImageButton masksButton;
	ImageButton lightEffectsButton;
	ImageButton bokehButton;
	ImageButton cancelButton;
	ImageButton saveButton;
	ImageButton textButton;
	ImageButton editButton;
	ImageButton baseButton;
	
	ImageButton doodleButton;
	ImageButton colorButton1;
	ImageButton randomColorButton;
	
	CircleButton blackButton;
	
	ImageButton centerAlignButton;
	ImageButton rightAlignButton;
	ImageButton boldButton;
	ImageButton underlineButton;
	ImageButton maskCat1Button;
	ImageButton maskCat2Button;
	ImageButton maskCat3Button;
	ImageButton maskCat4Button;
	ImageButton toolButton;
	
	
	TextView addTextLabel;
	TextView stickerLabel;
	TextView filterTitleLabel;
	TextView baseLabel;
	TextView lightLabel;
	TextView bokehLabel;
	TextView doodleLabel;
	TextView randomColorLabel;
	TextView saveLabel;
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
	
	
	InterstitialAd admobInterstitialAd;
	boolean adShown = false;
	boolean firstBaseLoad = true;
	ProgressDialog loadingDialog;
	
	
	private ArrayList<View> mViews;
	private ArrayList<View> mViews1;
	private StickerView1 mCurrentView;
	
	// Builds the sticker grid, four buttons per row.
	public void ArrayButtons() {
		LinearLayout mainlayout = new LinearLayout(this);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		int totalItemCount = baseIndices.size();
		// Slot 0 stays empty so that the array slot, the tag and the resource suffix all share the
		// same 1-based number; with 8 items, slots 1 to 8 are filled in two rows.
		scrollButtons = new ImageButton[totalItemCount + 1];
		for(int i = 1; i <= totalItemCount; i++) {
			// The thumbnail drawable is named buttonResourcePrefix followed by the grid position;
			// getIdentifier returns 0 when no drawable has that name.
			int drawableId1 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			LinearLayout collayout1 = new LinearLayout(this);
			collayout1.setOrientation(LinearLayout.HORIZONTAL);
			collayout1.setBackgroundColor(Color.parseColor("#00ffffff"));
			collayout1.setTag(i);
			scrollButtons[i] = new ImageButton(getApplicationContext());
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			// The tag holds the grid position, but the id holds the value from baseIndices. The
			// click listener resolves the full-size drawable from the id, so the placed image
			// follows baseIndices, not the position.
			scrollButtons[i].setId(baseIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId1);
			System.out.println("********************* id  "+drawableId1);
			scrollButtons[i].setOnClickListener(stickerClickListener);
			collayout1.addView(scrollButtons[i]);
			if (i > totalItemCount) {
				return;}
			// i also advances inside the body, so one pass uses four consecutive positions (1-4,
			// then 5-8). A row is added to mainlayout only after its fourth button.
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
			if (i > totalItemCount) {
				return;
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
			if (i > totalItemCount) {
				return;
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
			mainlayout.addView(collayout1);
		}
		stickerScroll.addView(mainlayout);
	}
	/**
	 * Loads the drawable named maskFilePrefix plus the button id, wraps it in a new StickerView1
	 * sized to stickerContainer, adds it on top and makes it the view being edited.
	 */
	View.OnClickListener stickerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			stickerButton.setColorFilter(Color.parseColor("#686868"));
			stickerLabel.setTextColor(Color.parseColor("#686868"));
			final ImageButton button = (ImageButton) view;
			final int buttonId = button.getId();
			int drawableId = activityContext.getResources().getIdentifier(maskFilePrefix + buttonId, "drawable", activityContext.getPackageName());
			Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
			final StickerView1 stickerView = new StickerView1(getApplicationContext());
			// Uses the container's measured size, which is 0 until the container has been laid
			// out.
			stickerView.setBitmap(stickerBitmap, stickerContainer.getWidth(), stickerContainer.getHeight());
			stickerView.setOperationListener(new StickerView1.OperationListener() {
				@Override
				public void onDeleteClick() {
					// A deleted sticker must leave both mViews and the container; mViews keeps the
					// stacking order.
					mViews.remove(stickerView);
					stickerContainer.removeView(stickerView);
				}
				@Override
				public void onEdit(StickerView1 stickersView2) {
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
					mCurrentView = stickersView2;
					mCurrentView.setInEdit(true);
					mCurrentView.bringToFront();
				}
				@Override
				public void onTop(StickerView1 stickerView1) {
					// The end of mViews counts as topmost. Nothing happens when the sticker is
					// already last; only the list order changes here, not the container's child
					// order.
					int position = mViews.indexOf(stickerView1);
					if (position == mViews.size() - 1) {
						return;
					}
					StickerView1 stickerView = (StickerView1) mViews.remove(position);
					mViews.add(mViews.size(), stickerView);
				}
			});
			// -1 is MATCH_PARENT, so every sticker view covers the whole container.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
			stickerContainer.addView(stickerView, layoutParams);
			mViews.add(stickerView);
			setCurrentEdit(stickerView);
			stickerAdded = true;
			// Cache deletion and the GC request run synchronously inside the click.
			deleteCache(activityContext);
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
			stickerScroll.setVisibility(View.INVISIBLE);
			headerLabel.setText("Text Editor");
		}
	};
	
	/**
	 * Keeps a single view in edit mode: the active text view hides its controls and the previous
	 * sticker leaves edit mode before stickerView becomes current. Unlike onEdit, this does not
	 * clear editingTextView.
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
	
	/**
	 * Draws sourceBitmap, through the ImageView's drawable, into a new ARGB_8888 bitmap at the
	 * drawable's minimum size. sourceBitmap must be set first, because without it the ImageView
	 * has no drawable.
	 */
	public void GetOriginalImage() {
		backgroundImageView.setImageBitmap(sourceBitmap);
		Drawable drawable = backgroundImageView.getDrawable();
		originalBitmap = Bitmap.createBitmap(drawable.getMinimumWidth(), drawable.getMinimumHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(originalBitmap);
		drawable.draw(canvas);
	}
	
	// Builds the mask grid, two buttons per row.
	public void MaskScrollButtons() {
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		scrollButtons = new ImageButton[maskIndices.size() + 1];
		for(int i = 1; i < maskIndices.size(); i++) {
			int drawableId1 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			LinearLayout collayout1 = new LinearLayout(this);
			collayout1.setOrientation(LinearLayout.HORIZONTAL);
			collayout1.setBackgroundColor(Color.parseColor("#00ffffff"));
			collayout1.setTag(i);
			scrollButtons[i] = new ImageButton(getApplicationContext());
			// Buttons are twice buttonWidth, so two of them span the width of four sticker
			// buttons.
			scrollButtons[i].setLayoutParams(new LinearLayout.LayoutParams((buttonWidth * 2), buttonHeight));
			scrollButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			scrollButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
			scrollButtons[i].setTag(i);
			scrollButtons[i].setId(maskIndices.get(i - 1));
			scrollButtons[i].setImageResource(drawableId1);
			System.out.println("********************* id  " + drawableId1);
			scrollButtons[i].setOnClickListener(maskClickListener);
			collayout1.addView(scrollButtons[i]);
			if (i > maskIndices.size()) return;
			// Each pass uses two consecutive positions (1-2, then 3-4), and the row is added after
			// its second button.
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
			mainLayout.addView(collayout1);
		}
		maskScrollView.addView(mainLayout);
	}

	/**
	 * Scales the chosen mask to sourceBitmap's exact size so it lines up with the photo. The last
	 * argument, false, turns off bilinear filtering. The mask is shown at alpha 190 of 255 (about
	 * 75% opaque), and the seek bar is set to the same value so the two start in step.
	 */
	View.OnClickListener maskClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ImageButton button = (ImageButton) view;
			int buttonId = button.getId();
			int drawableId = activityContext.getResources().getIdentifier(maskFilePrefix + buttonId, "drawable", activityContext.getPackageName());
			Bitmap bitmap = BitmapFactory.decodeResource(activityContext.getResources(), drawableId);
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,sourceBitmap.getWidth(),sourceBitmap.getHeight(),false);
			alignScrollView.setVisibility(View.VISIBLE);
			alphaSeekBar.setVisibility(View.VISIBLE);
			alphaSeekBar.setProgress(190);
			appliedMaskView.setImageAlpha(190);
			appliedMaskView.setVisibility(View.VISIBLE);
			appliedMaskView.setImageBitmap(scaledBitmap);
			maskScrollView.setVisibility(View.INVISIBLE);
			// After a pick, all four mask category buttons and labels go back to the grey #686868.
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
	 * Resets ConstantValues.textWithBgState to 0, hides the panel and opens TextwithBGActivity
	 * with the resolved drawable id. Its result comes back under request code 16.
	 */
	View.OnClickListener textBackgroundClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ImageButton button = (ImageButton) view;
			int buttonId = button.getId();
			int drawableId = activityContext.getResources().getIdentifier(maskFilePrefix + buttonId, "drawable", activityContext.getPackageName());
			ConstantValues.textWithBgState=0;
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
		LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
		int totalItemCount = baseIndices.size();
		scrollButtons = new ImageButton[totalItemCount + 1];
		for(int i = 1; i <= totalItemCount; i++) {
			int drawableId1 = activityContext.getResources().getIdentifier(buttonResourcePrefix + i, "drawable", activityContext.getPackageName());
			LinearLayout collayout1 = new LinearLayout(this);
			collayout1.setOrientation(LinearLayout.HORIZONTAL);
			collayout1.setBackgroundColor(Color.parseColor("#00ffffff"));
			collayout1.setTag(i);
			scrollButtons[i] = new ImageButton(getApplicationContext());
			// The multiplication happens before the integer division, so a width of 90 gives 120
			// and three buttons span 360, the same as four sticker buttons. A width of 100 gives
			// 133, and three buttons span 399.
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
			// 4-6), and the row is added after its third button.
			i++;
			if (i > totalItemCount) {
				return;}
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
			if (i > totalItemCount) {
				return;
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
			mainLayout.addView(collayout1);
		}
		basePanel.addView(mainLayout);
	}


} // end class
