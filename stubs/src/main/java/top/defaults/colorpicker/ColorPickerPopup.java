// Stand-in for top.defaults colorpicker's ColorPickerPopup, which the package registry does not serve.
// A small working replacement written from its caller: a dialog with colour swatches, brightness and
// alpha sliders, a preview and the colour's value; OK reports the colour through onColorPicked.
package top.defaults.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Unlike the colorpicker library, whose popup picks the colour from a wheel in a window placed
 * over the parent view, this stub offers only the eighteen fixed swatches plus the brightness and
 * alpha sliders, inside an AlertDialog.
 */
public class ColorPickerPopup {
    static final int[] SWATCHES = {
            0xFFFF0000, 0xFFFF8000, 0xFFFFFF00, 0xFF80FF00, 0xFF00FF00, 0xFF00FF80,
            0xFF00FFFF, 0xFF0080FF, 0xFF0000FF, 0xFF8000FF, 0xFFFF00FF, 0xFFFF0080,
            0xFFFFFFFF, 0xFFC0C0C0, 0xFF808080, 0xFF404040, 0xFF000000, 0xFF795548};

    private final Builder b;

    private ColorPickerPopup(Builder builder) {
        b = builder;
    }

    /** Shows the picker as a dialog over the parent's window. */
    public void show(View parent, ColorPickerObserver observer) {
        // The parent argument is not used: the dialog is built from the builder's context and is
        // not positioned relative to the view that is passed in.
        Context c = b.context;
        float dp = c.getResources().getDisplayMetrics().density;
        float[] hsv = new float[3];
        Color.colorToHSV(b.initialColor, hsv);
        int[] alpha = {Color.alpha(b.initialColor)};
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * dp);
        root.setPadding(pad, pad, pad, pad);
        View indicator = new View(c);
        TextView value = new TextView(c);
        if (b.showIndicator) root.addView(indicator, LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * dp));
        if (b.showValue) root.addView(value);
        Runnable refresh = () -> {
            int color = Color.HSVToColor(alpha[0], hsv);
            indicator.setBackgroundColor(color);
            value.setText(String.format(Locale.ROOT, "#%08X", color));
        };
        SeekBar brightness = slider(c, root, b.enableBrightness, 100, Math.round(hsv[2] * 100), (p, user) -> {
            hsv[2] = p / 100f;
            refresh.run();
            observer.onColor(Color.HSVToColor(alpha[0], hsv), user);
        });
        slider(c, root, b.enableAlpha, 255, alpha[0], (p, user) -> {
            alpha[0] = p;
            refresh.run();
            observer.onColor(Color.HSVToColor(alpha[0], hsv), user);
        });
        GridLayout grid = new GridLayout(c);
        grid.setColumnCount(6);
        for (int swatch : SWATCHES) {
            View v = new View(c);
            v.setBackgroundColor(swatch);
            v.setContentDescription(String.format(Locale.ROOT, "#%06X", swatch & 0xFFFFFF));
            v.setOnClickListener(x -> {
                Color.colorToHSV(swatch, hsv);
                brightness.setProgress(Math.round(hsv[2] * 100));
                refresh.run();
                observer.onColor(Color.HSVToColor(alpha[0], hsv), true);
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = (int) (36 * dp);
            lp.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            grid.addView(v, lp);
        }
        root.addView(grid, 0);
        refresh.run();
        new AlertDialog.Builder(c)
                .setView(root)
                .setPositiveButton(b.okTitle, (d, w) -> observer.onColorPicked(Color.HSVToColor(alpha[0], hsv)))
                .setNegativeButton(b.cancelTitle, null)
                .show();
    }

    private interface OnProgress {
        void changed(int progress, boolean fromUser);
    }

    private static SeekBar slider(Context c, LinearLayout root, boolean shown, int max, int progress, OnProgress l) {
        SeekBar bar = new SeekBar(c);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int p, boolean fromUser) {
                l.changed(p, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        if (shown) root.addView(bar);
        return bar;
    }

    public abstract static class ColorPickerObserver {
        /** The colour confirmed with OK. */
        public abstract void onColorPicked(int color);

        /** Every change while the picker is open. */
        public void onColor(int color, boolean fromUser) {
        }
    }

    public static class Builder {
        private final Context context;
        private int initialColor = Color.WHITE;
        private boolean enableBrightness, enableAlpha, showIndicator, showValue;
        private String okTitle = "OK", cancelTitle = "CANCEL";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder enableBrightness(boolean enable) {
            enableBrightness = enable;
            return this;
        }

        public Builder enableAlpha(boolean enable) {
            enableAlpha = enable;
            return this;
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public Builder showValue(boolean show) {
            showValue = show;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }
}
