/*
 * Robolectric tests cover the image viewer's pager, its sharing and its deletion. folderOf writes
 * small PNGs with rising modification times into a "Cards" folder. The main test opens the viewer
 * on the middle file and checks newest-first order, the title and the share chooser. It then
 * deletes with confirmation until the folder is empty and the viewer closes. A second test shows
 * that starting without extras closes the viewer during setup.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;

@RunWith(RobolectricTestRunner.class)
public class LANLEZA_ImageViewerActivityTest {

    /** A folder of PNGs, the first named the oldest. */
    public static File folderOf(String... names) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The folder sits under the app's external files dir, so the tests need no storage
        // permission.
        File dir = new File(context.getExternalFilesDir(null), "Cards");
        dir.mkdirs();
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A blank 4x4 bitmap is enough to give each file valid PNG content.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The i-th name gets (i+1) million ms, so a, b, c get 1M, 2M and 3M. Newest first then
            // reads c, b, a.
            file.setLastModified(1_000_000L * (i + 1));
        }
        return dir;
    }

    private static void confirmDelete(LANLEZA_ImageViewerActivity viewer) {
        // Delete asks for confirmation first. Pressing the latest dialog's positive button
        // confirms, and idling lets the file removal and the adapter update take effect.
        viewer.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheGivenImageNewestFirstSharesAndDeletesIt() throws Exception {
        TestHost.clearFileProviderPaths();
        File dir = folderOf("a.png", "b.png", "c.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LANLEZA_ImageViewerActivity.class)
                .putExtra("directory", dir.getPath()).putExtra("title", "Birthday Card")
                .putExtra("uri", new File(dir, "b.png"));
        LANLEZA_ImageViewerActivity viewer = Robolectric.buildActivity(LANLEZA_ImageViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 vp = viewer.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getItemCount());
        assertEquals(1, vp.getCurrentItem()); // c, b, a
        assertEquals("Birthday Card", viewer.getTitle());

        viewer.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent is wrapped inside the chooser under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri from the app's provider authority, and its last segment
        // names the shown file.
        assertEquals("lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.provider", stream.getAuthority());
        assertEquals("b.png", stream.getLastPathSegment());

        confirmDelete(viewer);
        assertFalse(new File(dir, "b.png").exists());
        assertEquals(2, vp.getAdapter().getItemCount());
        // Two images remain, so the viewer stays open.
        assertFalse(viewer.isFinishing());

        confirmDelete(viewer);
        confirmDelete(viewer);
        assertEquals(0, dir.list().length);
        // Deleting the last image empties the folder and closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void closesWithoutItsExtras() {
        // With no directory or uri extras, the viewer finishes as part of setup.
        LANLEZA_ImageViewerActivity viewer = Robolectric.buildActivity(LANLEZA_ImageViewerActivity.class).setup().get();
        assertTrue(viewer.isFinishing());
    }
}
