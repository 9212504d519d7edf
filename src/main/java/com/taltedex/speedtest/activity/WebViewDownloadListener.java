/*
 * Holds the WebViewActivity it is created for and implements the WebView download callback, whose
 * onDownloadStart takes no action on its arguments.
 */
package com.taltedex.speedtest.activity;

import android.webkit.DownloadListener;

class WebViewDownloadListener implements DownloadListener {

    final WebViewActivity activity;

    WebViewDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }
}
