/*
 * Confirm action of a delete dialog: it removes the activity's current record through recordDao by
 * its id, dismisses the dialog, and then finishes the activity.
 */
package com.taltedex.speedtest.activity;

import android.app.Dialog;
import android.view.View;

class NetSpeedRecordDeleteConfirmListener implements View.OnClickListener {
    final NetSpeedRecordDetailsActivity activity;

    final Dialog dialog;

    NetSpeedRecordDeleteConfirmListener(NetSpeedRecordDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.recordDao.deleteById(activity.currentRecord.getId());
        // The dialog is dismissed before finish so it does not outlive its activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
