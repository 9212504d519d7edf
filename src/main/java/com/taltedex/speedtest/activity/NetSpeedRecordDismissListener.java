/*
 * Click handler that only dismisses the given dialog, leaving the activity and its record
 * untouched.
 */
package com.taltedex.speedtest.activity;

import android.app.Dialog;
import android.view.View;

class NetSpeedRecordDismissListener implements View.OnClickListener {
    final NetSpeedRecordDetailsActivity activity;

    final Dialog dialog;

    NetSpeedRecordDismissListener(NetSpeedRecordDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
