/*
 * Wires the start screen to its ads and its outgoing links. Two interstitials and one native ad
 * begin loading in onCreate, while the buttons are sized and given click handlers. Start and back
 * both go through showThen. showThen shows the matching interstitial only if it has finished
 * loading and otherwise starts the next screen at once. While an interstitial is up,
 * MyApplication.needToShow stays true, so returning from the ad does not also trigger the app-open
 * ad.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;

/**
 * Start screen after the splash. Start opens the home menu, back opens the exit screen, each through
 * an interstitial when one is loaded. Rate, share and privacy open the store page, a share sheet
 * with the store link, and the privacy policy.
 */
public class LANLEZA_StartActivity extends AppCompatActivity {

    /**
     * Both are created and loaded in onCreate and reused for every tap; each is reloaded after it
     * closes.
     */
    InterstitialAd startInterstitial, exitInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_start);
        LANLEZA_HelperResizer.FS(this);
        // Loading starts here but finishes later, so a tap made before it completes finds isLoaded
        // false and skips the ad.
        startInterstitial = loadInterstitial(LANLEZA_SplashScreenActivity.fullscreen_start);
        exitInterstitial = loadInterstitial(LANLEZA_SplashScreenActivity.fullscreen_exit);
        loadNativeAd();

        // Each view gets a fixed width and height pair handed to the shared resizer, with the same
        // boolean on all of them.
        LANLEZA_HelperResizer.setSize(findViewById(R.id.logo), 945, 999, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.heading), 593, 112, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_start), 600, 171, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_rate), 150, 150, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_share), 150, 150, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_privacy), 150, 150, true);

        // Built from the running package name, so rate and share always point at this build's own
        // store page.
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        findViewById(R.id.btn_start).setOnClickListener(v ->
                showThen(startInterstitial, new Intent(this, LANLEZA_HomeActivity.class)));
        findViewById(R.id.btn_rate).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink))));
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, storeLink);
            startActivity(Intent.createChooser(share, "Share via"));
        });
        findViewById(R.id.btn_privacy).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link)))));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this screen directly; it always leads to the
        // exit screen instead.
        showThen(exitInterstitial, new Intent(this, LANLEZA_ExitActivity.class));
    }

    /**
     * Starts the screen after the interstitial closes when one is loaded, otherwise at once.
     */
    private void showThen(InterstitialAd interstitialAd, Intent next) {
        if (interstitialAd.isLoaded()) {
            // Set before show, so when the app comes back to the foreground after the ad,
            // onMoveToForeground skips the app-open ad.
            MyApplication.needToShow = true;
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Cleared before the next screen starts, so later returns to the foreground
                    // can show the app-open ad again.
                    MyApplication.needToShow = false;
                    startActivity(next);
                    // An interstitial is shown once per load, so the same object is loaded again
                    // for the next Start or back press.
                    interstitialAd.loadAd(ConsentSDK.getAdRequest(LANLEZA_StartActivity.this));
                }
            });
            interstitialAd.show();
        } else {
            startActivity(next);
        }
    }

    private InterstitialAd loadInterstitial(String id) {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(id);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
        return interstitialAd;
    }

    /**
     * The native ad fills flNativeAds only once one loads; until then the frame stays hidden.
     */
    private void loadNativeAd() {
        FrameLayout flNativeAds = findViewById(R.id.flNativeAds);
        UnifiedNativeAdView adView = findViewById(R.id.ad_view);
        // Hidden up front; if no native ad ever arrives, the frame never takes space.
        flNativeAds.setVisibility(View.GONE);
        new AdLoader.Builder(this, LANLEZA_SplashScreenActivity.native_start)
                .forUnifiedNativeAd(nativeAd -> {
                    // The headline view is registered on adView before the ad is attached.
                    adView.setHeadlineView(findViewById(R.id.ad_headline));
                    adView.setNativeAd(nativeAd);
                    flNativeAds.setVisibility(View.VISIBLE);
                })
                .build()
                .loadAd(ConsentSDK.getAdRequest(this));
    }
}
