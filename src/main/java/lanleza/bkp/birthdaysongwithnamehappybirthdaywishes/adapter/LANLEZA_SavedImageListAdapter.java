/*
 * Shows saved files as image cards in a RecyclerView and reports a tapped card to the caller's
 * CallBack. ListAdapter diffs each submitted list with the constructor's item callback, and
 * onBindViewHolder passes the current item to the holder's setData, which sizes the row, loads the
 * image and sets the click listener. All holders share the adapter's Handler and
 * itemClickedRecently flag, so one accepted tap blocks taps on every card until the
 * LANLEZA_Utils.getClickHandlerDelay() delay passes.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LANLEZA_SavedImageListAdapter extends ListAdapter<LANLEZA_FileSelectionModel, LANLEZA_SavedImageListAdapter.BirthdayCardListAdapterViewHolder> {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
     * enableClicks runs on that thread.
     */
    private Handler handler = new Handler();
    private boolean itemClickedRecently = false;
    private Runnable enableClicks = () -> itemClickedRecently = false;
    private CallBack callBack;

    public LANLEZA_SavedImageListAdapter(CallBack callBack) {
        super(new DiffUtil.ItemCallback<LANLEZA_FileSelectionModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull LANLEZA_FileSelectionModel oldItem, @NonNull LANLEZA_FileSelectionModel newItem) {
                // Rows match by absolute path, so a moved file counts as a removal plus an
                // insertion.
                return oldItem.getAbsolutePath().equals(newItem.getAbsolutePath());
            }

            @Override
            public boolean areContentsTheSame(@NonNull LANLEZA_FileSelectionModel oldItem, @NonNull LANLEZA_FileSelectionModel newItem) {
                // A row is rebound only when the toString() text of its item changes.
                return oldItem.toString().equals(newItem.toString());
            }
        });
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public BirthdayCardListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BirthdayCardListAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_birthday_card_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BirthdayCardListAdapterViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public class BirthdayCardListAdapterViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        public BirthdayCardListAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void setData(LANLEZA_FileSelectionModel fileSelectionModel) {
            // The height is reset on every bind, because a recycled row keeps the layout params it
            // had before.
            itemView.getLayoutParams().height = LANLEZA_Utils.getDisplayHeightPercent(38.0F);

            ImageView iv = itemView.findViewById(R.id.iv);
            CardView card = itemView.findViewById(R.id.card);

            // Both memory and disk caching are off, so every bind reloads the image from its
            // source.
            Glide.with(itemView.getContext()).load(fileSelectionModel).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
            itemView.setOnClickListener(v -> {
                if (itemClickedRecently) return;
                itemClickedRecently = true;
                // The flag is set before the callback runs, so a second tap during the delay is
                // dropped.
                handler.postDelayed(enableClicks, LANLEZA_Utils.getClickHandlerDelay());
                callBack.itemClicked(fileSelectionModel);
            });
        }
    }

    public interface CallBack {
        void itemClicked(LANLEZA_FileSelectionModel fileSelectionModel);
    }
}
