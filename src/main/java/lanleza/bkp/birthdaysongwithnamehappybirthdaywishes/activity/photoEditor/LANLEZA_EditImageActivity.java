/*
 * Builds a LANLEZA_PhotoEditor over the editor view, then connects a tool strip, a filter strip
 * and three bottom sheets for brush properties, emoji and stickers to it. Each tool choice sets
 * brush drawing on or off and opens its panel. The start extra, the camera and the gallery all set
 * the photo through loadImage, which reshapes the view to the photo and clears the editor's
 * history. Save and share both go through save, which writes a PNG under the app's files and
 * passes it to a callback, while a flag ignores further taps until the editor answers.
 * MyApplication.needToShow is set before leaving for sharing, camera or gallery, and cleared when
 * any result comes back.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_OnPhotoEditorListener;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditor;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_TextStyleBuilder;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_ViewType;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

/**
 * Photo editor: shows the image of extra "uri" (content, file or http(s)) and edits it with the
 * tool strip (brush, eraser, text, filter, emoji, sticker), undo and redo. Save returns RESULT_OK
 * with "uri", the file Uri of the saved PNG; close returns nothing. Camera and gallery replace the
 * photo.
 */
public class LANLEZA_EditImageActivity extends AppCompatActivity implements LANLEZA_OnPhotoEditorListener {
    /**
     * Request codes that tell camera and gallery results apart in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 52;
    private static final int PICK_REQUEST = 53;

    private LANLEZA_PhotoEditorView photoEditorView;
    private LANLEZA_PhotoEditor photoEditor;
    private TextView txtCurrentTool;
    private View selectionCard;
    private LANLEZA_FilterViewAdapter filterAdapter;
    /**
     * The bottom sheets are made once with the activity and reused each time their tool is chosen.
     */
    private final LANLEZA_PropertiesBSFragment propertiesBSFragment = new LANLEZA_PropertiesBSFragment();
    private final LANLEZA_EmojiBSFragment emojiBSFragment = new LANLEZA_EmojiBSFragment();
    private final LANLEZA_StickerBSFragment stickerBSFragment = new LANLEZA_StickerBSFragment();
    /**
     * Target file of the latest camera request; onActivityResult loads it only if the camera wrote
     * something into it.
     */
    private File cameraFile;
    /**
     * True from a save request until the editor's success or failure callback, so a second tap
     * meanwhile starts no second save.
     */
    private boolean saving;

    /**
     * What to do with a saved file; Save and Share each supply their own.
     */
    interface OnSaved {
        void onSaved(File file);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_edit_image);
        LANLEZA_HelperResizer.FS(this);

        photoEditorView = findViewById(R.id.photoEditorView);
        txtCurrentTool = findViewById(R.id.txtCurrentTool);
        selectionCard = findViewById(R.id.selection_card);
        photoEditor = new LANLEZA_PhotoEditor.Builder(this, photoEditorView).setPinchTextScalable(true).build();
        photoEditor.setOnPhotoEditorListener(this);

        RecyclerView rvTools = findViewById(R.id.rvConstraintTools);
        rvTools.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvTools.setAdapter(new LANLEZA_EditingToolsAdapter(this::onToolSelected));
        RecyclerView rvFilter = findViewById(R.id.rvFilterView);
        rvFilter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A tapped filter is applied to the photo straight away.
        filterAdapter = new LANLEZA_FilterViewAdapter(filter -> photoEditor.setFilterEffect(filter));
        rvFilter.setAdapter(filterAdapter);
        findViewById(R.id.iv_close_rv).setOnClickListener(v -> selectionCard.setVisibility(View.GONE));

        // Every property change relabels the current tool as Brush, since this sheet opens only
        // from the brush tool.
        propertiesBSFragment.setPropertiesChangeListener(new LANLEZA_PropertiesBSFragment.Properties() {
            @Override
            public void onColorChanged(int colorCode) {
                photoEditor.setBrushColor(colorCode);
                txtCurrentTool.setText(LANLEZA_EditingToolsAdapter.ToolType.BRUSH.title);
            }

            @Override
            public void onOpacityChanged(int opacity) {
                photoEditor.setOpacity(opacity);
                txtCurrentTool.setText(LANLEZA_EditingToolsAdapter.ToolType.BRUSH.title);
            }

            @Override
            public void onBrushSizeChanged(int brushSize) {
                photoEditor.setBrushSize(brushSize);
                txtCurrentTool.setText(LANLEZA_EditingToolsAdapter.ToolType.BRUSH.title);
            }
        });
        emojiBSFragment.setEmojiListener(emoji -> photoEditor.addEmoji(emoji));
        stickerBSFragment.setStickerListener(bitmap -> photoEditor.addImage(bitmap));

        findViewById(R.id.imgUndo).setOnClickListener(v -> photoEditor.undo());
        findViewById(R.id.imgRedo).setOnClickListener(v -> photoEditor.redo());
        // Save returns the file Uri and closes the editor; Share keeps it open.
        findViewById(R.id.imgSave).setOnClickListener(v -> save(file -> {
            setResult(RESULT_OK, new Intent().putExtra("uri", Uri.fromFile(file)));
            finish();
        }));
        findViewById(R.id.imgShare).setOnClickListener(v -> save(file -> {
            MyApplication.needToShow = true;
            LANLEZA_Utils.shareFile(file, this, "image/*", "Share Image");
        }));
        findViewById(R.id.imgClose).setOnClickListener(v -> finish());
        findViewById(R.id.imgCamera).setOnClickListener(v -> openCamera());
        findViewById(R.id.imgGallery).setOnClickListener(v -> {
            MyApplication.needToShow = true;
            LANLEZA_Utils.getImagesFromStorage(this, PICK_REQUEST);
        });

        for (int id : new int[]{R.id.imgClose, R.id.imgUndo, R.id.imgRedo, R.id.imgShare, R.id.imgSave, R.id.imgCamera, R.id.imgGallery}) {
            LANLEZA_HelperResizer.setSize(findViewById(id), 100, 100, false);
        }

        // Without a photo to edit the screen closes at once.
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri == null) {
            Toast.makeText(this, "Image not found.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loadImage(uri);
    }

    private void onToolSelected(LANLEZA_EditingToolsAdapter.ToolType toolType) {
        txtCurrentTool.setText(toolType.title);
        // Drawing mode is on for the brush only and switched off for every other tool before that
        // tool's own action.
        photoEditor.setBrushDrawingMode(toolType == LANLEZA_EditingToolsAdapter.ToolType.BRUSH);
        switch (toolType) {
            case BRUSH:
                showBottomSheetDialogFragment(propertiesBSFragment);
                break;
            case ERASER:
                photoEditor.brushEraser();
                break;
            case TEXT:
                // The dialog starts empty in white; the accepted text is added with the chosen
                // colour.
                LANLEZA_TextEditorDialogFragment.show(this, "", Color.WHITE).setOnTextEditorListener((text, color) ->
                        photoEditor.addText(text, new LANLEZA_TextStyleBuilder().withTextColor(color), 0, 0, 0));
                break;
            case FILTER:
                // The filter previews need a bitmap, so a missing or non-bitmap source gives them
                // null.
                Drawable drawable = photoEditorView.getSource().getDrawable();
                filterAdapter.setSource(drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null);
                selectionCard.setVisibility(View.VISIBLE);
                break;
            case EMOJI:
                showBottomSheetDialogFragment(emojiBSFragment);
                break;
            case STICKER:
                showBottomSheetDialogFragment(stickerBSFragment);
                break;
        }
    }

    private void loadImage(Uri uri) {
        Glide.with(this).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The surface takes the photo's shape, so added views and strokes stay on the photo (saves crop to it anyway).
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) photoEditorView.getLayoutParams();
                // The ratio string is the photo's own size, e.g. 1200 × 800 gives "1200:800".
                params.dimensionRatio = resource.getWidth() + ":" + resource.getHeight();
                photoEditorView.setLayoutParams(params);
                photoEditorView.getSource().setImageBitmap(resource);
                photoEditor.clearHistory();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The previous photo and its edits stay when a new one fails to load.
                Toast.makeText(LANLEZA_EditImageActivity.this, "Unable to load image.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Saves the edited image as a new PNG in the app's own "Edited" folder, then hands the file on. */
    private void save(OnSaved onSaved) {
        // Ignores taps while a save is still under way.
        if (saving) return;
        saving = true;
        // The app's private files folder, created on demand.
        File dir = new File(getFilesDir(), "Edited");
        LANLEZA_Utils.makeDirIfNotExist(dir.getAbsolutePath());
        // A millisecond timestamp gives each save its own file rather than overwriting the last.
        File file = new File(dir, "edited_" + System.currentTimeMillis() + ".png");
        photoEditor.saveAsFile(file.getAbsolutePath(), new LANLEZA_PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                saving = false;
                onSaved.onSaved(file);
            }

            @Override
            public void onFailure(Exception exception) {
                saving = false;
                Toast.makeText(LANLEZA_EditImageActivity.this, "Failed to save image.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openCamera() {
        // A new name each time, so Glide does not serve an earlier photo from its cache.
        cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        // The authority string must equal a FileProvider authority declared for this app, or
        // getUriForFile throws.
        Uri output = FileProvider.getUriForFile(this, "lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Set before handing off to the camera; onActivityResult clears it again.
        MyApplication.needToShow = true;
        try {
            startActivityForResult(intent, CAMERA_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app found.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result, cancelled ones included.
        MyApplication.needToShow = false;
        if (resultCode != RESULT_OK) return;
        // A zero-length file means the camera returned without writing a photo, so nothing is
        // loaded.
        if (requestCode == CAMERA_REQUEST && cameraFile != null && cameraFile.length() > 0) {
            loadImage(Uri.fromFile(cameraFile));
        } else if (requestCode == PICK_REQUEST && data != null && data.getData() != null) {
            loadImage(data.getData());
        }
    }

    /**
     * A sheet already shown is not shown again, so a double tap opens it once.
     */
    private void showBottomSheetDialogFragment(BottomSheetDialogFragment fragment) {
        if (fragment.isAdded()) return;
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter strip, and leaves the screen only when none is open.
        if (selectionCard.getVisibility() == View.VISIBLE) {
            selectionCard.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tapping added text reopens the dialog with its text and colour; accepting edits that same
     * view instead of adding a new one.
     */
    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        LANLEZA_TextEditorDialogFragment.show(this, text, colorCode).setOnTextEditorListener((newText, color) -> {
            photoEditor.editText(rootView, newText, new LANLEZA_TextStyleBuilder().withTextColor(color), 0, 0, 0);
            txtCurrentTool.setText(LANLEZA_EditingToolsAdapter.ToolType.TEXT.title);
        });
    }

    /**
     * The editor's add, remove and drag notifications need no reaction here.
     */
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
}
