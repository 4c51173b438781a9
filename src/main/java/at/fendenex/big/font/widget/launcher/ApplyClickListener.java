/*
 * Handles the Apply button. When the previewed scale differs from the stored one, it records the
 * previewed scale on the fragment and applies it through the fragment's FontScaler, showing the
 * restart dialog if that throws.
 */
package at.fendenex.big.font.widget.launcher;

import android.view.View;

final class ApplyClickListener implements android.view.View.OnClickListener {


    final StartFragment fragment;

    ApplyClickListener(StartFragment startFragment) {

        fragment = startFragment;
    }

    public final void onClick(View view) {

        // An unchanged preview makes the tap do nothing.
        if (fragment.measureScale() != fragment.currentScale) {

            fragment.currentScale = fragment.measureScale();

            try {

                fragment.fontScaler.setFontScale(fragment.currentScale);

            } catch (Exception e) {

                fragment.showRestartDialog();

                e.printStackTrace();
            }
        }
    }
}
