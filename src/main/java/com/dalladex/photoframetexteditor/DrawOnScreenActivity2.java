package com.dalladex.photoframetexteditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The doodle screen: PaintView and Linedraw stacked over one transparent drawing area. Done saves
 * the area as a transparent PNG and returns result 5 with its file URI in the extra image_Uri;
 * Back returns nothing.
 */
public class DrawOnScreenActivity2 extends AppCompatActivity {

    /** Brush width, color and random-color switch that Linedraw reads at each touch-down. */
    public static int lineSize = 10;
    public static int brushColor = Color.BLACK;
    public static boolean randomColor = false;
    /** Brush type of new Linedraw strokes; 1 is the plain brush, the one the eraser uses. */
    public static int brushIndex = 1;

    private static final int ON = Color.parseColor("#1976D2");
    private static final int OFF = Color.parseColor("#686868");

    FrameLayout drawingArea;
    PaintView paintView;
    Linedraw lineView;
    /** True while Linedraw takes the finger, false while PaintView does. */
    boolean lineMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_draw_on_screen);

        // Start with the brush the editor has just set on PaintView, and every toggle off.
        lineSize = PaintView.BRUSH_SIZE;
        brushColor = PaintView.DEFAULT_COLOR;
        randomColor = false;
        ConstantValues.eraseState = 0;
        ConstantValues.glowLineState = 0;
        Linedraw.disableEraser();

        drawingArea = (FrameLayout) findViewById(R.id.drawing_area);
        paintView = (PaintView) findViewById(R.id.paint_view);
        lineView = (Linedraw) findViewById(R.id.line_view);

        // PaintView lies on top and gets every touch first. In line mode it hands the whole
        // gesture to Linedraw, which has the same place and size, so both drawings stay shown.
        paintView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!lineMode) {
                    return false;
                }
                lineView.onTouch(lineView, event);
                return true;
            }
        });

        SeekBar sizeBar = (SeekBar) findViewById(R.id.brush_size);
        sizeBar.setProgress(lineSize);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lineSize = Math.max(1, progress);
                paintView.changeStrokeWidth(lineSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        refreshControls();
    }

    /**
     * A color swatch: the color of its background becomes the brush color of both views.
     */
    public void pickColor(View view) {
        brushColor = ((ColorDrawable) view.getBackground()).getColor();
        paintView.changeStrokeColor(brushColor);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mode_paint:
                lineMode = false;
                break;
            case R.id.mode_line:
                lineMode = true;
                break;
            case R.id.random_color:
                randomColor = !randomColor;
                break;
            // PaintView's brushes also give the finger to PaintView.
            case R.id.brush_normal:
                paintView.normal();
                lineMode = false;
                break;
            case R.id.brush_emboss:
                paintView.emboss();
                lineMode = false;
                break;
            case R.id.brush_blur:
                paintView.blur();
                lineMode = false;
                break;
            case R.id.brush_glow:
                paintView.glowLine();
                lineMode = false;
                break;
            case R.id.paint_erase:
                paintView.eraseStroke();
                if (ConstantValues.eraseState == 0) {
                    // Erase off resets PaintView to black and 10: put back the chosen brush.
                    paintView.changeStrokeColor(brushColor);
                    paintView.changeStrokeWidth(lineSize);
                }
                lineMode = false;
                break;
            case R.id.line_undo:
                lineView.undo();
                break;
            case R.id.line_redo:
                lineView.redo();
                break;
            // Linedraw's eraser also gives the finger to Linedraw.
            case R.id.line_eraser:
                if (Linedraw.eraserEnabled) {
                    Linedraw.disableEraser();
                } else {
                    Linedraw.enableEraser();
                }
                lineMode = true;
                break;
            case R.id.clear_all:
                paintView.clear();
                lineView.clearCanvas();
                break;
            case R.id.done_button:
                saveDrawing();
                return;
        }
        refreshControls();
    }

    /**
     * Marks the chosen view and the toggles that are on.
     */
    private void refreshControls() {
        mark(R.id.mode_paint, !lineMode);
        mark(R.id.mode_line, lineMode);
        mark(R.id.random_color, randomColor);
        mark(R.id.brush_glow, ConstantValues.glowLineState == 1);
        mark(R.id.paint_erase, ConstantValues.eraseState == 1);
        mark(R.id.line_eraser, Linedraw.eraserEnabled);
    }

    private void mark(int id, boolean on) {
        ((TextView) findViewById(id)).setTextColor(on ? ON : OFF);
    }

    /**
     * Draws the area (both views, transparent ground) into a bitmap of its size, writes it as a
     * PNG in the cache folder and returns its file URI.
     */
    private void saveDrawing() {
        Bitmap bitmap = Bitmap.createBitmap(drawingArea.getWidth(), drawingArea.getHeight(),
                Bitmap.Config.ARGB_8888);
        drawingArea.draw(new Canvas(bitmap));

        File file = new File(getCacheDir(), "doodle_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
        }

        Intent intent = new Intent();
        intent.putExtra("image_Uri", Uri.fromFile(file).toString());
        setResult(5, intent);
        finish();
    }
}
