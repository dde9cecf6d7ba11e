/*
 * Covers the quotes feature. The two-tab quote list is filled from the stub server's english.txt
 * and hindi.txt, and each row can copy or share its quote. Editing a row opens a background picker
 * whose result starts the quote editor. The quote then goes through the text screen and comes back
 * restyled, and the composed image is saved and shown in the viewer. The tests share the list
 * activity opened in openList, and they reach its pages through the "f"-prefixed tags that
 * ViewPager2 gives its fragments. A third test checks the offline message of a quote page.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayQuotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.textCreation.LANLEZA_CreateTextActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

/**
 * Native graphics mode gives the saved image real dimensions, which the width check on the decoded
 * file needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LANLEZA_BirthdayQuotesTest {
    /**
     * A fresh list is opened before each test; no test creates its own.
     */
    private LANLEZA_BirthdayQuotesListActivity list;

    @Before
    public void openList() {
        TestHost.startServer();
        list = Robolectric.setupActivity(LANLEZA_BirthdayQuotesListActivity.class);
        ViewPager2 vp = list.findViewById(R.id.vp);
        // Both page fragments and their quote downloads come up asynchronously. page(i) returns
        // null until its fragment exists, so the wait checks for null before reading the adapters.
        TestHost.waitUntil(() -> vp.getAdapter() != null && page(0) != null && page(1) != null
                && page(0).adapter.getItemCount() > 0 && page(1).adapter.getItemCount() > 0);
        // Settling clears pending layout and click delays, so the first clicks in a test are not
        // swallowed.
        settle();
    }

    @Test
    public void tabsShowServerQuotesAndCopyAndShareWork() throws Exception {
        // Equality with the file's lines requires one adapter item per line, in file order.
        assertEquals(serverLines("english.txt"), page(0).adapter.getCurrentList());
        assertEquals(serverLines("hindi.txt"), page(1).adapter.getCurrentList());
        ViewPager2 vp = list.findViewById(R.id.vp);
        // The tab buttons only move the pager: hindi goes to index 1 and english to index 0.
        list.findViewById(R.id.btn_hindi).performClick();
        assertEquals(1, vp.getCurrentItem());
        list.findViewById(R.id.btn_english).performClick();
        assertEquals(0, vp.getCurrentItem());

        String quote = serverLines("english.txt").get(0);
        View row = row(0, 0);
        assertEquals(quote, ((TextView) row.findViewById(R.id.tv)).getText().toString());
        row.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the quote text itself, as item 0 of the primary clip.
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The 600 ms idle lets the copy click's lock expire; without it the share click would be
        // ignored.
        settle(); // the rows' double-tap lock
        row.findViewById(R.id.iv_share).performClick();
        // Share starts a chooser, and the real send intent sits inside it as EXTRA_INTENT,
        // carrying the quote as EXTRA_TEXT.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(quote, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quoteLaidOnChosenBackgroundIsRestyledSavedAndShown() throws Exception {
        String quote = serverLines("english.txt").get(1);
        row(0, 1).findViewById(R.id.iv_edit).performClick();
        // The background picker is started for a result. Its intent is reused below to build the
        // picker and to deliver the result back to the list.
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(LANLEZA_BirthdayQuoteImageListActivity.class.getName(), pick.intent.getComponent().getClassName());

        // the backgrounds: the second one is chosen
        LANLEZA_BirthdayQuoteImageListActivity images = Robolectric.buildActivity(LANLEZA_BirthdayQuoteImageListActivity.class, pick.intent).setup().get();
        ViewPager2 pager = images.findViewById(R.id.vp);
        TestHost.waitUntil(() -> pager.getAdapter().getItemCount() == 2);
        // Page 1 is chosen without animation, so done returns the second background.
        pager.setCurrentItem(1, false);
        images.findViewById(R.id.done).performClick();
        // The picker returns its choice as a Uri extra named "uri".
        Uri background = shadowOf(images).getResultIntent().getParcelableExtra("uri");
        assertTrue(background.toString().endsWith("/Name_On_Cake/Background_2.jpg"));
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(images).getResultIntent());

        // Once the list receives the background, it starts the quote editor with the row's text
        // under "text".
        Intent createIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(quote, createIntent.getStringExtra("text"));
        LANLEZA_CreateBirthdayQuoteActivity create = Robolectric.buildActivity(LANLEZA_CreateBirthdayQuoteActivity.class, createIntent).setup().get();
        LANLEZA_PhotoEditorView pev = create.findViewById(R.id.photo_editor_view);
        // The background loads asynchronously into the editor's source image.
        TestHost.waitUntil(() -> pev.getSource().getDrawable() != null);

        // the quote goes through the text screen and comes back restyled
        Intent textIntent = shadowOf(create).getNextStartedActivity();
        // The editor opens the text screen by itself on start, with the quote prefilled.
        LANLEZA_CreateTextActivity text = Robolectric.buildActivity(LANLEZA_CreateTextActivity.class, textIntent).setup().get();
        assertEquals(quote, ((EditText) text.findViewById(R.id.edt)).getText().toString());
        ((SeekBar) text.findViewById(R.id.sb_text_size)).setProgress(40);
        text.findViewById(R.id.tv_beyond_wonderland).performClick();
        text.findViewById(R.id.done).performClick();
        // The text screen's own result intent is handed back to the editor, as the system would
        // do.
        shadowOf(create).receiveResult(textIntent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        // Index 1 is where the returned text view lands in the editor view.
        TextView laid = pev.getChildAt(1).findViewById(R.id.tvPhotoEditorText);
        assertEquals(quote, laid.getText().toString());
        // A seek-bar value of 40 becomes 40 sp. At a scaledDensity of 2.0 that is 80 px, checked
        // within half a pixel.
        assertEquals(40 * create.getResources().getDisplayMetrics().scaledDensity, laid.getTextSize(), 0.5f);
        settle();

        // The save path needs storage permission, so it is granted just before done.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        create.findViewById(R.id.done).performClick();
        // Saving finishes asynchronously; the viewer start is the signal that it is done.
        TestHost.waitUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(create).getNextStartedActivity();
        assertEquals(LANLEZA_ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        File saved = (File) viewer.getSerializableExtra("uri");
        assertEquals(new File(LANLEZA_Utils.getBirthdayQuoteImageStorageStringPath(create)), saved.getParentFile());
        // The saved bitmap has the editor view's width, so the image is captured at its displayed
        // size.
        assertEquals(pev.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
        LANLEZA_ImageViewerActivity shown = Robolectric.buildActivity(LANLEZA_ImageViewerActivity.class, viewer).setup().get();
        assertEquals(1, ((ViewPager2) shown.findViewById(R.id.vp)).getAdapter().getItemCount());
        // The editor sets RESULT_OK for the list, and feeding that result to the list makes it
        // finish.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aQuotePageOpenedOfflineSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both mobile and wifi network info makes the connectivity check see no network
        // before the fragment is created.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // The URL only has to look like a quote file, because the test checks just the offline
        // message.
        LANLEZA_QuoteListFragment offline = new LANLEZA_QuoteListFragment(null, "https://api.example/Quotes/english.txt");
        list.getSupportFragmentManager().beginTransaction().add(android.R.id.content, offline).commitNow();
        TextView wait = offline.getView().findViewById(R.id.tv_wait);
        assertEquals("No Internet Connection", wait.getText().toString());
        assertEquals(View.VISIBLE, wait.getVisibility());
    }

    /**
     * FragmentStateAdapter tags each page fragment "f" followed by its item id. The lookup depends
     * on that, and it returns null before the page is created.
     */
    private LANLEZA_QuoteListFragment page(int i) {
        return (LANLEZA_QuoteListFragment) list.getSupportFragmentManager().findFragmentByTag(
                "f" + ((ViewPager2) list.findViewById(R.id.vp)).getAdapter().getItemId(i));
    }

    private View row(int page, int position) {
        RecyclerView rv = page(page).getView().findViewById(R.id.rv);
        // The view holder is null if the row is not bound, so callers wait for the list to fill
        // first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * These are the same files the stub server serves, read relative to the test's working
     * directory. The expected quotes therefore always match the served data.
     */
    private static List<String> serverLines(String file) throws Exception {
        return Files.readAllLines(Paths.get("stubs/server/data/Quotes", file), StandardCharsets.UTF_8);
    }

    /** Lets layout frames and the click delays pass. */
    private static void settle() {
        // 600 ms covers pending layout frames and the rows' click lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
