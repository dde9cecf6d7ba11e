/*
 * Drives the birthday-card flow end to end, with the screens as Robolectric activities and the
 * templates coming from the test server. The card list loads two templates and the second is
 * picked. A generated photo goes through pick and crop, and the intent the list then starts opens
 * the mask screen. There the photo and overlay are swapped and a sticker and a text are added. The
 * saved PNG is checked pixel by pixel and opened in the image viewer, and then the list gets the
 * mask screen's OK result and must finish. Loading is asynchronous, so each step first waits on
 * TestHost.waitUntil or an idle main looper.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdayCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.TestHost;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_MaskImageActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_PhotoFlow;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewerActivity;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor.LANLEZA_StickerBSFragment;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_TextViewInfo;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

/**
 * Native graphics mode makes drawing and PNG decoding produce real pixels, which the colour checks
 * on the saved card need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LANLEZA_BirthdayCardListActivityTest {

    @Test
    public void cardOverTheEditedPhotoWithStickerAndTextIsSavedShownAndTheListCloses() throws Exception {
        // The server is started before setup(), because the list asks it for templates as soon as
        // it is created.
        TestHost.startServer();
        LANLEZA_BirthdayCardListActivity list = Robolectric.buildActivity(LANLEZA_BirthdayCardListActivity.class).setup().get();
        ViewPager2 vp = list.findViewById(R.id.vp);
        // The pager fills asynchronously, and the stub server serves two templates, so index 1
        // below is the last page.
        TestHost.waitUntil(() -> vp.getAdapter().getItemCount() == 2);
        // Passing false skips the smooth-scroll animation, so page 1 is current at once when done
        // is clicked.
        vp.setCurrentItem(1, false);
        list.findViewById(R.id.btn_done).performClick();
        // The green picture stands in for the user's photo. The done button leads into this
        // pick-and-crop flow, which the helper plays out.
        LANLEZA_PhotoFlow.pickCropEdit(list, LANLEZA_PhotoFlow.png("photo.png", Color.GREEN));
        // Request code 102 is the one the list uses for the mask screen. The intent is kept
        // because the same intent is fed back to the list at the end.
        Intent maskIntent = LANLEZA_PhotoFlow.next(list, 102).intent;
        assertEquals("Bday_Wish_Card", maskIntent.getStringExtra("package"));
        // The model carries the chosen template's file, which shows that page 1 maps to Card_2.
        assertTrue(((LANLEZA_FNCY_Model_online) maskIntent.getParcelableExtra("model")).getFilename().endsWith("/Card_2.png"));

        // The mask screen: Card_2 over the photo; change the photo and the overlay (Card_1), add a sticker and a text.
        LANLEZA_MaskImageActivity mask = LANLEZA_PhotoFlow.mask(maskIntent);
        ImageView photo = mask.findViewById(R.id.iv_user_image);
        // The first drawable is kept so the wait below can tell, by reference, when the yellow
        // photo has replaced the green one.
        Drawable first = photo.getDrawable();
        mask.findViewById(R.id.iv_change_offline).performClick();
        LANLEZA_PhotoFlow.pickCropEdit(mask, LANLEZA_PhotoFlow.png("photo2.png", Color.YELLOW));
        TestHost.waitUntil(() -> photo.getDrawable() != first);
        // getSource is the editor's base image view, which holds the card overlay, so comparing
        // its drawable shows the overlay change.
        ImageView overlay = ((LANLEZA_PhotoEditorView) mask.findViewById(R.id.photo_editor)).getSource();
        Drawable before = overlay.getDrawable();
        mask.findViewById(R.id.iv_change_online).performClick();
        RecyclerView rv = mask.findViewById(R.id.rv);
        // The online template list binds asynchronously, so row 0 only exists after this wait.
        TestHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestHost.waitUntil(() -> overlay.getDrawable() != before);

        ViewGroup editor = mask.findViewById(R.id.photo_editor);
        // The child count is the baseline, so the sticker and the text must each add exactly one
        // view.
        int views = editor.getChildCount();
        mask.findViewById(R.id.iv_add_sticker).performClick();
        // Idling runs the fragment transaction, so the sticker bottom sheet is attached and can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        LANLEZA_StickerBSFragment sheet = (LANLEZA_StickerBSFragment) mask.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LANLEZA_StickerBSFragment).findFirst().get();
        RecyclerView stickers = sheet.getView().findViewById(R.id.rvEmoji);
        TestHost.waitUntil(() -> stickers.findViewHolderForAdapterPosition(0) != null);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(views + 1, editor.getChildCount());
        mask.findViewById(R.id.iv_add_text).performClick();
        // Request code 500 is the one the mask screen uses for the text screen. The result hands
        // back a TextViewInfo as that screen would.
        shadowOf(mask).receiveResult(LANLEZA_PhotoFlow.next(mask, 500).intent, Activity.RESULT_OK,
                new Intent().putExtra("textInfo", new LANLEZA_TextViewInfo("Happy Birthday", Color.RED, -1, 0, 30, "", 0f, 0)));
        assertEquals(views + 2, editor.getChildCount());
        // The text view must be laid out with a nonzero width before saving, or it would not
        // appear in the captured bitmap.
        TestHost.waitUntil(() -> editor.getChildAt(views + 1).getWidth() > 0);

        // Save: a PNG in the cards folder, the card's border over the photo, shown in the viewer.
        Intent viewerIntent = LANLEZA_PhotoFlow.save(mask);
        // The "uri" extra holds a File, not a Uri, so it is cast directly.
        File saved = (File) viewerIntent.getSerializableExtra("uri");
        assertEquals(new File(LANLEZA_Utils.getBirthdayCardStorageStringPath(mask)), saved.getParentFile());
        Bitmap card = BitmapFactory.decodeFile(saved.getPath());
        // The pixel at the horizontal centre, five rows above the bottom edge, must be exactly the
        // border colour, which shows the overlay is drawn over the photo.
        assertEquals(0xFFD81B60, card.getPixel(card.getWidth() / 2, card.getHeight() - 5));
        // A quarter of the way down, the yellow replacement photo shows through, which shows the
        // photo change reached the saved image.
        assertEquals(Color.YELLOW, card.getPixel(card.getWidth() / 2, card.getHeight() / 4));
        LANLEZA_ImageViewerActivity viewer = Robolectric.buildActivity(LANLEZA_ImageViewerActivity.class, viewerIntent).setup().get();
        assertEquals("Birthday Card", viewer.getTitle());
        // The viewer has one page, for the saved file only.
        assertEquals(1, ((ViewPager2) viewer.findViewById(R.id.vp)).getAdapter().getItemCount());

        // The list stays open while the mask screen runs. It finishes only once it receives
        // RESULT_OK for the mask intent, even with null data.
        assertFalse(list.isFinishing());
        shadowOf(list).receiveResult(maskIntent, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }
}
