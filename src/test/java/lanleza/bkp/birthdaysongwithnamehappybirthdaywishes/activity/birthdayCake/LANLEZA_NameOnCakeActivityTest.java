/*
 * Tests of the name-on-cake screen and of the fragment that lists its cakes, with the test server
 * started before each one. The fragment test hosts the page in a bare activity and checks that a
 * tap hands the cake to the listener. The main test loads a cake, toggles the cake picker, adds a
 * name through the text screen, drags the name and edits it. It then saves and checks the file,
 * the viewer intent and the finished screen. returnText answers the text screen and drag sends
 * touch moves.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.textCreation.LANLEZA_CreateTextActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LANLEZA_NameOnCakeActivityTest {

    @Before
    public void server() {
        // Every test here loads cakes or images from the server.
        TestHost.startServer();
    }

    @Test
    public void cakePageListsServerCakesAndHandsTheTapOver() {
        List<String> tapped = new ArrayList<>();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The listener only records each tapped cake's file name, so the test can count taps and
        // see which cake was passed.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LANLEZA_CakeWithNameFragment((model, pos) -> tapped.add(model.getFilename()))).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv);
        // Two cakes must be listed and the first row bound before it is tapped.
        TestHost.waitUntil(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, tapped.size());
        assertTrue(tapped.get(0).endsWith("/Name_On_Cake/Background_1.jpg"));
    }

    @Test
    public void nameAddedMovedAndEditedOnTheCakeIsSavedAndShown() {
        // Granted before the screen starts, for the save at the end of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LANLEZA_NameOnCakeActivity.class)
                .putExtra("uri", Uri.parse("https://api.example/Name_On_Cake/Background_1.jpg"));
        LANLEZA_NameOnCakeActivity cake = Robolectric.buildActivity(LANLEZA_NameOnCakeActivity.class, start).setup().get();
        LANLEZA_PhotoEditorView pev = cake.findViewById(R.id.photo_editor_view);
        RecyclerView others = cake.findViewById(R.id.rv);
        // Waits for the cake image in the editor and for the two cakes in the picker list.
        TestHost.waitUntil(() -> pev.getSource().getDrawable() != null && others.getAdapter().getItemCount() == 2);
        // The change button shows the picker card and the close button hides it again.
        cake.findViewById(R.id.iv_change_cake).performClick();
        assertEquals(View.VISIBLE, cake.findViewById(R.id.selection_card).getVisibility());
        cake.findViewById(R.id.iv_close_rv).performClick();
        assertEquals(View.GONE, cake.findViewById(R.id.selection_card).getVisibility());

        cake.findViewById(R.id.iv_add_text).performClick();
        Intent addIntent = shadowOf(cake).getNextStartedActivity();
        returnText(cake, addIntent, "Ravi");
        // Before any text the editor view has one child, so the first added name is child 1.
        View name = pev.getChildAt(1);
        assertEquals("Ravi", ((TextView) name.findViewById(R.id.tvPhotoEditorText)).getText().toString());

        // A drag of 120 by 60 pixels must move the name by exactly that much.
        drag(name, 120, 60);
        assertEquals(120f, name.getTranslationX(), 0.01f);
        assertEquals(60f, name.getTranslationY(), 0.01f);

        name.findViewById(R.id.imgPhotoEditorEdit).performClick();
        Intent editIntent = shadowOf(cake).getNextStartedActivity();
        // Editing starts the text screen with the current text, so it can be changed rather than
        // retyped.
        assertEquals("Ravi", editIntent.getStringExtra("text"));
        returnText(cake, editIntent, "Ravi Kumar");
        assertEquals("Ravi Kumar", ((TextView) name.findViewById(R.id.tvPhotoEditorText)).getText().toString());

        cake.findViewById(R.id.done).performClick();
        // The viewer is started some time after the tap, so the test waits for it before reading
        // it.
        TestHost.waitUntil(() -> shadowOf(cake).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(cake).getNextStartedActivity();
        assertEquals(LANLEZA_ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        File saved = (File) viewer.getSerializableExtra("uri");
        assertTrue(saved.length() > 0);
        // The saved image is the square cake with the name on it, without the surface's empty bands.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        // Width and height may differ by at most one pixel, so the saved cake is square.
        assertEquals(bounds.outWidth, bounds.outHeight, 1);
        assertTrue(bounds.outHeight < pev.getHeight());
        assertEquals(new File(LANLEZA_Utils.getBirthdayCakeImageStorageStringPath(cake)), saved.getParentFile());
        assertEquals("Birthday Cake", viewer.getStringExtra("title"));
        LANLEZA_ImageViewerActivity shown = Robolectric.buildActivity(LANLEZA_ImageViewerActivity.class, viewer).setup().get();
        // The viewer opened on the saved file lists exactly one image.
        assertEquals(1, ((ViewPager2) shown.findViewById(R.id.vp)).getAdapter().getItemCount());
        // After the save the name's close icon is hidden.
        assertEquals(View.GONE, name.findViewById(R.id.imgPhotoEditorClose).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(cake).getResultCode());
        assertTrue(cake.isFinishing());
    }

    @Test
    public void closeIconRemovesTheName() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LANLEZA_NameOnCakeActivity.class)
                .putExtra("uri", Uri.parse("https://api.example/Name_On_Cake/Background_1.jpg"));
        LANLEZA_NameOnCakeActivity cake = Robolectric.buildActivity(LANLEZA_NameOnCakeActivity.class, start).setup().get();
        LANLEZA_PhotoEditorView pev = cake.findViewById(R.id.photo_editor_view);
        cake.findViewById(R.id.iv_add_text).performClick();
        returnText(cake, shadowOf(cake).getNextStartedActivity(), "Priya");
        // The editor view now holds its first child plus the one name.
        assertEquals(2, pev.getChildCount());
        View name = pev.getChildAt(1);
        assertNotEquals(View.GONE, name.findViewById(R.id.imgPhotoEditorClose).getVisibility());
        name.findViewById(R.id.imgPhotoEditorClose).performClick();
        // The close tap removes the name view and leaves only the first child.
        assertEquals(1, pev.getChildCount());
    }

    /** The text screen, started with the given intent, returns the text typed in it. */
    private static void returnText(Activity caller, Intent intent, String typed) {
        // The text screen is built on the caller's own intent, so an edit intent brings in its
        // current text.
        LANLEZA_CreateTextActivity text = Robolectric.buildActivity(LANLEZA_CreateTextActivity.class, intent).setup().get();
        EditText edt = text.findViewById(R.id.edt);
        edt.setText(typed);
        text.findViewById(R.id.done).performClick();
        // The result goes back on the same intent, which is how the shadow matches it to the
        // caller's request.
        shadowOf(caller).receiveResult(intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a few frames: layout
    }

    private static void drag(View view, float dx, float dy) {
        // All four events share one down time and are 10 ms apart, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        // From (200, 300) with dx 120 and dy 60, the halfway move goes to (260, 330) and the last
        // move to (320, 360).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200 + dx / 2, 300 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200 + dx, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200 + dx, 300 + dy, 0));
        // Runs 50 ms of the main looper before the caller reads the translation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
