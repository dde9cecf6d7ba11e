/*
 * A bottom sheet that forwards brush settings to one Properties listener as they change. A
 * horizontal row of colour swatches reports the picked colour, and two seek bars report their
 * progress as brush size and opacity. Nothing is stored here, so changes made while no listener is
 * set are dropped.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.photoEditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/** Brush properties sheet: colour swatches, a size bar and an opacity bar, each reported at once. */
public class LANLEZA_PropertiesBSFragment extends BottomSheetDialogFragment {

    public interface Properties {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    private Properties properties;

    public void setPropertiesChangeListener(Properties properties) {
        this.properties = properties;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanleza_fragment_bottom_properties_dialog, container, false);
        RecyclerView rvColors = view.findViewById(R.id.rvColors);
        rvColors.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The null check runs on every pick, so a listener set after the view exists still
        // receives picks.
        rvColors.setAdapter(new LANLEZA_ColorPickerAdapter(color -> {
            if (properties != null) properties.onColorChanged(color);
        }));
        // One listener serves both bars and tells them apart by view id. Any bar other than sbSize
        // is treated as opacity, so a new bar wired to it would be reported as opacity.
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (properties == null) return;
                if (seekBar.getId() == R.id.sbSize) {
                    // Progress is passed on unscaled, so each bar's range in the layout is the
                    // range the listener receives. fromUser is ignored, so progress set from code
                    // is reported too.
                    properties.onBrushSizeChanged(progress);
                } else {
                    properties.onOpacityChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        ((SeekBar) view.findViewById(R.id.sbSize)).setOnSeekBarChangeListener(seekListener);
        ((SeekBar) view.findViewById(R.id.sbOpacity)).setOnSeekBarChangeListener(seekListener);
        return view;
    }
}
