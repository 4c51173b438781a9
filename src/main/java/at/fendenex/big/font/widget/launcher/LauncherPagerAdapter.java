/*
 * Serves a fixed list of fragments to a ViewPager by index; the page count is the list size.
 */
package at.fendenex.big.font.widget.launcher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class LauncherPagerAdapter extends FragmentPagerAdapter {


    private List fragments;

    public LauncherPagerAdapter(FragmentManager fm, List fragments) {

        super(fm);
        this.fragments = fragments;
    }

    @Override
    public final Fragment getItem(int i) {

        // Each element is cast to Fragment, so the list must hold only Fragments; an index out of
        // range throws.
        return (Fragment) fragments.get(i);
    }

    @Override
    public final int getCount() {

        return fragments.size();
    }
}
