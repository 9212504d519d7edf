/*
 * Forwards page-load progress to the web view activity and fills in the share text and header
 * title from the page title when the activity has none.
 */
package com.taltedex.speedtest.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taltedex.speedtest.utils.StringUtils;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress arrives as 0 to 100 and is passed on unchanged.
        activity.updateProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Share text is derived only when sharing is on and both fields are empty, so a supplied
        // title or content is never overwritten; e.g. the title News gives 我正在看【News】，分享给你，一起看吧！
        if (activity.shareEnabled && StringUtils.isEmpty(activity.shareContent) && StringUtils.isEmpty(activity.shareTitle)) {
            activity.shareTitle = title;
            activity.shareContent = "我正在看【" + title + "】，分享给你，一起看吧！";
        }
        // The page title fills the header only when no explicit title was set, and is also
        // recorded in defaultTitle.
        if (StringUtils.isEmpty(activity.title)) {
            activity.defaultTitle = title;
            activity.titleText.setText(title);
        }
    }
}
