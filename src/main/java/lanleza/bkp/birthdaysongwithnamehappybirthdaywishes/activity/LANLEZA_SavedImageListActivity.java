/*
 * Shows the images of one directory, named in the launching intent, as a two-column grid under an
 * adaptive banner ad. The list is read from disk in onResume rather than onCreate, so it is
 * rebuilt, newest first, each time the screen comes back into view, for example after returning
 * from the viewer. Tapping an image opens the image viewer with the directory, the screen title
 * and the tapped model.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_SavedImageListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class LANLEZA_SavedImageListActivity extends AppCompatActivity {

    private RecyclerView rv;
    /**
     * Set from the intent's directory extra; the empty default is what triggers the early finish
     * in onCreate.
     */
    private String directoryPath = "";
    LANLEZA_SavedImageListAdapter adapter;

    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_saved_birthday_card_list);
        loadBanner();
        LANLEZA_HelperResizer.getHeightAndWidth(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        // The click handler reads directoryPath and the title when an item is tapped, not when the
        // handler is built, so it sees the values set later in onCreate.
        adapter = new LANLEZA_SavedImageListAdapter(model -> {
            Bundle bundle = new Bundle();
            bundle.putString("directory", directoryPath);
            bundle.putString("title", String.valueOf(getTitle()));
            bundle.putSerializable("uri", model);
            startActivity(new Intent(this, LANLEZA_ImageViewerActivity.class).putExtras(bundle));
        });
        rv.setAdapter(adapter);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                setTitle(bundle.getString( "title", "Images"));
                directoryPath = bundle.getString("directory", "");
                // A missing key yields the empty default and a key mapped to null yields null;
                // both close the screen. Because finish is called inside onCreate, onResume does
                // not run, so the directory scan never sees an empty path.
                if (directoryPath == null||directoryPath.isEmpty()) {
                    Toast.makeText(this, "Directory path empty.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(this, "Bundle null.", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "Intent null.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that files added or removed while away show up; the image
        // filter decides which files count.
        ArrayList<LANLEZA_FileSelectionModel> list = LANLEZA_Utils.getFilesFromDirectory(directoryPath, new LANLEZA_Utils.ImageFileFilter());
        LANLEZA_Utils.sortFilesByLastCreated(list);
        adapter.submitList(list);
    }

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_saved_image_list);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, the width the adaptive banner expects; for
        // example 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
