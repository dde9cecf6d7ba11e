/*
 * Fetches a list of birthday frame file names from a server with a background form POST, then
 * shows them in two views kept in step: a horizontal thumbnail list and a ViewPager2 carousel.
 * Both views and the done button read the same models list, where index i is carousel page i.
 * Tapping done stores the current frame in clickedModel and starts an image pick. The results then
 * run as a chain in onActivityResult: picked image to cropper, cropped image to editor, edited
 * image plus stored frame to the mask screen. A success there closes this screen. A banner ad and
 * an interstitial ad load on entry, and the interstitial is shown before the editor opens when it
 * is ready.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LANLEZA_BirthdayPhotoFrameActivity extends AppCompatActivity {
    private FrameLayout adContainerView;
    AdView adView;

    /**
     * Replaced by each loadInterstitial call. onCreate loads the first one, so it is non-null by
     * the time any activity result arrives.
     */
    InterstitialAd interstitialAd;
    Context context;
    Activity mActivity;
    private static final String TAG = "PHOTO_FRAME";

    private LANLEZA_OnlineImageListAdapter adapter;
    private LANLEZA_MyCustomPagerAdapter customPagerAdapter;
    /**
     * Filled on the main thread in onPostExecute and passed to both adapters. Until the fetch
     * succeeds it stays empty.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();
    /**
     * Kept as a field because the chosen frame must outlive the round trip through picker, cropper
     * and editor. It is attached to the mask screen's extras only when the editor returns.
     */
    private LANLEZA_FNCY_Model_online clickedModel;
    private TextView tvWait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_birthday_photo_frame);
        // Both ad loads come after setContentView because loadBanner looks up its container view
        // in the inflated layout.
        loadInterstitial();
        loadBanner();

        context = this;
        mActivity = this;

        LANLEZA_HelperResizer.FS(this);
        ViewPager2 pager = findViewById(R.id.vp);

        findViewById(R.id.done).setOnClickListener(v -> {
            MyApplication.needToShow = true;
            // Nothing to pick while the frame list is still empty
            if (models.isEmpty()) return;
            clickedModel = models.get(pager.getCurrentItem());
            // Request code 100 is the code onActivityResult treats as a picked image whose Uri
            // goes to the cropper.
            LANLEZA_Utils.getImagesFromStorage(this, 100);
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Tapping thumbnail i moves the carousel to page i. The page change callback below then
        // scrolls the thumbnail list in turn.
        adapter = new LANLEZA_OnlineImageListAdapter((m, i) -> {
            pager.setCurrentItem(i);
        }, 225, 325);

        customPagerAdapter = new LANLEZA_MyCustomPagerAdapter(new LANLEZA_MyCustomPagerAdapter.CallBack() {
            @Override
            public void itemClicked(LANLEZA_FNCY_Model_online fncyModelOnline) {

            }

            @Override
            public void itemClicked(LANLEZA_FNCY_Model_online m, int i) {


            }
        });

        rv.setAdapter(adapter);

        tvWait = findViewById(R.id.tv_wait);
        if (LANLEZA_Utils.internetAvailable(this)) {
            // The fetch starts only when online. Otherwise the wait text shows the error, both
            // lists stay empty, and the done button returns early.
            new LoadBirthdayPhotoFrame().execute();
        } else {
            tvWait.setText("No Internet Connection.");
        }

        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps up to five pages on each side of the current one laid out, so the transformer can
        // place neighbours that are not yet on screen.
        pager.setOffscreenPageLimit(5);

        float pageMargin = getResources().getDimensionPixelOffset(R.dimen.pageMargin);
        float pageOffset = getResources().getDimensionPixelOffset(R.dimen.offset);

        pager.setPageTransformer((page, position) -> {
            // The shift grows with distance from the centre page. For example, with pageOffset 40
            // and pageMargin 20 the factor is -100, so a page at position 1 moves 100px left and
            // peeks in beside the current one.
            float myOffset = position * -(2 * pageOffset + pageMargin);
            // Beyond one page to the left the sign flips. A page at -2 gets -200 rather than +200.
            if (position < -1f) {
                page.setTranslationX(-myOffset);
            } else if (position <= 1f) {
                // Only the vertical scale changes, with a floor of 0.7. Position 0 gives about
                // 0.997, and position 0.5 gives about 0.503, so it is clamped to 0.7.
                float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 0.00285715f));
                page.setTranslationX(myOffset);
                page.setScaleY(scaleFactor);
            } else {
                page.setTranslationX(myOffset);
            }
        });

        pager.setAdapter(customPagerAdapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Scrolls the thumbnail list to the item one past the selected page. For page 3 it
                // asks for item 4.
                rv.scrollToPosition(position + 1);
            }
        });

        findViewById(R.id.back).setOnClickListener(v -> LANLEZA_BirthdayPhotoFrameActivity.this.onBackPressed());

        LANLEZA_HelperResizer.setSize(findViewById(R.id.card), 1000, 365, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.back), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.done), 80, 80, true);

        // Replaces the lambda set on the same back view above. Both call onBackPressed, so the
        // behaviour is unchanged.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == AppCompatActivity.RESULT_OK && data != null) {
            Uri imgPath = data.getData();
            if (imgPath != null)
                LANLEZA_CropImage.activity(imgPath)
                        .start(this);
        }
        // `data` may be null here, in which case `result` can be null too. The needToShow flag is
        // set whatever the crop outcome.
        if (requestCode == LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            LANLEZA_CropImage.ActivityResult result = LANLEZA_CropImage.getActivityResult(data);
            MyApplication.needToShow = true;
            if (resultCode == AppCompatActivity.RESULT_OK && result != null) {
                Uri resultUri = result.getUri();

                Bundle b = new Bundle();
                b.putParcelable("uri", resultUri);

                // When an ad is ready, the editor opens only after the user closes it, and a fresh
                // interstitial is then loaded for the next time. Otherwise the editor opens at
                // once.
                if (interstitialAd.isLoaded()) {
                    MyApplication.needToShow = true;
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            MyApplication.needToShow = false;
                            startActivityForResult(new Intent(context, LANLEZA_EditImageActivity.class)
                                    .putExtras(b), 101);

                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                } else {
                    startActivityForResult(new Intent(context, LANLEZA_EditImageActivity.class)
                            .putExtras(b), 101);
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
        // The editor must hand back its result under the "uri" key. The same bundle is reused,
        // with the frame, a target name, a title and a package label added before it goes to the
        // mask screen.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle b = data.getExtras();
            if (b != null) {
                Uri uri = b.getParcelable("uri");
                // If clickedModel is null the chain stops silently and the user stays on this
                // screen.
                if (uri != null && clickedModel != null) {
                    b.putParcelable("model", clickedModel);
                    b.putString("for", LANLEZA_SaveTo.PHOTO_FRAME.name());
                    b.putString("title", "Create Photo Frame");
                    b.putString("package", "Bday_Photo_Frame");
                    startActivityForResult(new Intent(this, LANLEZA_MaskImageActivity.class)
                            .putExtras(b), 500);

                }
            }
        }

        // Only a successful mask result closes this screen. A cancel returns the user to the
        // carousel with the previous frame still selected.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a new interstitial each call rather than reusing the old one. The ad request comes
     * from the consent helper.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_bdyphoto_frame);
        AdRequest adRequestIn = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequestIn);

    }

    /**
     * Creates the AdView in code and adds it to the layout container before sizing and loading it.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_bdyphoto_frame);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequestIn = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequestIn);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080px at
     * density 2.75 gives 392 dp.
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

    /**
     * Runs the POST off the main thread and hands the raw JSON string to onPostExecute, which
     * parses it and fills both adapters.
     */
    class LoadBirthdayPhotoFrame extends AsyncTask<Object, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            OkHttpClient client = new OkHttpClient();
            RequestBody formBody = new FormBody.Builder()
                    .add("package", "Bday_Photo_Frame")
                    .add("token", "\"\" + objects[0]")
                    .add("password", "YOUR_SERVER_PASSWORD")
                    .build();

            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://server.example/getmagicalvideostatus.php")
                    .post(formBody)
                    .build();
            // try-with-resources closes the response, and its body, on both the success and the
            // error path.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful())
                    throw new IOException("Unexpected code " + response);

                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            tvWait.setVisibility(View.GONE);
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);
                // getVideoList empties models before returning, so this addAll replaces the old
                // contents rather than appending to them.
                models.addAll(getVideoList(s));
                adapter.submitList(models);
                customPagerAdapter.submitList(models);

            } else {
                Toast.makeText(LANLEZA_BirthdayPhotoFrameActivity.this, "Result null error.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Expects an object with data.posts, an array whose items each carry a file_name. One
         * model is built per post, in array order.
         */
        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String result) {
            ArrayList<LANLEZA_FNCY_Model_online> modelList = new ArrayList<>();
            try {

                JSONObject jsonObject = new JSONObject(result);

                JSONObject dataObject = jsonObject.getJSONObject("data");
                modelList.clear();
                // The shared list is cleared before the posts array is read, so a later parse
                // failure still leaves models empty.
                models.clear();
                JSONArray postsArray = dataObject.getJSONArray("posts");
                for (int i = 0; i < postsArray.length(); i++) {
                    JSONObject postObject = postsArray.getJSONObject(i);

                    String filename = postObject.getString("file_name");
                    Log.e("filename", filename);
                    // The last path segment is only logged; the model keeps the full file_name.
                    String str = filename.substring(filename.lastIndexOf("/") + 1);
                    Log.e("str", str);


                    modelList.add(new LANLEZA_FNCY_Model_online(filename, false, 0));
                }

            } catch (JSONException e) {
                // On malformed JSON, the posts parsed before the failure are still returned and
                // shown.
                Toast.makeText(getApplicationContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return modelList;
        }
    }
}
