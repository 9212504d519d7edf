/*
 * Screen that pings a web address or an IP address the user types and shows the delay with a
 * colored rating. Two tabs share one edit box: tapping a tab sets queryMode (1 for web address, 2
 * for IP), restores that tab's saved input and, if that tab has queried before, its last result.
 * The query button validates the input for the current mode, shows a spinning loader, builds a
 * checker with startPing and then runs it off the main thread with runPingTask. While isPinging is
 * true, new queries and tab switches are refused with a toast.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.update.NetworkSpeedChecker;
import com.taltedex.speedtest.utils.DelayUtil;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.ToastUtils;

public class PingActivity extends Activity {

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.query_bt)
    TextView queryBt;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tip_text)
    TextView tipText;
    @BindView(R.id.ping_tip_text)
    TextView pingTipText;
    @BindView(R.id.wz_text)
    TextView wzText;
    @BindView(R.id.ip_text)
    TextView ipText;
    @BindView(R.id.ping_tip_layout)
    LinearLayout pingTipLayout;
    @BindView(R.id.loading)
    ImageView loadingImg;
    @BindView(R.id.loading_text)
    TextView loadingText;
    @BindView(R.id.ping_result_layout)
    RelativeLayout pingResultLayout;

    /**
     * Built by startPing and run by PingTask; each query replaces it with a new checker for the
     * new host.
     */
    private NetworkSpeedChecker pingChecker;

    /**
     * 1 means the web-address tab and 2 the IP tab; it decides which check the query button
     * applies and which tab's state is shown.
     */
    int queryMode = 1;
    /**
     * Per-tab input, put back into the edit box with the cursor at its end when that tab is
     * picked, so each tab keeps its own text.
     */
    String netInput = "";
    String ipInput = "";
    boolean isIpSelected = false;
    /**
     * Set once an input for that tab passes validation; from then on, picking the tab shows its
     * stored result and a re-ping label instead of the tip.
     */
    boolean hasNetQuery = false;
    boolean hasIpQuery = false;
    /**
     * Static, so shared by every PingActivity instance and kept after this one finishes;
     * showPingResult displays it when the matching tab is picked.
     */
    static String lastNetResult;
    static String lastIpResult;
    /**
     * Set to true once a ping task is started; while it is true, the query button and both tabs
     * only show a wait toast.
     */
    boolean isPinging;
    Animation loadingAnimation;
    /**
     * Pair of 500 ms fades between full and 30% opacity for the loading text, each with its own
     * end listener.
     */
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    @BindView(R.id.net_ip_layout)
    LinearLayout netIpLayout;
    Handler handler = new PingHandler(this);

    private void initViews() {

        // Start in web-address mode: the web tab text gets the highlight color and the IP tab
        // stays white, matching queryMode 1.
        wzText.setTextColor(getResources().getColor(R.color.text_color));
        ipText.setTextColor(getResources().getColor(R.color.white));
        edit.setHint(R.string.query_net);
        edit.setSelection(0);

        fadeInAnimation = new AlphaAnimation(0.3f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setAnimationListener(new PingFadeInEndListener(this));

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.3f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new PingFadeOutEndListener(this));

        edit.addTextChangedListener(new QueryTextWatcher(this));
    }

    /**
     * Only builds the task and stores it in pingChecker. Nothing is sent until runPingTask runs it,
     * so call this first: 12 pings with a 10000 ms limit.
     */
    private void startPing(String host) {
        // 网络ping
        NetworkSpeedChecker.Builder pingBuilder = new NetworkSpeedChecker.Builder();
        // PingTask returns nothing, so any ping outcome has to come back through this listener,
        // which is handed this activity.
        pingBuilder.setPingListener(new PingResultCallback(this));

        // 支持域名及ip。网络ping监听。
        pingBuilder.setPingHost(host);
        pingBuilder.setPingCount(12);
        // ping 操作时长。
        pingBuilder.setTimeoutMillis(10000L);

        // 创建网络检测任务。
        pingChecker = pingBuilder.build();
    }

    /**
     * A fresh AsyncTask each time, because an AsyncTask instance can be executed only once. It
     * pings whatever pingChecker startPing last built.
     */
    private void runPingTask() {
        new PingTask().execute();
    }

    /**
     * Strips "ms" so the rest can be parsed as a number, e.g. "45ms" -> "45" -> 45.0. Parsing
     * happens only when DelayUtil returns a tip; then a non-numeric remainder makes Float.valueOf
     * throw. A host that did not answer gives no result, shown as a timed-out request.
     */
    final void showPingResult(String result) {
        if (StringUtils.isEmpty(result)) {
            tipText.setVisibility(View.GONE);
            tvResult.setText("请求超时!");
            return;
        }
        String delayValue = result.replace("ms", "");

        // DelayUtil decides from the number text whether a rating tip applies; with no tip the
        // badge is hidden, but the raw result is still shown below.
        String tip = DelayUtil.getDelayTip(delayValue);
        if (!StringUtils.isEmpty(tip)) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(tip);
            float value = Float.valueOf(delayValue);
            // Badge color by delay in ms: 0 to 30 gives circular_corner, over 30 to 50 yellow,
            // over 50 to 100 circular_corner1, and every other value is red, including anything
            // above 100, negatives and NaN. For example "45ms" becomes 45.0 and falls in the
            // yellow band.
            if (0f <= value && value <= 30) {
                tipText.setBackground(getResources().getDrawable(R.drawable.circular_corner));
            } else if (30 < value && value <= 50) {
                tipText.setBackground(getResources().getDrawable(R.drawable.circular_corner_yellow));
            } else if (50 < value && value <= 100) {
                tipText.setBackground(getResources().getDrawable(R.drawable.circular_corner1));
            } else if (100 < value && value <= 200) {
                tipText.setBackground(getResources().getDrawable(R.drawable.circular_corner_red));
            } else if (200 < value && value <= 500) {
                tipText.setBackground(getResources().getDrawable(R.drawable.circular_corner_red));
            } else if (500 < value && value < 1000) {
                tipText.setBackground(getResources().getDrawable(R.drawable.circular_corner_red));
            } else if (value == 1000) {
                tipText.setBackground(getResources().getDrawable(R.drawable.circular_corner_red));
            } else {
                tipText.setBackground(getResources().getDrawable(R.drawable.circular_corner_red));
            }
        } else {
            tipText.setVisibility(View.GONE);
        }

        // The user sees the text as received, with its ms suffix.
        tvResult.setText(result);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(PingActivity.this, Color.TRANSPARENT);
        setContentView(R.layout.layout_ping);
        // Binding must follow setContentView, because the views are looked up in that layout, and
        // initViews must follow binding, because it uses the bound fields.
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * Runs only the blocking ping off the main thread; the pre and post hooks just call super, so
     * the task itself does no UI work.
     */
    class PingTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Reads pingChecker when the task runs, so startPing must already have set it.
            pingChecker.ping();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @OnClick({R.id.back_bt, R.id.query_bt, R.id.wz_text, R.id.ip_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.query_bt:
                // Empty input is refused first; after that, the input is checked against the
                // current tab.
                String input = edit.getText().toString();
                if (StringUtils.isEmpty(input)) {
                    ToastUtils.showLongToast(PingActivity.this, "输入不能为空");
                    return;
                }
                if (queryMode == 1) {
                    if (input.contains("www.")) {
                        // Set as soon as the input validates, before the isPinging check below.
                        hasNetQuery = true;
                    } else {
                        ToastUtils.showLongToast(PingActivity.this, "请输入正确的网址");
                        return;
                    }
                } else {
                    if (NetworkUtils.isIpAddress(input)) {
                        hasIpQuery = true;
                    } else {
                        ToastUtils.showLongToast(PingActivity.this, "请输入正确的IP地址");
                        return;
                    }
                }
                if (!isPinging) {

                    // Hide the keyboard so the loader and the result area are not covered.
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);

                    pingTipLayout.setVisibility(View.GONE);
                    pingResultLayout.setVisibility(View.GONE);
                    loadingImg.setVisibility(View.VISIBLE);
                    // Clear any old rotation before starting a fresh linear one, so repeated
                    // queries do not leave a stale animation on the image.
                    loadingImg.clearAnimation();
                    loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                    loadingAnimation.setInterpolator(new LinearInterpolator());
                    loadingImg.startAnimation(loadingAnimation);
                    loadingText.setVisibility(View.VISIBLE);

                    // Order matters: startPing builds the checker that the background task started
                    // by runPingTask reads.
                    startPing(input);
                    runPingTask();
                    // Set right after the task starts, which locks the query button and both tabs.
                    isPinging = true;
                    queryBt.setText("PING中...");
                    loadingText.clearAnimation();
                    // The loading text starts on the 1.0 to 0.3 fade.
                    loadingText.startAnimation(fadeOutAnimation);

                } else {
                    ToastUtils.showLongToast(PingActivity.this, "正在PING测试中，请稍后点击");
                }
                break;
            case R.id.wz_text:
                isIpSelected = false;
                if (isPinging) {
                    ToastUtils.showLongToast(PingActivity.this, "正在PING测试中，请稍后点击");
                    return;
                }
                // A tab that has never queried shows the tip layout and a start label; otherwise
                // it shows its last result and a re-ping label.
                if (!hasNetQuery) {
                    pingTipLayout.setVisibility(View.VISIBLE);
                    pingResultLayout.setVisibility(View.GONE);
                    queryBt.setText("开始PING");
                } else {
                    pingTipLayout.setVisibility(View.GONE);
                    pingResultLayout.setVisibility(View.VISIBLE);
                    queryBt.setText("重新PING");
                    showPingResult(lastNetResult);
                }
                queryMode = 1;
                pingTipText.setText(R.string.query_net);
                edit.setHint(R.string.query_net);
                // Restore this tab's saved text and move the cursor to its end; the cursor step is
                // skipped for empty text.
                edit.setText(netInput);
                if (!StringUtils.isEmpty(netInput)) {
                    edit.setSelection(netInput.length());
                }
                wzText.setTextColor(getResources().getColor(R.color.text_color));
                ipText.setTextColor(getResources().getColor(R.color.white));
                // Swap the highlight colors and the selector background to mark the web tab as
                // active.
                netIpLayout.setBackgroundResource(R.drawable.wz_selected_bg);
                break;
            case R.id.ip_text:
                isIpSelected = true;
                if (isPinging) {
                    ToastUtils.showLongToast(PingActivity.this, "正在PING测试中，请稍后点击");
                    return;
                }
                if (!hasIpQuery) {
                    pingTipLayout.setVisibility(View.VISIBLE);
                    pingResultLayout.setVisibility(View.GONE);
                    queryBt.setText("开始PING");
                } else {
                    pingTipLayout.setVisibility(View.GONE);
                    pingResultLayout.setVisibility(View.VISIBLE);
                    queryBt.setText("重新PING");
                    showPingResult(lastIpResult);
                }
                // Same steps as the web-tab branch, for IP mode: queryMode 2, IP hint, IP input
                // and IP highlight.
                queryMode = 2;
                pingTipText.setText(R.string.query_ip);
                edit.setHint(R.string.query_ip);
                edit.setText(ipInput);
                if (!StringUtils.isEmpty(ipInput)) {
                    edit.setSelection(ipInput.length());
                }
                wzText.setTextColor(getResources().getColor(R.color.white));
                ipText.setTextColor(getResources().getColor(R.color.text_color));
                netIpLayout.setBackgroundResource(R.drawable.ip_selected_bg);
                break;
        }
    }
}
