/*
 * Positive-button handler for StartFragment's restart dialog; tapping it only dismisses the
 * dialog.
 */
package at.fendenex.big.font.widget.launcher;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    final StartFragment fragment;

    DismissClickListener(StartFragment startFragment) {

        fragment = startFragment;
    }

    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
