/*
 * Tests the song-with-voice screen. The song list comes from the stub server, and a tap downloads
 * the song and shows the options dialog. From there the user either records a new voice (request
 * code 1) or chooses a saved one (request code 500). A chosen voice is named in a dialog that
 * rejects "Mom1" and accepts "Mom". The song and voice are then joined into one file under
 * "Birthday Voice", and the test decodes it to compare durations and loudness with both sources. A
 * failed download must close the dialog and end polling without a success toast.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithVoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestMicrophone;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName.LANLEZA_PlaySongActivity2;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews.LANLEZA_SoundFile;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.dialog.LANLEZA_OptionsViewDialog;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

@RunWith(RobolectricTestRunner.class)
public class LANLEZA_BirthdaySongWithVoiceActivityTest {

    /**
     * The activity is recreated before each test and shared by downloadFirstSong and the
     * assertions.
     */
    private Activity activity;
    /**
     * downloadFirstSong sets this to the downloaded song, and the mixing test then decodes it.
     */
    private File song;

    @Before
    public void setUp() {
        TestHost.startServer();
        // The server is started before setup, because the activity asks it for the song list on
        // creation.
        activity = Robolectric.setupActivity(LANLEZA_BirthdaySongWithVoiceActivity.class);
    }

    @Test
    public void songFromTheServerIsDownloadedAndOffersRecordOrChoose() {
        Dialog options = downloadFirstSong();
        options.findViewById(R.id.tv_create).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LANLEZA_RecordVoiceActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 1 is the recorder; choosing a saved voice uses 500.
        assertEquals(1, started.requestCode);

        // The options dialog is used once per download, so the song is downloaded again to test
        // the second option.
        downloadFirstSong().findViewById(R.id.tv_choose).performClick();
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LANLEZA_RecordedSongListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(500, started.requestCode);
    }

    @Test
    public void chosenVoiceIsNamedMixedAfterTheSongAndPlayed() throws Exception {
        downloadFirstSong().findViewById(R.id.tv_choose).performClick();
        File voice = new File(activity.getCacheDir(), "Voice_test.mp3");
        // A generated tone is encoded to MP3 to serve as the chosen voice.
        new LANLEZA_SoundFile(TestMicrophone.tone(1500, 44100), 44100).writeMp3(voice);
        // The recorded-song list result carries the voice as a LANLEZA_FileSelectionModel under
        // "file".
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("file", new LANLEZA_FileSelectionModel(voice, false)));

        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText edt = nameDialog.findViewById(R.id.edt);
        edt.setText("Mom1");
        nameDialog.findViewById(R.id.done).performClick();
        // A name with a digit is refused with a field error, and the dialog stays open.
        assertEquals("Invalid Name", edt.getError().toString());
        assertTrue(nameDialog.isShowing());
        edt.setText("Mom");
        nameDialog.findViewById(R.id.done).performClick();

        // Mixing runs off the main thread, so the test waits for the player start.
        TestHost.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(LANLEZA_PlaySongActivity2.class.getName(), player.getComponent().getClassName());
        File mixed = new File(player.getStringExtra("songUrl"));
        assertEquals(new File(activity.getExternalFilesDir(null), "Birthday Voice"), mixed.getParentFile());
        // The output is named after the entered name plus an underscore and a suffix.
        assertTrue(mixed.getName().startsWith("Mom_"));

        short[] songPcm = decode(song).getSamples(), voicePcm = decode(voice).getSamples();
        LANLEZA_SoundFile out = decode(mixed);
        int songMs = decode(song).getDurationMs(), voiceMs = decode(voice).getDurationMs();
        // The output is the song followed by the voice, so the durations add: a 5000 ms song and a
        // 1500 ms voice give 6500 ms, within 120 ms.
        assertEquals(songMs + voiceMs, out.getDurationMs(), 120);
        // the song first, then the voice: each part as loud as its source
        assertEquals(rms(songPcm, 0, songPcm.length), rms(out.getSamples(), 0, out.msToSample(songMs - 100)), 0.15 * rms(songPcm, 0, songPcm.length));
        // The song window stops 100 ms before the seam and the voice window starts 200 ms after
        // it, so the joint is excluded. Each part's RMS must be within 15% of its source's RMS.
        assertEquals(rms(voicePcm, 0, voicePcm.length), rms(out.getSamples(), out.msToSample(songMs + 200), out.msToSample(songMs + voiceMs - 100)), 0.15 * rms(voicePcm, 0, voicePcm.length));
        // The screen closes once the player is started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedDownloadEndsThePollingAndIsNotReportedAsSaved() {
        // The download is started by reflection with a URL whose download fails.
        ReflectionHelpers.callInstanceMethod(activity, "downloadFile",
                ClassParameter.from(String.class, "http://songs.example/Bday_Song/Gone.mp3"));
        Dialog dialog = ReflectionHelpers.getField(activity, "dialog");
        // The test needs both the dialog closed and TestHost reporting the activity no longer
        // polling.
        TestHost.waitUntil(() -> !dialog.isShowing() && !TestHost.polling(LANLEZA_BirthdaySongWithVoiceActivity.class));
        // The failure must not be reported with the success toast.
        assertNotEquals("Song Saved.", ShadowToast.getTextOfLatestToast());
    }

    /** The song list comes from the server; its first row is downloaded, then the record/choose options show. */
    private Dialog downloadFirstSong() {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Rows appear only after the server's list arrives.
        TestHost.waitUntil(() -> rv.getChildCount() > 0);
        String name = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_song_name)).getText().toString();
        // The list must show one row per file in the stub server's song folder.
        assertEquals(rv.getAdapter().getItemCount(), new File("stubs/server/data/Bday_Song").list().length);
        song = new File(activity.getExternalFilesDir("Pictures/Birthday Song With Voice"), name);
        // A file left by an earlier call is deleted, so the wait below only passes on a fresh
        // download.
        song.delete();
        // Idling a second before the tap lets earlier timed work on the main looper run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.getChildAt(0).performClick();
        // The download is done when the file exists and the progress dialog is closed. The second
        // idle then lets the options dialog appear.
        TestHost.waitUntil(() -> song.isFile() && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof LANLEZA_OptionsViewDialog && options.isShowing());
        return options;
    }

    private static LANLEZA_SoundFile decode(File f) throws Exception {
        // The stream is closed even if decoding throws.
        try (InputStream in = new FileInputStream(f)) {
            return LANLEZA_SoundFile.decodeMp3(in);
        }
    }

    /**
     * Returns the root mean square of the samples from index from up to, but not including, index
     * to.
     */
    private static double rms(short[] s, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) sum += (double) s[i] * s[i];
        // For the samples 3 and -4 this is sqrt((9+16)/2), about 3.54. An empty range divides zero
        // by zero and gives NaN.
        return Math.sqrt(sum / (to - from));
    }
}
