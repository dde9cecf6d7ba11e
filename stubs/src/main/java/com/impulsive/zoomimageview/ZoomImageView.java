// Stand-in for com.impulsive.zoomimageview.ZoomImageView, which the package registry does not serve.
// A small working replacement: an ImageView whose picture fills the view (centre crop) and can be
// pinch-zoomed (1x to 5x) and panned with a finger; resetImage() returns to the fitted picture.
package com.impulsive.zoomimageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
    private static final float MAX_ZOOM = 5f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f, lastX, lastY;
    private int pointerId = -1;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = Math.max(1f / zoom, Math.min(MAX_ZOOM / zoom, d.getScaleFactor()));
                zoom *= f;
                matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
    }

    /** Back to the picture fitted to the view, unzoomed. */
    public void resetImage() {
        Drawable d = getDrawable();
        matrix.reset();
        zoom = 1f;
        int vw = getWidth(), vh = getHeight();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            float s = Math.max(vw / dw, vh / dh);
            matrix.setScale(s, s);
            matrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
        }
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (scaleDetector != null) { // null while ImageView's constructor sets an XML src
            resetImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetImage();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                int keep = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
                pointerId = e.getPointerId(keep);
                lastX = e.getX(keep);
                lastY = e.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                int i = e.findPointerIndex(pointerId);
                if (i >= 0 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(e.getX(i) - lastX, e.getY(i) - lastY);
                    apply();
                }
                if (i >= 0) {
                    lastX = e.getX(i);
                    lastY = e.getY(i);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void apply() {
        setImageMatrix(matrix);
        invalidate();
    }
}
