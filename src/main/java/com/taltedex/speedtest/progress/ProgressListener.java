package com.taltedex.speedtest.progress;

/**
 * Receives the running byte count, the total and their fraction; all three are -1 when the total
 * is unknown.
 */
interface ProgressListener {

    void onProgress(long numBytes, long totalBytes, float percent);

}
