package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myImageCropperView;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen started by LANLEZA_CropImage. Shows the source image in the crop view with a
 * Cancel / Crop bar at the bottom. Crop writes the chosen part as a PNG in the cache folder and
 * returns its file Uri; an image that cannot be read or written returns result code 204.
 */
public class LANLEZA_CropImageActivity extends AppCompatActivity {
    /** Longest side the source is decoded to, so large photos stay within memory. */
    private static final int MAX_SIDE = 2048;
    private LANLEZA_CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_crop_image_activity);
        LANLEZA_HelperResizer.FS(this);
        cropImageView = findViewById(R.id.cropImageView);
        try {
            cropImageView.setImageBitmap(load(getIntent().getParcelableExtra(LANLEZA_CropImage.EXTRA_SOURCE)));
        } catch (Exception e) {
            fail(e);
            return;
        }
        // The layout holds only the crop view, so the bar is added over its bottom padding. The
        // margin keeps the corner handles clear of the screen edges.
        float density = getResources().getDisplayMetrics().density;
        int barHeight = (int) (56 * density), margin = (int) (16 * density);
        cropImageView.setBackgroundColor(Color.BLACK);
        cropImageView.setPadding(margin, margin, margin, barHeight + margin);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.BLACK);
        bar.addView(button(android.R.id.button2, "Cancel"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(button(android.R.id.button1, "Crop"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addContentView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
    }

    private Button button(int id, String text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (id == android.R.id.button1) crop();
            else finish();
        });
        return button;
    }

    private void crop() {
        try {
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(LANLEZA_CropImage.EXTRA_URI, Uri.fromFile(file)));
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception e) {
        setResult(LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(LANLEZA_CropImage.EXTRA_ERROR, e));
        finish();
    }

    /** Decodes the image at most MAX_SIDE on its longest side, turned upright by its EXIF tag. */
    private Bitmap load(Uri uri) throws IOException {
        ContentResolver resolver = getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Unable to read the image.");
        int degrees;
        try (InputStream in = resolver.openInputStream(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
