/*
 * Tests of the birthday-wish screens run against TestHost's local server, with native graphics so
 * that images are really decoded and written. The list test waits for three images to load,
 * presses Done on the third and checks the editor request. It then lets LANLEZA_PhotoFlow.edit act
 * on that request and follows the result into the image viewer. A second test blocks the
 * background load to show that Done does nothing before data arrives, and a third checks the
 * category list and how it hands off to the image list.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayWishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_PhotoFlow;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

/**
 * NATIVE graphics mode is needed so that the edited copy is a real image file with a nonzero
 * length.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LANLEZA_BirthdayWishImageListActivityTest {

    @Test
    public void theShownWishImageIsEditedAndItsCopyInTheWishesFolderOpensInTheViewer() {
        // The server starts before the activity is built, so that the activity's first load can
        // reach it.
        TestHost.startServer();
        LANLEZA_BirthdayWishImageListActivity list = Robolectric.buildActivity(LANLEZA_BirthdayWishImageListActivity.class).setup().get();
        ViewPager2 vp = list.findViewById(R.id.vp);
        // Loading is asynchronous, so the test waits for all three items before choosing one.
        TestHost.waitUntil(() -> vp.getAdapter().getItemCount() == 3);
        // Passing false moves to the third image at once, without a scroll animation.
        vp.setCurrentItem(2, false);
        list.findViewById(R.id.btn_done).performClick();
        // peek leaves the editor request queued. After LANLEZA_PhotoFlow.edit runs, the next
        // started activity read is the viewer.
        Intent editIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals("https://server.example/Bday_Wish_Images/Wish_3.jpg", ((Uri) editIntent.getParcelableExtra("uri")).toString());
        LANLEZA_PhotoFlow.edit(list);

        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(LANLEZA_ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        File copy = (File) viewer.getSerializableExtra("uri");
        // The copy must sit directly in the wishes folder, and a nonzero length shows it was
        // really written.
        assertEquals(new File(LANLEZA_Utils.getBirthdayWishImageStorageStringPath(list)), copy.getParentFile());
        assertTrue(copy.length() > 0);
        // The viewer is built from the same intent to check the title it shows.
        LANLEZA_ImageViewerActivity shown = Robolectric.buildActivity(LANLEZA_ImageViewerActivity.class, viewer).setup().get();
        assertEquals("Birthday Wishes", shown.getTitle());
        // After handing off to the viewer, the list itself returns RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }

    @Test
    public void doneBeforeTheWishImagesHaveLoadedOpensNothing() {
        // The list's load is held back, so the tap comes before it whether or not the server is up.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        LANLEZA_BirthdayWishImageListActivity list = Robolectric.buildActivity(LANLEZA_BirthdayWishImageListActivity.class).setup().get();
        list.findViewById(R.id.btn_done).performClick();
        // With no images loaded, the tap starts no activity at all.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theTypeListShowsTheCategoriesAndOpensOne() {
        TestHost.startServer();
        LANLEZA_BirthdayWishesImageTypeListActivity types = Robolectric.buildActivity(LANLEZA_BirthdayWishesImageTypeListActivity.class).setup().get();
        RecyclerView rv = types.findViewById(R.id.rv);
        // The wait is for a view holder at position 2, which means all three rows have been laid
        // out, not merely that the data has arrived.
        TestHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Wish_1.jpg", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv)).getText().toString());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = LANLEZA_PhotoFlow.next(types, 500).intent;
        assertEquals(LANLEZA_BirthdayWishImageListActivity.class.getName(), opened.getComponent().getClassName());
        // The opened list receives the tapped category's name, Wish_2.jpg, under the "package"
        // extra.
        assertEquals("Wish_2.jpg", opened.getStringExtra("package"));
        // Delivering RESULT_OK from the image list makes the type list finish as well.
        shadowOf(types).receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue(types.isFinishing());
    }
}
