/*
 * Runs the name-on-cake editor and saves its result. onCreate checks the "uri" extra, loads that
 * image into the editor's source view and wires the buttons. It also fills the horizontal list of
 * other cakes through LoadCakeForNameList when online. Texts come back from the text-styling
 * screen through onActivityResult: request 500 adds a new text, and 501 rewrites the view saved in
 * editTextView when a text was tapped. Done checks the storage permission and saves through
 * photoEditor. The optional interstitial then runs, and openViewer finishes with RESULT_OK.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCake;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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

/**
 * Writes a name on a cake: the cake from the "uri" extra (a remote image) in the editor, other
 * "Name_On_Cake" cakes in the list, texts added and edited through the text-styling screen
 * (500 adds, 501 edits). Done saves into the cake folder, opens the viewer and returns RESULT_OK.
 */
public class LANLEZA_NameOnCakeActivity extends AppCompatActivity {

    /**
     * Built once in onCreate; both text results and saving go through it.
     */
    private LANLEZA_PhotoEditor photoEditor;
    /**
     * The text view whose edit was requested; set before request 501 and cleared once that result
     * is applied.
     */
    private View editTextView;
    private CardView selectionCard;
    private LANLEZA_OnlineImageListAdapter adapter;
    /**
     * The only list the adapter receives; each load clears and refills it.
     */
    private final ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();
    /**
     * Loaded once in onCreate and shown at most once, after a successful save.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_name_on_cake);
        loadInterstitial();
        LANLEZA_HelperResizer.FS(this);

        Uri cake = getIntent().getParcelableExtra("uri");
        // Returning here skips all view setup, so no other handler can run without a cake.
        if (cake == null) {
            Toast.makeText(this, "Uri null.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        LANLEZA_PhotoEditorView pev = findViewById(R.id.photo_editor_view);
        photoEditor = new LANLEZA_PhotoEditor.Builder(this, pev)
                .setPinchTextScalable(true)
                .setDefaultTextTypeface(ResourcesCompat.getFont(this, R.font.roboto_medium))
                .build();
        // The starting cake goes into the editor's source image; list taps later replace that same
        // image.
        Glide.with(this).load(cake).into(pev.getSource());

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A tap loads that model's filename into the same source view, swapping the cake under the
        // editor.
        adapter = new LANLEZA_OnlineImageListAdapter((model, position) -> Glide.with(this).load(model.getFilename()).into(pev.getSource()), 225, 325);
        rv.setAdapter(adapter);
        // Offline, the list stays empty but the editor still works with the given cake.
        if (LANLEZA_Utils.internetAvailable(this)) {
            new LoadCakeForNameList().execute();
        }

        selectionCard = findViewById(R.id.selection_card);
        // Both the change and close buttons toggle the same card, so each one opens it when hidden
        // and closes it when shown.
        findViewById(R.id.iv_change_cake).setOnClickListener(v -> setVisibilityOfRV());
        findViewById(R.id.iv_close_rv).setOnClickListener(v -> setVisibilityOfRV());
        findViewById(R.id.iv_add_text).setOnClickListener(v -> startActivityForResult(new Intent(this, LANLEZA_CreateTextActivity.class), 500));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.done).setOnClickListener(v -> {
            // Without the permission, a request is made and the save is abandoned; the user has to
            // press Done again once it is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Please give all permission.", Toast.LENGTH_SHORT).show();
                LANLEZA_Utils.requestAppPermissions(this);
                return;
            }
            saveCakeWithName();
        });

        photoEditor.setOnPhotoEditorListener(new LANLEZA_OnPhotoEditorListener() {
            @Override
            public void onEditTextChangeListener(View rootView, String text, int colorCode) {
                // Kept so the 501 result can find the view to update; the text and color prefill
                // the styling screen.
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

        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.back), 80);
        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.done), 80);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_add_text), 230, 162, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_change_cake), 230, 162, true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_close_rv), 161, 64, true);
    }

    private void setVisibilityOfRV() {
        // A simple toggle between VISIBLE and GONE.
        selectionCard.setVisibility(selectionCard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void saveCakeWithName() {
        // The millisecond timestamp in the name keeps each save as a new file instead of
        // overwriting an earlier one.
        File file = new File(LANLEZA_Utils.getBirthdayCakeImageStorageStringPath(this), "Image-" + System.currentTimeMillis() + ".jpg");
        // Creates the cake folder if needed before the editor writes into it.
        file.getParentFile().mkdirs();
        // Dismissed in both onSuccess and onFailure, so the progress never stays up after the save
        // ends.
        LANLEZA_Utils.showProgress(this, "Creating Cake with Name");
        photoEditor.saveAsFile(file.getAbsolutePath(), new LANLEZA_PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                LANLEZA_Utils.dismissProgress();
                Toast.makeText(LANLEZA_NameOnCakeActivity.this, "Cake with name saved.", Toast.LENGTH_SHORT).show();
                // Makes the new image visible to gallery apps through the media scanner.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imagePath}, null, null);
                Bundle b = new Bundle();
                b.putString("directory", file.getParent());
                b.putString("title", "Birthday Cake");
                // The File itself is passed as a Serializable under "uri", next to its folder and
                // a fixed title.
                b.putSerializable("uri", file);
                // Opens the viewer right after the ad closes if one is loaded, otherwise at once.
                if (interstitialAd.isLoaded()) {
                    // Keeps the app-open ad from appearing when the user returns from the
                    // interstitial.
                    MyApplication.needToShow = true;
                    interstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            MyApplication.needToShow = false;
                            openViewer(b);
                        }
                    });
                    interstitialAd.show();
                } else {
                    openViewer(b);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                LANLEZA_Utils.dismissProgress();
                Toast.makeText(LANLEZA_NameOnCakeActivity.this, "Failed to save image.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openViewer(Bundle b) {
        startActivity(new Intent(getApplicationContext(), LANLEZA_ImageViewerActivity.class).putExtras(b));
        // The result is set before finish, so the caller sees RESULT_OK only after a successful
        // save.
        setResult(RESULT_OK);
        finish();
    }

    /** 500 adds the returned text, 501 applies it to editTextView; -1 or "" means "keep the default". */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results, or a missing Intent, change nothing in the editor.
        if ((requestCode != 500 && requestCode != 501) || resultCode != RESULT_OK || data == null) return;
        LANLEZA_TextViewInfo info = data.getParcelableExtra("textInfo");
        if (info == null) {
            Toast.makeText(this, "Text info not found.", Toast.LENGTH_SHORT).show();
            return;
        }
        LANLEZA_TextStyleBuilder styleBuilder = new LANLEZA_TextStyleBuilder();
        // -1 marks an unset size or color, and an empty typeface marks no font; those leave the
        // editor's defaults in place.
        if (info.getSize() != -1) styleBuilder.withTextSize(info.getSize());
        if (info.getBgColor() != -1) styleBuilder.withBackgroundColor(info.getBgColor());
        if (info.getColor() != -1) styleBuilder.withTextColor(info.getColor());
        // The typeface value is an asset path; it is loaded from the app's assets.
        if (!info.getTypeFace().isEmpty()) styleBuilder.withTextFont(Typeface.createFromAsset(getAssets(), info.getTypeFace()));
        if (requestCode == 500) {
            photoEditor.addText(info.getText(), styleBuilder, info.getLetterSpacing(), info.getTextSpacing(), info.getShadow());
        } else {
            // Rewrites the tapped view in place rather than adding a new one.
            photoEditor.editText(editTextView, info.getText(), styleBuilder, info.getLetterSpacing(), info.getTextSpacing(), info.getShadow());
            // Cleared so a later result cannot reach an old view.
            editTextView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open cake list and only leaves the screen when the list is hidden.
        if (selectionCard != null && selectionCard.getVisibility() == View.VISIBLE)
            setVisibilityOfRV();
        else
            super.onBackPressed();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        // The ad unit is the one the splash names for the cake list.
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_bdy_cakeList);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    /** The other cakes for a name, from the server's "Name_On_Cake" list. */
    class LoadCakeForNameList extends AsyncTask<Object, Void, String> {
        @Override
        protected String doInBackground(Object... params) {
            // The same "Name_On_Cake" form the cake fragment sends.
            FormBody formBody = new FormBody.Builder().add("package", "Name_On_Cake").add("token", "\"\" + params[0]").add("password", "YOUR_SERVER_PASSWORD").build();
            Request request = new Request.Builder().url("https://api.example/getmagicalvideostatus.php").post(formBody).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A non-2xx status falls into the catch like a network error, and the result is
                // null.
                if (response.isSuccessful()) return response.body().string();
                throw new IOException("Unexpected code " + response);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed request leaves the list as it was and only shows a toast.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Result null error.", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONArray posts = new JSONObject(result).getJSONObject("data").getJSONArray("posts");
                // Cleared only after the top-level keys parsed, so bad JSON at that level keeps
                // the earlier list.
                models.clear();
                for (int i = 0; i < posts.length(); i++)
                    models.add(new LANLEZA_FNCY_Model_online(posts.getJSONObject(i).getString("file_name"), false, 0));
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            // Submitted even after a JSON error, so the posts read before the bad one still show.
            // With entries A and B followed by one with no file_name, the list shows A and B.
            adapter.submitList(models);
        }
    }
}
