/*
 * Hosts a network speed test as a compound layout, showing ping, download and upload progress on a
 * gauge and results panels. The constructor requests download and upload server lists, inflates
 * and binds the child views, and registers a receiver that reformats stored speeds when the unit
 * setting changes. A start goes through checkPermissionAndStart, then prepareSpeedTest, which
 * reads the current connection and builds the checker, then startSpeedTest, which resets the
 * display, schedules an 80 ms tick task and pings on a worker thread. onNetworkChanged resets a
 * running test on disconnect, and release stops the timers and unregisters the receiver.
 */
package com.taltedex.speedtest.view;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.dao.NetTestDao;
import com.taltedex.speedtest.entities.EncryptedPostTask;
import com.taltedex.speedtest.entities.HttpPostTask;
import com.taltedex.speedtest.entities.NetTestRecord;
import com.taltedex.speedtest.entities.ServerUrls;
import com.taltedex.speedtest.settings.NetSpeedPreferences;
import com.taltedex.speedtest.speed.views.ColorArcProgressBar;
import com.taltedex.speedtest.speed.views.PointerSpeedometer;
import com.taltedex.speedtest.speed.views.RecordView;
import com.taltedex.speedtest.update.NetworkSpeedChecker;
import com.taltedex.speedtest.format.SpeedFormatter;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.NetworkUtils;
import com.taltedex.speedtest.utils.StringUtils;
import com.taltedex.speedtest.utils.TelephonyUtils;
import com.taltedex.speedtest.utils.ToastUtils;
import com.taltedex.speedtest.utils.WifiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class NetworkSpeedView extends RelativeLayout {


    @BindView(R.id.view_two_item)
    RelativeLayout itemTwoView;
    @BindView(R.id.view_three_item)
    RelativeLayout itemThreeView;
    @BindView(R.id.again_detail_layout)
    LinearLayout againDetailLayout;

    @BindView(R.id.detail_bt)
    TextView detailBt;
    @BindView(R.id.delayed_text)
    TextView delayedText;
    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.up_text)
    TextView upText;

    NetTestDao speedDao;


    TimerTask progressTask;

    TextView downSpeedValue;
    TextView upSpeedValue;
    TextView delayText;

    TextView startTestText;
    TextView testingText;
    TextView againTestText;
    RelativeLayout infoLayout;
    RelativeLayout netInfoLayout;

    RelativeLayout startTestLayout;
    RelativeLayout pingLayout;
    TextView unitText;
    TextView speedChangeText;
    PointerSpeedometer speedometer;
    @BindView(R.id.down_speed_view)
    TestSpeedView downSpeedView;
    @BindView(R.id.up_speed_view)
    TestSpeedView upSpeedView;
    NetworkSpeedChecker speedTester;
    SpeedTestTask speedTestTask;
    /**
     * Daemon timer, so its thread does not keep the process alive; release cancels it, and
     * startSpeedTest creates a new one only when the field is null.
     */
    private Timer timer = new Timer(true);
    /**
     * Progress value fed to the health bar; onNetworkChanged resets it to 0 when a running test
     * loses the network.
     */
    int progressValue = 0;
    long uploadTraffic = 0;
    long downloadTraffic = 0;
    long peakDownloadSpeed = 0;
    long peakUploadSpeed = 0;
    long pingDelay = 0;
    String ispName;
    /**
     * Blocks a second start while a test is in progress; checkPermissionAndStart sets it, and
     * onNetworkChanged clears it when the connection drops mid-test.
     */
    boolean isTesting = false;
    boolean isConnected = false;
    AlphaAnimation fadeOutFastAnimation;
    AlphaAnimation fadeOutAnimation;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeInLowAnimation;
    AlphaAnimation fadeOutLowAnimation;
    boolean testStarted = false;
    ColorArcProgressBar healthBar;
    @BindView(R.id.tv_net_name)
    TextView tvNetName;
    @BindView(R.id.tv_operators_name)
    TextView tvOperatorsName;
    @BindView(R.id.tv_signal)
    TextView tvSignal;
    @BindView(R.id.view_first_item)
    RelativeLayout itemFirstView;
    String ipText = "";
    private WifiManager wifiManager;
    List<NetTestRecord> records;
    String[] locationInfos;
    NetTestRecord latestRecord;
    Context context;
    List<String> downloadUrls = new ArrayList<>();
    List<String> uploadUrls = new ArrayList<>();
    boolean speedRunning = false;
    boolean downloadDone = false;
    boolean uploadDone = false;
    UnitChangeReceiver unitChangeReceiver;
    NetSpeedPreferences unitSettings;
    String unitName = "";
    /**
     * Raw numeric speed strings and their units, kept so UnitChangeReceiver can reformat them; "-
     * -" marks no result yet and is set at the start of each test.
     */
    String downloadValue = "";
    String downloadUnit = "";
    String uploadValue = "";
    String uploadUnit = "";
    private WifiInfo wifiInfo;
    /**
     * 0 when prepareSpeedTest found Wi-Fi, 1 for mobile data; when neither is connected the
     * previous value stays.
     */
    int networkType = 1;
    String ipAddress = "";
    Handler handler = new NetworkSpeedHandler(this);
    String networkName = "";
    int signalStrength = 0;
    String shake;
    private RecordView recordView;


    /**
     * The URL requests start before initView and reply asynchronously, so the lists may still be
     * empty when a test is prepared, in which case prepareSpeedTest passes empty URLs. The
     * receiver registered here stays active until release unregisters it.
     */
    public NetworkSpeedView(Context context) {
        super(context);
        this.context = context;
        // 获取下载地址和上传地址
        getDownloadUrls();
        getUploadUrls();
        initView(this.context);
        // 注册速度单位变化的广播
        unitChangeReceiver = new UnitChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.taltedex.speedtest.action.speed.unit.change");
        this.context.registerReceiver(unitChangeReceiver, intentFilter);
    }


    /**
     * Handles the unit-change broadcast by re-rendering the column labels and the stored speeds in
     * the unit now saved in NetSpeedPreferences; the stored raw values themselves are not altered.
     */
    class UnitChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.taltedex.speedtest.action.speed.unit.change":
                    if (unitSettings == null) {
                        unitSettings = new NetSpeedPreferences(context);
                    }
                    unitName = unitSettings.getSpeedUnit();
                    if (downText != null) {
                        downText.setText("下载/" + unitName);
                    }
                    if (upText != null) {
                        upText.setText("上传/" + unitName);
                    }
                    // The "- -" placeholder is skipped because Float.valueOf would throw
                    // NumberFormatException on it; an empty string would too, hence the isEmpty
                    // check.
                    if (downSpeedValue != null && !StringUtils.isEmpty(downloadValue) && !downloadValue.contains("- -")) {
                        downSpeedValue.setText(SpeedFormatter.formatSpeed(context, Float.valueOf(downloadValue), downloadUnit));
                    }
                    if (upSpeedValue != null && !StringUtils.isEmpty(uploadValue) && !uploadValue.contains("- -")) {
                        upSpeedValue.setText(SpeedFormatter.formatSpeed(context, Float.valueOf(uploadValue), uploadUnit));
                    }
                    break;
            }
        }
    }


    /**
     * 获取外网ip和网络运营
     */
    public void fetchPublicIp() {
        // Runs PublicIpFetcher on a new thread, so each call starts a separate thread and returns
        // at once.
        Thread thread = new PublicIpFetcher(this);
        thread.start();
    }


    // 查询ip的归属地和运营商信息
    void queryIpLocation(String ip) {
        String url = "http://apis.juhe.cn/ip/ipNew?key=YOUR_JUHE_API_KEY&";
        String params = "ip=" + ip;
        // The URL and the "ip=..." parameter string are passed separately to HttpPostTask, which
        // runs on a new cached thread pool; the reply is handled by IspListener.
        new HttpPostTask(context, new IspListener(this), false).executeOnExecutor(
                Executors.newCachedThreadPool(), url, params);
    }


    /**
     * Reads the current connection's name, signal and address, then builds the checker that
     * startSpeedTest's task pings; it must run before startSpeedTest, or speedTester is null or
     * left over from an earlier run.
     */
    private void prepareSpeedTest() {
        // 读取当前网络信息并构建测速器
        if (NetworkUtils.isWifiConnected(getContext())) {
            wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiInfo = wifiManager.getConnectionInfo();
            // RSSI:代表信号强度，数值越大，表示信号越强
            signalStrength = wifiInfo.getRssi();
            networkName = DeviceHelper.getWifiSsid(getContext());
            networkType = 0; // 网络类型wi-fi
            // The DHCP address arrives as an int; WifiUtils.intToIp turns it into dotted text.
            ipAddress = WifiUtils.intToIp(wifiManager.getDhcpInfo().ipAddress);
        } else if (NetworkUtils.isMobileConnected(getContext())) {
            networkName = TelephonyUtils.getOperatorName(context);
            // Below API 17 the signal is simply reported as 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                signalStrength = TelephonyUtils.getSignalStrength(getContext());
            } else {
                signalStrength = 0;
            }
            networkType = 1;
        }
        // With neither Wi-Fi nor mobile connected, the label shows whatever signal value was kept
        // from before.
        tvSignal.setText(signalStrength + " dBm");
        fetchPublicIp();
        String downUrl = "";
        String uploadUrl = "";
        if (downloadUrls != null && downloadUrls.size() > 0) {
            // A server is picked uniformly at random from each list; for a list of 3, nextInt(3)
            // gives index 0, 1 or 2. A null or empty list leaves the URL as an empty string.
            int index = new Random().nextInt(downloadUrls.size());
            downUrl = downloadUrls.get(index);
        }
        if (uploadUrls != null && uploadUrls.size() > 0) {
            int index = new Random().nextInt(uploadUrls.size());
            uploadUrl = uploadUrls.get(index);
        }
        NetworkSpeedChecker.Builder builder = new NetworkSpeedChecker.Builder();
        builder.setUrls(downUrl, uploadUrl);
        builder.setPingListener(new PingResultListener(this));
        builder.setSpeedListener(new SpeedTestListener(this));
        // Ping settings: 12 pings to a fixed host with a 10000 ms (10 s) timeout.
        builder.setPingHost("www.baidu.com");
        builder.setPingCount(12);
        builder.setTimeoutMillis(10000L);
        speedTester = builder.build();

    }

    /**
     * Resets peaks, placeholders and widgets for a new run, then starts the progress ticks and the
     * ping task.
     */
    private void startSpeedTest() {
        peakDownloadSpeed = 0;
        pingDelay = 0;
        peakUploadSpeed = 0;
        downloadValue = "- -";
        uploadValue = "- -";
        downloadUnit = "KB";
        uploadUnit = "KB";
        // Switches to the testing state: gauge, ping panel and start area visible; info panels,
        // retest and detail buttons hidden.
        healthBar.setVisibility(VISIBLE);
        infoLayout.setVisibility(GONE);
        netInfoLayout.setVisibility(GONE);
        againTestText.setVisibility(GONE);
        detailBt.setVisibility(GONE);
        pingLayout.setVisibility(VISIBLE);
        startTestLayout.setVisibility(VISIBLE);
        // 状态恢复
        speedChangeText.setText("");
        unitText.setText("");
        downSpeedValue.setText("- -");
        upSpeedValue.setText("- -");
        speedometer.setSpeed(0);
        if(timer == null) {
            timer = new Timer(true);
        }
        // TickTimerTask first runs 80 ms after scheduling and then every 80 ms on the timer's
        // thread.
        progressTask = new TickTimerTask(this);
        timer.schedule(progressTask, 80, 80);
        speedTestTask = new SpeedTestTask();
        speedTestTask.execute();
        downloadDone = false;
        uploadDone = false;
    }

    /**
     * Requests the download server list; the reply goes to DownloadUrlsAppender.
     */
    private void getDownloadUrls() {
        EncryptedPostTask downloadUrlsTask = new EncryptedPostTask(getContext(), new DownloadUrlsAppender(this));
        downloadUrlsTask.execute(ServerUrls.DOWNLOAD_URLS, "");
    }

    /**
     * Requests the upload server list; the reply goes to UploadUrlsReplacer.
     */
    private void getUploadUrls() {
        EncryptedPostTask uploadUrlsTask = new EncryptedPostTask(getContext(), new UploadUrlsReplacer(this));
        uploadUrlsTask.execute(ServerUrls.UPLOAD_URLS, "");
    }

    /**
     * Runs speedTester.ping() on an AsyncTask worker thread so the main thread is not blocked; the
     * pre and post hooks only call super, so results come back through the listeners set in
     * prepareSpeedTest.
     */
    class SpeedTestTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            speedTester.ping();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Entry point for starting a test. The first three branches request whichever permissions are
     * missing under request code 91, show a hint and return without starting, so the test begins
     * only on a later call that finds both granted. The context must be an Activity, since it is
     * cast for the permission request.
     */
    final void checkPermissionAndStart() {
        boolean storagePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean locationPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // 检查并申请定位和存储权限，全部授予后才开始测速
        if (!storagePermission && !locationPermission) {
            // Requesting WRITE_EXTERNAL_STORAGE and ACCESS_COARSE_LOCATION permissions
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 91);
            ToastUtils.showLongToast(context, "请打开定位和存储权限");
        } else if (storagePermission && !locationPermission) {
            // Requesting ACCESS_COARSE_LOCATION permission
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 91);
            ToastUtils.showLongToast(context, "请打开定位权限");
        } else if (!storagePermission && locationPermission) {
            // Requesting WRITE_EXTERNAL_STORAGE permission
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 91);
            ToastUtils.showLongToast(context, "请打开存储权限");
        } else if (storagePermission && locationPermission) {
            // Connectivity is checked before the isTesting guard, so an offline tap shows the hint
            // even while a test is marked running.
            isConnected = NetworkUtils.isNetworkAvailable(context);
            if (!isConnected) {
                ToastUtils.showLongToast(context, "请检查网络是否可用");
                return;
            }
            if (isTesting) {
                return;
            }
            // Read fresh so the run uses the unit currently saved in preferences.
            unitName = unitSettings.getSpeedUnit();
            // 初始数据
            networkName = "";
            ispName = "";
            testStarted = true;
            isTesting = true;
            startTestText.setText("正在ping...");
            startTestText.clearAnimation();
            startTestText.startAnimation(fadeInLowAnimation);
            // prepareSpeedTest must come first, because startSpeedTest launches the task that
            // pings speedTester.
            prepareSpeedTest();
            startSpeedTest();
            speedRunning = true;
        }
    }


    /**
     * Turns a speed into a needle position with a piecewise scale that widens low levels and
     * compresses high ones, e.g. level 10 gives 20, 75 gives 50 + 25/5 = 55, 250 gives 70 + 50/10
     * = 75, and 400 gives 80 + 100/20 = 85. Integer division drops remainders, so levels 75 to 79
     * all give 55.
     */
    final void setSpeedView(long speed) {
        int speedValue = SpeedFormatter.speedLevel(speed);
        // 把速度等级分段映射为表盘刻度
        if (speedValue <= 20) {
            speedValue = speedValue * 2;
        } else if (speedValue > 20 && speedValue <= 40) {
            speedValue += 10;
        } else if (speedValue > 40 && speedValue <= 50) {
            speedValue = 40 + (speedValue - 30) / 2;
        } else if (speedValue > 50 && speedValue <= 100) {
            speedValue = 50 + (speedValue - 50) / 5;
        } else if (speedValue > 100 && speedValue <= 200) {
            speedValue = 60 + (speedValue - 100) / 10;
        } else if (speedValue > 200 && speedValue <= 300) {
            speedValue = 70 + (speedValue - 200) / 10;
        } else {
            speedValue = 80 + (speedValue - 300) / 20;
        }
        speedometer.setSpeed(speedValue);
    }


    /**
     * 首先需要获取当前连接网络类型
     * 通过ConnectivityManager从系统服务中获取获取本手机所有网络的连接情况
     * 最后通过返回NetworkInfo对象获取网络信息
     */
    public void updateNetworkName() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取移动网络信息
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // 获取WIFI网络信息
        NetworkInfo wiFiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String operatorName;
        // Mobile data is checked first, so it wins when both mobile and Wi-Fi report connected.
        if ((mobileInfo != null && mobileInfo.isConnected())) {
            isConnected = true;
            operatorName = TelephonyUtils.getOperatorName(context);
            // 网络类型、电话运营商
            if (healthBar != null) {
                healthBar.setTitle(NetworkUtils.getActiveNetworkInfo(this.getContext()).getTypeName() + "");
            }
            healthBar.setTitle(operatorName);
            tvNetName.setText(operatorName);
        } else if (wiFiInfo.isConnected()) {
            isConnected = true;
            operatorName = DeviceHelper.getWifiSsid(this.getContext());
            // wifi名称
            if (healthBar != null) {
                healthBar.setTitle("WIFI-" + operatorName);
            }
            tvNetName.setText("WIFI-" + operatorName);
        } else {
            isConnected = false;
            String state = "无网络连接";
            // With neither connected, the labels change only when NetworkUtils reports no active
            // connection at all; otherwise the previous text stays.
            if (!NetworkUtils.hasActiveConnection(this.getContext())) {
                if (healthBar != null) {
                    healthBar.setTitle(state);
                }
                tvNetName.setText(state);
            }

        }
    }


    /**
     * Inflates the layout without a parent, binds the annotated fields to it, wires views and
     * listeners, then adds it as a child of this layout. ButterKnife.bind must run before any
     * bound view (downSpeedView, downText, detailBt) is used below.
     */
    public void initView(Context context) {
        RelativeLayout view = (RelativeLayout) inflate(context, R.layout.network_speed_layout, null);
        ButterKnife.bind(this, view);
        // 单位设置
        unitSettings = new NetSpeedPreferences(context);
        unitName = unitSettings.getSpeedUnit();
        infoLayout = view.findViewById(R.id.info_layout);
        netInfoLayout = view.findViewById(R.id.layout_net_info);
        delayText = view.findViewById(R.id.tx_delay);
        downSpeedValue = view.findViewById(R.id.tx_down);
        upSpeedValue = view.findViewById(R.id.tx_up);
        startTestLayout = view.findViewById(R.id.start_test_layout);
        startTestText = view.findViewById(R.id.start_test);
        pingLayout = view.findViewById(R.id.ping_layout);
        testingText = view.findViewById(R.id.testing);
        againTestText = view.findViewById(R.id.again_test);
        recordView = view.findViewById(R.id.recordView);
        recordView.setCountdownTime(9);
        recordView.setModel(1);

        downSpeedView.setLineColor(Color.parseColor("#32fdb5"));
        upSpeedView.setLineColor(Color.parseColor("#ff5796"));
        healthBar = view.findViewById(R.id.health_bar);
        // The bar's scale runs from 0 to 100, matching the progress values set on it.
        healthBar.setMaxValues(100.0f);
        if (healthBar != null) {
            healthBar.setTitle("测测网速");
        }

        // Fades: the full pair goes between 0 and 1 alpha, and the Low pair between 0.3 and 1.0;
        // fadeOut and both Low fades carry end listeners that hold this view.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(200);

        fadeOutFastAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutFastAnimation.setDuration(500);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new ShowAnimationEndListener(this));


        fadeInLowAnimation = new AlphaAnimation(0.3f, 1.0f);
        fadeInLowAnimation.setDuration(500);
        fadeInLowAnimation.setAnimationListener(new FadeInLowEndListener(this));

        fadeOutLowAnimation = new AlphaAnimation(1.0f, 0.3f);
        fadeOutLowAnimation.setDuration(500);
        fadeOutLowAnimation.setAnimationListener(new FadeOutLowEndListener(this));


        speedometer = view.findViewById(R.id.pointerSpeedometer);
        speedChangeText = view.findViewById(R.id.textSpeedChange);
        unitText = view.findViewById(R.id.unit);
        // 单位变化
        downText.setText("下载/" + unitName);
        upText.setText("上传/" + unitName);

        againTestText.setVisibility(GONE);
        againTestText.setOnClickListener(new RetestClickListener(this));

        speedDao = new NetTestDao(getContext());

        detailBt.setVisibility(GONE);
        detailBt.setOnClickListener(new RecordDetailClickListener(this));

        startTestLayout.setOnClickListener(new StartTestClickListener(this));
        this.addView(view);
        // Runs after the views are bound and added, so the name labels show the current connection
        // right away.
        updateNetworkName();
    }

    /**
     * Stops the timer, record view, tick task and unit receiver. Call it once when the view is
     * discarded: unregisterReceiver throws IllegalArgumentException for a receiver that is no
     * longer registered.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
        }
        if(recordView != null){
            recordView.stop();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        if(context != null){
            if(unitChangeReceiver != null){
                context.unregisterReceiver(unitChangeReceiver);
            }
        }
    }


    /**
     * Refreshes the name and isConnected first, since the reset below depends on them. A lost
     * connection stops the checker when no test is marked running; while one is running, it
     * instead resets progress, flags and the start label.
     */
    public void onNetworkChanged() {
        // 网络状态改变,网络名称重新赋值
        updateNetworkName();
        /**
         * 网络中断、切换的情况下重置速网状态
         */
        if(!isConnected){
            // 网络不可用
            if(!speedRunning){
                if(speedTester != null){
                    speedTester.stop();
                }
            }else {
                speedRunning = false;
                progressValue = 0;
                isTesting = false;
                if(startTestText != null){
                    startTestText.setText("重新PING");
                    startTestText.clearAnimation();
                    testingText.clearAnimation();
                    healthBar.setCurrentValues(progressValue);
                }
                // Cancelling the tick task stops the progress updates; the timer itself stays
                // alive for the next start.
                if (progressTask != null) {
                    progressTask.cancel();
                }
            }
        }
    }

    /**
     * Public alias for updateNetworkName for callers that only need the labels refreshed.
     */
    public void refreshNetworkName(){
        updateNetworkName();
    }
}
