package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of already made fragments, one page each, in list order.
 */
public class LANLEZA_FragmentListPagerAdapter extends FragmentStateAdapter {

    private final ArrayList<Fragment> fragments;

    public LANLEZA_FragmentListPagerAdapter(@NonNull FragmentActivity activity, ArrayList<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
