/*
 * Shows a horizontally paged gallery of images whose paths come from a server, with a thumbnail
 * strip that moves the pager, and returns the chosen image's path to the caller. onCreate builds
 * the views, requests a banner ad and starts a background task. The task posts a form off the main
 * thread and hands the JSON text to onPostExecute, which parses it into models and gives that same
 * list to both adapters. The done button reads models at the pager's current index, so it waits
 * for the list to fill, then finishes with RESULT_OK and the path as a Uri under the key "uri".
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayQuotes;

import android.app.Activity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_MyCustomPagerAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_OnlineImageListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LANLEZA_BirthdayQuoteImageListActivity extends AppCompatActivity {

    /**
     * Filled by the task's onPostExecute and read by the done button; both adapters are given this
     * same list, so their indices match the pager's.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();
    private LANLEZA_OnlineImageListAdapter adapter;
    private LANLEZA_MyCustomPagerAdapter customPagerAdapter;
    private TextView tvWait;
    private FrameLayout adContainerView;
    AdView adView;
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_birthday_quote_image_list);
        // Runs after setContentView because loadBanner looks up the ad container in the inflated
        // layout.
        loadBanner();
        mActivity = this;
        LANLEZA_HelperResizer.FS(this);
        ViewPager2 pager = findViewById(R.id.vp);

        findViewById(R.id.done).setOnClickListener(v -> {
            // nothing to return until the images have loaded
            if (models.isEmpty()) {
                return;
            }
            Bundle bundle = new Bundle();
            // The filename string is parsed into a Uri unchanged; the calling screen reads it back
            // with getParcelable("uri").
            bundle.putParcelable("uri", Uri.parse(models.get(pager.getCurrentItem()).getFilename()));
            setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a thumbnail moves the pager to the same index, which only works while both
        // adapters hold the same list in the same order.
        adapter = new LANLEZA_OnlineImageListAdapter((model, position) -> pager.setCurrentItem(position), 225, 325);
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
        // The task's result arrives in onPostExecute after onCreate has returned, so both adapters
        // start empty and the wait text stays visible until then.
        new LoadCakeForNameList().execute();

        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps up to five pages on each side of the current one attached, so neighbouring pages
        // exist for the transformer to shift into view.
        pager.setOffscreenPageLimit(5);

        float pageMargin = getResources().getDimensionPixelOffset(R.dimen.pageMargin);
        float pageOffset = getResources().getDimensionPixelOffset(R.dimen.offset);

        pager.setPageTransformer((page, position) -> {
            // position is the page's distance from the current page; with pageOffset 20 and
            // pageMargin 10 the factor is -50, so the page at position 1 gets offset -50 and is
            // pulled 50 px left to peek in.
            float offset = position * -(2 * pageOffset + pageMargin);
            // Pages more than one step to the left use the negated offset: position -2 gives
            // offset 100, so the page is moved 100 px further left instead of toward the centre.
            if (position < -1) {
                page.setTranslationX(-offset);
            } else if (position <= 1) {
                // Only the height is scaled, peaking at 1 when position is 1/7: position 0 gives
                // about 0.857, while positions 1 and -1 fall below 0.7 and are clamped to 0.7.
                float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 1f / 7f));
                page.setTranslationX(offset);
                page.setScaleY(scaleFactor)
                ;
            } else {
                page.setTranslationX(offset);
            }
        });

        pager.setAdapter(customPagerAdapter);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // scrollToPosition only brings the given item into view; here it is the item one
                // past the selected page, so page 3 scrolls the strip to item 4.
                rv.scrollToPosition(position + 1);
            }
        });

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        LANLEZA_HelperResizer.setSize(findViewById(R.id.card), 1000, 365, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.back), 80, 80, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.done), 80, 80, true);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Creates the banner in code, adds it to the container, sizes it as an adaptive anchored
     * banner for the screen width and requests an ad through the consent library.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_bday_quote_imglist);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive size: 1080 px at density 3.0
     * gives 360 dp.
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


    class LoadCakeForNameList extends AsyncTask<Object, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Object... params) {
            // Posts the form and returns the response body, or null on a network error or
            // non-success status; the throw inside the try sends bad status codes to the same
            // catch, and try-with-resources closes the response.
            OkHttpClient client1 = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("package", "Name_On_Cake")
                    .add("token", "\"\" + params[0]")
                    .add("password", "YOUR_SERVER_PASSWORD")
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.example/getmagicalvideostatus.php")
                    .post(formBody)
                    .build();
            try (Response response = client1.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                String jsonData = response.body().string();
                return jsonData;

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Hidden on both branches, so on failure the toast is the only feedback.
            tvWait.setVisibility(View.GONE);
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);

                // getVideoList clears models before parsing, so addAll leaves only this response's
                // entries in the list.
                models.addAll(getVideoList(s));
                adapter.submitList(models);
                customPagerAdapter.submitList(models);
            } else {
                Toast.makeText(LANLEZA_BirthdayQuoteImageListActivity.this, "Result null error.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Expects an object with "data" holding a "posts" array whose items each carry
         * "file_name"; each becomes a model with false and 0. On a JSONException it shows a toast
         * and returns whatever was parsed before the failure, possibly nothing.
         */
        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String s) {
            ArrayList<LANLEZA_FNCY_Model_online> stringArrayList = new ArrayList<>();
            try {
                JSONObject obj = new JSONObject(s);
                JSONObject jsonObject = obj.getJSONObject("data");
                stringArrayList.clear();
                models.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("posts");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String mCakeName = c.getString("file_name");
                    Log.e("filename", mCakeName);
                    // str is only logged; the model keeps the full file_name.
                    String str = mCakeName.substring(mCakeName.lastIndexOf("/") + 1);
                    Log.e("str", str);
                    stringArrayList.add(new LANLEZA_FNCY_Model_online(mCakeName,false,0));
                }
            } catch (JSONException e) {
                Toast.makeText(LANLEZA_BirthdayQuoteImageListActivity.this, "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return stringArrayList;
        }
    }

}
