/*
 * A WebViewClient that keeps a WebViewActivity's load state and views in step with what the
 * WebView reports. Error callbacks set the activity's loadFailed, clear showTitle, and swap the
 * web view for the error layout. onPageFinished then shows the page or the error layout according
 * to loadFailed and resets it for the next load. URL loads are routed: .apk links load in place,
 * http(s) links open a new WebViewActivity, and other schemes go to an ACTION_VIEW intent.
 */
package com.taltedex.speedtest.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
  final WebViewActivity activity;

  WebViewClientImpl(WebViewActivity activity){
    super();
    this.activity = activity;
  }
  

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The progress bar is hidden whether the load worked or not.
			activity.progressBar.setVisibility(View.GONE);

			if (!activity.loadFailed) {

				activity.showTitle = true;

				activity.webView.setVisibility(View.VISIBLE);
				activity.contentLayout.setVisibility(View.GONE);

			} else {

				activity.webView.setVisibility(View.GONE);
				activity.contentLayout.setVisibility(View.VISIBLE);
			}

			// The flag is reset after use, so an error on one load does not mark the next load as
			// failed.
			activity.loadFailed = false;

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			super.onReceivedError(view, request, error);

			// A failed image or script leaves the page as it is; only the page itself failing
			// shows the error layout.
			if (!request.isForMainFrame()) {
				return;
			}

			// getErrorCode exists only from API 23; below that, any main-frame error counts as a
			// failure.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				System.out.println("@@@@ error.getErrorCode() is "
						+ error.getErrorCode());

				// Code -1 leaves the page shown and does not set loadFailed.
				if (error != null && error.getErrorCode() == -1) {
					return;
				}
			}

			activity.loadFailed = true;

			activity.showTitle = false;
			activity.webView.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			activity.contentLayout.setVisibility(View.VISIBLE);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			System.out.println("@@@@ errorCode is " + errorCode);

			// The older callback skips code -1 in the same way as the request-based one.
			if (errorCode == -1) {
				return;
			}

			activity.loadFailed = true;
			activity.showTitle = false;
			activity.webView.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			activity.contentLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Cancelling makes every certificate error stop the load.
			handler.cancel();
		}

		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale) {
			super.onScaleChanged(view, oldScale, newScale);
			// The latest zoom factor is stored on the activity for it to read.
			activity.ratio = newScale;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// This check comes first, so an http(s) link ending in .apk still loads in this view
			// and does not open a new activity.
			if (url.endsWith(".apk")) {
				view.loadUrl(url);
				return true;
			}

			if (url.startsWith("http://") || url.startsWith("https://")) {

				activity.navigating = true;
				WebView.HitTestResult result = view.getHitTestResult();
				// With no hit-test result, returning false lets the WebView load the URL itself.
				if (null == result)
					return false;
				result.getType();

				// The new activity is started with sharing when the current one has it, reusing
				// its shareLogo and an empty title.
				if (activity.shareEnabled) {

					String title = "";

					WebViewActivity
							.startWithShare(activity, url, title, true, "",
									"", activity.shareLogo);

				} else {

					WebViewActivity.startWithTitle(activity, url, "");
				}

				// Returning true keeps the current page, since the link opens in a new activity.
				return true;
			}

			try {
				// Other schemes go to any app that handles ACTION_VIEW for the URI. If no app
				// handles it, the exception is caught and false hands the URL back to the WebView.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}
}
