package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editor's surface: the source image, with the views LANLEZA_PhotoEditor adds laid over it as
 * later children. Everything draws by ordinary view drawing, so View.draw captures it whole.
 */
public class LANLEZA_PhotoEditorView extends RelativeLayout {
    private final ImageView source;
    private LANLEZA_BrushDrawingView brushDrawingView;

    public LANLEZA_PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setId(generateViewId());
        // Full width, height from the image's aspect ratio (capped by this view), centred.
        source.setAdjustViewBounds(true);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        addView(source, params);
    }

    public ImageView getSource() {
        return source;
    }

    /**
     * The drawing layer, made on first use: it covers exactly the photo, above it and below every
     * added view (surfaces that never draw keep the photo and their added views only).
     */
    LANLEZA_BrushDrawingView getBrushDrawingView() {
        if (brushDrawingView == null) {
            brushDrawingView = new LANLEZA_BrushDrawingView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            for (int rule : new int[]{ALIGN_LEFT, ALIGN_TOP, ALIGN_RIGHT, ALIGN_BOTTOM}) params.addRule(rule, source.getId());
            addView(brushDrawingView, indexOfChild(source) + 1, params);
        }
        return brushDrawingView;
    }
}
