/*
 * Draws the attached voice as one vertical bar per pixel column. The peaks are computed on the
 * first draw after setSoundFile or a size change and then reused. The selection and play marker
 * are pixel values set by setParameters. millisToPixels and pixelsToMillis convert between those
 * pixels and time, scaling the full duration to the full width.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the peak amplitude of the voice per pixel column, the whole voice across the width: the
 * selection brighter than the rest, and the play position as a line.
 */
public class LANLEZA_WaveformView extends View {
    private final Paint wavePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint playPaint = new Paint();
    private LANLEZA_SoundFile soundFile;
    /**
     * One peak per column, 0 to 1; null means recompute on the next draw.
     */
    private float[] peaks;
    private int selectionStart, selectionEnd, playPosition = -1;

    public LANLEZA_WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#90A4AE"));
        selectedPaint.setColor(Color.WHITE);
        playPaint.setColor(Color.parseColor("#FFEB3B"));
        playPaint.setStrokeWidth(3);
    }

    public void setSoundFile(LANLEZA_SoundFile soundFile) {
        this.soundFile = soundFile;
        peaks = null;
        invalidate();
    }

    public int millisToPixels(int ms) {
        int duration = soundFile == null ? 0 : soundFile.getDurationMs();
        // At 1000 px wide and 20000 ms, 5000 ms maps to pixel 250; a zero duration maps everything
        // to 0.
        return duration == 0 ? 0 : (int) ((long) ms * getWidth() / duration);
    }

    public int pixelsToMillis(int px) {
        // Inverse of millisToPixels, also floored; no file or zero width gives 0.
        return soundFile == null || getWidth() == 0 ? 0 : (int) ((long) px * soundFile.getDurationMs() / getWidth());
    }

    /** Selection and play position in pixels; a negative play position hides the line. */
    public void setParameters(int start, int end, int play) {
        selectionStart = start;
        selectionEnd = end;
        playPosition = play;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached peaks have one entry per old column, so they are dropped for the new width.
        peaks = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(), mid = getHeight() / 2;
        if (soundFile == null || width == 0) return;
        short[] samples = soundFile.getSamples();
        if (peaks == null) {
            peaks = new float[width];
            for (int x = 0; x < width; x++) {
                int max = 0;
                // Column x covers samples from x·n/w up to (x+1)·n/w, so each sample falls in
                // exactly one column; with fewer samples than pixels some columns are empty and
                // stay 0.
                for (int i = (int) ((long) x * samples.length / width), to = (int) ((long) (x + 1) * samples.length / width); i < to; i++) {
                    // The short widens to int first, so -32768 becomes 32768 and gives a peak of
                    // 1.0.
                    max = Math.max(max, Math.abs(samples[i]));
                }
                peaks[x] = max / 32768f;
            }
        }
        for (int x = 0; x < width; x++) {
            // At least 1 px so silence still shows a line; a full-scale peak reaches the top and
            // the bottom.
            float h = Math.max(1, peaks[x] * mid);
            // Both selection ends are inclusive.
            canvas.drawLine(x, mid - h, x, mid + h, x >= selectionStart && x <= selectionEnd ? selectedPaint : wavePaint);
        }
        if (playPosition >= 0) canvas.drawLine(playPosition, 0, playPosition, getHeight(), playPaint);
    }
}
