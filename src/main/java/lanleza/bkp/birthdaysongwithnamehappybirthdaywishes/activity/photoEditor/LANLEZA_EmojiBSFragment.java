/*
 * Shows a fixed set of Unicode code points as text in a five-column grid inside a bottom sheet. A
 * tap passes the tapped row's displayed text to the listener set through setEmojiListener, then
 * dismisses the sheet. Close and done dismiss without reporting anything. The listener is
 * optional, since a tap still closes the sheet when none is set.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/** Bottom sheet with a grid of emoji; a tap hands the emoji to the listener and closes the sheet. */
public class LANLEZA_EmojiBSFragment extends BottomSheetDialogFragment {

    public interface EmojiListener {
        void onEmojiClick(String emoji);
    }

    /**
     * These are code points, not chars: entries above 0xFFFF do not fit in one Java char.
     * onBindViewHolder converts each one with Character.toChars, which gives two chars (a
     * surrogate pair) for those entries and one char for the rest.
     */
    private static final int[] EMOJI = {0x1F600, 0x1F602, 0x1F60D, 0x1F618, 0x1F60E, 0x1F973, 0x1F382, 0x1F381,
            0x1F388, 0x1F389, 0x1F38A, 0x1F370, 0x2764, 0x1F496, 0x1F31F, 0x1F339, 0x1F44D, 0x1F44F};
    private EmojiListener emojiListener;

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanleza_fragment_bottom_sticker_emoji_dialog, container, false);
        view.findViewById(R.id.txtClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.txtDone).setOnClickListener(v -> dismiss());
        // The layout is shared with the sticker sheet, which looks up the same grid id.
        RecyclerView rv = view.findViewById(R.id.rvEmoji);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rv.setAdapter(new EmojiAdapter());
        return view;
    }

    private class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_row_emoji, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.txtEmoji.setText(new String(Character.toChars(EMOJI[position])));
        }

        @Override
        public int getItemCount() {
            return EMOJI.length;
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView txtEmoji;

            Holder(View itemView) {
                super(itemView);
                txtEmoji = itemView.findViewById(R.id.txtEmoji);
                itemView.setOnClickListener(v -> {
                    if (emojiListener != null) {
                        // The listener gets the text already shown in the row, which is the string
                        // built from the code point in onBindViewHolder.
                        emojiListener.onEmojiClick(txtEmoji.getText().toString());
                    }
                    dismiss();
                });
            }
        }
    }
}
