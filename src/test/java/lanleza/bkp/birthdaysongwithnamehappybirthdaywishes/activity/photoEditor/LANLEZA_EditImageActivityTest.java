/*
 * Robolectric tests cover the photo editor with real pixels. Before each test, the editor opens on
 * a 200x200 PNG filled with BASE. A tool is then chosen from the tool list and used through its
 * dialog, card or touch strokes. changedPixelsOfSave saves the image and counts the pixels that no
 * longer match BASE. The activity and lastSaved fields are shared across helpers, and each save
 * waits for a result Uri different from the one before, so repeated saves in one test stay apart.
 * Other tests cover sharing, closing, loading a remote image, and replacing the photo from the
 * gallery or camera.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor;

import static lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.MyApplication;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_FilePath;

// Real pixels: saved images are compared by colour.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LANLEZA_EditImageActivityTest {
    /**
     * BASE is the colour of the test photo, and every changed-pixel count is measured against it.
     */
    private static final int BASE = 0xFF2E7D32;
    private LANLEZA_EditImageActivity activity;
    /**
     * lastSaved holds the Uri of the previous save, so that the next save is not mistaken for the
     * old result.
     */
    private Uri lastSaved;

    /** Writes a 200x200 PNG of one colour and returns its file Uri. */
    private static Uri photo(String name, int color) throws Exception {
        // The photo is one solid colour, so any changed pixel in a save comes from an edit.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void open(Uri uri) {
        Bundle extras = new Bundle();
        // The Uri is passed as a Parcelable extra under "uri".
        extras.putParcelable("uri", uri);
        activity = Robolectric.buildActivity(LANLEZA_EditImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LANLEZA_EditImageActivity.class).putExtras(extras)).setup().get();
        // The photo loads asynchronously, so the helper waits for the source drawable and then
        // lets a frame pass so the views get laid out.
        waitUntil(() -> editorView().getSource().getDrawable() != null);
        frame();
    }

    @Before
    public void openEditorOnAGreenPhoto() throws Exception {
        TestHost.clearFileProviderPaths();
        open(photo("photo.png", BASE));
    }

    private int sourcePixel() {
        // The photos are solid, so the pixel at (10,10) shows which photo is currently loaded.
        return ((BitmapDrawable) editorView().getSource().getDrawable()).getBitmap().getPixel(10, 10);
    }

    /** Lets a frame pass, so views added or changed are laid out. */
    private static void frame() {
        // idleFor advances the clock by 100 ms, so messages posted with a delay also run, not only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private LANLEZA_PhotoEditorView editorView() {
        return activity.findViewById(R.id.photoEditorView);
    }

    private static void clickItem(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Without a measure and layout, findViewHolderForAdapterPosition would find no holder. A
        // 2000x600 exact size gives the horizontal list room to create the item wanted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 600);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tool(LANLEZA_EditingToolsAdapter.ToolType tool) {
        // The enum ordinal is used as the list position, so the tool list must keep the enum's
        // order. The title check shows that the right tool was picked.
        clickItem(activity.findViewById(R.id.rvConstraintTools), tool.ordinal());
        assertEquals(tool.title, ((android.widget.TextView) activity.findViewById(R.id.txtCurrentTool)).getText().toString());
    }

    private DialogFragment lastDialog() {
        DialogFragment last = null;
        // Every fragment is scanned and the last added DialogFragment is kept. The result is null
        // when no dialog is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) last = (DialogFragment) f;
        }
        return last;
    }

    /** Saves, checks the result is a file Uri of an existing PNG, and counts the pixels of the photo that are no longer its green. */
    private int changedPixelsOfSave() {
        // Letting a frame pass first lays out any views an edit has just added.
        frame();
        activity.findViewById(R.id.imgSave).performClick();
        // On the first save lastSaved is null, equals(null) is false, and any result counts. Later
        // saves must produce a different Uri.
        waitUntil(() -> shadowOf(activity).getResultIntent() != null && !shadowOf(activity).getResultIntent().getParcelableExtra("uri").equals(lastSaved));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        lastSaved = shadowOf(activity).getResultIntent().getParcelableExtra("uri");
        assertEquals("file", lastSaved.getScheme());
        String path = LANLEZA_FilePath.getPath(activity, lastSaved);
        assertTrue(new File(path).exists());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(saved.getWidth(), saved.getHeight());
        // The pixel at the middle of the left edge must be fully opaque.
        assertEquals(0xFF, Color.alpha(saved.getPixel(0, saved.getHeight() / 2)));
        int changed = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                int p = saved.getPixel(x, y);
                // A pixel counts only if its alpha is above 200 and its summed channel distance
                // from BASE exceeds 60. A pixel that differs by 30 in each of red, green and blue
                // sums to 90 and counts, while one that differs by 20 in each sums to 60 and does
                // not.
                if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(BASE)) + Math.abs(Color.green(p) - Color.green(BASE)) + Math.abs(Color.blue(p) - Color.blue(BASE)) > 60) changed++;
            }
        }
        return changed;
    }

    /**
     * The stroke runs horizontally through the vertical middle of the source view. Its coordinates
     * are given to the editor view, and the move event is placed halfway along.
     */
    private void stroke(float fromX, float toX) {
        View source = editorView().getSource();
        float y = source.getTop() + source.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        editorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        editorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        editorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void brushStrokeChangesTheSavedImageUndoTakesItBackRedoRestoresIt() {
        // An unedited save must change no pixel.
        assertEquals(0, changedPixelsOfSave());
        tool(LANLEZA_EditingToolsAdapter.ToolType.BRUSH);
        // Colour item 2 is chosen, and the dialog is dismissed so that the stroke's touches reach
        // the canvas.
        clickItem(lastDialog().getView().findViewById(R.id.rvColors), 2);
        lastDialog().dismiss();
        stroke(20, 150);
        int drawn = changedPixelsOfSave();
        // The message carries the count, so a failure shows how much was drawn.
        assertTrue("stroke drawn: " + drawn, drawn > 500);

        activity.findViewById(R.id.imgUndo).performClick();
        assertEquals(0, changedPixelsOfSave());
        activity.findViewById(R.id.imgRedo).performClick();
        // Redo must bring back exactly the same number of changed pixels as the first save.
        assertEquals(drawn, changedPixelsOfSave());
    }

    @Test
    public void eraserRemovesTheBrushStroke() {
        tool(LANLEZA_EditingToolsAdapter.ToolType.BRUSH);
        // The brush is used with its default colour, without picking one.
        lastDialog().dismiss();
        stroke(20, 150);
        assertTrue(changedPixelsOfSave() > 500);
        tool(LANLEZA_EditingToolsAdapter.ToolType.ERASER);
        // The eraser stroke spans 0 to 200, which covers the brush stroke at 20 to 150.
        stroke(0, 200);
        assertEquals(0, changedPixelsOfSave());
    }

    @Test
    public void textChangesTheSavedImage() {
        tool(LANLEZA_EditingToolsAdapter.ToolType.TEXT);
        View dialog = lastDialog().getView();
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText("Happy");
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changedPixelsOfSave() > 50);
    }

    @Test
    public void filterChangesTheSavedImageAndTheCardCloses() {
        tool(LANLEZA_EditingToolsAdapter.ToolType.FILTER);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selection_card).getVisibility());
        // Filter item 1 is applied to the whole photo, which is why far more pixels must change
        // than for a stroke.
        clickItem(activity.findViewById(R.id.rvFilterView), 1);
        activity.findViewById(R.id.iv_close_rv).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.selection_card).getVisibility());
        assertTrue(changedPixelsOfSave() > 10000);
    }

    @Test
    public void emojiChangesTheSavedImage() {
        tool(LANLEZA_EditingToolsAdapter.ToolType.EMOJI);
        clickItem(lastDialog().getView().findViewById(R.id.rvEmoji), 0);
        // Choosing an emoji closes its picker, so no dialog is left.
        assertNull(lastDialog());
        assertTrue(changedPixelsOfSave() > 50);
    }

    @Test
    public void stickerChangesTheSavedImage() {
        tool(LANLEZA_EditingToolsAdapter.ToolType.STICKER);
        clickItem(lastDialog().getView().findViewById(R.id.rvEmoji), 0);
        assertNull(lastDialog());
        assertTrue(changedPixelsOfSave() > 1000);
    }

    @Test
    public void shareSendsTheSavedImage() {
        activity.findViewById(R.id.imgShare).performClick();
        // The share is started only after some asynchronous work, so the test waits for it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image is shared as a content Uri, not as a file Uri.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeReturnsNothing() {
        activity.findViewById(R.id.imgClose).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Closing finishes the editor with RESULT_CANCELED and no result intent.
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void remoteImageIsLoaded() {
        TestHost.startServer();
        open(Uri.parse("https://media-server.example/Bday_Wish_Images/Wish_1.jpg"));
        // The image served by the test server decodes to a width of 300 pixels.
        assertEquals(300, ((BitmapDrawable) editorView().getSource().getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void galleryAndCameraReplaceThePhotoAndStartAFreshHistory() throws Exception {
        tool(LANLEZA_EditingToolsAdapter.ToolType.FILTER);
        clickItem(activity.findViewById(R.id.rvFilterView), 1);
        activity.findViewById(R.id.iv_close_rv).performClick();
        activity.findViewById(R.id.imgGallery).performClick();
        // Pressing the gallery button sets MyApplication.needToShow to true, and by the end of the
        // camera flow it is false.
        assertTrue(MyApplication.needToShow);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The picked red photo is returned through the chooser intent that the gallery tap
        // started.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo("picked.png", Color.RED)));
        waitUntil(() -> sourcePixel() == Color.RED);
        activity.findViewById(R.id.imgUndo).performClick();
        // Undo right after the replacement keeps the red photo, so the new photo starts with an
        // empty history and the earlier filter cannot be undone onto it.
        assertEquals(Color.RED, sourcePixel());

        activity.findViewById(R.id.imgCamera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        // Acting as the camera, the test writes a blue PNG to the EXTRA_OUTPUT Uri. The result
        // then comes back with RESULT_OK and no data intent.
        try (OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> sourcePixel() == Color.BLUE);
        assertFalse(MyApplication.needToShow);
    }
}
