package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myImageCropperView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LANLEZA_CropImageActivityTest {

    /** Starts the crop screen the way the photo flows do and returns it laid out. */
    private LANLEZA_CropImageActivity startCrop(Uri source) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        LANLEZA_CropImage.activity(source).start(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(203, started.requestCode);
        LANLEZA_CropImageActivity crop = Robolectric.buildActivity(LANLEZA_CropImageActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    private static void touch(LANLEZA_CropImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void draggingTheTopLeftCornerToTheMiddleCropsTheBottomRightQuadrant() throws Exception {
        Bitmap source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            canvas.drawRect(i % 2 * 100, i / 2 * 100, i % 2 * 100 + 100, i / 2 * 100 + 100, paint);
        }
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LANLEZA_CropImageActivity crop = startCrop(Uri.fromFile(png));

        // The image is fitted and centred above the bottom bar (the view's bottom padding).
        LANLEZA_CropImageView view = crop.findViewById(R.id.cropImageView);
        float h = view.getHeight() - view.getPaddingBottom();
        float scale = Math.min(view.getWidth() / 200f, h / 200f);
        float left = (view.getWidth() - 200 * scale) / 2, top = (h - 200 * scale) / 2;
        touch(view, MotionEvent.ACTION_DOWN, left, top);
        touch(view, MotionEvent.ACTION_MOVE, left + 100 * scale, top + 100 * scale);
        touch(view, MotionEvent.ACTION_UP, left + 100 * scale, top + 100 * scale);
        crop.findViewById(android.R.id.button1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        LANLEZA_CropImage.ActivityResult result = LANLEZA_CropImage.getActivityResult(shadowOf(crop).getResultIntent());
        Bitmap cropped = BitmapFactory.decodeFile(result.getUri().getPath());
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertEquals(Color.YELLOW, cropped.getPixel(0, 0));
        assertEquals(Color.YELLOW, cropped.getPixel(99, 99));
        assertNull(result.getError());
    }

    @Test
    public void anUnreadableImageReturns204WithTheError() {
        LANLEZA_CropImageActivity crop = startCrop(Uri.fromFile(new File("/no/such/photo.png")));
        assertEquals(204, shadowOf(crop).getResultCode());
        assertTrue(LANLEZA_CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getError() instanceof FileNotFoundException);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cancelReturnsNoResult() throws Exception {
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LANLEZA_CropImageActivity crop = startCrop(Uri.fromFile(png));
        crop.findViewById(android.R.id.button2).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(LANLEZA_CropImage.getActivityResult(shadowOf(crop).getResultIntent()));
    }
}
