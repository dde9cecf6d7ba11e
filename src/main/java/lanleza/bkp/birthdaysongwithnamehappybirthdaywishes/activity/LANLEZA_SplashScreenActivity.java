/*
 * A splash screen that loads a set of string ids from private preferences, refreshes them from a
 * remote text file when a network is up, then runs a consent check and waits for an app-open ad
 * before moving on. onCreate lays out the views and calls getOnlineIds, and every path through it,
 * success or failure, ends by calling next. next decides whether the consent dialog is needed, and
 * goToMain then starts a nine-second countdown tied to the app-open ad held by MyApplication. Once
 * fewer than seven seconds remain, the countdown leaves early if the network is gone, the ad
 * failed to load or the ad is ready; otherwise it asks for the ad when it ends. nextActivity opens
 * either the start screen or the permission screen and finishes this one.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pl.droidsonroids.gif.GifImageView;

/**
 * Its public static strings act as shared state: they start at defaults here, are overwritten from
 * preferences, and are overwritten again by the remote file before next runs.
 */
public class LANLEZA_SplashScreenActivity extends AppCompatActivity {

    /**
     * init finds these views and setSize resizes them, so init must run first or setSize receives
     * null views.
     */
    ImageView logo, heading;
    GifImageView gif;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;
    /**
     * Set by onTick to the remaining whole seconds, rounded up, and reset to zero in goToMain and
     * onFinish.
     */
    private long secondsRemaining;
    Activity mActivity;
    /**
     * Built anew by initConsentSDK on each call to next, using whatever pubid holds at that
     * moment.
     */
    private ConsentSDK consentSDK;
    /**
     * Kept so onDestroy can cancel it; it stays null until goToMain calls createTimer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Each id starts at the same default "11", which is also the fallback when preferences hold no
     * saved value. The field name doubles as the preference key and as the entry name in the
     * remote file.
     */
    public static String banner_my_creation = "11";
     public static String banner_image_viewer= "11";
     public static String banner_imageViewer2= "11";
     public static String banner_wish_imgtype_list= "11";
     public static String banner_wishImg_list= "11";
     public static String banner_recorded_song_list= "11";
     public static String banner_songwith_voice= "11";
     public static String banner_songsList= "11";
     public static String banner_play_song= "11";
     public static String banner_playSong2= "11";
     public static String banner_birthday_card_list= "11";
     public static String banner_birthday_quote_list= "11";
     public static String banner_bday_quote_imglist= "11";
     public static String banner_birthday_cake_list= "11";
     public static String banner_saved_image_list= "11";
     public static String banner_bdyphoto_frame= "11";
     public static String banner_home= "11";

     /**
      * These follow the same convention as the banner group: field name, preference key and remote
      * entry name all match.
      */
     public static String fullscreen_bdy_cakeList= "11";
     public static String fullscreen_wish_imgtype_list= "11";
     public static String fullscreen_bdyphoto_frame= "11";
     public static String fullscreen_home= "11";
     public static String fullscreen_mask_image= "11";
     public static String fullscreen_wishImg_list= "11";
     public static String fullscreen_songwith_voice= "11";
     public static String fullscreen_search_songName= "11";
     public static String fullscreen_songs_list= "11";
     public static String fullscreen_createQuotes_list= "11";
     public static String fullscreen_card_list= "11";
     public static String fullscreen_start= "11";
     public static String fullscreen_exit= "11";
     public static String fullscreen_quote_list= "11";
     public static String native_start = "11";
     public static String appopen = "11";
    /**
     * Passed to the consent builder as the publisher id, so a fetched value reaches consent only
     * because next runs after the fetch.
     */
    public static String pubid = "11";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the logo, heading and gif ids that init looks up.
        setContentView(R.layout.lanleza_activity_splash_screen);
        mActivity = this;

        LANLEZA_HelperResizer.FS(this);
        // Order matters here: init finds the views that setSize resizes, and getOnlineIds starts
        // the chain that ends in leaving this screen.
        init();
        setSize();
        getOnlineIds();

    }

    private void setSize() {

        // Each call passes the width before the height, e.g. 945 by 999 for the logo, and all
        // three views get the same final true argument.
        LANLEZA_HelperResizer.setSize(logo, 945, 999, true);
        LANLEZA_HelperResizer.setSize(heading, 593, 112, true);
        LANLEZA_HelperResizer.setSize(gif, 500, 500, true);

        // Only top margins of 100 are set, for heading and gif; logo keeps the margins from its
        // layout.
        LANLEZA_HelperResizer.setMargin(heading, 0, 100, 0, 0);
        LANLEZA_HelperResizer.setMargin(gif, 0, 100, 0, 0);


    }


    private void init() {
        logo = findViewById(R.id.logo);
        heading = findViewById(R.id.heading);
        gif = findViewById(R.id.gif);
    }


    private void nextActivity() {

        // Below API 23 (Marshmallow) there are no runtime permissions, so the start screen opens
        // directly. From API 23 on, isPermissionGiven chooses between the start screen and the
        // permission screen.
        Intent i = new Intent(this, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? LANLEZA_StartActivity.class : (LANLEZA_Utils.isPermissionGiven(this) ? LANLEZA_StartActivity.class : LANLEZA_PermissionActivity.class));
        startActivity(i);
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /**
     * Saved ids are loaded first, so the fields hold the last known values even with no network or
     * a failed fetch. Only the success path writes anything back.
     */
    private void getOnlineIds() {

        // bdcPref is the store read here and written at the end of a successful fetch; the editor
        // is kept in a field for that later write on OkHttp's thread.
        sharedPreferences = getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        myEdit = sharedPreferences.edit();

        // Each read falls back to "11" when the key was never saved, e.g. on a first launch before
        // any fetch has succeeded.
        banner_my_creation = sharedPreferences.getString("banner_my_creation", "11");
        banner_image_viewer= sharedPreferences.getString("banner_image_viewer", "11");
        banner_imageViewer2= sharedPreferences.getString("banner_imageViewer2", "11");
        banner_wish_imgtype_list= sharedPreferences.getString("banner_wish_imgtype_list", "11");
        banner_wishImg_list= sharedPreferences.getString("banner_wishImg_list", "11");
        banner_recorded_song_list= sharedPreferences.getString("banner_recorded_song_list", "11");
        banner_songwith_voice= sharedPreferences.getString("banner_songwith_voice", "11");
        banner_songsList= sharedPreferences.getString("banner_songsList", "11");
        banner_play_song= sharedPreferences.getString("banner_play_song", "11");
        banner_playSong2= sharedPreferences.getString("banner_playSong2", "11");
        banner_birthday_card_list= sharedPreferences.getString("banner_birthday_card_list", "11");
        banner_birthday_quote_list= sharedPreferences.getString("banner_birthday_quote_list", "11");
        banner_bday_quote_imglist= sharedPreferences.getString("banner_bday_quote_imglist", "11");
        banner_birthday_cake_list= sharedPreferences.getString("banner_birthday_cake_list", "11");
        banner_saved_image_list= sharedPreferences.getString("banner_saved_image_list", "11");
        banner_bdyphoto_frame= sharedPreferences.getString("banner_bdyphoto_frame", "11");
        banner_home= sharedPreferences.getString("banner_home", "11");
        fullscreen_bdy_cakeList= sharedPreferences.getString("fullscreen_bdy_cakeList", "11");
        fullscreen_wish_imgtype_list= sharedPreferences.getString("fullscreen_wish_imgtype_list", "11");
        fullscreen_bdyphoto_frame= sharedPreferences.getString("fullscreen_bdyphoto_frame", "11");
        fullscreen_home= sharedPreferences.getString("fullscreen_home", "11");
        fullscreen_mask_image= sharedPreferences.getString("fullscreen_mask_image", "11");
        fullscreen_wishImg_list= sharedPreferences.getString("fullscreen_wishImg_list", "11");
        fullscreen_songwith_voice= sharedPreferences.getString("fullscreen_songwith_voice", "11");
        fullscreen_search_songName= sharedPreferences.getString("fullscreen_search_songName", "11");
        fullscreen_songs_list= sharedPreferences.getString("fullscreen_songs_list", "11");
        fullscreen_createQuotes_list= sharedPreferences.getString("fullscreen_createQuotes_list", "11");
        fullscreen_card_list= sharedPreferences.getString("fullscreen_card_list", "11");
        fullscreen_start= sharedPreferences.getString("fullscreen_start", "11");
        fullscreen_exit= sharedPreferences.getString("fullscreen_exit", "11");
        fullscreen_quote_list= sharedPreferences.getString("fullscreen_quote_list", "11");
        native_start = sharedPreferences.getString("native_start", "11");
        appopen = sharedPreferences.getString("appopen", "11");
        pubid = sharedPreferences.getString("pubid", "11");

        // Without a connection the fetch is skipped, and next runs at once on the main thread with
        // the stored ids.
        if (isNetworkAvailable()) {
            try {
                // enqueue runs the request on OkHttp's background thread, so onCreate returns at
                // once and the splash stays on screen while the request is pending.
                OkHttpClient client = new OkHttpClient();

                // The file name is the package name plus .txt, so each app package reads its own
                // config file from the server.
                String link = "https://config-server.example/"+getPackageName()+".txt";
                Request request = new Request.Builder().url(link).build();

                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // OkHttp delivers callbacks off the main thread, and next builds a dialog
                        // and a CountDownTimer, which belong on the main thread; hence
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx status keeps the ids loaded from preferences in force and
                        // writes nothing back.
                        if (!response.isSuccessful()) {
                            // Continue with the stored ids so the splash screen does not hang
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    next();
                                }
                            });
                            // The response is closed here because its body is never read on this
                            // path; the exception then ends the callback after next has already
                            // been posted.
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        } else {
                            // Each header name and value is only printed to standard output; the
                            // headers play no part in parsing.
                            Headers responseHeaders = response.headers();
                            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                                System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                            }

                            // Entries are separated by '#', each as name$value
                            String body;
                            try {
                                // string reads the whole body into memory in one go.
                                body = response.body().string();
                            } catch (IOException e) {
                                // A body cut off while reading goes on like any failed fetch
                                onFailure(call, e);
                                // The return stops parsing and the final next call from running
                                // after onFailure has already posted next.
                                return;
                            }
                            // Trimming drops leading and trailing whitespace, such as a final
                            // newline, before the split on '#'.
                            body = body.trim();
                            // Example: a body "pubid$abc#appopen$xyz" splits into two entries, and
                            // each entry is then split on the literal dollar sign, which is
                            // escaped because split takes a regex.
                            String[] items = body.split("#");
                            // Entries are handled in file order, so when a name appears twice, the
                            // later entry's value wins.
                            for (int i = 0; i < items.length; i++) {
                                // An entry with no value keeps the stored id
                                if (items[i].split("\\$").length < 2) continue;
                                // Only the first two parts are used: in "appopen$a$b" the name is
                                // appopen and the value is a. Both parts are trimmed, so spaces
                                // around names or around '#' still match.
                                String name = items[i].split("\\$")[0].trim();
                                // Names that match no case are ignored, and ids the file does not
                                // mention keep the values loaded from preferences.
                                switch (name) {
                                    case "banner_my_creation":
                                        // Each case overwrites only its own static field, with the
                                        // trimmed second part of the entry.
                                        banner_my_creation = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_image_viewer":
                                        banner_image_viewer = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_imageViewer2":
                                        banner_imageViewer2 = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_wish_imgtype_list":
                                        banner_wish_imgtype_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_wishImg_list":
                                        banner_wishImg_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_recorded_song_list":
                                        banner_recorded_song_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_songwith_voice":
                                        banner_songwith_voice = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_songsList":
                                        banner_songsList = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_play_song":
                                        banner_play_song = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_playSong2":
                                        banner_playSong2 = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_birthday_card_list":
                                        banner_birthday_card_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_birthday_quote_list":
                                        banner_birthday_quote_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_bday_quote_imglist":
                                        banner_bday_quote_imglist = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_birthday_cake_list":
                                        banner_birthday_cake_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_saved_image_list":
                                        banner_saved_image_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_bdyphoto_frame":
                                        banner_bdyphoto_frame = items[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_home":
                                        banner_home = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_bdy_cakeList":
                                        fullscreen_bdy_cakeList = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_wish_imgtype_list":
                                        fullscreen_wish_imgtype_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_bdyphoto_frame":
                                        fullscreen_bdyphoto_frame = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_home":
                                        fullscreen_home = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_mask_image":
                                        fullscreen_mask_image = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_wishImg_list":
                                        fullscreen_wishImg_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_songwith_voice":
                                        fullscreen_songwith_voice = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_search_songName":
                                        fullscreen_search_songName = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_songs_list":
                                        fullscreen_songs_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_createQuotes_list":
                                        fullscreen_createQuotes_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_card_list":
                                        fullscreen_card_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_start":
                                        fullscreen_start = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_exit":
                                        fullscreen_exit = items[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_quote_list":
                                        fullscreen_quote_list = items[i].split("\\$")[1].trim();
                                        break;
                                    case "native_start":
                                        native_start = items[i].split("\\$")[1].trim();
                                        break;
                                    case "appopen":
                                        appopen = items[i].split("\\$")[1].trim();
                                        break;
                                    case "pubid":
                                        pubid = items[i].split("\\$")[1].trim();
                                        break;
                                }
                            }


                            // Every id is written back, including ids the file did not mention, so
                            // the stored set matches the current fields.
                            myEdit.putString("banner_my_creation", banner_my_creation);
                            myEdit.putString("banner_image_viewer", banner_image_viewer);
                            myEdit.putString("banner_imageViewer2", banner_imageViewer2);
                            myEdit.putString("banner_wish_imgtype_list", banner_wish_imgtype_list);
                            myEdit.putString("banner_wishImg_list", banner_wishImg_list);
                            myEdit.putString("banner_recorded_song_list", banner_recorded_song_list);
                            myEdit.putString("banner_songwith_voice", banner_songwith_voice);
                            myEdit.putString("banner_songsList", banner_songsList);
                            myEdit.putString("banner_play_song", banner_play_song);
                            myEdit.putString("banner_playSong2", banner_playSong2);
                            myEdit.putString("banner_birthday_card_list", banner_birthday_card_list);
                            myEdit.putString("banner_birthday_quote_list", banner_birthday_quote_list);
                            myEdit.putString("banner_bday_quote_imglist", banner_bday_quote_imglist);
                            myEdit.putString("banner_birthday_cake_list", banner_birthday_cake_list);
                            myEdit.putString("banner_saved_image_list", banner_saved_image_list);
                            myEdit.putString("banner_bdyphoto_frame", banner_bdyphoto_frame);
                            myEdit.putString("banner_home", banner_home);

                            myEdit.putString("fullscreen_bdy_cakeList", fullscreen_bdy_cakeList);
                            myEdit.putString("fullscreen_wish_imgtype_list", fullscreen_wish_imgtype_list);
                            myEdit.putString("fullscreen_bdyphoto_frame", fullscreen_bdyphoto_frame);
                            myEdit.putString("fullscreen_home", fullscreen_home);
                            myEdit.putString("fullscreen_mask_image", fullscreen_mask_image);
                            myEdit.putString("fullscreen_wishImg_list", fullscreen_wishImg_list);
                            myEdit.putString("fullscreen_songwith_voice", fullscreen_songwith_voice);
                            myEdit.putString("fullscreen_search_songName", fullscreen_search_songName);
                            myEdit.putString("fullscreen_songs_list", fullscreen_songs_list);
                            myEdit.putString("fullscreen_createQuotes_list", fullscreen_createQuotes_list);
                            myEdit.putString("fullscreen_card_list", fullscreen_card_list);
                            myEdit.putString("fullscreen_start", fullscreen_start);
                            myEdit.putString("fullscreen_exit", fullscreen_exit);
                            myEdit.putString("fullscreen_quote_list", fullscreen_quote_list);
                            myEdit.putString("native_start", native_start);
                            myEdit.putString("appopen", appopen);
                            myEdit.putString("pubid", pubid);

                            // commit writes synchronously on this background thread, so the values
                            // are saved before next is posted; apply would return before the write
                            // finished.
                            myEdit.commit();


                            // next is posted only after the save, so the consent step and the
                            // timer see the fetched pubid and ids.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    next();
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while building or enqueuing the request still leads to next, so a
                // request that never starts does not leave the splash waiting.
                next();
            }
        } else {
            next();
        }

    }

    @Override
    protected void onDestroy() {
        // A splash left during the countdown opens no next screen
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Runs once the ids are settled, either directly on the main thread or through runOnUiThread
     * from the fetch callbacks.
     */
    void next(){

        // Rebuilt on each call so the builder receives pubid as loaded or fetched.
        initConsentSDK(this.getApplicationContext());
        // Consent is skipped when it was recorded before, when offline, or when
        // isUserLocationWithinEea reports a location outside the EEA. Only a connected user in the
        // EEA who has not yet consented reaches checkConsent.
        if (isConsentDone() || !isNetworkAvailable() ||  !ConsentSDK.isUserLocationWithinEea(this.getApplicationContext())) {
            goToMain();
        } else {
            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // Consent is marked done whatever the result flag says, so later launches take
                    // the first branch above.
                    setPref();
                    // The dialog is a static field on the builder class; it is dismissed here,
                    // before the countdown starts.
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();

                }
            });
        }

    }
    /**
     * Only starts ad loading and the countdown; the next screen opens solely from the timer's
     * callbacks.
     */
    public void goToMain() {
        // Reset here; onTick sets it again on its first tick.
        secondsRemaining = 0;
        // Loading is requested only when no ad is ready, so an ad loaded earlier is kept and can
        // end the countdown on the first tick that qualifies.
        if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
        }
        // Nine seconds caps the wait for the ad; with one-second ticks, the early exits in onTick
        // become possible after about three seconds.
        createTimer(9);
    }

    /**
     * Returns true only when there is an active network that reports connected, and false when
     * there is none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void initConsentSDK(Context context) {
        // The builder takes the privacy policy link from resources and the current pubid.
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG") // Add custom tag
                .addPrivacyPolicy(getString(R.string.privacy_link)) // Add your privacy policy url
                .addPublisherId(pubid) // Add your admob publisher id
                .build();
    }

    /**
     * Kept in its own consentpreff file, separate from the ids in bdcPref; apply writes to disk in
     * the background.
     */
    void setPref() {
        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    /**
     * Returns false until setPref has run once, so a fresh install goes through the consent check
     * when online and in the EEA.
     */
    boolean isConsentDone() {
        return getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false);
    }

    /**
     * Runs for seconds times 1000 ms with a tick each second, e.g. createTimer(9) gives 9000 ms,
     * ticks roughly once a second, then onFinish.
     */
    private void createTimer(long seconds) {
        countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds the remaining time up: at 5990 ms left, 5990/1000 is 5, plus one
                        // is 6, which passes the below-7 checks. At 6100 ms the result is 7, so
                        // the checks wait for the next tick.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                        // The checks run in order: no network first, then a failed ad load, then a
                        // ready ad. In the first two cases the next screen opens without an ad.
                        if (secondsRemaining < 7 && !isNetworkAvailable()) {
                            // needToShow is cleared before nextActivity on each of this timer's
                            // exits.
                            MyApplication.needToShow = false;
                            nextActivity();
                            // cancel stops further ticks, so neither a later tick nor onFinish
                            // calls nextActivity again.
                            cancel();
                        } else if (secondsRemaining < 7 && ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                            MyApplication.needToShow = false;
                            ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd = false;
                            nextActivity();
                            cancel();
                        } else if (secondsRemaining < 7 && ((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                            Application application = getApplication();

                            // If the application is not an instance of MyApplication,
                            // start the next activity without showing the app open ad.
                            if (!(application instanceof MyApplication)) {
                                MyApplication.needToShow = false;
                                nextActivity();
                                cancel();
                                return;
                            }

                            // Show the app open ad.
                            ((MyApplication) application)
                                    .showAdIfAvailable(
                                            LANLEZA_SplashScreenActivity.this,
                                            new MyApplication.OnShowAdCompleteListener() {
                                                // The next screen opens only when the ad reports
                                                // completion, not as soon as showAdIfAvailable
                                                // returns.
                                                @Override
                                                public void onShowAdComplete() {
                                                    MyApplication.needToShow = false;
                                                    nextActivity();
                                                }
                                            });
                            // The timer stops right after asking for the ad, so onFinish cannot
                            // start a second nextActivity while the ad is on screen.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Reached when no early exit fired during the nine seconds, e.g. online
                        // with the ad neither loaded nor failed.
                        secondsRemaining = 0;
                        Application application = getApplication();

                        // If the application is not an instance of MyApplication,
                        // start the next activity without showing the app open ad.
                        if (!(application instanceof MyApplication)) {
                            MyApplication.needToShow = false;
                            nextActivity();
                            return;
                        }

                        // Show the app open ad.
                        ((MyApplication) application)
                                .showAdIfAvailable(
                                        LANLEZA_SplashScreenActivity.this,
                                        new MyApplication.OnShowAdCompleteListener() {
                                            // Here, as in onTick, leaving the splash depends on
                                            // showAdIfAvailable calling this listener.
                                            @Override
                                            public void onShowAdComplete() {
                                                MyApplication.needToShow = false;
                                                nextActivity(); // Next activity
                                            }
                                        });

                    }
                };
        // Started only from goToMain; onDestroy cancels it if the activity is destroyed first.
        countDownTimer.start();
    }
}
