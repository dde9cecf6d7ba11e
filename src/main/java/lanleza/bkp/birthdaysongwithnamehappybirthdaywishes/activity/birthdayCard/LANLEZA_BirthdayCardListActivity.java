/*
 * Shows an online list of birthday card templates and walks the user through building a card from
 * their own photo. A background task posts to a server, parses the JSON reply into the shared
 * models list, and feeds that list to a thumbnail strip and a swipeable pager that stay in step.
 * Tapping done records the current pager item, asks for a picture, and then chains request codes
 * 100, crop, 101 and 102 through onActivityResult to the crop, edit and mask screens. The activity
 * finishes when the last screen returns OK. Banner and interstitial ads load in onCreate, and the
 * interstitial may be shown before the edit screen opens.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_MaskImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor.LANLEZA_EditImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_MyCustomPagerAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_OnlineImageListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myImageCropperView.LANLEZA_CropImage;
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

public class LANLEZA_BirthdayCardListActivity extends AppCompatActivity {

    private static final String TAG = "BIRTHDAY_CARD_ACTIVITY";

    AdView adView;
    Activity mActivity;
    Context context;
    InterstitialAd interstitialAd;

    private LANLEZA_OnlineImageListAdapter adapter;
    private LANLEZA_MyCustomPagerAdapter customPagerAdapter;

    /**
     * The template picked when done was tapped, read back when the edit screen (101) returns; it
     * stays null until the first tap on a non-empty list.
     */
    private LANLEZA_FNCY_Model_online clickedModel;

    /**
     * Shared by both adapters and the download task; it is cleared and refilled in place, so all
     * three see the same instance.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();

    private TextView tvWait;

    /**
     * Debounce flag: true from a done tap until the click-handler delay elapses, so fast repeat
     * taps do not launch the picker twice.
     */
    private boolean btnCreateImageClicked;
    private FrameLayout adContainerView;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_birthday_card_list);
        context = this;
        mActivity = this;

        loadInterstitial();
        loadBanner();

        LANLEZA_HelperResizer.FS(mActivity);

        ViewPager2 vp = findViewById(R.id.vp);
        RecyclerView rv = findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Tapping a thumbnail moves the pager to the same index, keeping the strip and the pager
        // on one list position.
        adapter = new LANLEZA_OnlineImageListAdapter((model, position) -> vp.setCurrentItem(position), 225, 325);
        customPagerAdapter = new LANLEZA_MyCustomPagerAdapter(new LANLEZA_MyCustomPagerAdapter.CallBack() {
            @Override
            public void itemClicked(LANLEZA_FNCY_Model_online model) {
            }

            @Override
            public void itemClicked(LANLEZA_FNCY_Model_online model, int position) {

            }
        });

        rv.setAdapter(adapter);

        tvWait = findViewById(R.id.tv_wait);

        // Without a connection no request is made, so models stays empty and the done button does
        // nothing.
        if (LANLEZA_Utils.internetAvailable(this)) {

            new LoadWallpaperTask().execute();

        } else {
            tvWait.setText("No Internet Connection");
        }

        findViewById(R.id.btn_done).setOnClickListener(v -> {
            MyApplication.needToShow = true;
            // Nothing to pick while the card list is still empty
            if (models.isEmpty()) return;
            // The model is read before the debounce check, so a tap that is ignored still updates
            // clickedModel to the page now showing.
            clickedModel = models.get(vp.getCurrentItem());

            if (btnCreateImageClicked) return;

            btnCreateImageClicked = true;

            // Request code 100 here must match the first branch of onActivityResult, which starts
            // cropping of the chosen image.
            LANLEZA_Utils.getImagesFromStorage(this, 100);

            // Clears the debounce flag after the delay, whether or not the picker result has come
            // back.
            handler.postDelayed(() -> btnCreateImageClicked = false, LANLEZA_Utils.getClickHandlerDelay());
        });

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        vp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps up to five pages on each side laid out, so neighbouring cards are present for the
        // transformer to position.
        vp.setOffscreenPageLimit(5);

        float pageMargin = getResources().getDimensionPixelOffset(R.dimen.pageMargin);
        float offset = getResources().getDimensionPixelOffset(R.dimen.offset);

        vp.setPageTransformer((view, position) -> {
            // Shifts each page against its position so neighbours peek in from the sides; for
            // example, with offset 20 and margin 10, a page at position 1 moves by -50 px.
            float transformOffset = position * -(2 * offset + pageMargin);
            if (position < -1) {
                view.setTranslationX(-transformOffset);
            } else if (position <= 1) {
                // Scale shrinks with distance from centre and is clamped at 0.7; at position 0 it
                // is about 0.987, and at position 0.5 the raw 0.513 becomes 0.7.
                float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 0.01285715f));
                view.setTranslationX(transformOffset);
                view.setScaleY(scaleFactor);
            } else {
                view.setTranslationX(transformOffset);
            }
        });

        vp.setAdapter(customPagerAdapter);

        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Scrolls the thumbnail strip one item past the selected page rather than to the
                // page itself.
                rv.scrollToPosition(position + 1);
            }
        });

        LANLEZA_HelperResizer.setSize(findViewById(R.id.card), 1000, 365, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.back), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_done), 80, 80, true);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker result is checked for data and a URI before the crop screen opens, since a
        // cancelled pick returns neither.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            Uri fullphotouri = data.getData();
            if (fullphotouri != null) {
                LANLEZA_CropImage.activity(fullphotouri).start(LANLEZA_BirthdayCardListActivity.this);
            }
        }

        // Handles the crop screen's result. The flag set just below stays false unless the
        // interstitial is shown, and is cleared again when the ad closes.
        if (requestCode == LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            LANLEZA_CropImage.ActivityResult result = LANLEZA_CropImage.getActivityResult(data);

            MyApplication.needToShow = false;

            if (resultCode == Activity.RESULT_OK && result != null) {
                Uri resultUri = result.getUri();

                Bundle bundle = new Bundle();
                bundle.putParcelable("uri", resultUri);

                // If an interstitial is ready, the edit screen opens only after the ad closes, and
                // a fresh interstitial is then requested for the next time. Otherwise the edit
                // screen opens at once.
                if (interstitialAd.isLoaded()) {
                    MyApplication.needToShow = true;
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            MyApplication.needToShow = false;
                            startActivityForResult(new Intent(context, LANLEZA_EditImageActivity.class).putExtras(bundle), 101);
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                } else {
                    startActivityForResult(new Intent(context, LANLEZA_EditImageActivity.class).putExtras(bundle), 101);
                }

            } else if (resultCode == LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                if (result != null) {
                    Exception error = result.getError();
                    error.printStackTrace();
                    Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Cropped Image not found.", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onActivityResult: Cropped Image not found.");
                }


            }
        }

        // The edit screen returns its image under "uri"; that same bundle gains the chosen model,
        // a title and a package key and is passed on to the mask screen as request 102.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Uri uri = bundle.getParcelable("uri");
                if (uri != null) {
                    // If no template was recorded, the flow stops here and nothing opens.
                    if (clickedModel != null) {
                        bundle.putParcelable("model", clickedModel);
                        bundle.putString("title", "Create Birthday Card");
                        bundle.putString("package", "Bday_Wish_Card");
                        startActivityForResult(new Intent(this, LANLEZA_MaskImageActivity.class).putExtras(bundle), 102);
                    }
                }
            }
        }

        // When the mask screen completes, this list screen closes as well; a cancelled mask screen
        // leaves it open.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Replaces the field with a new interstitial each time, because a shown interstitial cannot be
     * loaded again; it is called at start and after each ad closes.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_card_list);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The AdView is added to its container and given a size before loadAd, because the ads SDK
     * needs a size set before it loads.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_birthday_card_list);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    /**
     * Converts screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    class LoadWallpaperTask extends AsyncTask<Object, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread and returns the raw response body, or null when the call fails
         * or the status is not successful.
         */
        @Override
        protected String doInBackground(Object... params) {
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("package", "Bday_Wish_Card")
                    .add("token", "\"\" + params[0]")
                    .add("password", "YOUR_SERVER_PASSWORD")
                    .build();

            Request request = new Request.Builder()
                    .url("https://cards.example/getmagicalvideostatus.php")
                    .post(formBody)
                    .build();

            // Try-with-resources closes the response. A non-success status is thrown as an
            // IOException, caught below, and ends as the null return.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    String result = response.body().string();
                    return result;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The wait text is hidden on both success and failure, so a null result shows only the
            // toast.
            tvWait.setVisibility(View.GONE);
            if (result != null) {
                Log.d("RESPONE_RESPONE", result);
                // getVideoList clears models before the parsed list is added, so the list ends up
                // holding only this reply's items.
                models.addAll(getVideoList(result));
                adapter.submitList(models);
                customPagerAdapter.submitList(models);
            } else {
                Toast.makeText(LANLEZA_BirthdayCardListActivity.this, "Result null error.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Expects an object whose "data" member holds a "posts" array, each entry with a
         * "file_name" string. Each file name becomes a model with false and 0 as its other two
         * values.
         */
        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String result) {
            ArrayList<LANLEZA_FNCY_Model_online> innerModel = new ArrayList<>();
            try {
                JSONObject posts = new JSONObject(result);
                JSONObject postlist = posts.getJSONObject("data");
                innerModel.clear();
                models.clear();
                JSONArray postArray = postlist.getJSONArray("posts");
                for (int i = 0; i < postArray.length(); i++) {
                    JSONObject categoryobjectmain = postArray.getJSONObject(i);

                    String filenames = categoryobjectmain.getString("file_name");
                    Log.e("filename", filenames);
                    // The last path segment is computed only for the log line; the model keeps the
                    // full file name.
                    String str = filenames.substring(filenames.lastIndexOf("/") + 1);
                    Log.e("str", str);
                    innerModel.add(new LANLEZA_FNCY_Model_online(filenames, false, 0));
                }
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return innerModel;
        }
    }
}
