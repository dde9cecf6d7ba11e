/*
 * Lists local files as named song rows in a RecyclerView and forwards a tapped file to the
 * CallBack. Submitted lists are diffed by absolute path for identity and by toString() for
 * content. Each bind resizes the row layout and music icon through LANLEZA_HelperResizer, shows
 * the model's name and attaches a new click listener. All rows share one itemClickedRecently flag,
 * cleared by a Runnable posted on the adapter's Handler, so after an accepted tap no row responds
 * until LANLEZA_Utils.getClickHandlerDelay() has passed.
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
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

public class LANLEZA_SongWithNameListAdapter extends ListAdapter<LANLEZA_FileSelectionModel, LANLEZA_SongWithNameListAdapter.SongListView> {
    private Handler handler = new Handler();
    private boolean itemClickedRecently = false;
    private Runnable enableClicks = () -> itemClickedRecently = false;
    private CallBack callBack;

    public LANLEZA_SongWithNameListAdapter(CallBack callBack) {
        super(new DiffUtil.ItemCallback<LANLEZA_FileSelectionModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull LANLEZA_FileSelectionModel oldItem, @NonNull LANLEZA_FileSelectionModel newItem) {
                // Files with equal absolute paths are the same row, so list updates animate as
                // moves or changes rather than reinsertions.
                return oldItem.getAbsolutePath().equals(newItem.getAbsolutePath());
            }

            @Override
            public boolean areContentsTheSame(@NonNull LANLEZA_FileSelectionModel oldItem, @NonNull LANLEZA_FileSelectionModel newItem) {
                // Contents count as unchanged only when the two toString() texts match exactly.
                return oldItem.toString().equals(newItem.toString());
            }
        });

        this.callBack = callBack;
    }

    @NonNull
    @Override
    public SongListView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongListView(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_song_with_name_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongListView holder, int position) {
        holder.setData(getItem(position));
    }

    public class SongListView extends RecyclerView.ViewHolder {
        LinearLayout lay;
        ImageView musicicon;
        View itemView;

        public SongListView(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        private void setData(LANLEZA_FileSelectionModel model) {
            TextView textView = itemView.findViewById(R.id.tv_song_name);
            lay = itemView.findViewById(R.id.lay);
            musicicon = itemView.findViewById(R.id.musicicon);

            // The layout and icon are sized on every bind; a recycled holder would otherwise keep
            // whatever sizes its views had before.
            LANLEZA_HelperResizer.setSize(lay, 900, 120, true);
            LANLEZA_HelperResizer.setSize(musicicon, 66, 66, true);

            // Unlike the online song list, this list shows the model's name as is, without cutting
            // a path.
            textView.setText(model.getName());

            itemView.setOnClickListener(v -> {
                if (itemClickedRecently) return;
                itemClickedRecently = true;
                // The flag is cleared only by this posted Runnable; until it runs, this and every
                // other row return early from the listener.
                handler.postDelayed(enableClicks, LANLEZA_Utils.getClickHandlerDelay());
                callBack.itemClicked(model);
            });
        }
    }

    public interface CallBack {
        void itemClicked(LANLEZA_FileSelectionModel filenameModel);
    }
}
