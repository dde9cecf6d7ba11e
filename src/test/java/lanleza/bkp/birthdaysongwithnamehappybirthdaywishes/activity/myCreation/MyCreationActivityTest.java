/*
 * Robolectric tests cover the creations screen, a ViewPager2 of folder pages in which the "for"
 * extra chooses the starting page. The tests seed folders with empty files, open the screen, and
 * reach a page's inner list through the pager's internal RecyclerView. They then check how many
 * items are listed and which activity a tap starts. The cases are the song and cake pages, a page
 * that fills only once its tab is pressed, a recreated activity, and a folder path occupied by a
 * plain file.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName.LANLEZA_PlaySongActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity2;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /**
     * The parent folders are created first, because FileOutputStream fails when the folder is
     * missing.
     */
    private static File put(String dir, String name) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        // Opening and closing the stream creates a zero-length file. Only names and extensions
        // matter to the listing, so no content is needed.
        new FileOutputStream(f).close();
        return f;
    }

    private LANLEZA_MyCreationActivity open(String forValue) {
        LANLEZA_MyCreationActivity a = Robolectric.buildActivity(LANLEZA_MyCreationActivity.class,
                new Intent().putExtra("for", forValue)).setup().get();
        ViewPager2 vp = a.findViewById(R.id.vp);
        // The pager's adapter may still be null when setup returns, so the helper waits until it
        // is set.
        TestHost.waitUntil(() -> vp.getAdapter() != null);
        return a;
    }

    /** The RecyclerView of page `page` (all seven pages are kept alive). */
    private static RecyclerView page(LANLEZA_MyCreationActivity a, int page) {
        // The inner RecyclerView is read as the pager's first child, and each page is one of its
        // view holders.
        RecyclerView inner = (RecyclerView) ((ViewPager2) a.findViewById(R.id.vp)).getChildAt(0);
        View pageView = inner.findViewHolderForAdapterPosition(page).itemView;
        RecyclerView rv = pageView.findViewById(R.id.rv);
        // An exact 1080x1920 measure and layout make the page list create its child rows, so
        // getChildAt(0) is not null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void songPageListsItsFolderAndOpensThePlayer() throws IOException {
        // One file goes to the song folder and one to the voice folder. Page 0 should list only
        // the song.
        File song = put(RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/Pictures/Birthday Song With Name", "Ravi.mp3");
        put(RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/Birthday Voice", "Voice_1.mp3");
        LANLEZA_MyCreationActivity a = open("SONG");
        assertEquals(0, ((ViewPager2) a.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView rv = page(a, 0);
        // A count of 1 shows that the voice file is not mixed into the song page.
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LANLEZA_PlaySongActivity.class.getName(), next.getComponent().getClassName());
        // The player receives the song's absolute path under "songUrl".
        assertEquals(song.getAbsolutePath(), next.getStringExtra("songUrl"));
        // a page lists its folder once it is shown (its tab button)
        a.findViewById(R.id.btn_record).performClick();
        // Page 1 is the voice page. It reaches one item only after btn_record is pressed, so the
        // test waits for the count.
        TestHost.waitUntil(() -> page(a, 1).getAdapter().getItemCount() == 1);
    }

    @Test
    public void imagePageNamedByForListsItsFolderAndOpensTheViewer() throws IOException {
        String dir = LANLEZA_Utils.getBirthdayCakeImageStorageStringPath(RuntimeEnvironment.getApplication());
        put(dir, "cake_1.png");
        put(dir, "cake_2.jpg");
        put(dir, "notes.txt");
        LANLEZA_MyCreationActivity a = open("BirthdayCake");
        // "BirthdayCake" opens the screen on page 3.
        assertEquals(3, ((ViewPager2) a.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView rv = page(a, 3);
        // notes.txt is not counted, so only the .png and .jpg files make the two items.
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LANLEZA_ImageViewerActivity2.class.getName(), next.getComponent().getClassName());
        // The viewer receives the folder path under "directory", not the tapped file.
        assertEquals(new File(dir).getPath(), next.getStringExtra("directory"));
    }

    @Test
    public void pagesComeBackAfterTheScreenIsRecreatedAndStillOpenTheViewer() throws IOException {
        String dir = LANLEZA_Utils.getBirthdayCakeImageStorageStringPath(RuntimeEnvironment.getApplication());
        put(dir, "cake_1.png");
        ActivityController<LANLEZA_MyCreationActivity> c = Robolectric.buildActivity(LANLEZA_MyCreationActivity.class,
                new Intent().putExtra("for", "BirthdayCake")).setup();
        TestHost.waitUntil(() -> ((ViewPager2) c.get().findViewById(R.id.vp)).getAdapter() != null);
        // recreate replaces the activity instance. The new one comes from c.get(), and its adapter
        // is waited for again before its pages are read.
        c.recreate();
        LANLEZA_MyCreationActivity a = c.get();
        TestHost.waitUntil(() -> ((ViewPager2) a.findViewById(R.id.vp)).getAdapter() != null);
        RecyclerView rv = page(a, 3);
        // After recreation, page 3 again lists the one cake image, and its row still opens the
        // viewer.
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        assertEquals(LANLEZA_ImageViewerActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFolderThatCannotBeListedShowsAnEmptyPage() throws IOException {
        File cards = new File(LANLEZA_Utils.getBirthdayCardStorageStringPath(RuntimeEnvironment.getApplication()));
        // A plain file named like the cards folder means the path cannot be listed as a folder,
        // and the page is expected to show nothing.
        put(cards.getParent(), cards.getName()); // a file stands where the folder would be
        LANLEZA_MyCreationActivity a = open("SONG");
        a.findViewById(R.id.btn_cards).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btn_cards moves the pager to page 2.
        assertEquals(2, ((ViewPager2) a.findViewById(R.id.vp)).getCurrentItem());
        assertEquals(0, page(a, 2).getAdapter().getItemCount());
    }
}
