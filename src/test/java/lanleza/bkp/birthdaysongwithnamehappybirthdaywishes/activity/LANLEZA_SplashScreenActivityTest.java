/*
 * Tests of the splash screen, which reads ad ids from the server config, stores them in the
 * bdcPref preferences and then starts the next screen. runSplash builds the splash and waits for
 * the first activity it starts. Online with the permissions granted, server values replace stored
 * ones, ids the server leaves out keep their stored value, and the start screen follows. Offline,
 * the stored ids stay, the static field takes them, and the permission gate follows.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;

/** The splash: ad ids from the config text, then the start screen or the permission gate. */
@RunWith(RobolectricTestRunner.class)
public class LANLEZA_SplashScreenActivityTest {

    /**
     * These are the preferences the splash writes; each test seeds values here before the splash
     * runs.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bdcPref", Context.MODE_PRIVATE);

    private Intent runSplash() {
        Activity splash = Robolectric.setupActivity(LANLEZA_SplashScreenActivity.class);
        // A one-element array lets the lambda pass the started intent out, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        TestHost.waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void storesTheServerIdsKeepsTheOmittedOnesAndRestsOnStart() {
        TestHost.startServer();
        // With these three granted the splash goes to the start screen; the offline test grants
        // none and lands on the permission gate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        prefs.edit().putString("native_start", "stored-native").putString("banner_home", "stored-banner").commit();

        Intent next = runSplash();

        assertEquals(LANLEZA_StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ca-app-pub-3940256099942544/6300978111", prefs.getString("banner_home", null));
        assertEquals("pub-3940256099942544", prefs.getString("pubid", null));
        assertEquals("stored-native", prefs.getString("native_start", null));
    }

    @Test
    public void offlineGoesOnWithTheStoredIdsToThePermissionGate() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the splash takes its offline
        // path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        prefs.edit().putString("banner_home", "stored-banner").commit();

        Intent next = runSplash();

        assertEquals(LANLEZA_PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stored-banner", prefs.getString("banner_home", null));
        // With nothing from the server, the static field is filled from the stored value.
        assertEquals("stored-banner", LANLEZA_SplashScreenActivity.banner_home);
    }
}
