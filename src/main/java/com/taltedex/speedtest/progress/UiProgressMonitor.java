package com.taltedex.speedtest.progress;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Moves the start, tick and done callbacks of ProgressMonitor onto the Android main thread. Each
 * callback runs its dispatch method directly when already on the main looper; otherwise it packs
 * its arguments into a Bundle and posts a message to a lazily created UiHandler, which calls the
 * same dispatch method on the main thread. Messages sent from one thread through one handler are
 * handled in order, so start, ticks and done arrive in the order they were raised. Subclasses
 * implement dispatchTick; dispatchStart and dispatchDone are empty unless overridden.
 */
public abstract class UiProgressMonitor extends ProgressMonitor {

    private Handler handler;

    /**
     * Creates the handler on first use; the second check inside the lock keeps a thread that lost
     * the race from building another.
     */
    private void ensureHandler() {
        if (handler != null) {
            return;
        }
        synchronized (UiProgressMonitor.class) {
            if (handler == null) {
                // Initialize the handler on the main thread's looper.
                handler = new UiHandler(this, Looper.getMainLooper());
            }
        }
    }

    /**
     * Final, so subclasses cannot skip the thread switch; they override the dispatch methods
     * instead.
     */
    @Override
    public final void onStart(long totalBytes) {
        // On the main thread the call goes straight through, keeping the dispatch synchronous with
        // no message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchStart(totalBytes);
            return;
        }
        ensureHandler();

        // obtainMessage takes a message from the shared pool with this handler as its target.
        Message m = handler.obtainMessage();
        m.what = 1; // Start
        // These keys are the ones UiHandler reads back.
        Bundle updateProgress = new Bundle();
        updateProgress.putLong("totalBytes", totalBytes);
        m.setData(updateProgress);

        handler.sendMessage(m);
    }

    @Override
    public final void onTick(long numBytes, long totalBytes, float percent, float speed) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchTick(numBytes, totalBytes, percent, speed);
            return;
        }
        ensureHandler();

        Message m = handler.obtainMessage();
        m.what = 2; // Progress
        Bundle updateProgress = new Bundle();
        updateProgress.putLong("numBytes", numBytes);
        updateProgress.putLong("totalBytes", totalBytes);
        updateProgress.putFloat("percent", percent);
        updateProgress.putFloat("speed", speed);
        m.setData(updateProgress);
        handler.sendMessage(m);
    }

    @Override
    public final void onDone() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchDone();
            return;
        }
        ensureHandler();

        Message m = handler.obtainMessage();
        m.what = 3; // Done
        handler.sendMessage(m);
    }

    /**
     * Empty by default; override to react to the start on the main thread.
     */
    public void dispatchStart(long totalBytes) {
    }

    /**
     * Receives each throttled tick on the main thread, including the all -1 tick for unknown
     * sizes.
     */
    public abstract void dispatchTick(long numBytes, long totalBytes, float percent, float speed);

    public void dispatchDone() {
    }

}
