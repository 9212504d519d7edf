/*
 * Click handler that closes the dialog it was constructed with and does nothing else.
 */
package com.taltedex.speedtest.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final HistoryFragment historyFragment;
    final Dialog dialog;

    DismissDialogListener(HistoryFragment historyFragment, Dialog dialog) {
        this.historyFragment = historyFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
