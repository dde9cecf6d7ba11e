/*
 * Shows a two-choice dialog on a transparent window and forwards the choice to OnUserInteraction.
 * Tapping create calls createNew, and tapping choose calls chooseFromExisting, each followed by
 * dismiss. The close button dismisses without any callback. Views are sized through
 * LANLEZA_HelperResizer after they are looked up, so setContentView must run first.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;

public class LANLEZA_OptionsViewDialog extends Dialog {

    LinearLayout main_bg;
    ImageView no;
    ImageView tvCreate;
    ImageView tvChoose;
    private OnUserInteraction userInteraction;

    public LANLEZA_OptionsViewDialog(Activity activity, OnUserInteraction onUserInteraction) {
        super(activity);
        this.userInteraction = onUserInteraction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow() can return null, so it is checked first. A transparent background removes
        // the default dialog frame and leaves only the layout's own background visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        setContentView(R.layout.lanleza_options_dialog_layout);
        no = findViewById(R.id.no);
        tvCreate = findViewById(R.id.tv_create);
        tvChoose = findViewById(R.id.tv_choose);
        main_bg = findViewById(R.id.main_bg);

        // Sizes go through LANLEZA_HelperResizer rather than being set directly. Both option
        // buttons get the same 225 x 270 so they match.
        LANLEZA_HelperResizer.setSize(main_bg, 888, 777, true);
        // The close button is square at 80 by 80.
        LANLEZA_HelperResizer.setSize(no, 80, 80, true);
        LANLEZA_HelperResizer.setSize(tvChoose, 225, 270, true);
        LANLEZA_HelperResizer.setSize(tvCreate, 225, 270, true);

        no.setOnClickListener(v -> dismiss());

        tvCreate.setOnClickListener(v -> {
            userInteraction.createNew();
            dismiss();
        });

        tvChoose.setOnClickListener(v -> {
            userInteraction.chooseFromExisting();
            dismiss();
        });
    }

    /**
     * Implemented by the caller. Exactly one of these methods runs per option tap, and the dialog
     * then closes.
     */
    public interface OnUserInteraction {

        void createNew();

        void chooseFromExisting();
    }

}
