/*
 * Shows a birthday quote as editable text over a background image, lets the user swap that
 * background from an online list, and saves the result as a JPEG. onCreate builds the photo editor
 * and starts a background HTTP fetch that fills the horizontal picker. It then requires a "uri"
 * and a non-empty "text" in the launch extras, loads the image, and opens the text screen at once
 * under request code 500. onActivityResult adds new text for code 500 and replaces the view held
 * in editTextView for code 501. Saving needs write permission and then opens the image viewer,
 * after an interstitial ad when one has loaded.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayQuotes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.textCreation.LANLEZA_CreateTextActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_OnlineImageListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_TextViewInfo;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_OnPhotoEditorListener;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditor;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_TextStyleBuilder;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_ViewType;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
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

public class LANLEZA_CreateBirthdayQuoteActivity extends AppCompatActivity {

    private static final String TAG = "BIRTHDAY_QUOTE";

    /**
     * Text view the user chose to edit, stored by onEditTextChangeListener and read, then cleared,
     * by the 501 branch of onActivityResult.
     */
    private View editTextView;
    private LANLEZA_PhotoEditor photoEditor;
    private RecyclerView rv;
    private ImageView ivCloseRV;
    private CardView selectionCard;
    private LANLEZA_OnlineImageListAdapter adapter;
    Activity mActivity;
    InterstitialAd interstitialAd;

    /**
     * Written by the fetch task on the UI thread: getVideoList clears it, and onPostExecute then
     * refills it with the parsed entries.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_create_birthday_quote);
        mActivity = this;
        // Loading starts here so an ad may be ready by the time a save finishes; saveQuoteImage
        // calls isLoaded() on this field, and this runs before any click can trigger a save.
        loadInterstitial();
        LANLEZA_HelperResizer.FS(mActivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LANLEZA_PhotoEditorView pev = findViewById(R.id.photo_editor_view);
        photoEditor = new LANLEZA_PhotoEditor.Builder(this, pev)
                .setPinchTextScalable(true)
                .setDefaultTextTypeface(ResourcesCompat.getFont(this, R.font.roboto_medium))
                .build();



        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping an entry hands its file name to Glide, which replaces the editor's background
        // image with that file.
        adapter = new LANLEZA_OnlineImageListAdapter((model, position) -> Glide.with(this).load(model.getFilename()).into(pev.getSource()), 225, 325);

        rv.setAdapter(adapter);

        // The request starts before the connectivity check below, so it is sent even when that
        // check closes the activity.
        new LoadCakeForNameList().execute();

        ivCloseRV = findViewById(R.id.iv_close_rv);


        // Request code 500 makes onActivityResult add the returned text as a new view.
        findViewById(R.id.iv_add_text).setOnClickListener(v -> startActivityForResult(new Intent(LANLEZA_CreateBirthdayQuoteActivity.this, LANLEZA_CreateTextActivity.class), 500));
        findViewById(R.id.iv_change_cake).setOnClickListener(v -> setVisibilityOfRV());
        ivCloseRV.setOnClickListener(v -> setVisibilityOfRV());
        selectionCard = findViewById(R.id.selection_card);


        // Only the edit callback does work. Tapping an existing text stores its view and reopens
        // the text screen with its text and color under code 501.
        photoEditor.setOnPhotoEditorListener(new LANLEZA_OnPhotoEditorListener() {
            @Override
            public void onEditTextChangeListener(View rootView, String text, int colorCode) {
                editTextView = rootView;

                Bundle bundle = new Bundle();
                bundle.putString("text", text);
                bundle.putInt("color", colorCode);

                startActivityForResult(new Intent(getApplicationContext(), LANLEZA_CreateTextActivity.class).putExtras(bundle), 501);
            }

            @Override
            public void onAddViewListener(LANLEZA_ViewType viewType, int numberOfAddedViews) {

            }

            @Override
            public void onRemoveViewListener(LANLEZA_ViewType viewType, int numberOfAddedViews) {

            }

            @Override
            public void onStartViewChangeListener(LANLEZA_ViewType viewType) {

            }

            @Override
            public void onStopViewChangeListener(LANLEZA_ViewType viewType) {

            }
        });

        // Without a connection the activity closes before the done button or the launch extras are
        // handled.
        if (!LANLEZA_Utils.internetAvailable(this)) {
            Toast.makeText(this, "No internet connection.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        findViewById(R.id.done).setOnClickListener(v -> {
            // Without write access the save is skipped and permission is requested again, so the
            // user has to tap done a second time.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Please give all permission.", Toast.LENGTH_SHORT).show();
                LANLEZA_Utils.requestAppPermissions(this);
                return;
            }

            saveQuoteImage();

        });
        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.back), 80);

        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.done), 80);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_add_text), 230, 162, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_change_cake), 230, 162, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_close_rv), 161, 64, true);


        // A view keeps a single click listener, so this replaces the one set above; both call
        // onBackPressed.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Launch contract: a non-empty "text" and a non-null Parcelable "uri" are both required,
        // and any missing piece shows a toast and finishes. For example, text "Happy birthday"
        // with an image uri opens the text screen prefilled with that text while Glide loads the
        // image behind it.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Uri background = bundle.getParcelable("uri");
                String text = bundle.getString("text", "");

                if (text.isEmpty()) {
                    Toast.makeText(this, "Quote not found.", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                Bundle bundle1 = new Bundle();
                bundle1.putString("text", text);


                if (background != null) {
                    // Both calls are asynchronous. The text screen's result arrives later through
                    // onActivityResult with code 500, and Glide fills the source view
                    // independently.
                    startActivityForResult(new Intent(this, LANLEZA_CreateTextActivity.class).putExtras(bundle1), 500);
                    Glide.with(this).load(background).into(pev.getSource());
                } else {
                    Toast.makeText(this, "Uri null.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(this, "Bundle null.", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "Intent null.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Toggles the picker card between VISIBLE and GONE. It is shared by the change-cake button,
     * the close icon and onBackPressed.
     */
    private void setVisibilityOfRV() {
        selectionCard.setVisibility(selectionCard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void saveQuoteImage() {
        // Each save gets a new name of the form Image-<current millis>.jpg in the quote folder, so
        // earlier images are not overwritten.
        File file = new File(LANLEZA_Utils.getBirthdayQuoteImageStorageStringPath(this), "Image-" + System.currentTimeMillis() + ".jpg");

        File parent = file.getParentFile();
        // Creates the folder chain if it is missing; the boolean result is not checked.
        if (parent != null)
            parent.mkdirs();

        // The progress dialog stays up until onSuccess or onFailure dismisses it.
        LANLEZA_Utils.showProgress(this, "Creating Image with Quote");
        photoEditor.saveAsFile(file.getAbsolutePath(), new LANLEZA_PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                LANLEZA_Utils.dismissProgress();
                Toast.makeText(LANLEZA_CreateBirthdayQuoteActivity.this, "Image with quote saved.", Toast.LENGTH_SHORT).show();
                File f = new File(imagePath);
                // Registers the new file with the media store so gallery apps can list it.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imagePath}, null, null);

                // If the file is not found, the success toast has still appeared but the activity
                // stays open.
                if (f.exists()) {
                    Bundle b = new Bundle();
                    b.putString("directory", f.getParent());
                    b.putString("title", "Birthday Quote Image");
                    b.putSerializable("uri", f);
                    // With an ad ready, opening the viewer is deferred to onAdClosed. The global
                    // needToShow flag is set true for the duration of the ad and false once it
                    // closes.
                    if (interstitialAd.isLoaded()) {
                        MyApplication.needToShow = true;
                        interstitialAd.setAdListener(new AdListener()
                        {
                            public void onAdClosed()
                            {
                                MyApplication.needToShow = false;

                                startActivity(new Intent(getApplicationContext(), LANLEZA_ImageViewerActivity.class).putExtras(b));
                                // RESULT_OK is set before finish so the activity that started this
                                // screen receives success.
                                setResult(RESULT_OK);
                                finish();

                            }
                        });
                        interstitialAd.show();

                    } else {

                        startActivity(new Intent(getApplicationContext(), LANLEZA_ImageViewerActivity.class).putExtras(b));
                        setResult(RESULT_OK);
                        finish();
                    }


                }
            }

            @Override
            public void onFailure(Exception exception) {
                LANLEZA_Utils.dismissProgress();
                Toast.makeText(LANLEZA_CreateBirthdayQuoteActivity.this, "Failed to save image.", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onFailure: " + exception.getMessage());
                exception.printStackTrace();
            }
        });
    }

    /**
     * Both request codes read a Parcelable "textInfo". A value of -1 for size, background color or
     * color leaves the builder default, and an empty typeface name keeps the editor's default
     * font.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    LANLEZA_TextViewInfo info = bundle.getParcelable("textInfo");
                    LANLEZA_TextStyleBuilder styleBuilder = new LANLEZA_TextStyleBuilder();

                    if (info != null) {
                        if (info.getSize() != -1)
                            styleBuilder.withTextSize(info.getSize());

                        if (info.getBgColor() != -1)
                            styleBuilder.withBackgroundColor(info.getBgColor());

                        if (info.getColor() != -1)
                            styleBuilder.withTextColor(info.getColor());

                        // A non-empty typeface name is used as a path inside the app's assets;
                        // getTypeFace() must not return null here.
                        if (!info.getTypeFace().isEmpty())
                            styleBuilder.withTextFont(Typeface.createFromAsset(getAssets(), info.getTypeFace()));


                        photoEditor.addText(info.getText(), styleBuilder, info.getLetterSpacing(), info.getTextSpacing(), info.getShadow());

                    } else
                        Toast.makeText(this, "Text info not found.", Toast.LENGTH_SHORT).show();

                } else
                    Toast.makeText(this, "Bundle null.", Toast.LENGTH_SHORT).show();

            } else
                Toast.makeText(this, "Intent not found.", Toast.LENGTH_SHORT).show();
        }

        if (requestCode == 501 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    LANLEZA_TextViewInfo info = bundle.getParcelable("textInfo");
                    LANLEZA_TextStyleBuilder styleBuilder = new LANLEZA_TextStyleBuilder();

                    if (info != null) {
                        if (info.getSize() != -1)
                            styleBuilder.withTextSize(info.getSize());

                        if (info.getBgColor() != -1)
                            styleBuilder.withBackgroundColor(info.getBgColor());

                        if (info.getColor() != -1)
                            styleBuilder.withTextColor(info.getColor());

                        if (!info.getTypeFace().isEmpty())
                            styleBuilder.withTextFont(Typeface.createFromAsset(getAssets(), info.getTypeFace()));


                        // Restyles the stored view in place rather than adding a new one. The
                        // field is cleared afterwards so a later result cannot target a stale
                        // view.
                        photoEditor.editText(editTextView, info.getText(), styleBuilder, info.getLetterSpacing(), info.getTextSpacing(), info.getShadow());

                        editTextView = null;

                    } else
                        Toast.makeText(this, "Text info not found.", Toast.LENGTH_SHORT).show();

                } else
                    Toast.makeText(this, "Bundle null.", Toast.LENGTH_SHORT).show();

            } else
                Toast.makeText(this, "Intent not found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back first closes an open picker card and only leaves the screen when the card is hidden.
     */
    @Override
    public void onBackPressed() {
        if (selectionCard.getVisibility() == View.VISIBLE)
            setVisibilityOfRV();
        else
            super.onBackPressed();
    }

    private void loadInterstitial() {

        interstitialAd = new InterstitialAd(this);
        // The ad request comes from the consent library, so consent settings apply to it.
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_createQuotes_list);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Posts a form in the background and returns the response body, or null when the call fails or
     * the status is not successful.
     */
    class LoadCakeForNameList extends AsyncTask<Object, Void, String> {
        public LoadCakeForNameList() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(Object... params) {
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder().add("package", "Name_On_Cake").add("token", "\"\" + params[0]").add("password", "YOUR_SERVER_PASSWORD").build();

            Request request = new Request.Builder().url("https://api.example/getmagicalvideostatus.php").post(formBody).build();
            // try-with-resources closes the response on every path. The thrown IOException for a
            // non-2xx status is caught below, so both failure kinds return null.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    return response.body().string();
                }
                throw new IOException("Unexpected code " + response);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                Log.d("RESPONE_RESPONE", result);
                // getVideoList clears models before parsing, so after addAll the list holds only
                // this response's entries.
                models.addAll(getVideoList(result));
                adapter.submitList(models);
                return;
            }
            Toast.makeText(LANLEZA_CreateBirthdayQuoteActivity.this.getApplicationContext(), "Result null error.", Toast.LENGTH_LONG).show();
        }

        /**
         * Expects an object shaped like {"data":{"posts":[{"file_name":...}]}} and builds one
         * model per post with false and 0 as its other values. On a JSON error the toast appears,
         * and the posts parsed before the error are still returned.
         */
        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String response) {
            ArrayList<LANLEZA_FNCY_Model_online> list = new ArrayList<>();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response).getJSONObject("data");
                list.clear();
                models.clear();
                JSONArray posts = jsonObject.getJSONArray("posts");
                int i = 0;
                while (i < posts.length()) {
                    JSONObject post = posts.getJSONObject(i);
                    String fname = post.getString("file_name");
                    Log.e("filename", fname);
                    // Logs the part after the last slash; "a/b/cake.png" gives "cake.png", and a
                    // name without a slash gives lastIndexOf -1 + 1 = 0, so the whole string is
                    // logged.
                    Log.e("str",
                            fname.substring(fname
                                    .lastIndexOf("/") + 1));
                    list.add(new LANLEZA_FNCY_Model_online(fname, false, 0));
                    i++;
                }
            } catch (JSONException e) {
                Toast.makeText(LANLEZA_CreateBirthdayQuoteActivity.this.getApplicationContext(),
                        "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return list;
        }
    }
}
