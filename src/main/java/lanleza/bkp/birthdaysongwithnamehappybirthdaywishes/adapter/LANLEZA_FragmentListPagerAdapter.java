package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of already made fragments, one page each, in list order. Each page's id
 * is its fragment's own, so pages the system restores after the screen is recreated are dropped
 * and this list's fragments, with the callbacks the screen gave them, are shown instead.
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

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) return true;
        }
        return false;
    }
}
