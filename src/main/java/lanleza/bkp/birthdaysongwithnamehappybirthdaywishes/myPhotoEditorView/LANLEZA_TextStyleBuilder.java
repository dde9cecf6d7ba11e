/*
 * Collects optional text style values through chained setters, then applies only those that were
 * set to a TextView.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView;

import android.graphics.Typeface;
import android.widget.TextView;

/** Text style for LANLEZA_PhotoEditor.addText / editText; only what was set is applied. */
public class LANLEZA_TextStyleBuilder {
    /**
     * Boxed fields: null means not set, so applyStyle keeps the TextView's current value for it.
     */
    private Float textSize;
    private Integer textColor;
    private Integer backgroundColor;
    private Typeface textFont;

    /** Size in sp, as the text-styling screen previews it. */
    public LANLEZA_TextStyleBuilder withTextSize(float size) {
        textSize = size;
        return this;
    }

    public LANLEZA_TextStyleBuilder withTextColor(int color) {
        textColor = color;
        return this;
    }

    public LANLEZA_TextStyleBuilder withBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * Passing null clears a font set earlier, leaving the view's own typeface.
     */
    public LANLEZA_TextStyleBuilder withTextFont(Typeface typeface) {
        textFont = typeface;
        return this;
    }

    void applyStyle(TextView textView) {
        // The one-argument setTextSize takes scaled pixels, so 20 shows as 20 sp and follows the
        // user's font scale.
        if (textSize != null) textView.setTextSize(textSize);
        if (textColor != null) textView.setTextColor(textColor);
        if (backgroundColor != null) textView.setBackgroundColor(backgroundColor);
        if (textFont != null) textView.setTypeface(textFont);
    }
}
