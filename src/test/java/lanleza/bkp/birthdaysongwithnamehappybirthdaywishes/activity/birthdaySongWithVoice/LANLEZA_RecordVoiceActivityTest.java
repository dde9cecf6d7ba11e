/*
 * Robolectric tests drive the voice recorder from end to end. A tone is fed to the test
 * microphone, the record button is pressed twice, and then the test checks the edit view, its time
 * labels and the MP3 that Done hands back. setUp grants the audio permission before the activity
 * is built, and all helpers share that one activity. savedDurationMs presses Done and waits for
 * the activity to finish, so each test calls it last.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithVoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestMicrophone;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews.LANLEZA_SoundFile;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

@RunWith(RobolectricTestRunner.class)
public class LANLEZA_RecordVoiceActivityTest {

    private Activity activity;

    @Before
    public void setUp() {
        // The grant is made before setupActivity, so the activity already holds RECORD_AUDIO when
        // it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.setupActivity(LANLEZA_RecordVoiceActivity.class);
    }

    @Test
    public void recordingIsSavedAsMp3AsLongAsRecorded() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAudioCapture).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlAudioEdit).getVisibility());
        record(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlAudioEdit).getVisibility());
        // Labels read minutes:seconds.tenths, so 1500 ms shows as 00:01.5.
        assertEquals("00:01.5", text(R.id.txtEndPosition));

        // The MP3 is decoded again here, and its length may differ from the 1500 ms fed in by up
        // to 80 ms either way.
        assertEquals(1500, savedDurationMs(), 80);
    }

    @Test
    public void cropShortensTheVoiceToTheMarkers() throws Exception {
        record(2000);
        // The marker offsets are worked out from the waveform's laid-out width, so a zero width
        // would leave the drags meaningless.
        int width = activity.findViewById(R.id.audioWaveform).getWidth();
        assertTrue(width > 0);
        // The 2000 ms recording spans the width, so a quarter of the width is 500 ms: start moves
        // from 0 to 0.5 s, and end moves back from 2.0 to 1.5 s.
        drag(R.id.markerStart, width / 4);   // 0.5 s
        drag(R.id.markerEnd, -width / 4);    // 1.5 s
        assertEquals("00:00.5", text(R.id.txtStartPosition));
        assertEquals("00:01.5", text(R.id.txtEndPosition));

        activity.findViewById(R.id.txtAudioCrop).performClick();
        // Idling runs the crop's posted work before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The kept 0.5 to 1.5 s becomes the whole voice, so the labels restart at zero and span
        // 1.0 s.
        assertEquals("00:00.0", text(R.id.txtStartPosition));
        assertEquals("00:01.0", text(R.id.txtEndPosition));
        assertEquals(1000, savedDurationMs(), 80);
    }

    /**
     * The length of the take comes from the samples fed in, not from wall time, because recording
     * is stopped only once the test microphone reports that all of them were read.
     */
    private void record(int ms) {
        TestMicrophone.feed(TestMicrophone.tone(ms, 44100));
        activity.findViewById(R.id.txtAudioRecord).performClick();
        TestHost.waitUntil(TestMicrophone::allRead);
        activity.findViewById(R.id.txtAudioRecord).performClick();
        // Idling lets the UI changes posted after the stop, such as showing the edit view, take
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Three events share one down time and move from x=100 to 100+dx. Only the horizontal shift dx
     * matters, because y stays at 10.
     */
    private void drag(int markerId, int dx) {
        View marker = activity.findViewById(markerId);
        long t = SystemClock.uptimeMillis();
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
    }

    /** Done: returns RESULT_OK with the saved MP3 among the recorded voices; its decoded length. */
    private long savedDurationMs() throws Exception {
        // The activity finishes some time after the tap, so the result is read only once
        // isFinishing is true.
        activity.findViewById(R.id.txtAudioDone).performClick();
        TestHost.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File file = new File(shadowOf(activity).getResultIntent().getStringExtra("INTENT_AUDIO_FILE"));
        // Both sides are made absolute so that a relative and an absolute form of the same folder
        // still compare equal.
        assertEquals(new File(LANLEZA_Utils.getBirthDaySongForRecordedVoicesStorageStringPath(activity)), file.getParentFile().getAbsoluteFile());
        assertTrue(file.getName().endsWith(LANLEZA_Utils.AUDIO_FORMAT));
        try (InputStream in = new FileInputStream(file)) {
            return LANLEZA_SoundFile.decodeMp3(in).getDurationMs();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
