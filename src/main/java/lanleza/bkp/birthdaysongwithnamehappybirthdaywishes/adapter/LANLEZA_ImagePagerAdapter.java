/*
 * Feeds a ViewPager2 with one LANLEZA_ImageViewFragment per LANLEZA_FileSelectionModel in the list
 * given to the constructor. The page count and each page's model are both read from that same
 * stored list.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer.LANLEZA_ImageViewFragment;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model.LANLEZA_FileSelectionModel;

import java.util.ArrayList;

public class LANLEZA_ImagePagerAdapter extends FragmentStateAdapter {

    private ArrayList<LANLEZA_FileSelectionModel> models;

    public LANLEZA_ImagePagerAdapter(@NonNull FragmentActivity fragmentActivity,
                                          ArrayList<LANLEZA_FileSelectionModel> models) {
        super(fragmentActivity);
        this.models = models;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The pager calls this only for pages it needs, and position indexes straight into models,
        // so each page gets the model at its own index.
        return LANLEZA_ImageViewFragment.newInstance(models.get(position));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
