/*
 * Throttles raw progress events into start, tick and done calls. The first event triggers onStart;
 * later ones reach onTick at most once per intervalMs, except the final event (count equals total
 * or fraction reaches 1), which always ticks and is followed by onDone. Unknown-size events skip
 * throttling and tick with all -1 values.
 */
package com.taltedex.speedtest.progress;

public abstract class ProgressMonitor implements ProgressListener {

    /**
     * lastTime starts at 0, so the first event with a known size always passes the interval test.
     */
    long lastTime = 0;

    long lastBytes = 0;

    int intervalMs = 1000;

    boolean started;

    public abstract void onStart(long totalBytes);

    public abstract void onTick(long numBytes, long totalBytes, float percent, float speed);

    public abstract void onDone();

    @Override
    public final void onProgress(long numBytes, long totalBytes, float percent) {
        if (!started) {
            onStart(totalBytes);
            started = true;
        }

        if (numBytes == -1 && totalBytes == -1 && percent == -1) {
            onTick(-1, -1, -1, -1);
            return;
        }

        long onTime = System.currentTimeMillis();
        if (onTime - lastTime >= intervalMs
                || numBytes == totalBytes
                || percent >= 1.0f) {
            long time = onTime - lastTime;
            // Two ticks in the same millisecond would divide by zero, so one millisecond is used
            // instead.
            if (time == 0) {
                time++;
            }
            // 计算下载速度
            float speed = (numBytes - lastBytes) / time;

            onTick(numBytes, totalBytes, percent, speed);
            lastTime = System.currentTimeMillis();
            lastBytes = numBytes;
        }

        if (numBytes == totalBytes
                || percent >= 1.0f) {
            onDone();
        }
    }

}
