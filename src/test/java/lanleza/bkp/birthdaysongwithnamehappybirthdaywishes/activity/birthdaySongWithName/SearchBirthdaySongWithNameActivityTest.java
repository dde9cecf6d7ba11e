/*
 * Tests the name search for songs. A typed name is trimmed and capitalised into a file name. An
 * existing saved file plays at once, a name the server has is downloaded and played, an unknown
 * name gets a toast, and an empty name sets a field error. Each test starts a fresh activity
 * against the running stub server.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SearchBirthdaySongWithNameActivityTest {
    private LANLEZA_SearchBirthdaySongWithNameActivity a;

    @Before
    public void setUp() {
        TestHost.startServer();
        a = Robolectric.setupActivity(LANLEZA_SearchBirthdaySongWithNameActivity.class);
    }

    /**
     * Typing the name and pressing create are always done together.
     */
    private void create(String name) {
        ((EditText) a.findViewById(R.id.edt_name)).setText(name);
        a.findViewById(R.id.btn_create).performClick();
    }

    @Test
    public void nameWithASongIsDownloadedAndPlayed() {
        // The padded lower-case " ravi " must still resolve to Ravi.mp3, so trimming and
        // capitalising happen before the lookup.
        create(" ravi ");
        // The download is asynchronous, so the test waits for the player start.
        TestHost.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LANLEZA_PlaySongActivity2.class.getName(), next.getComponent().getClassName());
        File song = new File(next.getStringExtra("songUrl"));
        assertEquals("Ravi.mp3", song.getName());
        assertTrue(song.length() > 0);
        // The search screen closes after handing the song to the player.
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownNameAsksForAValidName() {
        create("Nobody");
        // The toast only appears after the server lookup fails, so the test waits for it.
        TestHost.waitUntil(() -> "Please Enter Valid Name".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyNameSetsTheFieldError() {
        // A blank name is rejected before any request, with an error on the field itself.
        create("   ");
        assertEquals("Please Enter Name.", ((EditText) a.findViewById(R.id.edt_name)).getError().toString());
    }

    @Test
    public void savedSongPlaysAtOnce() throws Exception {
        // The name is joined to the storage path without a separator, so the path must already end
        // in one.
        File saved = new File(LANLEZA_Utils.getBirthDaySongWithNameStorageStringPath(a) + "Priya Sharma.mp3");
        saved.getParentFile().mkdirs();
        new FileOutputStream(saved).close();
        // "priya sharma" becomes "Priya Sharma.mp3" with each word capitalised. The file already
        // exists, so the player starts synchronously with no wait.
        create("priya sharma");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(saved.getAbsolutePath(), next.getStringExtra("songUrl"));
    }
}
