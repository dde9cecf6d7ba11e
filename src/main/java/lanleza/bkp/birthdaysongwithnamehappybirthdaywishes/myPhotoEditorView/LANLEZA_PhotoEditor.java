package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Editor engine over a LANLEZA_PhotoEditorView. Every added view (text, image) goes through
 * addViewToParent and leaves through removeViewFromParent; addedViews keeps them in the order they
 * were added. Each can be dragged, pinch-scaled and rotated; its helper box (border, close icon,
 * edit icon) shows while it is the selected view.
 */
public class LANLEZA_PhotoEditor {

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    private final LANLEZA_PhotoEditorView parentView;
    private final LayoutInflater inflater;
    private final boolean isTextPinchScalable;
    private final Typeface defaultTextTypeface;
    private final List<View> addedViews = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LANLEZA_OnPhotoEditorListener listener;

    private LANLEZA_PhotoEditor(Builder builder) {
        parentView = builder.parentView;
        inflater = LayoutInflater.from(builder.context);
        isTextPinchScalable = builder.isTextPinchScalable;
        defaultTextTypeface = builder.textTypeface;
    }

    public void setOnPhotoEditorListener(LANLEZA_OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    /** Adds a bitmap (a sticker) as a movable image. */
    public void addImage(Bitmap bitmap) {
        View root = inflate(R.layout.lanleza_view_photo_editor_image);
        ((ImageView) root.findViewById(R.id.imgPhotoEditorImage)).setImageBitmap(bitmap);
        addViewToParent(root, LANLEZA_ViewType.IMAGE, true);
    }

    /**
     * Adds a movable text. letterSpacing is in em, textSpacing is equal padding in px, shadow is an
     * elevation in px (also drawn as a text shadow, since elevation alone does not reach a bitmap).
     */
    public void addText(String text, LANLEZA_TextStyleBuilder style, float letterSpacing, int textSpacing, int shadow) {
        View root = inflate(R.layout.lanleza_view_photo_editor_text_my);
        TextView textView = root.findViewById(R.id.tvPhotoEditorText);
        if (defaultTextTypeface != null) textView.setTypeface(defaultTextTypeface);
        applyText(textView, text, style, letterSpacing, textSpacing, shadow);
        root.findViewById(R.id.imgPhotoEditorEdit).setOnClickListener(v -> {
            if (listener != null)
                listener.onEditTextChangeListener(root, textView.getText().toString(), textView.getCurrentTextColor());
        });
        addViewToParent(root, LANLEZA_ViewType.TEXT, isTextPinchScalable);
    }

    /** Applies new text and style to a view addText made (the rootView given to onEditTextChangeListener). */
    public void editText(View rootView, String text, LANLEZA_TextStyleBuilder style, float letterSpacing, int textSpacing, int shadow) {
        if (rootView == null || !addedViews.contains(rootView)) return;
        TextView textView = rootView.findViewById(R.id.tvPhotoEditorText);
        if (textView != null) applyText(textView, text, style, letterSpacing, textSpacing, shadow);
    }

    /** Hides every helper box, e.g. before the surface is captured. */
    public void clearHelperBox() {
        for (View view : addedViews) setHelperBoxVisible(view, false);
    }

    /**
     * Draws the picture's part of the LANLEZA_PhotoEditorView (source and what lies on it, helper
     * boxes hidden; the whole view when there is no picture) into a bitmap on the main thread, then
     * writes it to imagePath (JPEG for .jpg/.jpeg, else PNG) on a worker thread. The listener is
     * called on the main thread. The view must be laid out.
     */
    public void saveAsFile(String imagePath, OnSaveListener onSaveListener) {
        clearHelperBox();
        boolean jpeg = imagePath.toLowerCase().matches(".*\\.jpe?g$");
        ImageView source = parentView.getSource();
        Drawable drawable = source.getDrawable();
        RectF picture = new RectF(0, 0, parentView.getWidth(), parentView.getHeight());
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF drawn = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            source.getImageMatrix().mapRect(drawn);
            drawn.offset(source.getLeft() + source.getPaddingLeft(), source.getTop() + source.getPaddingTop());
            picture.intersect(drawn);
        }
        Rect bounds = new Rect();
        picture.round(bounds);
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        } catch (IllegalArgumentException e) {
            onSaveListener.onFailure(e);
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-bounds.left, -bounds.top);
        // JPEG has no transparency: what the source does not cover becomes white, not black.
        if (jpeg) canvas.drawColor(Color.WHITE);
        parentView.draw(canvas);
        new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
                mainHandler.post(() -> onSaveListener.onSuccess(imagePath));
            } catch (Exception e) {
                mainHandler.post(() -> onSaveListener.onFailure(e));
            }
        }).start();
    }

    private View inflate(int layout) {
        View root = inflater.inflate(layout, parentView, false);
        View border = root.findViewById(R.id.frmBorder);
        // The layout's border background is kept so the helper box can be shown again.
        border.setTag(border.getBackground());
        return root;
    }

    private void applyText(TextView textView, String text, LANLEZA_TextStyleBuilder style, float letterSpacing, int textSpacing, int shadow) {
        textView.setText(text);
        if (style != null) style.applyStyle(textView);
        textView.setLetterSpacing(letterSpacing);
        textView.setPadding(textSpacing, textSpacing, textSpacing, textSpacing);
        textView.setElevation(shadow);
        textView.setShadowLayer(shadow, shadow / 2f, shadow / 2f, 0x99000000);
    }

    /** The one place views enter the surface. */
    private void addViewToParent(View root, LANLEZA_ViewType type, boolean scalable) {
        root.findViewById(R.id.imgPhotoEditorClose).setOnClickListener(v -> removeViewFromParent(root, type));
        root.setOnTouchListener(new MultiTouchListener(type, scalable));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(root, params);
        addedViews.add(root);
        select(root);
        record(new ViewAction(root, type, true));
        if (listener != null) listener.onAddViewListener(type, addedViews.size());
    }

    /** The one place views leave the surface. */
    private void removeViewFromParent(View root, LANLEZA_ViewType type) {
        if (!addedViews.remove(root)) return;
        parentView.removeView(root);
        record(new ViewAction(root, type, false));
        if (listener != null) listener.onRemoveViewListener(type, addedViews.size());
    }

    private void select(View root) {
        for (View view : addedViews) setHelperBoxVisible(view, view == root);
    }

    private static void setHelperBoxVisible(View root, boolean visible) {
        View border = root.findViewById(R.id.frmBorder);
        border.setBackground(visible ? (Drawable) border.getTag() : null);
        int visibility = visible ? View.VISIBLE : View.GONE;
        root.findViewById(R.id.imgPhotoEditorClose).setVisibility(visibility);
        View edit = root.findViewById(R.id.imgPhotoEditorEdit);
        if (edit != null) edit.setVisibility(visibility);
    }

    /**
     * One finger drags (screen deltas, so the moving view does not disturb them); two fingers rotate
     * and, when scalable, scale by the change of the vector between them in the parent's frame.
     */
    private class MultiTouchListener implements View.OnTouchListener {
        private final LANLEZA_ViewType type;
        private final boolean scalable;
        private float downRawX, downRawY, startTranslationX, startTranslationY;
        private float startSpan, startAngle, startScale, startRotation;
        private boolean multiTouch;

        MultiTouchListener(LANLEZA_ViewType type, boolean scalable) {
            this.type = type;
            this.scalable = scalable;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startTranslationX = view.getTranslationX();
                    startTranslationY = view.getTranslationY();
                    multiTouch = false;
                    select(view);
                    if (listener != null) listener.onStartViewChangeListener(type);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        float[] v = pointerVector(view, event);
                        startSpan = (float) Math.hypot(v[0], v[1]);
                        startAngle = (float) Math.toDegrees(Math.atan2(v[1], v[0]));
                        startScale = view.getScaleX();
                        startRotation = view.getRotation();
                        multiTouch = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (multiTouch && event.getPointerCount() >= 2) {
                        float[] v = pointerVector(view, event);
                        float span = (float) Math.hypot(v[0], v[1]);
                        if (scalable && startSpan > 0) {
                            float scale = Math.max(0.3f, Math.min(8f, startScale * span / startSpan));
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                        }
                        view.setRotation(startRotation + (float) Math.toDegrees(Math.atan2(v[1], v[0])) - startAngle);
                    } else if (!multiTouch) {
                        view.setTranslationX(startTranslationX + event.getRawX() - downRawX);
                        view.setTranslationY(startTranslationY + event.getRawY() - downRawY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (listener != null) listener.onStopViewChangeListener(type);
                    break;
            }
            return true;
        }

        /** Vector from the first to the second pointer, mapped from the view's frame to its parent's. */
        private float[] pointerVector(View view, MotionEvent event) {
            float[] v = {event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)};
            view.getMatrix().mapVectors(v);
            return v;
        }
    }

    // Brush, eraser, emoji, filters and undo/redo. Every change (a view added or removed, a stroke,
    // a filter) is one Action; undo takes back the last one, redo replays the last undone one.

    private interface Action {
        void undo();

        void redo();
    }

    private final List<Action> undoActions = new ArrayList<>();
    private final List<Action> redoActions = new ArrayList<>();
    /** Each filtered bitmap shown, mapped to the unfiltered bitmap it was made from. */
    private final Map<Bitmap, Bitmap> filterSources = new IdentityHashMap<>();

    private void record(Action action) {
        undoActions.add(action);
        redoActions.clear();
    }

    /** Forgets every change so far, e.g. when a new photo is loaded: undo cannot reach past it. */
    public void clearHistory() {
        undoActions.clear();
        redoActions.clear();
        filterSources.clear();
    }

    /** Takes back the last change; false when there is none. */
    public boolean undo() {
        if (undoActions.isEmpty()) return false;
        Action action = undoActions.remove(undoActions.size() - 1);
        action.undo();
        redoActions.add(action);
        return true;
    }

    /** Restores the last undone change; false when there is none. */
    public boolean redo() {
        if (redoActions.isEmpty()) return false;
        Action action = redoActions.remove(redoActions.size() - 1);
        action.redo();
        undoActions.add(action);
        return true;
    }

    private LANLEZA_BrushDrawingView brush() {
        LANLEZA_BrushDrawingView brushDrawingView = parentView.getBrushDrawingView();
        brushDrawingView.strokeListener = stroke -> record(new StrokeAction(stroke));
        return brushDrawingView;
    }

    /** On: touches on the photo draw strokes with the current brush. */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brush().setDrawingEnabled(brushDrawingMode);
    }

    /** Stroke width in px; leaves eraser mode. */
    public void setBrushSize(float size) {
        brush().setBrushSize(size);
    }

    /** Stroke opacity, 0 to 255; leaves eraser mode. */
    public void setOpacity(int opacity) {
        brush().setOpacity(opacity);
    }

    /** Stroke colour; leaves eraser mode. */
    public void setBrushColor(int color) {
        brush().setColor(color);
    }

    /** Touches on the photo now erase what the brush drew. */
    public void brushEraser() {
        brush().setEraser();
    }

    /** Adds an emoji as a movable, scalable text. */
    public void addEmoji(String emoji) {
        View root = inflate(R.layout.lanleza_view_photo_editor_text);
        TextView textView = root.findViewById(R.id.tvPhotoEditorText);
        if (defaultTextTypeface != null) textView.setTypeface(defaultTextTypeface);
        textView.setText(emoji);
        textView.setTextSize(56);
        addViewToParent(root, LANLEZA_ViewType.EMOJI, true);
    }

    /** Shows the photo through the filter; filters do not stack, each applies to the unfiltered photo. */
    public void setFilterEffect(LANLEZA_PhotoFilter filter) {
        ImageView source = parentView.getSource();
        Drawable drawable = source.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return;
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        Bitmap original = filterSources.containsKey(shown) ? filterSources.get(shown) : shown;
        Bitmap filtered = filter.apply(original);
        if (filtered == shown) return;
        if (filtered != original) filterSources.put(filtered, original);
        source.setImageBitmap(filtered);
        record(new Action() {
            @Override
            public void undo() {
                source.setImageBitmap(shown);
            }

            @Override
            public void redo() {
                source.setImageBitmap(filtered);
            }
        });
    }

    private class StrokeAction implements Action {
        private final LANLEZA_BrushDrawingView.Stroke stroke;

        StrokeAction(LANLEZA_BrushDrawingView.Stroke stroke) {
            this.stroke = stroke;
        }

        @Override
        public void undo() {
            brush().removeStroke(stroke);
        }

        @Override
        public void redo() {
            brush().addStroke(stroke);
        }
    }

    /** A view added (or removed with its close icon): undo reverses that, redo repeats it. */
    private class ViewAction implements Action {
        private final View root;
        private final LANLEZA_ViewType type;
        private final boolean added;

        ViewAction(View root, LANLEZA_ViewType type, boolean added) {
            this.root = root;
            this.type = type;
            this.added = added;
        }

        @Override
        public void undo() {
            setShown(!added);
        }

        @Override
        public void redo() {
            setShown(added);
        }

        private void setShown(boolean shown) {
            if (shown && !addedViews.contains(root)) {
                parentView.addView(root);
                addedViews.add(root);
                if (listener != null) listener.onAddViewListener(type, addedViews.size());
            } else if (!shown && addedViews.remove(root)) {
                parentView.removeView(root);
                if (listener != null) listener.onRemoveViewListener(type, addedViews.size());
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final LANLEZA_PhotoEditorView parentView;
        private boolean isTextPinchScalable;
        private Typeface textTypeface;

        public Builder(Context context, LANLEZA_PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        /** Lets texts be pinch-scaled too (images always can be). */
        public Builder setPinchTextScalable(boolean textScalable) {
            isTextPinchScalable = textScalable;
            return this;
        }

        public Builder setDefaultTextTypeface(Typeface typeface) {
            textTypeface = typeface;
            return this;
        }

        public LANLEZA_PhotoEditor build() {
            return new LANLEZA_PhotoEditor(this);
        }
    }
}
