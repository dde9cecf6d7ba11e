package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Sizes views given against a 1080x1920 design, scaled to the real screen the way
 * LANLEZA_Utils.w/h do: widths by screen width, heights by screen height (a 1280 base for heights
 * from 1281 to 1919).
 */
public class LANLEZA_HelperResizer {

    private static int width;
    private static int height;
    /** Ad frequency counter; reset on leaving home. */
    public static int checkAds;

    /** Full screen: hides the status bar, and caches the screen size. */
    public static void FS(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getHeightAndWidth(activity);
    }

    public static void getHeightAndWidth(Context context) {
        setScreen(context.getResources().getDisplayMetrics());
    }

    private static void setScreen(DisplayMetrics metrics) {
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    static int w(int value) {
        if (width == 0) {
            setScreen(Resources.getSystem().getDisplayMetrics());
        }
        return width * value / 1080;
    }

    static int h(int value) {
        if (height == 0) {
            setScreen(Resources.getSystem().getDisplayMetrics());
        }
        return (height >= 1281 && height <= 1919) ? height * value / 1280 : height * value / 1920;
    }

    /** isHeightMatch false scales the height by the screen width too, keeping the designed aspect ratio. */
    public static void setSize(View view, int w, int h, boolean isHeightMatch) {
        setLayout(view, w(w), isHeightMatch ? h(h) : w(h));
    }

    /** A square of the given design width, e.g. the 80x80 top-bar buttons. */
    public static void setHeightByWidth(Context context, View view, int size) {
        getHeightAndWidth(context);
        setLayout(view, w(size), w(size));
    }

    public static void setViewHeight(View view, int h) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = h(h);
        view.setLayoutParams(lp);
    }

    public static void setMargin(View view, int l, int t, int r, int b) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(w(l), h(t), w(r), h(b));
        view.setLayoutParams(lp);
    }

    private static void setLayout(View view, int w, int h) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = w;
        lp.height = h;
        view.setLayoutParams(lp);
    }
}
