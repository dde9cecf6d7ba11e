/*
 * Reads the directory and starting file from the extras, builds the sorted image list once, and
 * shows it in a ViewPager2 through LANLEZA_ImagePagerAdapter. Share and delete both act on the
 * pager's current item, and delete keeps the file on disk, the list and the pager in step.
 * getBannerId is the hook a subclass overrides to pick its banner unit. loadBanner runs before the
 * extras are checked, so it runs even when the screen then closes at once.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_ImagePagerAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Swipes through the images of the "directory" extra, newest first, opening on the "uri" extra
 * (a File, or a LANLEZA_FileSelectionModel, which is a File too). Share sends the current image;
 * delete removes it after a confirmation and closes the screen when none is left.
 */
public class LANLEZA_ImageViewerActivity extends AppCompatActivity {

    private ViewPager2 vp;
    /**
     * The list behind the pager; deleteCurrent removes from it in place and rebuilds the adapter
     * over it.
     */
    private ArrayList<LANLEZA_FileSelectionModel> models;

    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_image_viewer);
        LANLEZA_HelperResizer.FS(this);
        loadBanner();

        Bundle bundle = getIntent().getExtras();
        String directory = bundle == null ? null : bundle.getString("directory");
        File file = bundle == null ? null : (File) bundle.getSerializable("uri");
        // Without either extra the screen closes before any list is built, so models stays null.
        if (directory == null || file == null) {
            Toast.makeText(this, "Image not found.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setTitle(bundle.getString("title", ""));
        models = LANLEZA_Utils.getFilesFromDirectory(directory, new LANLEZA_Utils.ImageFileFilter());
        LANLEZA_Utils.sortFilesByLastCreated(models);

        vp = findViewById(R.id.vp);
        vp.setAdapter(new LANLEZA_ImagePagerAdapter(this, models));
        // A negative position from getPositionSimilar is clamped to 0, so the pager then opens on
        // the newest image.
        vp.setCurrentItem(Math.max(0, LANLEZA_Utils.getPositionSimilar(LANLEZA_FileSelectionModel.convertModel(file), models)), false);

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_share).setOnClickListener(v -> {
            // An empty directory leaves nothing to share or delete, so both buttons do nothing
            // then.
            if (!models.isEmpty())
                LANLEZA_Utils.shareFile(models.get(vp.getCurrentItem()), this, "image/*", "Share Image");
        });
        findViewById(R.id.iv_delete).setOnClickListener(v -> {
            if (!models.isEmpty())
                LANLEZA_Utils.showCustomAlertDialog(this, null, "Do you want to delete this image?",
                        "Delete", (dialog, which) -> deleteCurrent(), "Cancel", null);
        });
    }

    /**
     * Deletes the file first and changes the list only if that succeeded, so a failed delete
     * leaves the pager as it was.
     */
    private void deleteCurrent() {
        int position = vp.getCurrentItem();
        File file = models.get(position);
        if (!file.delete()) {
            Toast.makeText(this, "Unable to delete the image.", Toast.LENGTH_SHORT).show();
            return;
        }
        // A scan of the missing file drops it from the media store too.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        models.remove(position);
        if (models.isEmpty()) {
            finish();
            return;
        }
        // The pager adapter keys its pages by position, so a fresh one shows the shifted list.
        vp.setAdapter(new LANLEZA_ImagePagerAdapter(this, models));
        // The same index now shows the next image; deleting the last one moves back one, e.g. 5
        // images, index 4 deleted, 4 left, shows index 3.
        vp.setCurrentItem(Math.min(position, models.size() - 1), false);
    }

    /**
     * Banner unit for this screen.
     */
    protected String getBannerId() {
        return LANLEZA_SplashScreenActivity.banner_image_viewer;
    }

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getBannerId());
        adContainerView.addView(adView);
        adView.setAdSize(getAdSize());
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The adaptive banner wants its width in dp, e.g. 1440 px at density 3.5 gives 411 dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
