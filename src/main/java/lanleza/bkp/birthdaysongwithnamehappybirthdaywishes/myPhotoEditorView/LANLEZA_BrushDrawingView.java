/*
 * Keeps finished strokes in a list and the stroke under the finger in current; onDraw paints the
 * list, then current, into an offscreen layer. Each stroke gets its Paint when its gesture starts,
 * so later changes of colour, size or eraser leave finished strokes as they are. addStroke and
 * removeStroke put a given stroke object back or take it out.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-hand drawing layer of the editor. While drawing is on, each touch gesture becomes a stroke
 * with the current colour, size and opacity; in eraser mode a stroke clears what strokes drew below
 * it (the photo underneath is untouched). Finished strokes are reported so the editor can undo them.
 */
public class LANLEZA_BrushDrawingView extends View {

    /**
     * Called once per finished gesture, after the stroke is already in the list.
     */
    interface StrokeListener {
        void onStrokeDrawn(Stroke stroke);
    }

    static class Stroke {
        final Path path = new Path();
        /**
         * Built by newPaint at ACTION_DOWN and not changed afterwards.
         */
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    /**
     * eraser only matters while drawingEnabled is on; each brush setter turns it off.
     */
    private boolean drawingEnabled, eraser;
    private float brushSize = 25, eraserSize = 50;
    private int color = Color.BLACK, opacity = 255;
    StrokeListener strokeListener;

    public LANLEZA_BrushDrawingView(Context context) {
        super(context);
    }

    /**
     * Turning drawing on or off also leaves eraser mode, so enabling it again gives the brush.
     */
    void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
        eraser = false;
    }

    boolean isDrawingEnabled() {
        return drawingEnabled;
    }

    void setEraser() {
        drawingEnabled = true;
        eraser = true;
    }

    void setBrushSize(float size) {
        brushSize = size;
        eraser = false;
    }

    void setColor(int color) {
        this.color = color;
        eraser = false;
    }

    void setOpacity(int opacity) {
        this.opacity = opacity;
        eraser = false;
    }

    void addStroke(Stroke stroke) {
        strokes.add(stroke);
        invalidate();
    }

    void removeStroke(Stroke stroke) {
        // Stroke does not override equals, so removal is by identity; an absent stroke only causes
        // a redraw.
        strokes.remove(stroke);
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setStrokeWidth(eraserSize);
            // CLEAR zeroes the pixels under the path, which is why no colour or alpha is set.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(brushSize);
            paint.setColor(color);
            paint.setAlpha(opacity);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes go to a layer of their own, so the eraser's CLEAR reaches only them.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Painted in list order, so an eraser stroke clears only strokes before it and later
        // strokes paint over the cleared area.
        for (Stroke stroke : strokes) canvas.drawPath(stroke.path, stroke.paint);
        if (current != null) canvas.drawPath(current.path, current.paint);
        canvas.restoreToCount(save);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming the touch lets it reach the views below while drawing is off.
        if (!drawingEnabled) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                // A tap alone leaves a dot.
                current.path.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Ignores a MOVE that arrives with no stroke begun.
                if (current != null) current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL finishes the stroke as UP does, so an interrupted gesture is still kept and
            // reported.
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.path.lineTo(x, y);
                    // Added to the list before the listener is told, so the stroke is already
                    // drawn when it is reported.
                    strokes.add(current);
                    if (strokeListener != null) strokeListener.onStrokeDrawn(current);
                    current = null;
                }
                break;
        }
        // Redraws after every event so the stroke follows the finger.
        invalidate();
        return true;
    }
}
