/*
 * Runs the home menu, where each of eight buttons starts one feature screen and a small button
 * starts the creations screen. onCreate sets the layout first, then loads a banner ad into
 * ad_view_container and an interstitial ad, and then wires the buttons and sizes them through
 * LANLEZA_HelperResizer. Both ad loads take their unit ids from static fields on
 * LANLEZA_SplashScreenActivity and build their requests with ConsentSDK.getAdRequest. Leaving by
 * the back button or the system back key resets the static LANLEZA_HelperResizer.checkAds to 0.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCake.LANLEZA_BirthdayCakeListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCard.LANLEZA_BirthdayCardListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayQuotes.LANLEZA_BirthdayQuotesListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName.LANLEZA_BirthdaySongsListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName.LANLEZA_SearchBirthdaySongWithNameActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithVoice.LANLEZA_BirthdaySongWithVoiceActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayWishes.LANLEZA_BirthdayWishImageListActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation.LANLEZA_MyCreationActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LANLEZA_HomeActivity extends AppCompatActivity {

    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_home);
        // Assigned before loadBanner; the field itself is declared further down the class.
        context = this;
        loadBanner();
        loadInterstitial();
        mActivity = this;
        LANLEZA_HelperResizer.FS(this);

        // Inside these lambdas, this is still the activity, since lambdas do not rebind it. So
        // each Intent is built from the activity context.
        findViewById(R.id.btn_song_with_name).setOnClickListener(v -> {
            startActivity(new Intent(this, LANLEZA_SearchBirthdaySongWithNameActivity.class));
        });

        findViewById(R.id.btn_all_birthday_song).setOnClickListener(v -> {
            startActivity(new Intent(this, LANLEZA_BirthdaySongsListActivity.class));
        });

        findViewById(R.id.btn_create_birthday_song).setOnClickListener(v -> {
            startActivity(new Intent(this, LANLEZA_BirthdaySongWithVoiceActivity.class));
        });

        findViewById(R.id.btn_birthday_card).setOnClickListener(v -> {
            startActivity(new Intent(this, LANLEZA_BirthdayCardListActivity.class));
        });

        findViewById(R.id.btn_birthday_cake).setOnClickListener(v -> {
            startActivity(new Intent(this, LANLEZA_BirthdayCakeListActivity.class));
        });

        findViewById(R.id.btn_birthday_photo_frame).setOnClickListener(v -> {
            startActivity(new Intent(this, LANLEZA_BirthdayPhotoFrameActivity.class));
        });

        findViewById(R.id.btn_birthday_quotes_images).setOnClickListener(v -> {
            startActivity(new Intent(this, LANLEZA_BirthdayWishImageListActivity.class));
        });
        findViewById(R.id.btn_birthday_quotes_text).setOnClickListener(v -> {
            startActivity(new Intent(this, LANLEZA_BirthdayQuotesListActivity.class));
        });

        findViewById(R.id.btn_my_creation).setOnClickListener(v -> {
            startActivity(new Intent(this, LANLEZA_MyCreationActivity.class));
        });

        // Routes the on-screen back button through onBackPressed, so it also gets the checkAds
        // reset done there.
        findViewById(R.id.back).setOnClickListener(v -> {
            onBackPressed();
        });

        // setSameSize passes the same width and height to every view it gets. Here the two corner
        // icons get 80x80, and below the eight menu buttons get 930x171.
        setSameSize(80, 80,
                findViewById(R.id.btn_my_creation),
                findViewById(R.id.back));

        setSameSize(930, 171,
                findViewById(R.id.btn_song_with_name),
                findViewById(R.id.btn_all_birthday_song),
                findViewById(R.id.btn_create_birthday_song),
                findViewById(R.id.btn_birthday_card),
                findViewById(R.id.btn_birthday_cake),
                findViewById(R.id.btn_birthday_photo_frame),
                findViewById(R.id.btn_birthday_quotes_images),
                findViewById(R.id.btn_birthday_quotes_text));

        // Only the seven buttons after btn_song_with_name get the 12 top margin, so the first menu
        // button keeps its layout position.
        LANLEZA_HelperResizer.setMargin(findViewById(R.id.btn_all_birthday_song), 0, 12, 0, 0);
        LANLEZA_HelperResizer.setMargin(findViewById(R.id.btn_create_birthday_song), 0, 12, 0, 0);
        LANLEZA_HelperResizer.setMargin(findViewById(R.id.btn_birthday_card), 0, 12, 0, 0);
        LANLEZA_HelperResizer.setMargin(findViewById(R.id.btn_birthday_cake), 0, 12, 0, 0);
        LANLEZA_HelperResizer.setMargin(findViewById(R.id.btn_birthday_photo_frame), 0, 12, 0, 0);
        LANLEZA_HelperResizer.setMargin(findViewById(R.id.btn_birthday_quotes_images), 0, 12, 0, 0);
        LANLEZA_HelperResizer.setMargin(findViewById(R.id.btn_birthday_quotes_text), 0, 12, 0, 0);
    }

    /**
     * Varargs helper that calls LANLEZA_HelperResizer.setSize with the true flag for each view in
     * order. An empty argument list does nothing.
     */
    private void setSameSize(int width, int height, View... views) {
        for (View view : views) {
            LANLEZA_HelperResizer.setSize(view, width, height, true);
        }
    }

    Context context;

    /**
     * super.onBackPressed runs first; the static reset after it still executes, because finishing
     * the activity does not stop the method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LANLEZA_HelperResizer.checkAds = 0;
    }

    AdView adView;
    private FrameLayout adContainerView;

    /**
     * Builds the AdView in code, adds it to the container and sets its unit id and adaptive size
     * before loadAd. AdView requires both of those to be set before a load. This must run after
     * setContentView, or the container lookup returns null.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_home);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.625 gives 411.43, which the int cast truncates to 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    InterstitialAd interstitialAd;

    /**
     * Creates and starts loading the interstitial with its own request. This class only loads it
     * and keeps the reference in interstitialAd.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_home);
        AdRequest adRequest1 = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest1);
    }
}
