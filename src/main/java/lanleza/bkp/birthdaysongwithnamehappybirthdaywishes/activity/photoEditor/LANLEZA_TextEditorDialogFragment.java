/*
 * A full-screen dialog that edits a piece of text and its colour and reports both through the
 * TextEditor listener. show packs the starting text and colour into the fragment arguments and
 * displays the dialog. onCreateView reads them back, fills the field, and keeps colorCode in step
 * with swatch picks, so done reports the final colour. Done always dismisses, but it reports only
 * when the text is non-empty and a listener is set, so the listener must be set before the user
 * taps done.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/** Full-screen dialog to type a text and pick its colour; done reports them unless the text is empty. */
public class LANLEZA_TextEditorDialogFragment extends DialogFragment {

    public static final String TAG = "TEXT_EDITOR";

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    private TextEditor textEditor;
    /**
     * The current colour: it starts from the "color" argument, each swatch pick overwrites it, and
     * done reads it.
     */
    private int colorCode;

    /** Shows the dialog with the given text and colour filled in. */
    public static LANLEZA_TextEditorDialogFragment show(AppCompatActivity activity, String text, int colorCode) {
        // Arguments are kept when the framework recreates the fragment, so the starting text and
        // colour come back after a rotation; the listener field is not among them.
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putInt("color", colorCode);
        LANLEZA_TextEditorDialogFragment fragment = new LANLEZA_TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs each time the dialog starts. A match-parent size with a transparent window
        // background lets the inflated layout fill the screen.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanleza_add_text_dialog, container, false);
        EditText editText = view.findViewById(R.id.add_text_edit_text);
        Bundle args = requireArguments();
        // Falls back to white when no colour was passed and to empty text when none was.
        colorCode = args.getInt("color", Color.WHITE);
        editText.setText(args.getString("text", ""));
        editText.setTextColor(colorCode);
        RecyclerView rv = view.findViewById(R.id.add_text_color_picker_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(new LANLEZA_ColorPickerAdapter(color -> {
            colorCode = color;
            editText.setTextColor(color);
        }));
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(v -> {
            String text = editText.getText().toString();
            // An empty field reports nothing, so tapping done with no text discards the edit
            // instead of sending an empty string.
            if (!TextUtils.isEmpty(text) && textEditor != null) {
                textEditor.onDone(text, colorCode);
            }
            dismiss();
        });
        return view;
    }
}
