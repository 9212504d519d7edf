/*
 * Shows a web page inside the app, with a title bar, a load progress bar and an optional share
 * button. Callers start it through the static start methods, which pack the URL, title and share
 * settings into Intent extras that onCreate reads back into fields. When the network is connected,
 * onCreate configures the WebView and loads the URL; otherwise it shows a fallback layout and
 * never loads anything. Back navigation from the title bar or the hardware key walks the WebView
 * history before closing the screen. The lifecycle callbacks pause, resume and destroy the WebView
 * together with the activity.
 */
package com.taltedex.speedtest.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity implements View.OnClickListener {
    ProgressBar progressBar;
    WebView webView;
    LinearLayout contentLayout;
    float ratio;
    /**
     * title is the raw extra, while defaultTitle keeps it only when non-empty, so it can be used
     * as a fallback share title.
     */
    String title = "";
    String defaultTitle = "";
    String url = "";
    boolean loadFailed = false;
    TextView titleText;
    private View titleBar;
    ImageView shareButton;
    boolean showTitle = true;
    boolean shareEnabled = false;
    String shareTitle = "";
    String shareContent = "";
    String shareLogo = "";

    /**
     * Passes an empty title, so onCreate leaves the title text untouched.
     */
    public static void startUrl(Context context, String url) {
        startWithTitle(context, url, "");
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets callers start this from a non-Activity context such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        context.startActivity(intent);
    }

    /**
     * Share extras use their own keys; onCreate reads each one only if present, so screens opened
     * without them keep the empty-string defaults and sharing stays off.
     */
    public static void startWithShare(Context context, String url, String title, boolean share, String shareTitle, String shareContent, String shareLogo) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_SHARE", share);
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("share_content", shareContent);
        intent.putExtra("share_logo", shareLogo);
        context.startActivity(intent);
    }

    private class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showShareCallback(String jsonData) {
            // The page calls this on a thread of the WebView, so the button is shown on the UI
            // thread.
            if (!StringUtils.isEmpty(jsonData)) {
                // An empty payload shows no button; any non-empty string is enough, and its
                // content is not inspected here.
                runOnUiThread(new WebViewShareButtonRunnable(WebViewActivity.this));
            }
        }

        @JavascriptInterface
        public void invitationCallback(String params) {
            if (!StringUtils.isEmpty(params)) {
                try {
                    JSONObject json = new JSONObject(params);
                    // Both keys must be present before either is read; malformed JSON is caught
                    // and only printed, so the page never sees an error.
                    if (json.has("inviteCode") && json.has("link")) {
                        String inviteCode = json.getString("inviteCode");
                        String inviteLink = json.getString("link");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void callAndroidAction(String params) {
        }
    }

    /**
     * Every setting, the bridge and all clients are installed before loadUrl, so the first page
     * load already runs with them.
     */
    private void setupWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        //设置渲染优先级为高
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        //不加载缓存内容
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setJavaScriptEnabled(true);//是否允许执行js
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTP resources inside an HTTPS page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Pages reach the bridge as window.AndroidWebView, and only its @JavascriptInterface
        // methods are callable.
        webView.addJavascriptInterface(new JsBridge(this), "AndroidWebView");
        webView.setWebViewClient(new WebViewClientImpl(this));
        //截取网页下载请求Url，处理下载操作
        webView.setDownloadListener(new WebViewDownloadListener(this));
        // 设置WebChromeClient
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.loadUrl(url);
    }

    public void updateProgress(int percentage) {
        // The bar hides at either end of the range: with max 100, a value of 0 or 100 hides it,
        // while 42 shows it at 42%.
        progressBar.setVisibility((percentage == progressBar.getMax() || percentage == 0) ? View.INVISIBLE : View.VISIBLE);
        progressBar.setProgress(percentage);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This must run before any WebView is created, which is why it comes before
            // setContentView inflates the layout.
            WebView.enableSlowWholeDocumentDraw();
        }
        DeviceHelper.setStatusBarColor(this, 0);
        setContentView(R.layout.activity_webview);
        // startTime and effectTime are recorded here; effectTime stays 3 unless the caller
        // supplies its own value.
        startTime = System.currentTimeMillis();
        url = getIntent().getStringExtra("KEY_URL");
        title = getIntent().getStringExtra("KEY_TITLE");
        if (getIntent().hasExtra("effectTime")) {
            effectTime = getIntent().getIntExtra("effectTime", 3);
        }

        if (getIntent().hasExtra("KEY_SHARE")) {
            shareEnabled = getIntent().getBooleanExtra("KEY_SHARE", false);
        }

        if (getIntent().hasExtra("share_title")) {
            shareTitle = getIntent().getStringExtra("share_title");
        }

        if (getIntent().hasExtra("share_content")) {
            shareContent = getIntent().getStringExtra("share_content");
        }

        if (getIntent().hasExtra("share_logo")) {
            shareLogo = getIntent().getStringExtra("share_logo");
        }
        shareButton = findViewById(R.id.img_title_right);
        // With sharing on, the button is shown and routed to onClick; otherwise it is removed from
        // the layout.
        if (shareEnabled) {
            shareButton.setBackgroundResource(R.drawable.task_gray_share_bt);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(this);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        titleBar = findViewById(R.id.title_webview);
        titleBar.findViewById(R.id.return_btn).setOnClickListener(this);
        titleText = findViewById(R.id.title);
        if (!StringUtils.isEmpty(title)) {
            defaultTitle = title;
            titleText.setText(title);
        }
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setIndeterminate(false);

        // 获取WebView
        webView = findViewById(R.id.web_view);
        contentLayout = findViewById(R.id.lay_content);
        // Offline, setupWebView is never called, so the WebView stays unconfigured and hidden
        // behind the fallback layout.
        if (NetworkUtils.isNetworkConnected(WebViewActivity.this)) {
            //检测网络连接
            webView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            setupWebView(url);
        } else {
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Cleared just before each history step back, by both the return button and the back key.
     */
    boolean navigating = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                // This mirrors onKeyDown, so the title bar button and the hardware back key behave
                // the same way.
                if (webView.canGoBack()) {
                    navigating = false;
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_title_right:
                // An empty share title falls back to the title given at launch, which may itself
                // be empty.
                if (StringUtils.isEmpty(shareTitle)) {
                    shareTitle = defaultTitle;
                }

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown and then nulled, so it cannot
        // be used after this point.
        webView.destroy();
        webView = null;
    }

    /**
     * startTime holds the wall-clock time in milliseconds at creation; effectTime defaults to 3
     * when no extra overrides it.
     */
    long startTime = 0;
    int effectTime = 3;
    String defaultCount = "0";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed: it steps back through page history while possible
            // and closes the screen only at the first page.
            if (webView.canGoBack()) {
                navigating = false;
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            // Any key other than back gets the default Activity handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not just this one, so onResume has to call resumeTimers.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the counterpart of onPause and restores the WebView and its global timers when
        // the screen returns.
        webView.onResume();
        webView.resumeTimers();
    }
}
