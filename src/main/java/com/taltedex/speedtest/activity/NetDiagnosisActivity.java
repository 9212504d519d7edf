/*
 * Runs a network check in two stages, the Wi-Fi link and then internet access, and shows the
 * result. initState reads connectivity into netAvailable, calls startDiagnosis and registers
 * ConnectivityReceiver, which onDestroy unregisters. startDiagnosis resets the views, sets both
 * progress values to zero, picks the mobile or Wi-Fi layout and starts a NetDiagnosisWifiRunnable
 * thread. updateDiagnosisResult and showConnectFailed turn the shared fields isMobile,
 * wifiProgress, netProgress, wifiInfo and signalLevel into text. The diagnosing flag keeps the
 * again button from starting another run.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.ToastUtils;
import com.taltedex.speedtest.view.ProgressBarView;

public class NetDiagnosisActivity extends Activity {

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.tv_net_status)
    TextView tvNetStatus;
    @BindView(R.id.tv_net_desc)
    TextView tvNetDesc;
    @BindView(R.id.linear_net)
    LinearLayout linearNet;
    @BindView(R.id.tv_my_device)
    TextView tvMyDevice;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.tv_wifi_signal)
    TextView tvWifiSignal;
    @BindView(R.id.tv_wifi_frequency)
    TextView tvWifiFrequency;
    @BindView(R.id.relative_router_info)
    RelativeLayout relativeRouterInfo;
    @BindView(R.id.tv_net_connect)
    TextView tvNetConnect;
    @BindView(R.id.linear_diagnosis)
    LinearLayout linearDiagnosis;
    @BindView(R.id.tv_diagnosis_again)
    TextView tvDiagnosisAgain;
    @BindView(R.id.progress)
    ProgressBarView progressBar;
    @BindView(R.id.luq_progress)
    ProgressBarView luqProgressBar;
    @BindView(R.id.progress_point)
    ImageView progressPoint;
    @BindView(R.id.progress_rotate)
    ImageView progressRotate;
    @BindView(R.id.progress_wifi_img)
    ImageView progressWifiImg;
    @BindView(R.id.luq_layout)
    RelativeLayout luqLayout;

    // 是否正在诊断
    boolean diagnosing = false;

    /**
     * Holds the label for the Wi-Fi RSSI band. It is set only in the Wi-Fi block of
     * updateDiagnosisResult and reused in the internet result text. resetViews does not clear it,
     * so a mobile run shows the label from the last Wi-Fi read, or the starting value.
     */
    String signalLevel = "";

    /**
     * Stage progress on a 0 to 100 scale. startDiagnosis sets both to 0 and pushes them to the two
     * progress bars, and updateDiagnosisResult treats 100 or more as that stage being finished.
     */
    int netProgress = 0;
    int wifiProgress = 0;

    // 是否是移动网络
    boolean isMobile = false;

    // 是否联网
    boolean netAvailable = false;

    Animation alphaInAnimation;
    Animation alphaOutAnimation;

    Animation rotateAnimation;

    /**
     * The Wi-Fi block of updateDiagnosisResult reads the frequency, SSID and RSSI from here, so
     * this must be set before that block runs with wifiProgress at 100 or more.
     */
    WifiInfo wifiInfo;

    ConnectivityReceiver connectivityReceiver;

    Handler handler = new NetDiagnosisHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setStatusBarColor(NetDiagnosisActivity.this, Color.TRANSPARENT);
        setContentView(R.layout.layout_net_diagnosis);
        ButterKnife.bind(NetDiagnosisActivity.this);

        initState();
    }

    /**
     * 初始化状态
     */
    private void initState() {

        // netAvailable must be read before startDiagnosis, which shows a toast and returns early
        // when it is false. The receiver is registered only after this, so the first run depends
        // on this direct query.
        netAvailable = NetworkUtils.isNetworkAvailable(this);
        startDiagnosis();

        // 获取设备名称
        tvMyDevice.setText(Build.MODEL);

        // 注册网络变化监听器
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Stays registered until onDestroy. Each connectivity broadcast refreshes isMobile and
        // netAvailable for the next run.
        NetDiagnosisActivity.this.registerReceiver(connectivityReceiver, intentFilter);

    }

    /**
     * 重置控件状态
     */
    private void resetViews() {

        // Returns every result panel to its hidden state before a run. tvNetConnect uses INVISIBLE
        // rather than GONE, so it keeps its place in the layout.
        linearNet.setVisibility(View.GONE);

        relativeRouterInfo.setVisibility(View.GONE);

        tvNetConnect.setVisibility(View.INVISIBLE);

        tvDiagnosis.setVisibility(View.GONE);
        linearDiagnosis.setVisibility(View.GONE);
        tvDiagnosisAgain.setVisibility(View.GONE);

        progressPoint.setVisibility(View.VISIBLE);
        progressRotate.setVisibility(View.VISIBLE);

        tvDiagnosis.setText("");
        tvWifiFrequency.setText("");
        tvWifiName.setText("");
        tvWifiSignal.setText("");
        tvNetDesc.setText(null);
        tvNetStatus.setText(null);
        tvNetDesc.setText("");

        alphaInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        // 监听动画执行的状态
        alphaInAnimation.setAnimationListener(new ProgressPointFadeInEndListener(this));

        alphaOutAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        // 设置重复模式:REVERSE表示逆序,RESTART表示从头开始
        alphaOutAnimation.setRepeatMode(Animation.REVERSE);
        // 监听动画执行的状态
        alphaOutAnimation.setAnimationListener(new ProgressPointFadeOutEndListener(this));

        // Set before the animations start. While it is true, onViewClicked refuses to start a new
        // run.
        diagnosing = true;

        // Drops any animation left on the point from an earlier run, so alphaInAnimation starts
        // from its first frame.
        progressPoint.clearAnimation();
        // 开启动画
        progressPoint.startAnimation(alphaInAnimation);

        // 旋转动画
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        // 设置旋转时动画的插值器，为匀速
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // 开启动画
        progressRotate.startAnimation(rotateAnimation);

    }

    /**
     * 开始网络诊断
     */
    private void startDiagnosis() {

        // When offline, shows a toast and returns without resetting the views or starting a
        // thread, so the screen keeps whatever it showed before.
        if (!netAvailable) {
            ToastUtils.showLongToast(this, "请检查网络状态");
            return;
        }

        resetViews();

        // 设置进度
        netProgress = 0;
        wifiProgress = 0;
        luqProgressBar.setCurrentCount(wifiProgress);
        progressBar.setCurrentCount(netProgress);
        luqProgressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tvDiagnosisAgain.setText("正在检测...");

        // 是否是移动网络
        if (NetworkUtils.isMobileConnected(this)) {
            isMobile = true;
            // 移动网络页面变化
            progressWifiImg.setBackgroundResource(R.drawable.progress_mobile_img);
            luqLayout.setVisibility(View.GONE);
        } else if (NetworkUtils.isWifiConnected(this)) {
            // Wi-Fi网络页面变化
            progressWifiImg.setBackgroundResource(R.drawable.progress_wifi_img);
            isMobile = false;
            luqLayout.setVisibility(View.VISIBLE);
        }

        // Each call starts a new thread. The only guard against overlapping runs is the diagnosing
        // check in onViewClicked.
        new Thread(new NetDiagnosisWifiRunnable(this)).start();

    }

    @OnClick({R.id.back_bt, R.id.tv_diagnosis_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.tv_diagnosis_again:
                if (!diagnosing) {
                    startDiagnosis();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示连接异常页面
     */
    final void showConnectFailed() {

        // Shows the failure panel with the router info hidden and tvDiagnosisAgain visible, so the
        // user can try again.
        linearDiagnosis.setVisibility(View.VISIBLE);
        relativeRouterInfo.setVisibility(View.GONE);
        tvNetConnect.setVisibility(View.VISIBLE);
        tvDiagnosis.setVisibility(View.VISIBLE);
        linearNet.setVisibility(View.VISIBLE);

        tvNetConnect.setText("连接失败");
        tvDiagnosis.setText("连接失败");
        tvNetStatus.setText("当前网络连接失败");
        tvNetDesc.setText("请打开网络连接后重试");

        tvDiagnosisAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the result text from the two progress values. The Wi-Fi block runs only on Wi-Fi,
     * while the internet block runs whenever netProgress has reached 100, whatever the network
     * type.
     */
    final void updateDiagnosisResult() {

        // Wi-Fi 路由器诊断完成时展示路由器信息
        if (!isMobile && wifiProgress >= 100) {

            // 诊断路由器完成
            tvDiagnosis.setVisibility(View.VISIBLE);
            tvDiagnosis.setText("正在检测...");

            // WifiInfo.getFrequency exists only from API 21, so older devices get an empty
            // frequency.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvWifiFrequency.setText(wifiInfo.getFrequency() + "MHz");
            } else {
                tvWifiFrequency.setText("");
            }

            // getSSID can return the name wrapped in double quotes, and those quotes are stripped
            // for display.
            tvWifiName.setText(wifiInfo.getSSID().replace("\"", ""));

            // RSSI bands: 0 to -50, -51 to -70, -71 to -80, -81 to -100, and anything else,
            // including positive values, falls into the last band. For example, -65 lands in the
            // second band and the label reads 较好/-65dBm.
            int signal = wifiInfo.getRssi();
            if (signal <= 0 && signal >= -50) {
                signalLevel = "强";
            } else if (signal < -50 && signal >= -70) {
                signalLevel = "较好";
            } else if (signal < -70 && signal >= -80) {
                signalLevel = "中";
            } else if (signal < -80 && signal >= -100) {
                signalLevel = "弱";
            } else {
                signalLevel = "极弱";
            }

            tvWifiSignal.setText(signalLevel + "/" + signal + "dBm");
            tvDiagnosis.setText("连接成功");

            tvNetConnect.setText("正在检测...");
            tvNetConnect.setVisibility(View.VISIBLE);

        }

        if (netProgress >= 100) {

            // 诊断入网完成
            tvNetConnect.setVisibility(View.VISIBLE);
            tvNetConnect.setText("连接成功");

            tvNetStatus.setText("当前网络连接成功");
            // Uses signalLevel as the Wi-Fi block set it, or its earlier value on a mobile run.
            tvNetDesc.setText("当前信号" + signalLevel + ",尽情上网吧");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * 网络改变监听器(只用于管理网络状态的变化)
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        /**
         * Updates only isMobile, the layout and netAvailable. It neither starts nor stops a run,
         * so the new state takes effect at the next startDiagnosis.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            // 是否是移动网络
            if (NetworkUtils.isMobileConnected(NetDiagnosisActivity.this)) {
                isMobile = true;
                // 移动网络页面变化
                luqLayout.setVisibility(View.GONE);
                progressWifiImg.setBackgroundResource(R.drawable.progress_mobile_img);
            } else if (NetworkUtils.isWifiConnected(NetDiagnosisActivity.this)) {
                // Wi-Fi网络页面变化
                isMobile = false;
                luqLayout.setVisibility(View.VISIBLE);
                progressWifiImg.setBackgroundResource(R.drawable.progress_wifi_img);
            }

            netAvailable = NetworkUtils.isNetworkAvailable(NetDiagnosisActivity.this);

        }
    }

}
