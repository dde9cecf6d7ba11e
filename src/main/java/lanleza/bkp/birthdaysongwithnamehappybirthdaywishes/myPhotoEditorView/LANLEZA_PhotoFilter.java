/*
 * Holds named colour filters, each a 4x5 ColorMatrix array or null; apply draws the bitmap through
 * that matrix into a new ARGB_8888 bitmap of the same size, leaving the source untouched.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Colour filters for the photo: each one a ColorMatrix drawn over a copy of the bitmap. */
public enum LANLEZA_PhotoFilter {
    NONE("None", null),
    GRAYSCALE("Grayscale", saturation(0)),
    SEPIA("Sepia", new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}),
    NEGATIVE("Negative", new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}),
    /**
     * Arrays are row-major, one row per output R, G, B, A: four multipliers, then an added offset;
     * here 60 is added to each colour, so a red of 100 becomes 160 and 220 clamps at 255.
     */
    BRIGHT("Bright", new float[]{1, 0, 0, 0, 60, 0, 1, 0, 0, 60, 0, 0, 1, 0, 60, 0, 0, 0, 1, 0}),
    SATURATE("Saturate", saturation(2)),
    COOL("Cool", new float[]{0.8f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 30, 0, 0, 0, 1, 0}),
    WARM("Warm", new float[]{1.2f, 0, 0, 0, 30, 0, 1, 0, 0, 0, 0, 0, 0.8f, 0, 0, 0, 0, 0, 1, 0});

    public final String title;
    private final float[] matrix;

    LANLEZA_PhotoFilter(String title, float[] matrix) {
        this.title = title;
        this.matrix = matrix;
    }

    private static float[] saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        // Saturation 0 mixes every channel to grey, 1 leaves colours as they are.
        m.setSaturation(s);
        return m.getArray();
    }

    /** A filtered copy of the bitmap (the bitmap itself for NONE). */
    public Bitmap apply(Bitmap source) {
        if (matrix == null) {
            // NONE hands back the very same bitmap, not a copy, so recycling the source also loses
            // the result.
            return source;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
