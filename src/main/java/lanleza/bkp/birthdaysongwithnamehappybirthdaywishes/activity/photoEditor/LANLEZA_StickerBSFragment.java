/*
 * A bottom sheet showing a fixed list of drawable resources in a three-column grid, reusing the
 * emoji sheet's layout and grid id. Rows display each drawable by resource id; only a tap decodes
 * the tapped resource into a Bitmap and passes it to the listener set through setStickerListener.
 * The sheet then dismisses itself. Close and done only dismiss.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor;

import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/** Bottom sheet with a grid of stickers; a tap hands the sticker's bitmap to the listener and closes the sheet. */
public class LANLEZA_StickerBSFragment extends BottomSheetDialogFragment {

    public interface StickerListener {
        void onStickerClick(Bitmap bitmap);
    }

    /**
     * Array order is grid order, and one index picks both the shown image and the decoded bitmap,
     * so a new entry needs no other change.
     */
    private static final int[] STICKERS = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
            R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6};
    private StickerListener stickerListener;

    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanleza_fragment_bottom_sticker_emoji_dialog, container, false);
        view.findViewById(R.id.txtClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.txtDone).setOnClickListener(v -> dismiss());
        RecyclerView rv = view.findViewById(R.id.rvEmoji);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setAdapter(new StickerAdapter());
        return view;
    }

    private class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_row_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Binding only sets the resource id, so no bitmap is kept per row.
            holder.imgSticker.setImageResource(STICKERS[position]);
        }

        @Override
        public int getItemCount() {
            return STICKERS.length;
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView imgSticker;

            Holder(View itemView) {
                super(itemView);
                imgSticker = itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(v -> {
                    if (stickerListener != null) {
                        // The resource is decoded again on every tap, so each pick hands the
                        // listener a new Bitmap. getResources belongs to the fragment, which must
                        // still be attached when the tap arrives.
                        stickerListener.onStickerClick(BitmapFactory.decodeResource(getResources(), STICKERS[getAdapterPosition()]));
                    }
                    // The sheet dismisses even with no listener, so a tap always closes it.
                    dismiss();
                });
            }
        }
    }
}
