/*
 * Lists online song entries in a RecyclerView, titled by the last segment of each filename, and
 * forwards a tapped entry to the CallBack. Submitted lists are diffed by filename for identity and
 * by toString() for content. Each bind resizes the row and icon through LANLEZA_HelperResizer,
 * sets the title and replaces the click listener. One itemClickedRecently flag on the adapter is
 * cleared by a delayed Runnable on the shared Handler, so after a tap every row ignores taps for
 * LANLEZA_Utils.getClickHandlerDelay().
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

public class LANLEZA_SongListAdapter extends ListAdapter<LANLEZA_FNCY_Model_online, LANLEZA_SongListAdapter.SongListView> {
    private Handler handler = new Handler();
    private boolean itemClickedRecently = false;
    private Runnable enableClicks = () -> itemClickedRecently = false;
    private CallBack callBack;

    public LANLEZA_SongListAdapter(CallBack callBack) {
        super(new DiffUtil.ItemCallback<LANLEZA_FNCY_Model_online>() {
            @Override
            public boolean areItemsTheSame(@NonNull LANLEZA_FNCY_Model_online oldItem, @NonNull LANLEZA_FNCY_Model_online newItem) {
                // Entries with the same filename are treated as one row; a changed filename shows
                // up as a removal plus an insertion.
                return oldItem.getFilename().equals(newItem.getFilename());
            }

            @Override
            public boolean areContentsTheSame(@NonNull LANLEZA_FNCY_Model_online oldItem, @NonNull LANLEZA_FNCY_Model_online newItem) {
                return oldItem.toString().equals(newItem.toString());
            }
        });

        this.callBack = callBack;
    }

    @NonNull
    @Override
    public SongListView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongListView(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_song_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongListView holder, int position) {
        holder.setData(getItem(position));
    }

    public class SongListView extends RecyclerView.ViewHolder {
        ImageView iv_ic;
        LinearLayout music_list_bg;
        View itemView;

        public SongListView(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        private void setData(LANLEZA_FNCY_Model_online model) {
            // Sizing runs on every bind, so a recycled row gets its fixed icon and background
            // sizes again.
            LANLEZA_HelperResizer.setHeightByWidth(itemView.getContext(), itemView.findViewById(R.id.iv_ic), 110);

            TextView textView = itemView.findViewById(R.id.tv_song_name);
            music_list_bg = itemView.findViewById(R.id.music_list_bg);
            iv_ic = itemView.findViewById(R.id.iv_ic);

            LANLEZA_HelperResizer.setSize(music_list_bg, 982, 161, true);
            LANLEZA_HelperResizer.setSize(iv_ic, 110, 110, true);

            // The title is the text after the last '/': "songs/happy.mp3" gives "happy.mp3". With
            // no '/', lastIndexOf returns -1, the start index becomes 0 and the whole filename is
            // shown.
            textView.setText(model.getFilename().substring(model.getFilename().lastIndexOf('/') + 1));

            // The listener is replaced on each bind so that a recycled holder reports the entry it
            // now shows.
            itemView.setOnClickListener(v -> {
                if (itemClickedRecently) return;
                itemClickedRecently = true;
                // The delay starts before the callback runs, so taps stay blocked even while the
                // callback is still working.
                handler.postDelayed(enableClicks, LANLEZA_Utils.getClickHandlerDelay());
                callBack.itemClicked(model);
            });
        }
    }

    public interface CallBack {
        void itemClicked(LANLEZA_FNCY_Model_online model);
    }
}
