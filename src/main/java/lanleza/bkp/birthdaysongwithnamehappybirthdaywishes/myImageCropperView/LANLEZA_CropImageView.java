/*
 * Keeps the crop rectangle in bitmap coordinates and maps to the screen through scale, left and
 * top. fit() recomputes those before each draw and each touch, so they follow the current size and
 * padding. A touch is converted to bitmap units and classified once on ACTION_DOWN as a corner or
 * a move. Later moves either shift the rectangle or drag that one corner, with all clamping done
 * in bitmap units.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myImageCropperView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted inside the view's padding with a crop window over it. The window starts
 * as the whole image; a finger on a corner resizes it, a finger inside it moves it. The window is
 * kept in bitmap pixels, so getCroppedImage cuts exactly what is shown.
 */
public class LANLEZA_CropImageView extends View {
    /**
     * Comes right after the four corner indices, so one int holds the gesture mode.
     */
    private static final int MOVE = 4;
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF crop = new RectF();
    /**
     * In screen pixels; both are divided or multiplied by scale wherever they meet bitmap
     * coordinates.
     */
    private final float touchRadius, minSize;
    private Bitmap bitmap;
    /**
     * scale, left and top map the bitmap onto the view; lastX and lastY are the previous touch in
     * bitmap units.
     */
    private float scale, left, top, lastX, lastY;
    /** 0..3 = corner (top-left, top-right, bottom-right, bottom-left), MOVE, or -1 = none. */
    private int mode = -1;

    public LANLEZA_CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 28 * density;
        minSize = 48 * density;
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap resets the window to the whole image.
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /** The part of the bitmap under the crop window. */
    public Bitmap getCroppedImage() {
        Rect r = new Rect();
        // Rounds the window's edges to whole pixels, which createBitmap requires.
        crop.round(r);
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private void fit() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller ratio keeps the aspect and fits both sides: a 2000×1000 bitmap in 1000×1000
        // gets 0.5, drawn 500 high and centred with 250 px above and below.
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        left = getPaddingLeft() + (w - bitmap.getWidth() * scale) / 2;
        top = getPaddingTop() + (h - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        fit();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        // Window edges in view coordinates; ir and ib are the image's right and bottom edges.
        float l = left + crop.left * scale, t = top + crop.top * scale;
        float r = left + crop.right * scale, b = top + crop.bottom * scale;
        float ir = left + bitmap.getWidth() * scale, ib = top + bitmap.getHeight() * scale;
        // Four rectangles dim the image around the window without overlapping: full-width bands
        // above and below it, and side pieces level with it.
        canvas.drawRect(left, top, ir, t, dimPaint);
        canvas.drawRect(left, b, ir, ib, dimPaint);
        canvas.drawRect(left, t, l, b, dimPaint);
        canvas.drawRect(r, t, ir, b, dimPaint);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(l, t, r, b, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) {
            // Corners go in the same order as mode, so handle i is the one pick returns i for.
            canvas.drawCircle(i == 0 || i == 3 ? l : r, i < 2 ? t : b, touchRadius / 3, linePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        fit();
        // Touch mapped into bitmap units, the same frame as crop.
        float x = (event.getX() - left) / scale, y = (event.getY() - top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = pick(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // Each axis is clamped on its own, so the window stops at the bitmap edge and
                    // keeps its size.
                    crop.offset(clamp(x - lastX, -crop.left, bitmap.getWidth() - crop.right),
                            clamp(y - lastY, -crop.top, bitmap.getHeight() - crop.bottom));
                } else if (mode >= 0) {
                    dragCorner(x, y);
                }
                invalidate();
                break;
            default:
                // UP, CANCEL and any other action, a second finger included, end the gesture.
                mode = -1;
        }
        // Stored on every event, so the first MOVE measures from the DOWN point.
        lastX = x;
        lastY = y;
        return true;
    }

    private int pick(float x, float y) {
        for (int i = 0; i < 4; i++) {
            float cx = i == 0 || i == 3 ? crop.left : crop.right, cy = i < 2 ? crop.top : crop.bottom;
            // The distance is turned back into screen pixels before comparing with touchRadius;
            // corners are tested in order, so where they overlap the lower index wins.
            if (Math.hypot(x - cx, y - cy) * scale <= touchRadius) return i;
        }
        return crop.contains(x, y) ? MOVE : -1;
    }

    /** The dragged corner follows the finger inside the image; the window keeps a minimum size. */
    private void dragCorner(float x, float y) {
        // minSize in bitmap units, capped at the shorter side so a small image can still be
        // cropped: 48 dp at density 2 is 96 px, which at scale 0.5 is 192 bitmap pixels.
        float m = Math.min(minSize / scale, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        // Corners 0 and 3 move the left edge, 1 and 2 the right; 0 and 1 the top. Each edge stops
        // m short of the opposite one.
        if (mode == 0 || mode == 3) crop.left = clamp(x, 0, crop.right - m);
        else crop.right = clamp(x, crop.left + m, bitmap.getWidth());
        if (mode < 2) crop.top = clamp(y, 0, crop.bottom - m);
        else crop.bottom = clamp(y, crop.top + m, bitmap.getHeight());
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
