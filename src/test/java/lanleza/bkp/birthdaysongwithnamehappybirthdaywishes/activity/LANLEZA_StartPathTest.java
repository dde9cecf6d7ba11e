/*
 * Tests of the path into the app: the permission gate, the start screen and the home menu. The
 * gate must request with code 101 and show a toast when everything is denied. Once all four
 * permissions are granted it must start the start screen and finish. The start screen opens home,
 * opens the exit screen on back and opens the privacy link, and each home button must open its own
 * screen.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCake.LANLEZA_BirthdayCakeListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCard.LANLEZA_BirthdayCardListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayQuotes.LANLEZA_BirthdayQuotesListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName.LANLEZA_BirthdaySongsListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName.LANLEZA_SearchBirthdaySongWithNameActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithVoice.LANLEZA_BirthdaySongWithVoiceActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayWishes.LANLEZA_BirthdayWishImageListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation.LANLEZA_MyCreationActivity;

/** The permission gate, the start screen and the home menu. */
@RunWith(RobolectricTestRunner.class)
public class LANLEZA_StartPathTest {

    /**
     * Four permissions, in the order the result arrays below follow; those arrays must also have
     * length four.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    @Test
    public void gateShowsDeniedThenOpensStartOnceGranted() {
        LANLEZA_PermissionActivity gate = Robolectric.setupActivity(LANLEZA_PermissionActivity.class);
        gate.findViewById(R.id.btn_allow).performClick();
        // The allow tap asks with request code 101, the code the results below are sent back with.
        assertEquals(101, shadowOf(gate).getLastRequestedPermission().requestCode);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // All four denied: the gate must stay and only show its toast.
        gate.onRequestPermissionsResult(101, PERMISSIONS, denied);
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());

        // Granted in the shadow too, so any check the gate makes after the result also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // A new int[4] is all zeros and PERMISSION_GRANTED is 0, so this reports every permission
        // granted.
        gate.onRequestPermissionsResult(101, PERMISSIONS, new int[4]);
        assertEquals(LANLEZA_StartActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void startOpensHomeAndBackOpensTheExitScreen() {
        LANLEZA_StartActivity start = Robolectric.setupActivity(LANLEZA_StartActivity.class);
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(LANLEZA_HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Back on the start screen opens the exit screen rather than simply closing.
        start.onBackPressed();
        assertEquals(LANLEZA_ExitActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btn_privacy).performClick();
        // The started intent carries the privacy_link string as its data.
        assertEquals(start.getString(R.string.privacy_link), shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        LANLEZA_HomeActivity home = Robolectric.setupActivity(LANLEZA_HomeActivity.class);
        // Two parallel arrays: the button at index i must open the screen at index i, so both keep
        // the same order and the same length of nine.
        int[] buttons = {R.id.btn_song_with_name, R.id.btn_all_birthday_song, R.id.btn_create_birthday_song,
                R.id.btn_birthday_card, R.id.btn_birthday_cake, R.id.btn_birthday_photo_frame,
                R.id.btn_birthday_quotes_images, R.id.btn_birthday_quotes_text, R.id.btn_my_creation};
        Class<?>[] screens = {LANLEZA_SearchBirthdaySongWithNameActivity.class, LANLEZA_BirthdaySongsListActivity.class,
                LANLEZA_BirthdaySongWithVoiceActivity.class, LANLEZA_BirthdayCardListActivity.class,
                LANLEZA_BirthdayCakeListActivity.class, LANLEZA_BirthdayPhotoFrameActivity.class,
                LANLEZA_BirthdayWishImageListActivity.class, LANLEZA_BirthdayQuotesListActivity.class,
                LANLEZA_MyCreationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass reads only the
            // one its own tap started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
