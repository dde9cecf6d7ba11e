/*
 * A fixed palette of ten colours, each bound as one swatch whose ring shows whether it is chosen.
 * The holder's click stores the tapped position, redraws every row and passes that colour to the
 * listener. No swatch is chosen until the first tap.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/** A row of colour swatches; a tap reports the colour and marks it as chosen. */
public class LANLEZA_ColorPickerAdapter extends RecyclerView.Adapter<LANLEZA_ColorPickerAdapter.Holder> {

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    /**
     * The order here is the on-screen order, and the length is the item count.
     */
    static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50,
            Color.BLUE, 0xFF9C27B0, 0xFFE91E63, Color.GRAY};
    private final OnColorPickerClickListener listener;
    /**
     * -1 matches no position, so every ring starts light.
     */
    private int selected = -1;

    public LANLEZA_ColorPickerAdapter(OnColorPickerClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_color_picker_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.colorView.setBackgroundColor(COLORS[position]);
        // The chosen swatch gets a dark ring, the others a light one.
        holder.round.setBackgroundColor(position == selected ? Color.DKGRAY : Color.LTGRAY);
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    class Holder extends RecyclerView.ViewHolder {
        final View colorView, round;

        Holder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);
            round = itemView.findViewById(R.id.round);
            itemView.setOnClickListener(v -> {
                // The whole list is redrawn because the previously chosen swatch must lose its
                // dark ring as well.
                selected = getAdapterPosition();
                notifyDataSetChanged();
                listener.onColorPickerClickListener(COLORS[selected]);
            });
        }
    }
}
