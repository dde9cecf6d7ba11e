/*
 * Plays a copy of the stub server's Ravi.mp3 in LANLEZA_PlaySongActivity2, read through its
 * LANLEZA_PlaySongActivity type. It checks the title, the seek bar's range, play and pause,
 * seeking, the audio share chooser, and the delete confirmation. Cancelling the dialog keeps the
 * file, while confirming deletes it and finishes the activity.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlaySongActivityTest {

    @Test
    public void playsPausesSeeksSharesAndDeletes() throws Exception {
        // The FileProvider path cache is cleared, so sharing resolves paths against this test's
        // external files folder.
        TestHost.clearFileProviderPaths();
        File song = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Ravi.mp3");
        // The song is copied from the stub server's data folder, whose location comes from the
        // stubserver.dir system property.
        Files.copy(new File(System.getProperty("stubserver.dir"), "data/songs/Ravi.mp3").toPath(), song.toPath());
        // LANLEZA_PlaySongActivity2 is assignable to LANLEZA_PlaySongActivity, so the test can
        // read its mediaPlayer field directly.
        LANLEZA_PlaySongActivity a = Robolectric.buildActivity(LANLEZA_PlaySongActivity2.class,
                new Intent().putExtra("songUrl", song.getAbsolutePath()).putExtra("online", true)).setup().get();

        assertEquals("Ravi.mp3", ((TextView) a.findViewById(R.id.tv_song_name)).getText().toString());
        SeekBar sb = a.findViewById(R.id.sb);
        // Integer halving can drop 1 ms. A 3001 ms song gives half = 1500, so 2*half is 3000,
        // which is why the max is checked within 1.
        int half = a.mediaPlayer.getDuration() / 2;
        assertTrue(half > 0);
        assertEquals(2 * half, sb.getMax(), 1);
        assertTrue(a.mediaPlayer.isPlaying());
        a.findViewById(R.id.btn_play_pause).performClick();
        assertFalse(a.mediaPlayer.isPlaying());
        // Calling the listener with fromUser true plays a drag to the middle while playback is
        // paused.
        shadowOf(sb).getOnSeekBarChangeListener().onProgressChanged(sb, half, true);
        // Idling lets the seek finish before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(half, a.mediaPlayer.getCurrentPosition());
        a.findViewById(R.id.btn_play_pause).performClick();
        assertTrue(a.mediaPlayer.isPlaying());

        a.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent typed audio/mp3.
        assertEquals("audio/mp3", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        a.findViewById(R.id.iv_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must leave the file in place.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(song.exists());
        a.findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete and finish happen after the positive click, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(song.exists());
        assertTrue(a.isFinishing());
    }
}
