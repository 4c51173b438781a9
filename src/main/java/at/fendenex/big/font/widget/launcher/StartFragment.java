/*
 * Lets the user preview and apply a font scale. onActivityCreated finds the views, reads the
 * current system scale, and wires FontSeekListener and ApplyClickListener, which read and write
 * this fragment's package-private fields. The seek bar resizes the sample texts, measureScale
 * derives a scale back from the normal sample's size, and Apply hands that scale to FontScaler.
 * Views are found through the activity, so the fragment layout must already be attached when
 * onActivityCreated runs.
 */
package at.fendenex.big.font.widget.launcher;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import at.fendenex.big.font.widget.R;
import at.fendenex.big.font.widget.fontscale.FontScaler;

public class StartFragment extends Fragment {

    private SeekBar seekBar;
    private TextView descriptionView;
    private Button applyButton;

    /**
     * Package-private so FontSeekListener can resize them directly.
     */
    TextView bigSample;
    TextView normalSample;
    TextView smallSample;

    /**
     * The last scale read from the system or applied; ApplyClickListener compares the preview
     * against it.
     */
    float currentScale;

    FontScaler fontScaler;

    final void showRestartDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.ok, new DismissClickListener(this));
        builder.setMessage(R.string.restart_to_change_font_size);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Converts the normal sample's pixel size back to sp and divides by its 18 sp base; at
     * scaledDensity 3, a 66 px size gives 22 sp, so the scale is 22/18, about 1.22.
     */
    final float measureScale() {

        float scaleFactor = getActivity().getResources().getDisplayMetrics()
                .scaledDensity;

        float normalSampleSp = normalSample.getTextSize() / scaleFactor;
        return normalSampleSp / 18f;
    }

    final void updateDescription() {

        float scale = measureScale();
        // Rounds the scale to a whole percent, for example 1.2222 to 122.
        long percent = Math.round(scale * 100d);

        // The string resource is used as a format string, with the percentage as its only
        // argument.
        String format = getActivity().getString(R.string.fragment_launcher_start_description);
        descriptionView.setText(String.format(format, percent));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_launcher_start, container, false);
    }

    @Override
    public final void onStart() {

        super.onStart();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        fontScaler = new FontScaler(getActivity());

        descriptionView = (TextView) getActivity().findViewById(R.id.fragment_launcher_start_description);
        seekBar = (SeekBar) getActivity().findViewById(R.id.fragment_launcher_start_seekbar);
        applyButton = (Button) getActivity().findViewById(R.id.fragment_launcher_start_apply);
        bigSample = (TextView) getActivity().findViewById(R.id.fragment_launcher_start_sample_big);
        normalSample = (TextView) getActivity().findViewById(R.id.fragment_launcher_start_sample_normal);
        smallSample = (TextView) getActivity().findViewById(R.id.fragment_launcher_start_sample_small);

        try {

            // Falls back to 1 if the system setting can't be read.
            currentScale = fontScaler.getFontScale();

        } catch (Exception e) {

            currentScale = 1;
            e.printStackTrace();
        }

        // Shows the initial percentage from the layout's sample sizes before the seek bar is
        // moved.
        updateDescription();

        // The listeners are attached only after every field they read has been set.
        seekBar.setOnSeekBarChangeListener(new FontSeekListener(this));
        applyButton.setOnClickListener(new ApplyClickListener(this));
    }

}
