/*
 * Turns feedback results sent as Handler messages into UI responses: code 130 clears the input and
 * shows the success text, and code 131 shows the failure text.
 */
package com.taltedex.speedtest.activity;

import android.os.Handler;
import android.os.Message;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.ToastUtils;

class FeedBackMessageCallback implements Handler.Callback {
    FeedBackMessageCallback(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    private final FeedBackActivity activity;

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 130:
                activity.contentOne.setText("");
                ToastUtils.showLongToast(activity, activity.getString(R.string.feed_success));
                break;
            case 131:
                ToastUtils.showLongToast(activity, activity.getString(R.string.feed_fail));
                break;
        }
        // Returning true marks every message as handled, known code or not, so the Handler never
        // passes one on to its own handleMessage.
        return true;
    }
}
