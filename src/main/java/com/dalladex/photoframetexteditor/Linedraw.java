/*
 * A finger-drawing view that records each touch gesture as a Stroke with its own Paint, and shows
 * the result over an optional background bitmap. A touch down builds a new Path and Paint, adds
 * the Stroke to strokes and empties the redo list. Each move extends the path and calls redraw,
 * which rebuilds bufferBitmap from committedBitmap plus the listed strokes. undo and redo move
 * strokes between strokes and undoneStrokes, then redraw. Both lists are static, so every instance
 * shares them, and each constructor replaces them with empty lists.
 */
package com.dalladex.photoframetexteditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class Linedraw extends View implements View.OnTouchListener {
	private float lastX;
	public Path currentPath;
	private float lastY;
    /**
     * Set true on every draw pass and false by clearCanvas.
     */
    protected static boolean isDrawn;
    private int strokeType;
    public static boolean drawingEnabled = true;
    Paint paint;
    Context context;
    Bitmap displayBitmap;  //  This is what we draw on the screen, created by compositing the others
    Bitmap committedBitmap;//  Contains strokes that are no longer kept in the stroke list
    Bitmap bufferBitmap; //  Target of the compositing in redraw()
    float offsetX = 100, offsetY = 100;
    Bitmap background = null;
    protected static boolean eraserEnabled;
    /**
     * Minimum change in pixels on either axis before a move extends the path.
     */
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * Palette used when the random-colour option is on.
     */
    int colors[] = {Color.CYAN,Color.BLUE,Color.RED, Color.YELLOW,Color.GREEN, Color.MAGENTA};

    //  Strokes that haven't yet been drawn into committed

    static ArrayList<Stroke> strokes;
    /**
     * Undone strokes with the newest at the end; any new touch empties it.
     */
    static ArrayList<Stroke> undoneStrokes;
    
    
    
    public Linedraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public Linedraw(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * The bitmaps are sized to the display rather than the view, since getWidth and getHeight are
     * still 0 before layout. The context must be an Activity or the cast fails.
     */
    private void initialize(Context c) {
        context = c;
        strokes = new ArrayList<Stroke>();
        undoneStrokes = new ArrayList<Stroke>();
        Log.d("Check","Transparent bitmap size "+getWidth()+" , "+getHeight());
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        displayBitmap = Bitmap.createBitmap(display.getWidth(), display.getHeight(),
				Bitmap.Config.ARGB_8888);
        committedBitmap = Bitmap.createBitmap(display.getWidth(), display.getHeight(),
				Bitmap.Config.ARGB_8888);
        bufferBitmap = Bitmap.createBitmap(display.getWidth(), display.getHeight(),
				Bitmap.Config.ARGB_8888);        
        setOnTouchListener(this);
    }
    
    public static void enableEraser() {
        eraserEnabled = true;
    }

    public static void disableEraser() {
        eraserEnabled = false;
    }
    
    /**
     * Once a stroke is baked into committedBitmap it has left the list and can no longer be
     * undone. For example, with seven listed strokes all seven are drawn into the buffer first,
     * then the oldest is also drawn into committedBitmap and removed, so the screen does not
     * change.
     */
    private void redraw() {
        Canvas c = new Canvas(bufferBitmap);
        // CLEAR wipes the previous frame, including its alpha, before compositing again.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        c.drawBitmap(committedBitmap, 0,0, null);
        for (int i = 0; i < strokes.size(); i++) {
            strokes.get(i).draw(c);
        }
        displayBitmap = bufferBitmap;
        //  Keep at most six strokes in the list; the oldest is baked into committedBitmap
        if (strokes.size() > 6)
        {
        	strokes.get(0).draw(new
        	           Canvas(committedBitmap));
        	strokes.remove(0);
        }
        invalidate();
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Log.i("draw", "draw paths " + strokes.size());
        if (background != null) {
            canvas.drawBitmap(background, 0, 0, null);
        }
        isDrawn = true;
        canvas.drawBitmap(displayBitmap, 0, 0, null);
    }

    /**
     * If undoneStrokes already holds seven, the oldest is dropped before the push, so it never
     * grows past seven. An empty stroke list only shows a toast, but redraw still runs.
     */
    public final void undo() {
        Log.i("see","click for undo "+strokes.size());

        if (strokes.size()>0) {
            if(undoneStrokes.size()>6)
                undoneStrokes.remove(0);
            undoneStrokes.add(strokes.remove(strokes.size()-1));
        } else {
            Toast.makeText(context, "No Stroke To Make Undo", Toast.LENGTH_SHORT).show();
        }
        redraw();
        System.gc();
    }

    /**
     * Pops the newest undone stroke back onto the end of strokes.
     */
    public final void redo() {
         if (undoneStrokes.size()>0) {
             strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
        }
        else
            Toast.makeText(context, "No Stroke To Make Redo", Toast.LENGTH_SHORT).show();
        redraw();
    }

    /**
     * committedBitmap is also cleared, because baked strokes are no longer in either list.
     */
    public final void clearCanvas(){
        isDrawn = false;
        strokes.clear();
        undoneStrokes.clear();
        Canvas c = new Canvas(committedBitmap);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        redraw();
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	        Log.d("check",event.getX()+" "+event.getY());
	        switch (event.getAction())
	        {
	case MotionEvent.ACTION_DOWN:
        // A fresh Path and Paint per stroke, because the Stroke keeps them and later strokes must
        // not change earlier ones.
        currentPath = new Path();
        currentPath.reset();
        currentPath.moveTo(event.getX(), event.getY());
        lastX = event.getX();
        lastY = event.getY();
        paint = new Paint();
			paint.setAntiAlias(true);
	        paint.setDither(true);

			paint.setStrokeWidth(DrawOnScreenActivity2.lineSize);
	        paint.setStyle(Paint.Style.STROKE);
	        paint.setStrokeJoin(Paint.Join.ROUND);
	        paint.setStrokeCap(Paint.Cap.ROUND);

			if(DrawOnScreenActivity2.randomColor)
			{
				paint.setColor(colors[new Random().nextInt(colors.length)]);
				Log.i("tag",colors[new Random().nextInt(colors.length)]+"color selected");
			}
			else {
				paint.setColor(DrawOnScreenActivity2.brushColor);
				Log.i("tag",DrawOnScreenActivity2.brushColor+" color selected");
			}
            // The eraser overrides any colour: a 30-pixel CLEAR stroke makes the buffer pixels
            // transparent, with stroke type 1.
            if (eraserEnabled) {
				paint.setColor(Color.TRANSPARENT);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Log.i("tag","transparent color selected");
                paint.setStrokeWidth(30);
                strokeType = 1;
            } else {
				strokeType = DrawOnScreenActivity2.brushIndex;
            }
			 strokes.add(new Stroke(currentPath,paint, strokeType));
			 undoneStrokes.clear();
			 return true;
		case MotionEvent.ACTION_UP:
			Log.i("check", "Path added"+" "+strokes.size());
			break;

			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(event.getX() - lastX);
				float dy = Math.abs(event.getY() - lastY);
				if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
					// The last point is the control point and the midpoint is the end point, which
					// smooths the line. Example: last (10,10) and event (20,14) give dx 10 ≥ 4, so
					// quadTo control (10,10), end (15,12).
					currentPath.quadTo(lastX, lastY, (event.getX() + lastX) / 2, (event.getY() + lastY) / 2);
					lastX = event.getX();
					lastY = event.getY();
				}
				// Runs on every move, even when the move was below tolerance and left the path
				// unchanged.
				redraw();
				break;
	        }
	        return false;
	    }

	/**
	 * Only stores the bitmap; it shows on the next draw pass.
	 */
	public void setBackground(Bitmap bkgrnd) {
	        background = bkgrnd;
	    }

}
