/*
 * Shows an editor where a picked user photo (userImage, inside layout) sits alongside a template
 * image from a server list, with text and sticker overlays added through LANLEZA_PhotoEditor.
 * onCreate reads intent extras first, then fetches the template list on a background AsyncTask and
 * fills a horizontal RecyclerView; tapping an item loads that template into the editor source.
 * Replacing the user photo goes through gallery pick, crop and edit screens chained in
 * onActivityResult. On save, the layout is drawn into a bitmap, written to a folder chosen by the
 * "for" extra, and the viewer opens, after an interstitial if one is loaded.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor.LANLEZA_EditImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor.LANLEZA_StickerBSFragment;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.textCreation.LANLEZA_CreateTextActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter.LANLEZA_OnlineImageListAdapter;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_TextViewInfo;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myImageCropperView.LANLEZA_CropImage;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_OnPhotoEditorListener;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditor;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_TextStyleBuilder;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_ViewType;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.impulsive.zoomimageview.ZoomImageView;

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
 * Screen that merges a user photo with an online template plus text and sticker overlays, saves
 * the result and hands off to the image viewer.
 */
@SuppressLint("StaticFieldLeak")
public class LANLEZA_MaskImageActivity extends AppCompatActivity {
    /**
     * User photo view; it is resized to the template's size on layout changes and reset whenever a
     * new template or photo loads.
     */
    private ZoomImageView userImage;
    private ImageView ivCloseRv;
    /**
     * Holds the template image as its source; text and sticker views from photoEditor are drawn
     * over it.
     */
    private LANLEZA_PhotoEditorView photoEditorView;
    private View editTextView;
    /**
     * Created in onCreate from photoEditorView; adds and edits text (requests 500/501) and adds
     * sticker bitmaps.
     */
    private LANLEZA_PhotoEditor photoEditor;
    /**
     * The frame captured by createCard; its size follows the template source so the saved bitmap
     * covers the photo and template.
     */
    private FrameLayout layout;
    /**
     * User photo URI, first from the "uri" extra, later replaced by the edited image from request
     * 101; createCard runs only when it is non-null.
     */
    private Uri uri;
    private RecyclerView rv;
    /**
     * Selected template, from the "model" extra or the last tapped list item; it must be non-null
     * for a save to happen.
     */
    private LANLEZA_FNCY_Model_online model;
    /**
     * Debounce flag for the done button: true from a tap until the runnable clears it after the
     * click delay.
     */
    private boolean saveClicked;
    Handler handler = new Handler();
    /**
     * Filled from the "package" extra and sent in the server request; when empty the activity
     * finishes without loading, and the value "Bday_Wish_Card" makes templates load at natural
     * size.
     */
    private String onlineDataPackageName = "";
    /**
     * Backing list given to the adapter; getVideoList clears it before onPostExecute adds the new
     * items.
     */
    private ArrayList<LANLEZA_FNCY_Model_online> models = new ArrayList<>();
    private final static String TAG = "MASK_IMAGE";
    private LANLEZA_OnlineImageListAdapter adapter;
    private LANLEZA_StickerBSFragment mStickerBSFragment;
    /**
     * Storage target name from the "for" extra; CAKE_IMAGE and PHOTO_FRAME pick their own folder
     * and title, and any other value falls back to the card folder.
     */
    private String saveTo = LANLEZA_SaveTo.CARD.name();
    Context context;
    Activity mActivity;
    /**
     * Loaded once in onCreate; createCard shows it only if loading has finished by the time of the
     * save tap.
     */
    InterstitialAd interstitialAd;
    // Re-enables the save button after the click delay.
    Runnable runnable = () -> saveClicked = false;
    LinearLayout ll_options;
    /**
     * Override size for non-"Bday_Wish_Card" templates, set on each item tap; both take the screen
     * width, so a 1080-pixel-wide screen requests 1080 by 1080.
     */
    int FRAME_WIDTH,FRAME_HEIGHT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_mask_image);

        context = this;
        mActivity = this;
        // The ad starts loading at the very start, giving it the whole editing session to become
        // ready before createCard checks isLoaded.
        loadInterstitial();
        LANLEZA_HelperResizer.FS(mActivity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ll_options = findViewById(R.id.ll_options);
        photoEditorView = findViewById(R.id.photo_editor);
        photoEditor = new LANLEZA_PhotoEditor.Builder(this, photoEditorView)
                .build();
        // Only the text-edit callback does work; the add, remove and change callbacks are left
        // empty.
        photoEditor.setOnPhotoEditorListener(new LANLEZA_OnPhotoEditorListener() {
            @Override
            public void onEditTextChangeListener(View rootView, String text, int colorCode) {
                // Stored so the request-501 result knows which existing text view to update;
                // onActivityResult clears it after the edit.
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

        userImage = findViewById(R.id.iv_user_image);
        ImageView ivDone = findViewById(R.id.iv_done);
        rv = findViewById(R.id.rv);
        layout = findViewById(R.id.fl);
        ivCloseRv = findViewById(R.id.iv_close_rv);
        ivCloseRv.setOnClickListener(v -> setVisibilityOfRV());
        findViewById(R.id.iv_change_online).setOnClickListener(v -> setVisibilityOfRV());
        // Repeated taps within the click delay are ignored. The debounce is armed before the null
        // check, so a tap with no uri or model still blocks taps until the runnable runs.
        ivDone.setOnClickListener(v -> {
            if (saveClicked)
                return;
            saveClicked = true;
            handler.postDelayed(runnable, LANLEZA_Utils.getClickHandlerDelay());

            if (uri != null && model != null) {
                createCard();
            }

        });
        // Whenever the template source lays out, userImage and layout take its width and height.
        // For example, a source laid out at 1080 by 1350 makes the captured frame 1080 by 1350 as
        // well.
        photoEditorView.getSource().addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Log.d(TAG, "run: " + view.getHeight());
            Log.d(TAG, "run: " + view.getWidth());
            userImage.getLayoutParams().height = view.getHeight();
            userImage.getLayoutParams().width = view.getWidth();
            layout.getLayoutParams().height = view.getHeight();
            layout.getLayoutParams().width = view.getWidth();
        });

        findViewById(R.id.iv_change_offline).setOnClickListener(view -> {
            // Set before leaving for the gallery; onActivityResult resets it to false when any
            // result returns.
            MyApplication.needToShow = true;
            LANLEZA_Utils.getImagesFromStorage(LANLEZA_MaskImageActivity.this, 100);
        });

        findViewById(R.id.iv_add_text).setOnClickListener(v -> startActivityForResult(new Intent(this, LANLEZA_CreateTextActivity.class), 500));
        // The lambda reads mStickerBSFragment when clicked, not when registered, so the fragment
        // created further down is the one shown.
        findViewById(R.id.iv_add_sticker).setOnClickListener(v -> showBottomSheetDialogFragment(mStickerBSFragment));

        // Must run before the empty-package check and the server fetch, since it fills
        // onlineDataPackageName, model, uri and saveTo from the extras.
        getIntentData();
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Item taps store the model, load its file into the editor source and reset userImage's
        // zoom. "Bday_Wish_Card" templates load at their own size; all others are scaled to a
        // square of screen width.
        adapter = new LANLEZA_OnlineImageListAdapter((model, position) -> {
            this.model = model;
            if (onlineDataPackageName.equals("Bday_Wish_Card")){
                Glide.with(this).load(this.model.getFilename()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        photoEditorView.getSource().setImageDrawable(resource);
                        userImage.resetImage();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }else {
                FRAME_WIDTH = getResources().getDisplayMetrics().widthPixels;
                FRAME_HEIGHT = getResources().getDisplayMetrics().widthPixels;
                Glide.with(this).load(this.model.getFilename()).apply(new RequestOptions().override(FRAME_WIDTH,FRAME_HEIGHT))
                        .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        photoEditorView.getSource().setImageDrawable(resource);
                        userImage.resetImage();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        },202,228);
        rv.setAdapter(adapter);

        // Each sticker bitmap the sheet returns is added to the editor as an image view.
        mStickerBSFragment = new LANLEZA_StickerBSFragment();
        mStickerBSFragment.setStickerListener(bitmap -> photoEditor.addImage(bitmap));
        // The adapter is assigned above, before the task starts, because onPostExecute submits its
        // list to it. finish() does not stop the rest of onCreate, so setSize still runs.
        if (onlineDataPackageName.isEmpty()) {
            Toast.makeText(this, "Online Data Package on found.", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            new LoadOnlineImageData().execute();
        }

        setSize();
    }

    /**
     * Scales the option bar and buttons with LANLEZA_HelperResizer design sizes, and wires the
     * close icon to the back action.
     */
    private void setSize(){
        LANLEZA_HelperResizer.setSize(ll_options,1080,210,true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.imgClose),80,80,true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_done),80,80,true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_change_offline),230,162,true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_change_online),230,162,true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_add_text),230,162,true);
        LANLEZA_HelperResizer.setSize(findViewById(R.id.iv_add_sticker),230,162,true);
        LANLEZA_HelperResizer.setSize(ivCloseRv,80,80,true);

        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Toggles the card and list between VISIBLE and GONE, then copies the list's new state to the
     * close icon. If the list was visible, it becomes GONE and the close icon is hidden too.
     */
    private void setVisibilityOfRV() {
        findViewById(R.id.card).setVisibility(findViewById(R.id.card).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        rv.setVisibility(rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ivCloseRv.setVisibility(rv.getVisibility());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Snapshots layout, saves it, then opens the viewer with "directory", "title" and "uri" (the
     * File) extras, sets RESULT_OK and finishes. If the saved file does not exist, it only logs
     * and the screen stays open.
     */
    private void createCard() {
        Log.d(TAG, "createCard: Creating Card.");
        // Runs before getBitmapFromView, so whatever it clears is not drawn into the saved image.
        photoEditor.clearHelperBox();
        Bitmap bitmap = getBitmapFromView(layout);
        Log.d(TAG, "createCard: Card Created.");
        Log.d(TAG, "createCard: Saving Card.");
        String path = LANLEZA_Utils.getBirthdayCardStorageStringPath(this);
        // Folder and title follow the same mapping. For example, "for" set to PHOTO_FRAME saves to
        // the photo-frame folder with the title "Birthday Photo Frame", and an unknown value saves
        // to the card folder as "Birthday Card".
        if (saveTo.equals(LANLEZA_SaveTo.CAKE_IMAGE.name())) {
            path = LANLEZA_Utils.getBirthdayCakeImageStorageStringPath(this);
        } else if (saveTo.equals(LANLEZA_SaveTo.PHOTO_FRAME.name())) {
            path = LANLEZA_Utils.getBirthdayPhotoFrameStorageStringPath(this);
        }
        File file = LANLEZA_Utils.saveBitmapCardToImage(bitmap, this, path);
        if (file.exists()) {
            Log.d(TAG, "createCard: Image Saved.");
            Bundle bundle = new Bundle();
            bundle.putString("directory", path);
            String title = saveTo.equals(LANLEZA_SaveTo.CAKE_IMAGE.name()) ? "Birthday Cake" : saveTo.equals(LANLEZA_SaveTo.PHOTO_FRAME.name()) ? "Birthday Photo Frame" : "Birthday Card";
            bundle.putString("title", title);
            bundle.putSerializable("uri", file);
            // With an ad ready, navigation waits for onAdClosed and needToShow stays true while
            // the ad is up; otherwise the viewer opens at once.
            if (interstitialAd.isLoaded()) {
                MyApplication.needToShow = true;

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        MyApplication.needToShow = false;

                        startActivity(new Intent(context, LANLEZA_ImageViewerActivity.class).putExtras(bundle));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                interstitialAd.show();
            } else {
                startActivity(new Intent(this, LANLEZA_ImageViewerActivity.class).putExtras(bundle));
                setResult(RESULT_OK);
                finish();
            }

        } else {
            Log.d(TAG, "createCard: Card file null.");
        }
    }

    /**
     * Renders the view at its current pixel size into a new ARGB_8888 bitmap, background first,
     * then the view itself. Bitmap.createBitmap throws if the width or height is zero, so the view
     * must already be laid out.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = view.getBackground();

        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }

        view.draw(canvas);
        return bitmap;
    }

    /**
     * Reads "title" (default "Merge Image"), "uri", "model", "for" (default CARD) and "package"
     * (default empty). A non-null model loads into the editor source and a non-null uri into
     * userImage; each missing piece is only logged.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                setTitle(bundle.getString("title", "Merge Image"));
                uri = bundle.getParcelable("uri");
                model = bundle.getParcelable("model");
                saveTo = bundle.getString("for", LANLEZA_SaveTo.CARD.name());
                onlineDataPackageName = bundle.getString("package", "");

                if (model != null) {
                    Glide.with(this).load(model.getFilename()).into(photoEditorView.getSource());
                } else {
                    Log.d(TAG, "getIntentData: Model null.");
                }

                if (uri != null) {
                    Glide.with(this).load(uri).into(userImage);
                } else {
                    Log.d(TAG, "getIntentData: Uri null.");
                }
            } else {
                Log.d(TAG, "getIntentData: Bundle null.");
            }
        } else {
            Log.d(TAG, "getIntentData: Intent null.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result, undoing the true set before the gallery launch or ad show.
        MyApplication.needToShow=false;
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri resultUri = data.getData();
                if (resultUri != null) {
                    LANLEZA_CropImage.activity(resultUri).start(LANLEZA_MaskImageActivity.this);
                }
            }
        }

        // 203: crop activity request, 204: crop error result
        if (requestCode == LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before checking resultCode so both the success and error branches
            // can use it; the error branch handles a null result with a generic message.
            LANLEZA_CropImage.ActivityResult result = LANLEZA_CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                if (result != null) {
                    Uri resultUri = result.getUri();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("uri", resultUri);
                    startActivityForResult(new Intent(LANLEZA_MaskImageActivity.this, LANLEZA_EditImageActivity.class).putExtras(bundle), 101);
                }
            } else if (resultCode == LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                if (result != null) {
                    Exception e = result.getError();
                    e.printStackTrace();
                    Toast.makeText(LANLEZA_MaskImageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LANLEZA_MaskImageActivity.this, "Cropped Image not found.", Toast.LENGTH_SHORT).show();
                    Log.d("CAKE_FOR_PHOTO", "onActivityResult: Cropped Image not found.");
                }
            }
        }

        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extra = data.getExtras();
                if (extra != null) {
                    Uri saveUri = extra.getParcelable("uri");
                    if (saveUri != null) {
                        // Replaces the photo used by createCard; resetImage drops any zoom from
                        // the previous image.
                        uri = saveUri;
                        Glide.with(this).load(uri).into(userImage);
                        userImage.resetImage();
                    } else {
                        Toast.makeText(this, "Image is null.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Bundle is null.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Intent is null.", Toast.LENGTH_SHORT).show();
            }
        }

        // -1 marks a field left unset, so the builder keeps its default for that size or color. An
        // empty typeface name skips loading a font from assets.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    LANLEZA_TextViewInfo textViewInfo = extras.getParcelable("textInfo");
                    LANLEZA_TextStyleBuilder styleBuilder = new LANLEZA_TextStyleBuilder();
                    if (textViewInfo != null) {
                        if (textViewInfo.getSize() != -1) {
                            styleBuilder.withTextSize(textViewInfo.getSize());
                        }

                        if (textViewInfo.getBgColor() != -1) {
                            styleBuilder.withBackgroundColor(textViewInfo.getBgColor());
                        }

                        if (textViewInfo.getColor() != -1) {
                            styleBuilder.withTextColor(textViewInfo.getColor());
                        }

                        if (!textViewInfo.getTypeFace().isEmpty()) {
                            styleBuilder.withTextFont(Typeface.createFromAsset(getAssets(), textViewInfo.getTypeFace()));
                        }
                        photoEditor.addText(textViewInfo.getText(), styleBuilder, textViewInfo.getLetterSpacing(), textViewInfo.getTextSpacing(), textViewInfo.getShadow());
                    } else {
                        Toast.makeText(this, "Text info not found.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Bundle null.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Intent not found.", Toast.LENGTH_SHORT).show();
            }
        }

        // Same style handling as 500, but it changes editTextView, the view captured by the
        // text-change callback, and then clears it so a stale view is not reused.
        if (requestCode == 501 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    LANLEZA_TextViewInfo textViewInfo = extras.getParcelable("textInfo");
                    LANLEZA_TextStyleBuilder styleBuilder = new LANLEZA_TextStyleBuilder();
                    if (textViewInfo != null) {
                        if (textViewInfo.getSize() != -1) {
                            styleBuilder.withTextSize(textViewInfo.getSize());
                        }

                        if (textViewInfo.getBgColor() != -1) {
                            styleBuilder.withBackgroundColor(textViewInfo.getBgColor());
                        }

                        if (textViewInfo.getColor() != -1) {
                            styleBuilder.withTextColor(textViewInfo.getColor());
                        }

                        if (!textViewInfo.getTypeFace().isEmpty()) {
                            styleBuilder.withTextFont(Typeface.createFromAsset(getAssets(), textViewInfo.getTypeFace()));
                        }
                        photoEditor.editText(editTextView, textViewInfo.getText(), styleBuilder, textViewInfo.getLetterSpacing(), textViewInfo.getTextSpacing(), textViewInfo.getShadow());
                        editTextView = null;
                    } else {
                        Toast.makeText(this, "Text info not found.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Bundle null.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Intent not found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does nothing for a null fragment or one already added, so a fast double tap on the sticker
     * button does not show the sheet twice.
     */
    private void showBottomSheetDialogFragment(BottomSheetDialogFragment fragment) {
        if ((fragment == null || fragment.isAdded())) {
            return;
        }
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * The ad unit id comes from the splash screen, and the request from ConsentSDK so the saved
     * consent choice applies.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LANLEZA_SplashScreenActivity.fullscreen_mask_image);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fetches the template list for onlineDataPackageName off the main thread; onPostExecute
     * parses the result and submits it to the adapter on the UI thread.
     */
    class LoadOnlineImageData extends AsyncTask<Object, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("package", onlineDataPackageName)
                    .add("token", "\"\" + params[0]")
                    .add("password", "YOUR_SERVER_PASSWORD")
                    .build();
            Request request = new Request.Builder().url("https://server.example/getmagicalvideostatus.php").post(formBody).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);
                models.addAll(getVideoList(s));
                adapter.submitList(models);
            } else {
                Toast.makeText(LANLEZA_MaskImageActivity.this, "Result null error.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Expects an object whose "data" holds a "posts" array; each post's "file_name" becomes a
         * model with false and 0. On a JSONException it shows a toast and returns the posts parsed
         * before the failure, so a bad third post still yields the first two.
         */
        private ArrayList<LANLEZA_FNCY_Model_online> getVideoList(String response) {
            ArrayList<LANLEZA_FNCY_Model_online> videoList = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(response);
                JSONObject jsonData = object.getJSONObject("data");
                videoList.clear();
                // Clearing here means a response that parses past "data" always replaces the
                // previous list rather than adding to it.
                models.clear();
                JSONArray jsonPosts = jsonData.getJSONArray("posts");
                for (int k = 0; k < jsonPosts.length(); k++) {

                    JSONObject post = jsonPosts.getJSONObject(k);
                    String uri = post.getString("file_name");
                    Log.e("filename", uri);
                    String str = uri.substring(uri.lastIndexOf("/") + 1);
                    Log.e("str", str);

                    videoList.add(new LANLEZA_FNCY_Model_online(uri, false, 0));
                }

            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "Data Converting Error.", Toast.LENGTH_SHORT).show();
            }
            return videoList;
        }
    }

}
