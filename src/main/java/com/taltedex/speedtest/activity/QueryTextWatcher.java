/*
 * Only afterTextChanged acts; the other two callbacks do nothing.
 */
package com.taltedex.speedtest.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps what is typed as the current tab's input, so switching tabs restores it.
 */
class QueryTextWatcher implements TextWatcher {
    final PingActivity activity;

    QueryTextWatcher(PingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When queryMode is 1 the text goes to netInput, and any other value sends it to ipInput,
        // so the last edit made in each tab is kept.
        if (activity.queryMode == 1) {
            activity.netInput = s.toString();
        } else {
            activity.ipInput = s.toString();
        }
    }
}
