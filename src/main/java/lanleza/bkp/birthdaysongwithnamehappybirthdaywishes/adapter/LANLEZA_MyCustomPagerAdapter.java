/*
 * Binds online card models to pager-style rows that show the image at each model's filename,
 * loaded with Glide, and reports taps to a CallBack. Items are matched by filename when the list
 * is diffed. Each bind also resizes the image and its frame through LANLEZA_HelperResizer.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FNCY_Model_online;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;

import com.bumptech.glide.Glide;

public class LANLEZA_MyCustomPagerAdapter extends ListAdapter<LANLEZA_FNCY_Model_online, LANLEZA_MyCustomPagerAdapter.MyPagerViewHolder> {

    private CallBack callBack;

    public LANLEZA_MyCustomPagerAdapter(CallBack callBack) {
        // Identity is the filename. If the toString() output changes while the filename stays the
        // same, the row is rebound in place rather than treated as a new item.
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

    @NonNull
    @Override
    public MyPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyPagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_pager_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyPagerViewHolder holder, int position) {
        holder.setData(getItem(position), position);
    }

    public class MyPagerViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        public MyPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }


        public void setData(LANLEZA_FNCY_Model_online model, int position) {
            ImageView imageView = itemView.findViewById(R.id.iv);
            ProgressBar progressBar = itemView.findViewById(R.id.pb);
            ConstraintLayout layout = itemView.findViewById(R.id.frame);
            // Glide loads straight from the filename string. Passing the row view ties the request
            // to the lifecycle of whatever hosts that view.
            Glide.with(itemView).load(model.getFilename()).into(imageView);
            // The progress bar is hidden right away on every bind, without waiting for the load to
            // finish.
            progressBar.setVisibility(View.GONE);
            // Only the two-argument itemClicked is called here, with the position from this bind,
            // and these taps have no cooldown.
            itemView.setOnClickListener(v -> callBack.itemClicked(model, position));
            // Fixed sizes are applied on every bind, the image first and then the enclosing frame.
            LANLEZA_HelperResizer.setSize(imageView, 614, 1084, true);
            LANLEZA_HelperResizer.setSize(layout, 630, 1100, true);
        }
    }

    public interface CallBack {
        void itemClicked(LANLEZA_FNCY_Model_online model, int position);

        void itemClicked(LANLEZA_FNCY_Model_online model);
    }
}
