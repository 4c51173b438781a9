/*
 * Hosts the launcher's swipeable pages: a StartFragment for picking a scale, then static
 * description pages. createFragments builds the list in onCreate, and LauncherPagerAdapter hands
 * it to the ViewPager by position.
 */
package at.fendenex.big.font.widget.launcher;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import at.fendenex.big.font.widget.R;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends FragmentActivity {

    private ViewPager pager;
    private LauncherPagerAdapter pagerAdapter;

    /**
     * Returns a raw List of Fragment instances with the StartFragment at index 0, so it is the
     * first page.
     */
    private static List createFragments() {

        int[] ids;

        // Above API 10 a fourth description page is added, giving five pages in all; older
        // releases get four.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {

            ids = new int[]{
                    R.layout.fragment_launcher_description_1,
                    R.layout.fragment_launcher_description_2,
                    R.layout.fragment_launcher_description_3,
                    R.layout.fragment_launcher_description_4
            };

        } else {

            ids = new int[]{
                    R.layout.fragment_launcher_description_1,
                    R.layout.fragment_launcher_description_2,
                    R.layout.fragment_launcher_description_3
            };

        }

        List list = new ArrayList();
        Fragment fragment = new StartFragment();

        list.add(fragment);

        for (int id : ids) {

            fragment = new DescriptionFragment();
            // Each DescriptionFragment receives its layout id through arguments under the key
            // DescriptionFragment reads.
            Bundle args = new Bundle();
            args.putInt("description_fragment_layout_key", id);
            fragment.setArguments(args);
            list.add(fragment);
        }

        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Fresh fragments are built on each onCreate, but after recreation FragmentPagerAdapter
        // reuses the fragments the FragmentManager restored by tag instead of calling getItem.
        pagerAdapter = new LauncherPagerAdapter(getSupportFragmentManager(), createFragments());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
    }

}
