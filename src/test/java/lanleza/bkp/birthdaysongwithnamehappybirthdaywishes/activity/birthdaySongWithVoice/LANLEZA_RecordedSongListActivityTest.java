/*
 * A Robolectric test fills the recorded-voices folder with two real MP3s before launching the
 * list. It then checks that rows are ordered by modification time, that the play button toggles
 * the adapter's preview, and that tapping a row returns that File and finishes. The voice helper
 * writes the files through the app's own MP3 encoder, and it must run before the activity is set
 * up so that the first listing sees them.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithVoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestMicrophone;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_LocalSongListPlayerAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews.LANLEZA_SoundFile;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

@RunWith(RobolectricTestRunner.class)
public class LANLEZA_RecordedSongListActivityTest {

    @Test
    public void listsVoicesNewestFirstPreviewsAndReturnsTheTappedOne() throws Exception {
        // The older file gets 1,000,000 ms and the newer one gets 2,000,000 ms, so newest first
        // means Voice_new at row 0.
        File older = voice("Voice_old.mp3", 1_000_000L);
        voice("Voice_new.mp3", 2_000_000L);
        Activity activity = Robolectric.setupActivity(LANLEZA_RecordedSongListActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Idling lets the list load and bind its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Voice_new.mp3", name(rv, 0));
        assertEquals("Voice_old.mp3", name(rv, 1));

        LANLEZA_LocalSongListPlayerAdapter adapter = (LANLEZA_LocalSongListPlayerAdapter) rv.getAdapter();
        rv.getChildAt(0).findViewById(R.id.iv_play).performClick();
        // The first tap starts the preview of row 0. A second tap on the same row stops it, and -1
        // then marks that nothing is playing.
        assertEquals(0, adapter.getPlayingPosition());
        rv.getChildAt(0).findViewById(R.id.iv_play).performClick();
        assertEquals(-1, adapter.getPlayingPosition());

        // Row 1 is the older voice, so that is the File expected under the "file" extra.
        rv.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(older, shadowOf(activity).getResultIntent().getSerializableExtra("file"));
        assertTrue(activity.isFinishing());
    }

    private static File voice(String name, long modified) throws Exception {
        File dir = new File(LANLEZA_Utils.getBirthDaySongForRecordedVoicesStorageStringPath(RuntimeEnvironment.getApplication()));
        dir.mkdirs();
        File file = new File(dir, name);
        // The file is 500 ms of tone at 44100 Hz, encoded as MP3 so the list reads a genuine audio
        // file.
        new LANLEZA_SoundFile(TestMicrophone.tone(500, 44100), 44100).writeMp3(file);
        // The timestamp is set after the file is written, because writing would otherwise replace
        // it with the current time.
        file.setLastModified(modified);
        return file;
    }

    private static String name(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_song_name)).getText().toString();
    }
}
