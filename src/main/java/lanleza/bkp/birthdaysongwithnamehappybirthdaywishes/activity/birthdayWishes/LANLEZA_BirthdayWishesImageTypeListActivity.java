/*
 * Fetches the list of wish-image categories with the same form post and JSON parsing as the image
 * list screen, and shows the entries in a grid. Each entry's file_name is cut to its last path
 * segment and passed as the "package" extra, with request code 500. Both the category click and
 * the My Creation button show a loaded interstitial first and navigate only in onAdClosed. Each
 * close then requests a new interstitial through loadInterstitial. onActivityResult,
 * onSupportNavigateUp and the back button make up the rest of the navigation, while a banner is
 * loaded at an adaptive width computed in getAdSize.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayWishes;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation.LANLEZA_MyCreationActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_OnlineImageTextListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the wish-image categories in a two-column grid. Picking one opens
 * LANLEZA_BirthdayWishImageListActivity, and this screen closes when that one reports
 * success.
 */
public class LANLEZA_BirthdayWishesImageTypeListActivity extends AppCompatActivity {

    Activity mActivity;
    private RecyclerView rv;
    private LANLEZA_OnlineImageTextListAdapter adapter;
    private TextView tvWait;

    /**
     * Filled by LoadWishImageList and submitted to the grid adapter.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();

    /**
     * Reassigned to a new instance by every loadInterstitial call, so each navigation after an ad
     * close can show a fresh ad.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_birthday_wishes_image_type_list);

        loadInterstitial();
        loadBanner();

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LANLEZA_HelperResizer.getHeightAndWidth(this);
        mActivity = this;
        LANLEZA_HelperResizer.FS(mActivity);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new LANLEZA_OnlineImageTextListAdapter(model -> {
            // The category key is the text after the last slash of file_name; e.g. "a/b/Flowers"
            // gives "Flowers", and a name without a slash is used whole because lastIndexOf
            // returns -1.
            String packageName = model.getFilename().substring(model.getFilename().lastIndexOf("/") + 1);
            Bundle bundle = new Bundle();
            bundle.putString("package", packageName);

            // When an ad is ready, the launch is deferred to onAdClosed; needToShow stays true
            // only while the ad is displayed.
            if (interstitialAd.isLoaded()) {
                MyApplication.needToShow = true;
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MyApplication.needToShow = false;
                        startActivityForResult(
                                new Intent(getApplicationContext(), LANLEZA_BirthdayWishImageListActivity.class)
                                        .putExtras(bundle),
                                500);
                        // The shown instance is replaced with a freshly requested one for the next
                        // click.
                        loadInterstitial();
                    }
                });
                interstitialAd.show();
            } else {
                // Request code 500 ties this launch to the finish in onActivityResult.
                startActivityForResult(
                        new Intent(this, LANLEZA_BirthdayWishImageListActivity.class)
                                .putExtras(bundle),
                        500);
            }

        }, 420, 583);

        rv.setAdapter(adapter);

        findViewById(R.id.btn_my_creation).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // My Creation is started with "for" set to "WISHES" and not for a result, so this
            // screen stays open behind it.
            bundle.putString("for", "WISHES");

            if (interstitialAd.isLoaded()) {
                MyApplication.needToShow = true;
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MyApplication.needToShow = false;
                        startActivity(
                                new Intent(getApplicationContext(), LANLEZA_MyCreationActivity.class)
                                        .putExtras(bundle));
                        loadInterstitial();
                    }
                });
                interstitialAd.show();
            } else {
                startActivity(
                        new Intent(this, LANLEZA_MyCreationActivity.class)
                                .putExtras(bundle));
            }
        });

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_my_creation), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.back), 80, 80, true);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        tvWait = findViewById(R.id.tv_wait);

        // With no connection the grid stays empty and tvWait shows the message instead.
        if (LANLEZA_Utils.internetAvailable(this))
            new LoadWishImageList().execute();
        else
            tvWait.setText("No Internet Connection");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The image list screen sets RESULT_OK only after saving an image and opening the viewer.
        // In that case this screen closes too, and any other return keeps it open.
        if (requestCode == 500 && resultCode == RESULT_OK) finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action-bar up arrow takes the same path as the back button; returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadInterstitial() {
        // Listeners set on the previous instance stay with it; only the new one is loaded here.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_wish_imgtype_list);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void loadBanner() {

        // Step 1 - Create an AdView and set the ad unit ID on it.
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_wish_imgtype_list);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Same dp conversion as the image list screen; e.g. 720 px at density 2.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    class LoadWishImageList extends AsyncTask<Object, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Object... params) {

            // Posts the same fixed form as the image list screen, on a background thread, and
            // reads the whole body into a String.
            OkHttpClient client = new OkHttpClient();

            FormBody formBody = new FormBody.Builder()
                    .add("package", "Bday_Wish_Images")
                    .add("token", "\"\" + params[0]")
                    .add("password", "YOUR_PASSWORD")
                    .build();
            Request request = new Request.Builder()
                    .url("https://server.example/getmagicalvideostatus.php")
                    .post(formBody)
                    .build();

            // A non-success status becomes an IOException, so it returns null just like a network
            // failure.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                String strResponse = response.body().string();
                return strResponse;

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The wait text is hidden whether or not the download succeeded.
            tvWait.setVisibility(View.GONE);
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);

                // getVideoList clears models before addAll runs, so a successful parse replaces
                // the grid contents. The list is sorted by name before it is submitted.
                models.addAll(getVideoList(s));
                LANLEZA_Utils.sortByName(models);
                adapter.submitList(models);

            } else {
                Toast.makeText(getApplicationContext(), "Result null error.", Toast.LENGTH_LONG).show();
            }

        }


        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String dataFromDb) {

            ArrayList<LANLEZA_FNCY_Model_online> listFiles = new ArrayList<>();
            JSONArray postArray;
            try {
                JSONObject json = new JSONObject(dataFromDb);
                JSONObject dataObj = json.getJSONObject("data");
                listFiles.clear();
                // Cleared only once "data" is found; a response without it leaves the previous
                // list in place.
                models.clear();

                postArray = dataObj.getJSONArray("posts");
                for (int i = 0; i < postArray.length(); i++) {
                    JSONObject singleFile = postArray.getJSONObject(i);
                    String filename = singleFile.getString("file_name");
                    Log.e("filename", filename);
                    String str = filename.substring(filename.lastIndexOf("/") + 1);
                    Log.e("str", str);
                    // The full file_name is kept, and the click handler cuts it to the last
                    // segment later.
                    listFiles.add(new LANLEZA_FNCY_Model_online(filename, false, 0));

                }


            } catch (JSONException ignore) {
                // Shown from the main thread, since this runs inside onPostExecute; entries parsed
                // before the error are still returned.
                Toast.makeText(getApplicationContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return listFiles;
        }
    }


}
