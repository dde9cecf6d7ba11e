/*
 * Robolectric tests of the photo frame list screen, run with native graphics so bitmaps are really
 * drawn. One test blocks every AsyncTask, so the done tap comes with no frames loaded and must
 * start nothing. The other waits for two frames from the server and then drives the shared photo
 * flow from the done tap through pick, crop and edit to the mask screen. It checks the frame and
 * folder the mask screen gets, then feeds the mask result back to the list.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LANLEZA_BirthdayPhotoFrameActivityTest {

    @Test
    public void doneBeforeTheFramesHaveLoadedOpensNothing() {
        // The list's load is held back, so the tap comes before it whether or not the server is up.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        LANLEZA_BirthdayPhotoFrameActivity list = Robolectric.buildActivity(LANLEZA_BirthdayPhotoFrameActivity.class).setup().get();
        list.findViewById(R.id.done).performClick();
        // With no frame loaded, the tap must not start the mask request or any other screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theShownFrameGoesOverThePhotoIntoTheFramesFolder() throws Exception {
        TestHost.startServer();
        LANLEZA_BirthdayPhotoFrameActivity list = Robolectric.buildActivity(LANLEZA_BirthdayPhotoFrameActivity.class).setup().get();
        ViewPager2 vp = list.findViewById(R.id.vp);
        // The list is ready for the tap only once both server frames are in the pager.
        TestHost.waitUntil(() -> vp.getAdapter().getItemCount() == 2);
        list.findViewById(R.id.done).performClick();
        LANLEZA_PhotoFlow.pickCropEdit(list, LANLEZA_PhotoFlow.png("photo.png", Color.GREEN));
        // Request code 500 is the mask screen, which the list starts once the edited photo comes
        // back.
        Intent maskIntent = LANLEZA_PhotoFlow.next(list, 500).intent;
        assertEquals("Bday_Photo_Frame", maskIntent.getStringExtra("package"));
        // The pager still shows its first page, so the chosen frame is the first one.
        assertTrue(((LANLEZA_FNCY_Model_online) maskIntent.getParcelableExtra("model")).getFilename().endsWith("/Frame_1.png"));
        LANLEZA_MaskImageActivity mask = LANLEZA_PhotoFlow.mask(maskIntent);
        Intent viewer = LANLEZA_PhotoFlow.save(mask);
        assertEquals("Birthday Photo Frame", viewer.getStringExtra("title"));
        File saved = (File) viewer.getSerializableExtra("uri");
        assertEquals(new File(LANLEZA_Utils.getBirthdayPhotoFrameStorageStringPath(mask)), saved.getParentFile());
        // A RESULT_OK for the mask request is what makes the list finish.
        shadowOf(list).receiveResult(maskIntent, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }
}
