/*
 * Feeds a RecyclerView with one row per ToolType constant, in declaration order, and turns a row
 * tap back into that constant for the listener. Row position and enum ordinal are the same index,
 * because binding, counting and the click handler all index ToolType.values() by position. Adding,
 * removing or reordering constants therefore changes both the strip and the reported tool.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/** The editor's tool strip: one row per tool, a tap reports the tool. */
public class LANLEZA_EditingToolsAdapter extends RecyclerView.Adapter<LANLEZA_EditingToolsAdapter.Holder> {

    /**
     * Declaration order is the on-screen order; each constant carries its row's label and
     * drawable.
     */
    public enum ToolType {
        BRUSH("Brush", R.drawable.btn_edit),
        ERASER("Eraser", R.drawable.btn_delete),
        TEXT("Text", R.drawable.btn_text),
        FILTER("Filter", R.drawable.btn_fill),
        EMOJI("Emoji", R.drawable.btn_add),
        STICKER("Sticker", R.drawable.btn_sticker);

        public final String title;
        final int icon;

        ToolType(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }

    public interface OnItemSelected {
        void onToolSelected(ToolType toolType);
    }

    private final OnItemSelected listener;

    /**
     * The listener is called on every row tap without a null check, so it must not be null.
     */
    public LANLEZA_EditingToolsAdapter(OnItemSelected listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ToolType tool = ToolType.values()[position];
        holder.imgToolIcon.setImageResource(tool.icon);
        holder.txtTool.setText(tool.title);
    }

    @Override
    public int getItemCount() {
        return ToolType.values().length;
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView imgToolIcon;
        final TextView txtTool;

        Holder(View itemView) {
            super(itemView);
            imgToolIcon = itemView.findViewById(R.id.imgToolIcon);
            txtTool = itemView.findViewById(R.id.txtTool);
            // The position is read at tap time, not bind time, so a recycled holder reports the
            // row it currently shows.
            itemView.setOnClickListener(v -> listener.onToolSelected(ToolType.values()[getAdapterPosition()]));
        }
    }
}
