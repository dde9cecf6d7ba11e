/*
 * Tests of the rating screen shown on exit. Submit with no star shows a toast and starts nothing,
 * and with a star it opens the app's own store page. The not-now tap runs under a security
 * manager, so a call to System.exit cannot end the test run.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

@RunWith(RobolectricTestRunner.class)
public class LANLEZA_ExitActivityTest {

    @Test
    public void submitNeedsAStarThenOpensTheStorePage() {
        LANLEZA_ExitActivity activity = Robolectric.setupActivity(LANLEZA_ExitActivity.class);
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Please Select at least one Star.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Tapping the third star gives submit a rating, so the second tap goes on to the store.
        activity.findViewById(R.id.s3).performClick();
        activity.findViewById(R.id.submit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void notNowClosesTheAppWithoutEndingTheTestJvm() {
        LANLEZA_ExitActivity activity = Robolectric.setupActivity(LANLEZA_ExitActivity.class);
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws, so an exit reached from the click unwinds instead of stopping the JVM.
        // checkPermission is empty, so every other check is allowed, including putting the old
        // manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.findViewById(R.id.notnow).performClick();
        } finally {
            // Restored in finally so this manager never outlives the test, even if the click
            // throws.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }
}
