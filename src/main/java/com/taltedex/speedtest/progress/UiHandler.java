package com.taltedex.speedtest.progress;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the looper it is given, unpacks messages posted by UiProgressMonitor and calls the
 * matching dispatch method there. Codes 1, 2 and 3 mean start, tick and done. The Bundle key names
 * must match the ones UiProgressMonitor writes, since a missing key reads as 0 instead of failing.
 * Unknown codes are ignored.
 */
class UiHandler extends Handler {

    final UiProgressMonitor owner;

    UiHandler(UiProgressMonitor owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case 1: { // Start
                Bundle b = msg.getData();
                if (b == null) {
                    return;
                }
                long totalBytes = b.getLong("totalBytes");
                owner.dispatchStart(totalBytes);
                break;
            }
            case 2: { // Progress
                Bundle b = msg.getData();
                if (b == null) {
                    return;
                }
                long numBytes = b.getLong("numBytes");
                long totalBytes = b.getLong("totalBytes");
                float percent = b.getFloat("percent");
                float speed = b.getFloat("speed");
                owner.dispatchTick(numBytes, totalBytes, percent, speed);
                break;
            }
            // Done carries no data, so no bundle is read.
            case 3: {
                owner.dispatchDone();
                break;
            }

            default:
                break;
        }

    }
}
