package at.fendenex.big.font.widget.launcher;

import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.app.s;

import java.util.List;

public final class LauncherPagerAdapter extends s {


    /**
     * Pages in display order; positions index into the list directly, and its size is the page
     * count.
     */
    private List fragments;

    public LauncherPagerAdapter(m fm, List fragments) {

        super(fm);
        this.fragments = fragments;
    }

    @Override
    public final Fragment a(int i) {

        return (Fragment) fragments.get(i);
    }

    @Override
    public final int b() {

        return fragments.size();
    }
}
