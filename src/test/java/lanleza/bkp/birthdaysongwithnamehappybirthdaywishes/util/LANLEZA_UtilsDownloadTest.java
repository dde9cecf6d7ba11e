/*
 * Exercises the test host together with LANLEZA_Utils. A song URL is fetched from the stub server
 * over OkHttp and downloaded through downloadFileSongList and the DownloadManager shadow. The
 * download is checked in the query cursor, then measured by MediaMetadataRetriever and
 * MediaPlayer. A missing song must fail with the server's 404. A GIF resource must report the size
 * and frame count from its own header. The network tests call TestHost.startServer first.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pl.droidsonroids.gif.GifDrawable;

/** The host under the tests: server list over OkHttp, DownloadManager download + broadcast, media durations, GIFs. */
@RunWith(RobolectricTestRunner.class)
public class LANLEZA_UtilsDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ids from ACTION_DOWNLOAD_COMPLETE broadcasts, in arrival order.
     */
    private final List<Long> completed = new ArrayList<>();

    private long download(String url, String name) {
        // The receiver is registered before the download starts, so its completion broadcast
        // cannot be missed.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed.add(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        long id = LANLEZA_Utils.downloadFileSongList(app, name, Uri.parse(url), "");
        // The wait ends only when this id's broadcast arrives; broadcasts for other downloads do
        // not end it.
        TestHost.waitUntil(() -> completed.contains(id));
        return id;
    }

    private static int column(Cursor c, String name) {
        return c.getInt(c.getColumnIndexOrThrow(name));
    }

    @Test
    public void songListedByTheServerDownloadsAndPlaysWithItsDuration() throws Exception {
        TestHost.startServer();
        String url;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://songs.example/getmagicalvideostatus.php")
                .post(new FormBody.Builder().add("package", "Bday_Song").build()).build()).execute()) {
            url = new JSONObject(r.body().string()).getJSONObject("data").getJSONArray("posts").getJSONObject(0).getString("file_name");
        }
        // The server's list names the song by its full URL, which is downloaded below.
        assertEquals("https://songs.example/Bday_Song/Birthday_Bells.mp3", url);

        long id = download(url, "Birthday_Bells.mp3");
        File file = new File(app.getExternalFilesDir(LANLEZA_Utils.APP_PUBLIC_DIRSongList), "Birthday_Bells.mp3");
        // Matching the stub file's length shows the whole body was written.
        assertEquals(new File("stubs/server/data/Bday_Song/Birthday_Bells.mp3").length(), file.length());
        try (Cursor c = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(id))) {
            assertTrue(c.moveToFirst());
            assertEquals(DownloadManager.STATUS_SUCCESSFUL, column(c, DownloadManager.COLUMN_STATUS));
            assertEquals(file.length(), column(c, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // Equal to the file length, because on success the shadow replaces the content length
            // with the bytes written.
            assertEquals(file.length(), column(c, DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            assertEquals(Uri.fromFile(file).toString(), c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)));
        }

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(file.getPath());
        int ms = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // 86 * 576 * 1000 / 16000 = 3096 ms in integer arithmetic.
        assertEquals(86 * 576 * 1000 / 16000, ms); // 86 frames of 576 samples at 16 kHz: the 3 s tone plus encoder delay
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(app, Uri.fromFile(file));
        player.prepare();
        // The player's duration comes from the same frame count through the MediaPlayer shadow, so
        // both must agree.
        assertEquals(ms, player.getDuration());
    }

    @Test
    public void unknownSongFailsWithTheServersStatus() {
        TestHost.startServer();
        // The stub server answers this URL with 404, which the shadow stores as COLUMN_REASON.
        long id = download("https://downloads.example/songs/Nobody.mp3", "Nobody.mp3");
        try (Cursor c = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(id))) {
            assertTrue(c.moveToFirst());
            assertEquals(DownloadManager.STATUS_FAILED, column(c, DownloadManager.COLUMN_STATUS));
            assertEquals(404, column(c, DownloadManager.COLUMN_REASON));
        }
    }

    @Test
    public void gifReportsItsOwnSizeAndFrames() throws Exception {
        // Opening the resource goes through the GifInfoHandle shadow, which reads the header and
        // counts image descriptors without decoding frames.
        GifDrawable gif = new GifDrawable(app.getResources(), R.drawable.rate_star);
        assertEquals(144, gif.getIntrinsicWidth());
        assertEquals(48, gif.getIntrinsicHeight());
        assertEquals(3, gif.getNumberOfFrames());
    }
}
