/*
 * Callback for upload and download events; progress calls carry a speed and a running byte total.
 */
package com.taltedex.speedtest.callback;

public interface TransferListener {

    void onUploadFinish();

    void onDownloadProgress(float speed,long totalBytes);

    void onDownloadFinish();

    void onUploadProgress(float speed, long totalBytes);
}
