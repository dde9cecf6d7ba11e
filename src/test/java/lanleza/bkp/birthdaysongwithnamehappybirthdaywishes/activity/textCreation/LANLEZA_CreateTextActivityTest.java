/*
 * Drives the text-creation screen through Robolectric and checks what it returns. Typed text, a
 * colour chosen in the picker dialog and the two seek bars' values come back in a
 * LANLEZA_TextViewInfo under "textInfo" with RESULT_OK. An untouched size and a colour passed in
 * the starting Intent come back matching the preview. Text that is only whitespace ends the screen
 * with RESULT_CANCELED.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.textCreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_TextViewInfo;

@RunWith(RobolectricTestRunner.class)
public class LANLEZA_CreateTextActivityTest {

    @Test
    public void typedTextPickedColourSizeAndLetterSpacingComeBack() {
        // setupActivity starts the activity with an empty Intent, so no starting colour is passed
        // here.
        LANLEZA_CreateTextActivity activity = Robolectric.setupActivity(LANLEZA_CreateTextActivity.class);
        ((EditText) activity.findViewById(R.id.edt)).setText("Happy Birthday ");

        activity.findViewById(R.id.iv_text_color).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> swatches = new ArrayList<>();
        // Swatches are matched by content description, so this relies on the blue swatch being
        // described as "#0000FF"; get(0) throws if none matches.
        picker.getWindow().getDecorView().findViewsWithText(swatches, "#0000FF", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted, so the chosen colour is
        // applied before done is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        ((SeekBar) activity.findViewById(R.id.sb_text_size)).setProgress(30);
        ((SeekBar) activity.findViewById(R.id.sb_letter_space)).setProgress(25);
        activity.findViewById(R.id.done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LANLEZA_TextViewInfo info = shadowOf(activity).getResultIntent().getParcelableExtra("textInfo");
        // The trailing space typed above is gone, so the text is trimmed before it is returned.
        assertEquals("Happy Birthday", info.getText());
        assertEquals(0xFF0000FF, info.getColor());
        assertEquals(30, info.getSize());
        // Letter-spacing progress 25 comes back as 0.25f, that is, progress divided by 100.
        assertEquals(0.25f, info.getLetterSpacing(), 0.0001f);
    }

    @Test
    public void untouchedSizeAndPassedColourComeBackAsPreviewed() {
        LANLEZA_CreateTextActivity activity = Robolectric.buildActivity(LANLEZA_CreateTextActivity.class,
                new Intent().putExtra("color", Color.RED)).setup().get();
        ((EditText) activity.findViewById(R.id.edt)).setText("Happy Birthday");
        TextView preview = activity.findViewById(R.id.tv);
        activity.findViewById(R.id.done).performClick();
        LANLEZA_TextViewInfo info = shadowOf(activity).getResultIntent().getParcelableExtra("textInfo");
        assertEquals(Color.RED, preview.getCurrentTextColor());
        assertEquals(Color.RED, info.getColor());
        // getTextSize is in pixels; dividing by scaledDensity gives sp, which must match the
        // returned size within 0.01.
        assertEquals(preview.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, info.getSize(), 0.01f);
        assertEquals(((SeekBar) activity.findViewById(R.id.sb_text_size)).getProgress(), info.getSize());
    }

    @Test
    public void blankTextCancels() {
        LANLEZA_CreateTextActivity activity = Robolectric.setupActivity(LANLEZA_CreateTextActivity.class);
        ((EditText) activity.findViewById(R.id.edt)).setText("   ");
        activity.findViewById(R.id.done).performClick();
        // Three spaces trim to empty, and the screen finishes cancelled instead of returning text.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
