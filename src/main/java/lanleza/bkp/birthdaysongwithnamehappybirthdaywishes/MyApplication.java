package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;

/**
 * Hosts the app-open ad. It is shown by the splash, and again whenever the app comes back to the
 * foreground, unless the user left for an in-app reason (needToShow).
 */
public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /** True while the user is away for an in-app reason (an interstitial, the picker, a download), so no app-open ad on return. */
    public static boolean needToShow;

    public AppOpenAdManager appOpenAdManager;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // MyApplication_LifecycleAdapter calls onMoveToForeground() on the process's ON_START.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onMoveToForeground() {
        // The splash shows the ad itself, through its own timer.
        if (!needToShow && currentActivity != null && !(currentActivity instanceof LANLEZA_SplashScreenActivity)) {
            appOpenAdManager.showAdIfAvailable(currentActivity, () -> {
            });
        }
    }

    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public class AppOpenAdManager {
        private AppOpenAd appOpenAd;
        private boolean isLoadingAd;
        private boolean isShowingAd;
        /** Set when the last load failed; the splash polls it to stop waiting for the ad. */
        public boolean isFaildLoadingAd;

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public boolean isFaildLoadingAd() {
            return isFaildLoadingAd;
        }

        public void loadAd(Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            isFaildLoadingAd = false;
            AppOpenAd.load(context, LANLEZA_SplashScreenActivity.appopen, ConsentSDK.getAdRequest(context),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("MyApplication", "App-open ad failed to load: " + loadAdError.getMessage());
                            isLoadingAd = false;
                            isFaildLoadingAd = true;
                        }
                    });
        }

        /** Shows the ad if one is loaded; the listener is called in every case, once the ad is done with. */
        public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener listener) {
            if (isShowingAd) {
                listener.onShowAdComplete();
                return;
            }
            if (!isAdAvailable()) {
                listener.onShowAdComplete();
                loadAd(activity);
                return;
            }
            isShowingAd = true;
            appOpenAd.show(activity, new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    done();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("MyApplication", "App-open ad failed to show: " + adError.getMessage());
                    done();
                }

                private void done() {
                    appOpenAd = null;
                    isShowingAd = false;
                    listener.onShowAdComplete();
                    loadAd(activity);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // An ad activity on screen is not the app's own screen to show the next ad over.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
