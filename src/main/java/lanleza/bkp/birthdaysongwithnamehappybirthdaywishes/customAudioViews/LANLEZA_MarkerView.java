/*
 * An image view that, once a listener is set, takes its own touches and reports press and drag
 * positions as raw screen x. Raw x does not shift as the view itself is moved. With no listener it
 * behaves as a plain image view.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** A handle on the waveform that the user drags; it reports the touch, in screen x, to its listener. */
public class LANLEZA_MarkerView extends AppCompatImageView {

    public interface MarkerListener {
        void markerTouchStart(LANLEZA_MarkerView marker, float x);

        void markerTouchMove(LANLEZA_MarkerView marker, float x);
    }

    private MarkerListener listener;

    public LANLEZA_MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
        }
        // Returning true for every action, up and cancel included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }
}
