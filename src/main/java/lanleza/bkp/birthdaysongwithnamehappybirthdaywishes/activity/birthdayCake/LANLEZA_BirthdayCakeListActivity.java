/*
 * Hosts two swipeable pages of cake templates, one for putting a name on a cake and one for
 * putting a photo on a cake, with a banner ad and an interstitial ad shown between steps. A tap on
 * a name template goes straight to the name editor. A tap on a photo template runs a chain of
 * screens driven through onActivityResult: image picker (request 100), cropper, photo editor
 * (request 101), then the mask screen (request 500). The template chosen at the start is kept in a
 * field until the editor returns, and any request 500 that ends in success also closes this
 * screen.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCake;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_MaskImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SaveTo;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation.LANLEZA_MyCreationActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor.LANLEZA_EditImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_FragmentListPagerAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myImageCropperView.LANLEZA_CropImage;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class LANLEZA_BirthdayCakeListActivity extends AppCompatActivity {
    /**
     * Page order matters: index 0 is the name page and index 1 the photo page, matching the two
     * tab buttons and the check in onPageSelected.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();
    ViewPager2 vp;
    AdView adView;
    InterstitialAd interstitialAd;
    private FrameLayout adContainerView;
    Activity mActivity;
    ImageView nameoncake;
    ImageView photooncake;
    /**
     * Template tapped on the photo page; it must survive the picker, crop and edit round trips
     * because only the step after request 101 uses it, and nothing is forwarded if it is still
     * null then.
     */
    private LANLEZA_FNCY_Model_online clickedModel;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_birthday_cake_list);
        mActivity=LANLEZA_BirthdayCakeListActivity.this;
        loadInterstitial();
        loadBanner();
        LANLEZA_HelperResizer.FS(mActivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        vp = findViewById(R.id.vp);
        fragments.add(new LANLEZA_CakeWithNameFragment((model, position) -> {
           Bundle b=new Bundle();
            // The template's file name is parsed as a uri and passed to the name editor under the
            // uri key.
            b.putParcelable("uri", Uri.parse(model.getFilename()));
            // If an ad is ready, navigation is deferred into onAdClosed so the editor opens only
            // after the ad is dismissed; otherwise it opens at once. The shared flag is raised
            // while the ad is up and lowered again on close.
            if (interstitialAd.isLoaded()) {
                MyApplication.needToShow = true;
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MyApplication.needToShow = false;
                        startActivityForResult(new Intent(getApplicationContext(), LANLEZA_NameOnCakeActivity.class).putExtras(b), 500);
                        // A shown interstitial cannot be shown again, so a fresh one is requested
                        // for the next tap.
                        loadInterstitial();
                    }
                });
                interstitialAd.show();
            }else {
                startActivityForResult(new Intent(LANLEZA_BirthdayCakeListActivity.this, LANLEZA_NameOnCakeActivity.class).putExtras(b), 500);
            }
        }));
        fragments.add(new LANLEZA_CakeWithImageFragment((model, position) -> {
            // The flag is raised before the picker opens and is lowered only when the crop result
            // comes back.
            MyApplication.needToShow = true;
                clickedModel = model;
                // Opens the image picker with request code 100; its result starts the crop step in
                // onActivityResult.
                LANLEZA_Utils.getImagesFromStorage(this, 100);
        }));
        LANLEZA_FragmentListPagerAdapter adapter = new LANLEZA_FragmentListPagerAdapter(this, fragments);
        vp.setAdapter(adapter);

        nameoncake=(ImageView) findViewById(R.id.btn_nameoncake);
        photooncake=(ImageView) findViewById(R.id.btn_photooncake);
        // Tab buttons and page highlighting are wired only if both views exist in the inflated
        // layout; otherwise pages change by swiping alone.
        if (nameoncake!=null && photooncake!=null){
            nameoncake.setOnClickListener(v -> vp.setCurrentItem(0));
            photooncake.setOnClickListener(v -> vp.setCurrentItem(1));
            vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Both buttons are reset first so that only the current page's button shows
                    // its pressed image; any position other than 0 counts as the photo page.
                    unpressAll();
                    if (position == 0)
                    {
                        nameoncake.setImageResource(R.drawable.name_on_cake_press);
                    }
                    else
                    {
                        photooncake.setImageResource(R.drawable.photo_on_cake_press);
                    }
                }
            });
        }
        // A limit of 2 keeps both pages alive while swiping, so neither page's view is torn down
        // and rebuilt.
        vp.setOffscreenPageLimit(2);
        findViewById(R.id.btn_my_creation).setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putString("for", "BirthdayCake");
            if (interstitialAd.isLoaded()){
                MyApplication.needToShow = true;
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MyApplication.needToShow = false;
                        startActivity(new Intent(getApplicationContext(), LANLEZA_MyCreationActivity.class).putExtras(b));
                        loadInterstitial();
                    }
                });
                interstitialAd.show();
            }else {
                startActivity(new Intent(LANLEZA_BirthdayCakeListActivity.this, LANLEZA_MyCreationActivity.class).putExtras(b));
            }
        });

        LANLEZA_HelperResizer.setSize(findViewById(R.id.back), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_my_creation), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_nameoncake), 435, 106, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_photooncake), 435, 106, true);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Puts both tab buttons in their unpressed image; it is called before the current page's
     * button is marked as pressed.
     */
    void unpressAll(){
        nameoncake.setImageResource(R.drawable.name_on_cake_unpress);
        photooncake.setImageResource(R.drawable.photo_on_cake_unpress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step 1 of the photo flow: a picked image goes to the cropper; a cancelled or empty
        // result stops the chain here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    LANLEZA_CropImage.activity(selectedImage).start(this);
                }
            }
        }
        if (requestCode == LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            LANLEZA_CropImage.ActivityResult result = LANLEZA_CropImage.getActivityResult(data);

            // Lowered whatever the crop outcome, ending the flag raised at the photo-template tap.
            MyApplication.needToShow=false;
            if (resultCode == RESULT_OK && result != null) {
                Uri resultUri = result.getUri();
                Bundle b = new Bundle();
                b.putParcelable("uri", resultUri);
                // Step 2: the cropped image goes to the photo editor under request 101, after the
                // interstitial if one is ready.
                if (interstitialAd.isLoaded()) {
                    MyApplication.needToShow = true;
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            MyApplication.needToShow = false;
                            startActivityForResult(new Intent(getApplicationContext(), LANLEZA_EditImageActivity.class).putExtras(b), 101);
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                }else {
                    startActivityForResult(new Intent(LANLEZA_BirthdayCakeListActivity.this, LANLEZA_EditImageActivity.class).putExtras(b), 101);
                }
            } else if (resultCode == LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Crop failed
                if (result != null) {
                    Exception error = result.getError();
                    error.printStackTrace();
                    Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Cropped Image not found.", Toast.LENGTH_SHORT).show();
                    Log.d("CAKE_FOR_PHOTO", "onActivityResult: Cropped Image not found.");
                }
            }
        }
        // Step 3: the editor returns the edited uri in its extras. That same bundle is extended
        // with the stored template, the target, the title and the package name, then sent to the
        // mask screen under request 500.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            Bundle b = data.getExtras();
            if (b != null) {
                Uri uri = b.getParcelable("uri"); //Edited uri
                if (uri != null) {
                    if (clickedModel != null) {
                        b.putParcelable("model", clickedModel);
                        b.putString("for", LANLEZA_SaveTo.CAKE_IMAGE.name());
                        b.putString("title", "Create Cake with Photo");
                        b.putString("package", "Photo_On_Cake");
                        startActivityForResult(new Intent(LANLEZA_BirthdayCakeListActivity.this, LANLEZA_MaskImageActivity.class).putExtras(b), 500);
                    }
                }
            }
        }
      // Request 500 is used by both the name editor and the mask screen; success from either one
      // closes this list as well.
      if (requestCode == 500 && resultCode == RESULT_OK) {
           finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Replaces the interstitial with a new instance and starts loading it. Callers check isLoaded
     * before showing, so a tap made while the ad is still loading skips the ad.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_bdy_cakeList);

        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_birthday_cake_list);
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

        // Pixel width divided by density gives the width in dp for the adaptive banner; 1440 px at
        // density 3.5 gives 411.4, which the cast rounds down to 411.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
