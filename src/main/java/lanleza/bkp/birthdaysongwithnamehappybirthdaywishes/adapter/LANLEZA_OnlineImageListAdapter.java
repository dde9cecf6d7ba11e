/*
 * Shows online card images in a list and reports a tapped card, with its current position, to a
 * CallBack. Each bind sizes the row in one of two ways: from the width and height given to the
 * second constructor, through LANLEZA_HelperResizer, or by setting its height from
 * LANLEZA_Utils.getDisplayHeightPercent(38). It then loads the image from the model's filename
 * with Glide. Taps pass through an adapter-wide cooldown, and items are diffed by filename.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.bumptech.glide.Glide;

public class LANLEZA_OnlineImageListAdapter extends ListAdapter<LANLEZA_FNCY_Model_online, LANLEZA_OnlineImageListAdapter.BirthdayCardListAdapterViewHolder> {

    private Handler handler = new Handler();
    /**
     * Shared by every row: after one accepted tap, enableClicks clears it once
     * LANLEZA_Utils.getClickHandlerDelay() has passed, and taps on any row before then are
     * dropped.
     */
    private boolean itemClickedRecently = false;
    private Runnable enableClicks = () -> itemClickedRecently = false;
    private CallBack callBack;
    /**
     * Set only by the three-argument constructor; otherwise rows keep their layout width and get a
     * computed height.
     */
    private boolean customSize = false;
    private int cardWidth, cardHeight;

    public LANLEZA_OnlineImageListAdapter(CallBack callBack) {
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
     * Chains to the one-argument constructor first, so the diff callback and callBack are in place
     * before the custom size fields are set.
     */
    public LANLEZA_OnlineImageListAdapter(CallBack callBack, int card_width, int card_height) {
        this(callBack);
        customSize = true;
        cardHeight = card_height;
        cardWidth = card_width;
    }

    @NonNull
    @Override
    public BirthdayCardListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent so that layout params exist for setData to edit, but not
        // attached; RecyclerView attaches the row itself.
        return new BirthdayCardListAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_birthday_card_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BirthdayCardListAdapterViewHolder holder, int position) {
        holder.setData(getItem(position), position);
    }

    public class BirthdayCardListAdapterViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        public BirthdayCardListAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void setData(LANLEZA_FNCY_Model_online model, int position) {
            // The params object is edited in place, and the default branch changes only its
            // height.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (customSize) {
                LANLEZA_HelperResizer.setSize(itemView, cardWidth, cardHeight, true);
            } else {
                layoutParams.height = LANLEZA_Utils.getDisplayHeightPercent(38);
            }
            ImageView imageView = itemView.findViewById(R.id.iv);
            // Glide.with(itemView) ties the request to the lifecycle around this row's view.
            Glide.with(itemView).load(model.getFilename()).into(imageView);
            itemView.setOnClickListener(v -> {
                if (itemClickedRecently) {
                    return;
                }
                itemClickedRecently = true;
                handler.postDelayed(enableClicks, LANLEZA_Utils.getClickHandlerDelay());
                // The row's place now: a row that a later list moves is not bound again
                callBack.itemClicked(model, getBindingAdapterPosition());
            });
        }
    }

    public interface CallBack {
        void itemClicked(LANLEZA_FNCY_Model_online model,int pos);
    }
}
