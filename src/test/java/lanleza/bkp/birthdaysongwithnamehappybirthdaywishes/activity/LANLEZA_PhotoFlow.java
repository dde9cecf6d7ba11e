package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor.LANLEZA_EditImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myImageCropperView.LANLEZA_CropImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;

/** Shared steps of the photo flows: the picked photo, the real crop screen, the real editor, the mask screen. */
public final class LANLEZA_PhotoFlow {
    private LANLEZA_PhotoFlow() {}

    /** A 200x200 PNG of one colour in the cache folder. */
    public static File png(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static IntentForResult next(Activity activity, int requestCode) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** After the caller's pick request: the photo is picked, cropped and edited on the real screens. */
    public static void pickCropEdit(Activity caller, File photo) {
        shadowOf(caller).receiveResult(next(caller, 100).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = next(caller, 203).intent;
        LANLEZA_CropImageActivity crop = Robolectric.buildActivity(LANLEZA_CropImageActivity.class, cropIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(android.R.id.button1).performClick();
        shadowOf(caller).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        edit(caller);
    }

    /** The caller's editor request (101) runs on the real editor, which is saved at once; its result goes back. */
    public static void edit(Activity caller) {
        Intent editIntent = next(caller, 101).intent;
        assertEquals(LANLEZA_EditImageActivity.class.getName(), editIntent.getComponent().getClassName());
        LANLEZA_EditImageActivity editor = Robolectric.buildActivity(LANLEZA_EditImageActivity.class, editIntent).setup().get();
        ImageView source = ((LANLEZA_PhotoEditorView) editor.findViewById(R.id.photoEditorView)).getSource();
        TestHost.waitUntil(() -> source.getDrawable() != null && source.getWidth() > 0);
        editor.findViewById(R.id.imgSave).performClick();
        TestHost.waitUntil(() -> shadowOf(editor).getResultIntent() != null);
        shadowOf(caller).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The mask screen on the list's intent, once its overlays are listed and the chosen one is drawn. */
    public static LANLEZA_MaskImageActivity mask(Intent intent) {
        LANLEZA_MaskImageActivity mask = Robolectric.buildActivity(LANLEZA_MaskImageActivity.class, intent).setup().get();
        RecyclerView rv = mask.findViewById(R.id.rv);
        ImageView photo = mask.findViewById(R.id.iv_user_image);
        TestHost.waitUntil(() -> rv.getAdapter().getItemCount() > 0 && photo.getDrawable() != null
                && mask.findViewById(R.id.fl).getWidth() > 0 && mask.findViewById(R.id.fl).getHeight() > 0);
        return mask;
    }

    /** Taps save: the mask screen returns RESULT_OK and opens the viewer, whose intent is returned. */
    public static Intent save(LANLEZA_MaskImageActivity mask) {
        mask.findViewById(R.id.iv_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mask).getResultCode());
        return shadowOf(mask).getNextStartedActivity();
    }
}
