package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;

/** One page of the image viewer: the whole image, fitted to the page. */
public class LANLEZA_ImageViewFragment extends Fragment {

    public static LANLEZA_ImageViewFragment newInstance(LANLEZA_FileSelectionModel model) {
        LANLEZA_ImageViewFragment fragment = new LANLEZA_ImageViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView iv = new ImageView(inflater.getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Like the saved-image list, the caches are skipped so a file saved again under the same
        // path is read afresh.
        Glide.with(this).load(requireArguments().getSerializable("model"))
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
        return iv;
    }
}
