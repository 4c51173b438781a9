/*
 * Resizes the three sample texts as the seek bar moves and refreshes the fragment's percentage
 * text.
 */
package at.fendenex.big.font.widget.launcher;

import android.widget.SeekBar;

final class FontSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final StartFragment fragment;

    FontSeekListener(StartFragment startFragment) {

        fragment = startFragment;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Progress 14 is the neutral point, giving the samples 22, 18 and 14 sp; progress 18 gives
        // 26, 22 and 18 sp, so measureScale reads 22/18, about 122%.
        progress -= 14;
        fragment.bigSample.setTextSize(22 + progress);
        fragment.normalSample.setTextSize(18 + progress);
        fragment.smallSample.setTextSize(14 + progress);
        fragment.updateDescription();

    }

    public final void onStartTrackingTouch(SeekBar seekbar) {

    }

    public final void onStopTrackingTouch(SeekBar seekbar) {

    }
}
