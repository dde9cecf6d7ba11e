/*
 * Checks that the saved-songs list reads the songs-with-name folder and shows the newest file
 * first. A tap on a row opens LANLEZA_PlaySongActivity with that file's absolute path.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BirthdaySongsWithNameListActivityTest {

    @Test
    public void listsSavedSongsNewestFirstAndATapOpensThePlayer() throws Exception {
        String dir = LANLEZA_Utils.getBirthDaySongWithNameStorageStringPath(RuntimeEnvironment.getApplication());
        // The folder may not exist yet in a fresh test environment, so it is created before the
        // empty song files are written.
        new File(dir).mkdirs();
        File older = new File(dir, "Ravi.mp3"), newer = new File(dir, "Priya.mp3");
        new FileOutputStream(older).close();
        new FileOutputStream(newer).close();
        // Only the modification times differ: Priya is newer (2,000,000 ms) than Ravi (1,000,000
        // ms), so it must be listed first.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        LANLEZA_BirthdaySongsWithNameListActivity a = Robolectric.setupActivity(LANLEZA_BirthdaySongsWithNameListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        // Measuring and laying out the list binds both rows, so they can be counted and read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getChildCount());
        assertEquals("Priya.mp3", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_song_name)).getText().toString());
        // Row 1 is the older file, Ravi, and its absolute path must reach the player.
        rv.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LANLEZA_PlaySongActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), next.getStringExtra("songUrl"));
    }
}
