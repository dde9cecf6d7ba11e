/*
 * Runs the image-cropping screen end to end in Robolectric with native graphics. A caller starts
 * it through the LANLEZA_CropImage builder, and the test captures that Intent and launches the
 * crop activity from it. The test then feeds real touch events to the crop view and confirms with
 * the android.R.id.button1 button. openQuadrants must run before drag or
 * assertCropIsTheYellowQuadrant, because it sets the crop, view, scale, left and top fields that
 * they read. The saved file is decoded from the result and checked pixel by pixel; an unreadable
 * source and the cancel button are checked by their result codes.
 */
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
        // A bare Activity is the caller; the crop request it starts is captured here rather than
        // run.
        Activity caller = Robolectric.setupActivity(Activity.class);
        LANLEZA_CropImage.activity(source).start(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
        // The crop activity is built from the exact Intent the builder produced, so it receives
        // the builder's extras unchanged.
        LANLEZA_CropImageActivity crop = Robolectric.buildActivity(LANLEZA_CropImageActivity.class, started.intent).setup().get();
        // Idling lets work posted during setup finish, so the image is loaded, or the error result
        // set, before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    private static void touch(LANLEZA_CropImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is zero; dispatchTouchEvent
        // delivers the event as a finger would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private LANLEZA_CropImageActivity crop;
    private LANLEZA_CropImageView view;
    /**
     * Fit scale and top-left offset of the displayed image in view pixels; drag uses them to turn
     * image pixels into touch points.
     */
    private float scale, left, top;

    /** Opens the crop screen on a 200 x 200 photo of red, green / blue, yellow quadrants. */
    private void openQuadrants() throws Exception {
        Bitmap source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            // i % 2 picks the column and i / 2 the row, so i = 0..3 paint red top-left, green
            // top-right, blue bottom-left and yellow bottom-right, each 100 x 100.
            canvas.drawRect(i % 2 * 100, i / 2 * 100, i % 2 * 100 + 100, i / 2 * 100 + 100, paint);
        }
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        crop = startCrop(Uri.fromFile(png));
        // The image is fitted and centred inside the view's padding (which holds the bottom bar).
        view = crop.findViewById(R.id.cropImageView);
        float w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float h = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // Fit-centre scale: for example, a 600 x 400 content area gives min(3, 2) = 2, so the
        // 200-pixel image is drawn at 400 x 400.
        scale = Math.min(w / 200f, h / 200f);
        // Half the unused width becomes the margin; in the example, left = paddingLeft + (600 -
        // 400) / 2 = paddingLeft + 100.
        left = view.getPaddingLeft() + (w - 200 * scale) / 2;
        top = view.getPaddingTop() + (h - 200 * scale) / 2;
    }

    /** A finger drag between two points given in image pixels. */
    private void drag(float fromX, float fromY, float toX, float toY) {
        // Image point (x, y) maps to view point (left + x * scale, top + y * scale); a single MOVE
        // is enough for the window to follow.
        touch(view, MotionEvent.ACTION_DOWN, left + fromX * scale, top + fromY * scale);
        touch(view, MotionEvent.ACTION_MOVE, left + toX * scale, top + toY * scale);
        touch(view, MotionEvent.ACTION_UP, left + toX * scale, top + toY * scale);
    }

    /** Confirms and checks the returned file is the 100 x 100 yellow quadrant. */
    private void assertCropIsTheYellowQuadrant() {
        crop.findViewById(android.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        LANLEZA_CropImage.ActivityResult result = LANLEZA_CropImage.getActivityResult(shadowOf(crop).getResultIntent());
        Bitmap cropped = BitmapFactory.decodeFile(result.getUri().getPath());
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        // Yellow at both (0, 0) and (99, 99) shows the crop is exactly the bottom-right quadrant,
        // with no neighbouring colour at the edges.
        assertEquals(Color.YELLOW, cropped.getPixel(0, 0));
        assertEquals(Color.YELLOW, cropped.getPixel(99, 99));
        assertNull(result.getError());
    }

    @Test
    public void draggingTheTopLeftCornerToTheMiddleCropsTheBottomRightQuadrant() throws Exception {
        openQuadrants();
        // The window starts over the whole image, so moving its top-left corner from image (0, 0)
        // to (100, 100) leaves the bottom-right quadrant.
        drag(0, 0, 100, 100);
        assertCropIsTheYellowQuadrant();
    }

    @Test
    public void theMovedWindowStaysInsideTheImage() throws Exception {
        openQuadrants();
        // Pulling the bottom-right corner from (200, 200) to the centre shrinks the window to the
        // top-left quadrant.
        drag(200, 200, 100, 100); // the window is now the red quadrant
        // Grabbing inside the window at (50, 50) moves it by (200, 200); clamping stops its right
        // and bottom edges at 200, which leaves it on the yellow quadrant.
        drag(50, 50, 250, 250);   // moved past the bottom-right edge, it stops there
        assertCropIsTheYellowQuadrant();
    }

    @Test
    public void anUnreadableImageReturns204WithTheError() {
        LANLEZA_CropImageActivity crop = startCrop(Uri.fromFile(new File("/no/such/photo.png")));
        // Loading fails during startup, so the screen sets the error code and finishes without any
        // user action.
        assertEquals(LANLEZA_CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop).getResultCode());
        assertTrue(LANLEZA_CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getError() instanceof FileNotFoundException);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cancelReturnsNoResult() throws Exception {
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank 10 x 10 image is enough, because only the cancel path is exercised.
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LANLEZA_CropImageActivity crop = startCrop(Uri.fromFile(png));
        crop.findViewById(android.R.id.button2).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // getActivityResult yields null for the cancelled result, so the caller gets no crop data.
        assertNull(LANLEZA_CropImage.getActivityResult(shadowOf(crop).getResultIntent()));
    }
}
