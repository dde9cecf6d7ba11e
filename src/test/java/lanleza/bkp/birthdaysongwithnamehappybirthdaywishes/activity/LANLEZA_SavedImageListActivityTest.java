/*
 * Tests of the saved images list. The first test builds a folder with two images and starts the
 * list on it with a title. It checks that a tap on the second row opens the viewer on that file,
 * and that the second viewer opens at the same index with the same title. The second test starts
 * the list with no extras and checks that it finishes at once with a toast.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity2;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivityTest;

@RunWith(RobolectricTestRunner.class)
public class LANLEZA_SavedImageListActivityTest {

    @Test
    public void showsTheFolderAndOpensTheViewerOnTheTappedImage() throws Exception {
        // The test goes on to expect two rows from this folder, with old.png at position 1.
        File dir = LANLEZA_ImageViewerActivityTest.folderOf("old.png", "new.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LANLEZA_SavedImageListActivity.class)
                .putExtra("directory", dir.getPath()).putExtra("title", "Birthday Cards");
        LANLEZA_SavedImageListActivity list = Robolectric.buildActivity(LANLEZA_SavedImageListActivity.class, intent).setup().get();
        // Runs the work the list posted to the main looper while loading, so the rows exist before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewerIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(LANLEZA_ImageViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
        // Row 1 maps to old.png, so the list puts the newer file first.
        assertEquals(new File(dir, "old.png"), viewerIntent.getSerializableExtra("uri"));

        // The viewer, and its My Creations twin, open on the tapped (older, second) image.
        viewerIntent.setClass(list, LANLEZA_ImageViewerActivity2.class);
        // The intent and its extras are the same and only the class changes, so both viewers are
        // checked on identical input.
        LANLEZA_ImageViewerActivity2 viewer = Robolectric.buildActivity(LANLEZA_ImageViewerActivity2.class, viewerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) viewer.findViewById(R.id.vp)).getCurrentItem());
        // The title extra given to the list reaches the viewer's title.
        assertEquals("Birthday Cards", viewer.getTitle());
    }

    @Test
    public void closesWhenItsExtrasAreMissing() {
        // finish() in onCreate skips onStart and onResume on a device, so the test only creates it.
        LANLEZA_SavedImageListActivity list = Robolectric.buildActivity(LANLEZA_SavedImageListActivity.class).create().get();
        assertTrue(list.isFinishing());
        assertEquals("Bundle null.", ShadowToast.getTextOfLatestToast());
    }
}
