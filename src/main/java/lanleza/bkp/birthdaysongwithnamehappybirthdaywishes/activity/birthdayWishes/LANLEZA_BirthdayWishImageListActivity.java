/*
 * Downloads a list of wish images and shows them in a paged carousel with a horizontal thumbnail
 * strip, then hands the chosen image to an editor and saves the edited result. onCreate wires both
 * adapters to the shared models list and links them both ways: a strip tap moves the pager, and a
 * page change scrolls the strip. It starts LoadWishImageList only when the internet check passes.
 * That task posts a form on a background thread, parses each "data.posts[].file_name" into a
 * model, sorts the list by name and submits it to both adapters. The done button sends the current
 * page's file name to the editor with request code 101, and onActivityResult copies the returned
 * image into the wish-image folder, opens the viewer and finishes with RESULT_OK.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayWishes;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor.LANLEZA_EditImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_MyCustomPagerAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_OnlineImageListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_FilePath;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LANLEZA_BirthdayWishImageListActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate, before any listener or callback uses it as a context.
     */
    Activity mActivity;

    private RecyclerView rv;
    private LANLEZA_OnlineImageListAdapter adapter;
    /**
     * Feeds the ViewPager2; both of its callbacks are empty, so tapping a page does nothing and
     * pages change only by swiping or through the strip.
     */
    private LANLEZA_MyCustomPagerAdapter customPagerAdapter;
    private TextView tvWait;
    /**
     * Shared by both adapters and the done button. It stays empty until the download in
     * LoadWishImageList has been parsed.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();

    /**
     * Created and requested once in onCreate; onActivityResult shows it only if it has finished
     * loading by then.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_birthday_wish_image_list);

        loadBanner();
        loadInterstitial();

        mActivity = this;
        LANLEZA_HelperResizer.FS(mActivity);

        ViewPager2 pager = findViewById(R.id.vp);
        rv = findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A thumbnail tap moves the pager to the same index, which matches because both adapters
        // are given the same models list in the same order.
        adapter = new LANLEZA_OnlineImageListAdapter((model, position) -> pager.setCurrentItem(position),
                225, 325);
        customPagerAdapter = new LANLEZA_MyCustomPagerAdapter(new LANLEZA_MyCustomPagerAdapter.CallBack() {
            @Override
            public void itemClicked(LANLEZA_FNCY_Model_online model) {

            }

            @Override
            public void itemClicked(LANLEZA_FNCY_Model_online model, int position) {

            }
        });

        rv.setAdapter(adapter);

        findViewById(R.id.btn_done).setOnClickListener(v -> {
            // Nothing to edit while the image list is still empty
            if (models.isEmpty()) return;
            Bundle bundle = new Bundle();
            // Reads the pager's current index from models, which the pager shows in the same order.
            bundle.putParcelable("uri", Uri.parse(models.get(pager.getCurrentItem()).getFilename()));

            // 101 is the only request code that onActivityResult acts on.
            startActivityForResult(
                    new Intent(mActivity, LANLEZA_EditImageActivity.class)
                            .putExtras(bundle),
                    101);
        });

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());


        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps up to five pages on each side attached, so neighbouring pages are already laid out
        // while the transformer shifts them into view.
        pager.setOffscreenPageLimit(5);

        float pageMargin = getResources().getDimensionPixelOffset(R.dimen.pageMargin);
        float pageOffset = getResources().getDimensionPixelOffset(R.dimen.offset);

        pager.setPageTransformer((page, position) -> {
            // Shifts each page against its position by twice the offset plus the margin, pulling
            // neighbours inward so they peek from the sides; e.g. pageOffset 20 px and pageMargin
            // 10 px give a factor of -50, so the page at position 1 gets offset -50 px.
            float offset = position * -(2 * pageOffset + pageMargin);
            // Pages more than one step to the left get the negated offset; with the numbers above,
            // position -2 gives offset 100 and translation -100.
            if (position < -1) {
                page.setTranslationX(-offset);
            } else if (position <= 1) {
                // Height shrinks with distance from the centre and is clamped at 0.7; e.g.
                // position 0.2 gives about 0.80, while position 0.5 would give about 0.50 and is
                // raised to 0.7. Only the Y scale changes.
                float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 0.00285715f));
                page.setTranslationX(offset);
                page.setScaleY(scaleFactor);
            } else {//(1,+Infinity]
                page.setTranslationX(offset);
            }
        });

        pager.setAdapter(customPagerAdapter);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Scrolls the strip to one past the selected index, so selecting page 3 brings
                // thumbnail 4 into view.
                rv.scrollToPosition(position + 1);
            }
        });

        LANLEZA_HelperResizer.setSize(findViewById(R.id.card), 1000, 365, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.back), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_done), 80, 80, true);

        tvWait = findViewById(R.id.tv_wait);

        // With no connection the task never runs, models stays empty and the done button returns
        // early.
        if (LANLEZA_Utils.internetAvailable(this))
            new LoadWishImageList().execute();
        else
            tvWait.setText("No Internet Connection");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for the editor's request code 101 with RESULT_OK and a non-null extras
        // bundle; any other result is ignored without feedback.
        if (requestCode == 101 && resultCode == RESULT_OK && (data != null && data.getExtras() != null)) {
            Uri uri = data.getExtras().getParcelable("uri");
            if (uri != null) {
                // Resolves the returned Uri to a file path. A null path or a missing file ends
                // handling silently.
                String realPathFromURI = LANLEZA_FilePath.getPath(this, uri);
                if (realPathFromURI != null) {
                    File source = new File(realPathFromURI);
                    if (source.exists()) {

                        // The name Image-<millis>.png keeps successive saves from overwriting each
                        // other.
                        File destinationFile = new File(LANLEZA_Utils.getBirthdayWishImageStorageStringPath(mActivity) + "Image-" + System.currentTimeMillis() + ".png");
                        File file = new File(LANLEZA_Utils.getBirthdayWishImageStorageStringPath(mActivity));
                        // Creates the storage folder first, so the copy below has a directory to
                        // write into.
                        if (!file.exists())
                            file.mkdirs();

                        // The File returned by copyFile replaces the planned destination. If it
                        // does not exist afterwards, the method returns before scanning or
                        // navigating.
                        destinationFile = LANLEZA_Utils.copyFile(source, destinationFile);

                        if (!destinationFile.exists())
                            return;

                        // Registers the new file with the media scanner so gallery apps can list
                        // it; no completion callback is used.
                        MediaScannerConnection.scanFile(mActivity, new String[]{destinationFile.getAbsolutePath()}, null, null);

                        Bundle bundle = new Bundle();
                        bundle.putString("directory", LANLEZA_Utils.getBirthdayWishImageStorageStringPath(mActivity));
                        bundle.putString("title", "Birthday Wishes");
                        // The File itself is stored as a Serializable under "uri", unlike the
                        // Parcelable Uri sent to the editor.
                        bundle.putSerializable("uri", destinationFile);

                        // When the interstitial has loaded, navigation waits until the ad closes;
                        // needToShow is true only while the ad is on screen.
                        if (interstitialAd.isLoaded()) {
                            MyApplication.needToShow = true;
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    MyApplication.needToShow = false;
                                    startActivity(
                                            new Intent(mActivity.getApplicationContext(), LANLEZA_ImageViewerActivity.class)
                                                    .putExtras(bundle));
                                    // RESULT_OK tells the category screen, which started this one
                                    // with request code 500, to finish as well.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                            interstitialAd.show();
                        } else {
                            startActivity(
                                    new Intent(this, LANLEZA_ImageViewerActivity.class)
                                            .putExtras(bundle));
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            }
        }

    }

    private void loadBanner() {

        // Step 1 - Create an AdView and set the ad unit ID on it.
        adContainerView = findViewById(R.id.ad_view_container);
        // The AdView is added to its container before its size is set from getAdSize.
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_wishImg_list);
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

        // Width in dp is pixels divided by density, truncated; e.g. 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        // This instance is not reloaded after it is shown, because the activity finishes once the
        // ad closes.
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_wishImg_list);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    class LoadWishImageList extends AsyncTask<Object, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Object... params) {

            // Runs on a background thread with a new client for each run.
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

            // try-with-resources closes the response. A non-success status is turned into an
            // IOException, so it takes the same null-returning path as a network failure.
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
            // The wait text is hidden on both success and failure.
            tvWait.setVisibility(View.GONE);
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);
                // getVideoList runs before addAll and clears models first, so a successful parse
                // replaces the list instead of appending. Sorting happens before submission, so
                // pager and strip share one order.
                models.addAll(getVideoList(s));
                LANLEZA_Utils.sortByName(models);
                adapter.submitList(models);
                customPagerAdapter.submitList(models);
            } else {
                Toast.makeText(getApplicationContext(), "Result null error.", Toast.LENGTH_LONG).show();
            }

        }


        /**
         * Called from onPostExecute on the main thread, which is why it can show a Toast.
         */
        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String dataFromDb) {

            ArrayList<LANLEZA_FNCY_Model_online> listFiles = new ArrayList<>();
            JSONArray postArray;
            try {
                JSONObject json = new JSONObject(dataFromDb);
                JSONObject dataObj = json.getJSONObject("data");
                // models is cleared only after "data" has been read. A response without it leaves
                // models untouched and yields an empty list.
                listFiles.clear();
                models.clear();

                postArray = dataObj.getJSONArray("posts");
                for (int i = 0; i < postArray.length(); i++) {
                    JSONObject singleFile = postArray.getJSONObject(i);
                    String filename = singleFile.getString("file_name");
                    Log.e("filename", filename);
                    // The last path segment is only logged; the model keeps the full file_name.
                    String str = filename.substring(filename.lastIndexOf("/") + 1);
                    Log.e("str", str);
                    listFiles.add(new LANLEZA_FNCY_Model_online(filename, false, 0));

                }


            } catch (JSONException ignore) {
                // If an error occurs partway through the array, entries read before it are still
                // returned.
                Toast.makeText(getApplicationContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return listFiles;
        }
    }
}
