/*
 * Shows local song files as rows with a name and a play/pause icon, and hands row taps and icon
 * taps to a CallBack. The adapter tracks one playing row index in playingPosition. The owner
 * changes it through setPlayingPosition or stopPlaying, which redraw the affected rows so the icon
 * flips between list_play and list_pause. Row taps pass through a shared cooldown flag, while icon
 * taps do not.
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
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

public class LANLEZA_LocalSongListPlayerAdapter extends ListAdapter<LANLEZA_FileSelectionModel, LANLEZA_LocalSongListPlayerAdapter.SongListView> {

    private Handler handler = new Handler();
    /**
     * Row-tap cooldown: the first tap sets this flag, and enableClicks clears it once
     * LANLEZA_Utils.getClickHandlerDelay() has passed. The flag is adapter-wide, so a tap on one
     * row also blocks taps on every other row until then.
     */
    private boolean itemClickedRecently = false;
    private Runnable enableClicks = () -> itemClickedRecently = false;
    private CallBack callBack;
    /**
     * Index of the row that shows the pause icon; -1 means no row is playing.
     */
    private int playingPosition = -1;

    public LANLEZA_LocalSongListPlayerAdapter(CallBack callBack) {
        // Rows count as the same item when their absolute paths match, and they are rebound only
        // when the models' toString() output differs.
        super(new DiffUtil.ItemCallback<LANLEZA_FileSelectionModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull LANLEZA_FileSelectionModel oldItem, @NonNull LANLEZA_FileSelectionModel newItem) {
                return oldItem.getAbsolutePath().equals(newItem.getAbsolutePath());
            }

            @Override
            public boolean areContentsTheSame(@NonNull LANLEZA_FileSelectionModel oldItem, @NonNull LANLEZA_FileSelectionModel newItem) {
                return oldItem.toString().equals(newItem.toString());
            }
        });
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public SongListView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongListView(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_local_song_list_player_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongListView holder, int position) {
        holder.setData(getItem(position), position);
    }

    public class SongListView extends RecyclerView.ViewHolder {

        View itemView;

        public SongListView(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        private void setData(LANLEZA_FileSelectionModel model, int position) {
            TextView nameView = itemView.findViewById(R.id.tv_song_name);
            ImageView playView = itemView.findViewById(R.id.iv_play);
            nameView.setText(model.getName());
            itemView.setOnClickListener(v -> {
                if (itemClickedRecently) {
                    return;
                }
                itemClickedRecently = true;
                handler.postDelayed(enableClicks, LANLEZA_Utils.getClickHandlerDelay());
                callBack.itemClicked(model);
            });
            // The check uses the bind-time position, so the icon is tied to a row index, not to a
            // particular file.
            boolean isPlayingPosition = (position == LANLEZA_LocalSongListPlayerAdapter.this.playingPosition);
            playView.setImageResource(isPlayingPosition ? R.drawable.list_pause : R.drawable.list_play);
            // The position passed is the one from this bind, and icon taps skip the cooldown.
            playView.setOnClickListener(v -> callBack.requestPlayOrStop(model, position));
        }
    }

    public interface CallBack {
        void itemClicked(LANLEZA_FileSelectionModel model);

        void requestPlayOrStop(LANLEZA_FileSelectionModel model, int position);
    }

    /**
     * Both the old row and the new row are redrawn. For example, moving from 2 to 5 sets the field
     * to 5, then notifies rows 2 and 5 so onBindViewHolder swaps their icons. The old row is
     * skipped when nothing was playing.
     */
    public void setPlayingPosition(int newPosition) {
        int oldPosition = this.playingPosition;
        this.playingPosition = newPosition;
        if (oldPosition > -1) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(playingPosition);
    }

    /**
     * Resets playingPosition to -1 and redraws the row that was playing so it shows list_play
     * again.
     */
    public void stopPlaying() {
        int oldPosition = this.playingPosition;
        this.playingPosition = -1;
        notifyItemChanged(oldPosition);
    }

    public int getPlayingPosition() {
        return playingPosition;
    }
}
