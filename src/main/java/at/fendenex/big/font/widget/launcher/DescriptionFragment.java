/*
 * Shows one static description page, inflating the layout id it receives in its arguments.
 */
package at.fendenex.big.font.widget.launcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.fendenex.big.font.widget.R;

public class DescriptionFragment extends Fragment {

    private int layoutRes;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Falls back to the first description layout if the key is absent; getArguments must not
        // be null, which LauncherActivity ensures.
        layoutRes = getArguments().getInt("description_fragment_layout_key", R.layout.fragment_launcher_description_1);

        return inflater.inflate(layoutRes, container, false);
    }
}
