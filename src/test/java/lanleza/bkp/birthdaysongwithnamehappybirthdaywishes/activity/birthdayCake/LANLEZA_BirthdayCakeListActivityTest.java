/*
 * Tests of the birthday cake list, a two-page pager whose pages show cakes loaded from the server.
 * tapSecondCake picks a page with its button, waits for that page and its grid, and taps the
 * second cake. On the name page the tap starts the name-on-cake screen with that cake. On the
 * photo page it starts the shared pick, crop and edit flow and then the mask screen, whose image
 * is saved into the cake folder. Other tests cover a recreated screen and a page whose load ends
 * after the screen is gone.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_MaskImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_PhotoFlow;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LANLEZA_BirthdayCakeListActivityTest {

    /** Taps the second cake of the given page once its grid has loaded from the server. */
    private static LANLEZA_BirthdayCakeListActivity tapSecondCake(int page) {
        // The server is started before the screen is built, so the pages load from it.
        TestHost.startServer();
        return tapSecondCake(Robolectric.buildActivity(LANLEZA_BirthdayCakeListActivity.class).setup().get(), page);
    }

    private static LANLEZA_BirthdayCakeListActivity tapSecondCake(LANLEZA_BirthdayCakeListActivity list, int page) {
        // Page 0 is the name page and page 1 the photo page; the matching button moves the pager
        // there.
        list.findViewById(page == 0 ? R.id.btn_nameoncake : R.id.btn_photooncake).performClick();
        ViewPager2 vp = list.findViewById(R.id.vp);
        // A ViewPager2 keeps its pages in a RecyclerView as its first child, so each page view is
        // found through that list's layout manager.
        RecyclerView pages = (RecyclerView) vp.getChildAt(0);
        TestHost.waitUntil(() -> pages.getLayoutManager().findViewByPosition(page) != null);
        RecyclerView grid = pages.getLayoutManager().findViewByPosition(page).findViewById(R.id.rv);
        // Position 1 is the second cake; the grid must have bound it before it can be tapped.
        TestHost.waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        return list;
    }

    @Test
    public void aCakeOfTheNamePageOpensTheNameOnCakeScreenWithThatCake() {
        LANLEZA_BirthdayCakeListActivity list = tapSecondCake(0);
        // The request with code 500 carries the tapped cake in its uri extra.
        Intent intent = LANLEZA_PhotoFlow.next(list, 500).intent;
        Uri cake = intent.getParcelableExtra("uri");
        // The second cake's file ends in _2, matching the tap at position 1.
        assertEquals("https://api.example/Name_On_Cake/Background_2.jpg", cake.toString());
        LANLEZA_NameOnCakeActivity nameOnCake = Robolectric.buildActivity(LANLEZA_NameOnCakeActivity.class, intent).setup().get();
        LANLEZA_PhotoEditorView pev = nameOnCake.findViewById(R.id.photo_editor_view);
        TestHost.waitUntil(() -> pev.getSource().getDrawable() != null);
    }

    @Test
    public void aCakeOfThePhotoPageGoesOverThePhotoIntoTheCakeFolder() throws Exception {
        LANLEZA_BirthdayCakeListActivity list = tapSecondCake(1);
        // The photo page first asks for a photo; pickCropEdit answers the pick (100), crop (203)
        // and edit (101) requests in that order.
        LANLEZA_PhotoFlow.pickCropEdit(list, LANLEZA_PhotoFlow.png("photo.png", Color.GREEN));
        Intent maskIntent = LANLEZA_PhotoFlow.next(list, 500).intent;
        assertEquals("Photo_On_Cake", maskIntent.getStringExtra("package"));
        // The mask screen gets the tapped second cake as its overlay model.
        assertTrue(((LANLEZA_FNCY_Model_online) maskIntent.getParcelableExtra("model")).getFilename().endsWith("/Cake_2.png"));
        LANLEZA_MaskImageActivity mask = LANLEZA_PhotoFlow.mask(maskIntent);
        File saved = (File) LANLEZA_PhotoFlow.save(mask).getSerializableExtra("uri");
        assertEquals(new File(LANLEZA_Utils.getBirthdayCakeImageStorageStringPath(mask)), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // RESULT_OK for the mask request closes the list once the image is saved.
        shadowOf(list).receiveResult(maskIntent, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void theCakePagesComeBackAfterTheScreenIsRecreatedAndStillTakeTaps() {
        TestHost.startServer();
        ActivityController<LANLEZA_BirthdayCakeListActivity> c = Robolectric.buildActivity(LANLEZA_BirthdayCakeListActivity.class).setup();
        // Recreating rebuilds the activity and its fragments, so the pages must be set up again
        // for the tap below to work.
        c.recreate();
        LANLEZA_BirthdayCakeListActivity list = tapSecondCake(c.get(), 1);
        // Request 100 is the photo pick, so the tap on the recreated photo page still reaches the
        // list.
        LANLEZA_PhotoFlow.next(list, 100);
    }

    @Test
    public void aCakePageLeftBeforeItsListFailsToLoadShowsNothing() {
        ActivityController<LANLEZA_BirthdayCakeListActivity> c = Robolectric.buildActivity(LANLEZA_BirthdayCakeListActivity.class).setup();
        LANLEZA_CakeWithImageFragment page = (LANLEZA_CakeWithImageFragment) c.get().getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof LANLEZA_CakeWithImageFragment).findFirst().get();
        // The activity is destroyed first, so the fragment is no longer attached when the load
        // result arrives.
        c.destroy();
        // A null result, as from a failed load, is delivered straight to the task; the test passes
        // if this throws nothing.
        page.new LoadCakeForPhotoList().onPostExecute(null);
    }
}
