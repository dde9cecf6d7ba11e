/*
 * Tests the online song list. It lists the server's songs, and a tap downloads the song and moves
 * it into the songs folder before opening the player on the copy. The download fails or is
 * cancelled in two further tests, and there the progress dialog must close, the activity must stop
 * polling, and no player may start. startDownload calls the activity's downloadFile by reflection,
 * so those two tests skip the list and the tap.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BirthdaySongsListActivityTest {

    @Test
    public void listsTheServersSongsAndATapEndsInThePlayerWithTheCopy() {
        // The server must be up before setup, because the list asks it for songs on creation.
        TestHost.startServer();
        LANLEZA_BirthdaySongsListActivity a = Robolectric.setupActivity(LANLEZA_BirthdaySongsListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        // Two is the number of songs the stub server serves, and the names check below relies on
        // it.
        TestHost.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // A RecyclerView lays out no children until it is measured and laid out. A fixed 1080 by
        // 1920 size is enough to bind both rows so their names can be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_song_name)).getText().toString());
        // Only membership is checked, not order, and the list is printed as the failure message.
        assertTrue(names.toString(), names.contains("Birthday_Bells.mp3") && names.contains("Happy_Birthday_Tune.mp3"));

        String name = names.get(0);
        // The copy goes into the songs storage folder under the same file name as the download.
        File copy = new File(LANLEZA_Utils.getBirthDaySongStorageStringPath(a), name);
        rv.getChildAt(0).performClick();
        // The copy appears before the player starts. The 1100 ms idle then covers the one-second
        // swap with 100 ms to spare.
        TestHost.waitUntil(copy::exists);
        // the downloaded file is swapped for its copy one second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LANLEZA_PlaySongActivity2.class.getName(), next.getComponent().getClassName());
        // The player gets the copy's absolute path as "songUrl", not the download's path.
        assertEquals(copy.getAbsolutePath(), next.getStringExtra("songUrl"));
        assertTrue(copy.length() > 0);
        // The download under Pictures/Birthday Song Download is gone once the copy exists.
        assertFalse(new File(a.getExternalFilesDir("Pictures/Birthday Song Download"), name).exists());
        // Exactly one activity was started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadEndsThePollingAndIsNotReportedAsSaved() {
        // A URL whose download fails.
        LANLEZA_BirthdaySongsListActivity a = startDownload("https://songs.example/Bday_Song/Gone.mp3");
        // The dialog is read from the activity's field, because the test never sees it created.
        Dialog dialog = ReflectionHelpers.getField(a, "dialog");
        // Two conditions must hold: the dialog closes, and TestHost reports the activity no longer
        // polling the download. Either one alone would leave the test passing with a stuck poll.
        TestHost.waitUntil(() -> !dialog.isShowing() && !TestHost.polling(LANLEZA_BirthdaySongsListActivity.class));
        // The failure must not be reported with the success toast.
        assertNotEquals("Song Saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aDownloadCancelledWhileItRunsClosesTheDialog() {
        // Removing the running download's id from DownloadManager plays a user cancel, which the
        // activity's polling must notice.
        LANLEZA_BirthdaySongsListActivity a = startDownload("https://songs.example/Bday_Song/Birthday_Bells.mp3");
        ((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE)).remove((long) ReflectionHelpers.getField(a, "downloadId"));
        Dialog dialog = ReflectionHelpers.getField(a, "dialog");
        TestHost.waitUntil(() -> !dialog.isShowing() && !TestHost.polling(LANLEZA_BirthdaySongsListActivity.class));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The download a tap on a song with this URL starts. */
    private static LANLEZA_BirthdaySongsListActivity startDownload(String url) {
        // The server is started so the download has something to reach.
        TestHost.startServer();
        LANLEZA_BirthdaySongsListActivity a = Robolectric.setupActivity(LANLEZA_BirthdaySongsListActivity.class);
        // downloadFile takes the song URL directly, so these tests skip the list and the tap.
        ReflectionHelpers.callInstanceMethod(a, "downloadFile", ClassParameter.from(String.class, url));
        return a;
    }
}
