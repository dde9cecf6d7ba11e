/*
 * Lists every LANLEZA_PhotoFilter constant; each row shows the filter's title and a thumbnail made
 * by applying that filter to a shrunken copy of the photo. setSource builds all thumbnails at once
 * into an array indexed by ordinal, then refreshes the list. Until it is called, or after it is
 * given null, rows have no image. Taps report the filter at the tapped position, so position,
 * ordinal and array index must stay aligned.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoFilter;

/** The filter list: each row shows the photo's thumbnail through one filter; a tap reports the filter. */
public class LANLEZA_FilterViewAdapter extends RecyclerView.Adapter<LANLEZA_FilterViewAdapter.Holder> {

    public interface FilterListener {
        void onFilterSelected(LANLEZA_PhotoFilter filter);
    }

    private final FilterListener listener;
    /**
     * Sized to the filter count; getItemCount returns this length, so there is one row per filter
     * even before any thumbnail exists.
     */
    private final Bitmap[] thumbs = new Bitmap[LANLEZA_PhotoFilter.values().length];

    public LANLEZA_FilterViewAdapter(FilterListener listener) {
        this.listener = listener;
    }

    /** Renders the thumbnails from the photo, scaled to about 150 pixels wide. */
    public void setSource(Bitmap source) {
        // The height keeps the aspect ratio at a fixed width of 150, so a 3000×2000 photo gives
        // 150×100. Math.max stops a very wide photo from giving a zero height, which
        // createScaledBitmap rejects.
        Bitmap small = source == null ? null
                : Bitmap.createScaledBitmap(source, 150, Math.max(1, 150 * source.getHeight() / source.getWidth()), true);
        for (LANLEZA_PhotoFilter filter : LANLEZA_PhotoFilter.values()) {
            // This runs on the caller's thread, once per filter, all on the same small bitmap,
            // before the list is refreshed.
            thumbs[filter.ordinal()] = small == null ? null : filter.apply(small);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.imgFilterView.setImageBitmap(thumbs[position]);
        holder.txtFilterName.setText(LANLEZA_PhotoFilter.values()[position].title);
    }

    @Override
    public int getItemCount() {
        return thumbs.length;
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView imgFilterView;
        final TextView txtFilterName;

        Holder(View itemView) {
            super(itemView);
            imgFilterView = itemView.findViewById(R.id.imgFilterView);
            txtFilterName = itemView.findViewById(R.id.txtFilterName);
            itemView.setOnClickListener(v -> listener.onFilterSelected(LANLEZA_PhotoFilter.values()[getAdapterPosition()]));
        }
    }
}
