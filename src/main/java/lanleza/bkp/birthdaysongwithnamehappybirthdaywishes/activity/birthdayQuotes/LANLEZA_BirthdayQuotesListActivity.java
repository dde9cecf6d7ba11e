/*
 * Lists birthday quotes in pages, one page per file path fetched from a server, and leads the user
 * from a quote to picking a background image and then to an editor screen. onCreate requests ads
 * and starts the fetch task only when a connection is available; its onPostExecute fills models
 * and calls modelsAdded to build one fragment per path. Quote callbacks store the quote in
 * lastQuote and open the image picker for a result, showing a loaded interstitial first.
 * onActivityResult passes the returned uri and lastQuote to the editor, and closes this screen
 * when the editor reports RESULT_OK. MyApplication.needToShow is true while an interstitial is on
 * screen.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.myCreation.LANLEZA_MyCreationActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_FragmentListPagerAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_QuoteListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LANLEZA_BirthdayQuotesListActivity extends AppCompatActivity implements LANLEZA_QuoteListAdapter.Callback {
    /**
     * PICK_IMAGE and CREATE_QUOTE tell the two returning screens apart in onActivityResult.
     */
    private static final int PICK_IMAGE = 500;
    private static final int CREATE_QUOTE = 501;
    private ViewPager2 vp;
    /**
     * Carries the chosen quote across the image picker round trip; onActivityResult reads it once
     * the picked uri comes back.
     */
    private String lastQuote = "";
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();
    InterstitialAd interstitialAd;
    private FrameLayout adContainerView;
    AdView adView;
    Activity mActivity;
    private TextView tvWait;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_birthday_quotes_list);
        // Must run before any click handler, since they call interstitialAd.isLoaded() on this
        // field.
        loadInterstitial();
        loadBanner();
        mActivity = this;
        LANLEZA_HelperResizer.FS(this);
        vp = findViewById(R.id.vp);
        tvWait = findViewById(R.id.tv_wait);
        findViewById(R.id.btn_my_creation).setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putString("for", "QUOTES");
            // With a loaded ad, navigation waits for the ad to close; otherwise the next screen
            // opens at once.
            if (interstitialAd.isLoaded()) {
                MyApplication.needToShow = true;
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MyApplication.needToShow = false;
                        // getApplicationContext is used because this inside the AdListener refers
                        // to the listener, not the activity; a fresh interstitial is then
                        // requested for the next click.
                        startActivity(new Intent(getApplicationContext(), LANLEZA_MyCreationActivity.class).putExtras(b));
                        loadInterstitial();
                    }
                });
                interstitialAd.show();
            } else {
                startActivity(new Intent(this, LANLEZA_MyCreationActivity.class).putExtras(b));
            }
        });
        // Without a connection the task never runs, so models stays empty, no pager adapter is set
        // and the wait text shows the message instead.
        if (LANLEZA_Utils.internetAvailable(this)) {
            new LoadAllFilesForQuotes().execute();
        } else {
            tvWait.setText("No Internet Connection");
        }
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.back), 80);
        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.btn_my_creation), 80);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_hindi), 218, 84, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.btn_english), 218, 84, true);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void share(String quote) {
        LANLEZA_Utils.sharePlainText(this, quote);
    }

    @Override
    public void edit(String quote) {
        selectImageForQuote(quote);
    }

    @Override
    public void copy(String quote) {
        if (quote != null) {
            LANLEZA_Utils.copyTextToClipboard(this, quote);
        }
    }

    /**
     * Tapping an item and the edit action both lead to the same image selection flow.
     */
    @Override
    public void itemClicked(String quote) {
        selectImageForQuote(quote);
    }

    /**
     * Saves the quote first so it is still in lastQuote when the picker returns, then opens the
     * picker for PICK_IMAGE, after the interstitial closes if one is loaded.
     */
    private void selectImageForQuote(String quote) {
        lastQuote = quote;
        if (interstitialAd.isLoaded()) {
            MyApplication.needToShow = true;
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    MyApplication.needToShow = false;
                    startActivityForResult(new Intent(getApplicationContext(), LANLEZA_BirthdayQuoteImageListActivity.class), PICK_IMAGE);
                    loadInterstitial();
                }
            });
            interstitialAd.show();
        } else {
            startActivityForResult(new Intent(this, LANLEZA_BirthdayQuoteImageListActivity.class), PICK_IMAGE);
        }
    }

    /**
     * Reads an asset as UTF-8 text and appends each line to output; on an IOException it stops,
     * keeping the lines already appended.
     */
    private void readQuotesFromTxtAssets(String fileName, ArrayList<String> output) {
        String line;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(fileName), "UTF-8"))) {
            while ((line = reader.readLine()) != null) {
                output.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one quote fragment per model, passing its file path, and installs them all as the
     * pager's pages.
     */
    private void modelsAdded() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (LANLEZA_FNCY_Model_online model : models) {
            fragments.add(new LANLEZA_QuoteListFragment(this, model.getFilename()));
        }
        LANLEZA_FragmentListPagerAdapter adapter = new LANLEZA_FragmentListPagerAdapter(this, fragments);
        vp.setAdapter(adapter);
        // ViewPager2 rejects an offscreen limit of 0
        if (!models.isEmpty()) {
            // A limit equal to the page count keeps every fragment attached; with 2 models the
            // limit is 2.
            vp.setOffscreenPageLimit(models.size());
        }


        ImageView hindiTab = findViewById(R.id.btn_hindi);
        ImageView englishTab = findViewById(R.id.btn_english);
        // If the layout lacks either tab, neither tab listeners nor the page callback are
        // registered.
        if (hindiTab != null && englishTab != null) {
            // The tabs jump to fixed indices, English 0 and Hindi 1, so they depend on the order
            // of posts in the response.
            hindiTab.setOnClickListener(v -> vp.setCurrentItem(1));
            englishTab.setOnClickListener(v -> vp.setCurrentItem(0));

            vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // The tab images come from the page's file name: "quotes/Hindi.txt" gives sub
                    // "Hindi.txt", stem "Hindi" and case "hindi"; a name without a dot is used
                    // whole, and any other stem sets both press images.
                    String imageName = models.get(position).getFilename();
                    String sub = imageName.substring(imageName.lastIndexOf('/') + 1);

                    String stem = sub.lastIndexOf(".") < 0 ? sub : sub.substring(0, sub.lastIndexOf("."));
                    switch (stem.toLowerCase()) {
                        case "hindi":
                            hindiTab.setImageResource(R.drawable.hindi_unpress);
                            englishTab.setImageResource(R.drawable.english_press);
                            break;
                        case "english":
                            hindiTab.setImageResource(R.drawable.hindi_press);
                            englishTab.setImageResource(R.drawable.english_unpress);
                            break;
                        default:
                            hindiTab.setImageResource(R.drawable.hindi_press);
                            englishTab.setImageResource(R.drawable.english_press);
                            break;
                    }


                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries extras and a non-null "uri" goes on to the editor; a
        // cancelled pick leaves this screen as it is.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Bundle b = data.getExtras();
            if (b == null) return;
            Uri uri = b.getParcelable("uri");
            if (uri != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("uri", uri);
                bundle.putString("text", lastQuote);
                // The editor is started for a result so that its RESULT_OK can close this list
                // too.
                startActivityForResult(new Intent(LANLEZA_BirthdayQuotesListActivity.this, LANLEZA_CreateBirthdayQuoteActivity.class)
                        .putExtras(bundle), CREATE_QUOTE);
            }
        }
        // Checked separately from the pick branch, so an editor's RESULT_OK finishes this screen
        // whatever else arrived.
        if (requestCode == CREATE_QUOTE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each call replaces the field with a new instance, so any listener set on the previous one no
     * longer matters.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_quote_list);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(LANLEZA_SplashScreenActivity.banner_birthday_quote_list);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1440 px at density
     * 4.0 gives 360 dp.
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

    class LoadAllFilesForQuotes extends AsyncTask<Object, Void, String> {
        @Override
        protected String doInBackground(Object... params) {
            OkHttpClient client1 = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("package", "Quotes")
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
            tvWait.setVisibility(View.GONE);
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);
                // getVideoList clears models before it returns, so the list holds only this
                // response's entries when modelsAdded builds the pages.
                models.addAll(getVideoList(s));
                modelsAdded();
            } else {
                Toast.makeText(LANLEZA_BirthdayQuotesListActivity.this, "Result null error.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Expects "data" holding a "posts" array of objects with "file_name"; on a JSONException
         * it shows a toast and returns the entries parsed so far.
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
                    String filename = c.getString("file_name");
                    Log.e("filename", filename);
                    String str = filename.substring(filename.lastIndexOf("/") + 1);
                    Log.e("str", str);
                    stringArrayList.add(new LANLEZA_FNCY_Model_online(filename, false, 0));
                }
            } catch (JSONException e) {
                Toast.makeText(LANLEZA_BirthdayQuotesListActivity.this, "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return stringArrayList;
        }
    }
}
