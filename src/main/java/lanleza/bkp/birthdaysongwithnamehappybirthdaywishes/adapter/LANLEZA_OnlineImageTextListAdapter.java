/*
 * Lists online card images with a caption taken from the last segment of each model's filename,
 * and hands a tapped model to a CallBack. Sizing follows the choice made at construction. With a
 * width and height, the row height and an inner card view are set through LANLEZA_HelperResizer.
 * Without them, the row height comes from LANLEZA_Utils.getDisplayHeightPercent(38). Images load
 * through Glide with load_thumb as the placeholder, and taps share one adapter-wide cooldown.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.bumptech.glide.Glide;

public class LANLEZA_OnlineImageTextListAdapter extends ListAdapter<LANLEZA_FNCY_Model_online, LANLEZA_OnlineImageTextListAdapter.BirthdayCardListAdapterViewHolder> {

    private Handler handler = new Handler();
    /**
     * One flag for all rows: a tap sets it and enableClicks clears it after
     * LANLEZA_Utils.getClickHandlerDelay(), so quick taps on any row within that window are
     * ignored.
     */
    private boolean itemClickedRecently = false;
    private Runnable enableClicks = () -> itemClickedRecently = false;
    private CallBack callBack;
    private boolean customSize = false;
    private int cardWidth, cardHeight;

    public LANLEZA_OnlineImageTextListAdapter(CallBack callBack) {
        super(new DiffUtil.ItemCallback<LANLEZA_FNCY_Model_online>() {
            @Override
            public boolean areItemsTheSame(@NonNull LANLEZA_FNCY_Model_online oldItem, @NonNull LANLEZA_FNCY_Model_online newItem) {
                return oldItem.getFilename().equals(newItem.getFilename());
            }

            @Override
            public boolean areContentsTheSame(@NonNull LANLEZA_FNCY_Model_online oldItem, @NonNull LANLEZA_FNCY_Model_online newItem) {
                return oldItem.toString().equals(newItem.toString());
            }
        });
        this.callBack = callBack;
    }

    /**
     * Delegates to the one-argument constructor, then switches on custom sizing with the given
     * card dimensions.
     */
    public LANLEZA_OnlineImageTextListAdapter(CallBack callBack, int card_width, int card_height) {
        this(callBack);
        this.customSize = true;
        this.cardHeight = card_height;
        this.cardWidth = card_width;
    }


    @NonNull
    @Override
    public BirthdayCardListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BirthdayCardListAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_online_image_text_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BirthdayCardListAdapterViewHolder holder, int position) {
        // Only the model is passed on, so this CallBack gets no position.
        holder.setData(getItem(position));
    }

    public class BirthdayCardListAdapterViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        public BirthdayCardListAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void setData(LANLEZA_FNCY_Model_online model) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // With custom sizing, the row itself only gets a height, while the child with id card
            // gets both width and height.
            if (customSize) {
                LANLEZA_HelperResizer.setViewHeight(itemView,cardHeight);
                LANLEZA_HelperResizer.setSize(itemView.findViewById(R.id.card),cardWidth,cardHeight,true);
            } else {
                layoutParams.height = LANLEZA_Utils.getDisplayHeightPercent(38);
            }
            ImageView imageView = itemView.findViewById(R.id.iv);
            TextView textView = itemView.findViewById(R.id.tv);
            String path = model.getFilename();
            // The caption is the text after the last slash. For a filename of "cards/cake.png",
            // lastIndexOf returns 5 and substring(6) gives "cake.png". With no slash, lastIndexOf
            // is -1 and the whole string is shown.
            int start = path.lastIndexOf("/");
            textView.setText(path.substring(start + 1));
            Glide.with(itemView)
                    .load(model.getFilename())
                    .placeholder(R.drawable.load_thumb)
                    .into(imageView);

            itemView.setOnClickListener(v -> {
                if (itemClickedRecently) {
                    return;
                }
                itemClickedRecently = true;
                handler.postDelayed(enableClicks, LANLEZA_Utils.getClickHandlerDelay());
                callBack.itemClicked(model);
            });
        }
    }

    public interface CallBack {
        void itemClicked(LANLEZA_FNCY_Model_online item);
    }
}
