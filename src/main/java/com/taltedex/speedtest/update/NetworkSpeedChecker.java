package com.taltedex.speedtest.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.taltedex.speedtest.callback.ResultListener;
import com.taltedex.speedtest.callback.TransferListener;
import com.taltedex.speedtest.progress.ProgressWrapper;
import com.taltedex.speedtest.ping.PingTask;
import com.taltedex.speedtest.utils.StringUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Runs a download test, then uploads the downloaded file. Each phase is bounded by a 20 second
 * timeout. Instances come only from Builder.
 */
public class NetworkSpeedChecker {

  private ResultListener pingListener;

  private String downloadUrl;
  private String uploadUrl;

  private String pingCommand;
  private boolean running = false;

  Context context;
  TransferListener speedListener;

  Timer timer;
  ResponseBody response;
  /**
   * The upload in flight, cancelled when the upload phase ends by timeout or stop().
   */
  Call uploadCall;

  // 下载测速的计数
  long startTime = 0;
  long lastBytes = 0;
  /**
   * sampleIndex and tick divide byte counts, so they restart at 1, never 0.
   */
  int sampleIndex = 1;

  // 上传测速的计数
  int tick = 1;
  long uploadBytes = 0;
  long uploadStartBytes = 0;

  private String dataPath = "/data/data/com.example.flashlight/databases/";
  /**
   * apk文件名字
   */
  private String apkName = "weather.apk";

  private OkHttpClient client;

  private NetworkSpeedChecker() {
    // The Handler binds to the Looper of the constructing thread, so Builder.build must run on a
    // thread that has a Looper.
    handler = new ResetHandler(this);
    buildOkHttpClient();
  }

  private boolean pingHost(String ping) {
    if (pingListener == null) {
      // Without a listener no ping is run, and the result counts as success.
      return true;
    }

    try {
      PingTask pingTask = new PingTask(ping);
      Thread pingThread = new Thread(pingTask);
      pingThread.start();
      //最多阻塞8秒
      pingThread.join(8000);
      // After 8 s the task's values are read even if it has not finished. A host that did not
      // answer leaves the latency empty, and it is handed on as it is.
      String pingDelayTime = pingTask.getLatency();
      String shakeTime = pingTask.getJitter();

      Log.d("PingLog", "pingDelay shakeTime==" + shakeTime);
        pingListener.onResult(pingDelayTime, shakeTime);
      return pingTask.isSuccess();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  boolean downloading = false;
  boolean uploading = false;

  final void uploadApk(Context context) {
    uploading = true;
    // The timeout is armed before the file check. If the file is missing, no request is sent and
    // the timeout later ends the upload phase.
    scheduleTimeout();
    String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/speedtest/" +apkName;
    File file = new File(path);
    if (!file.exists()) {
      return;
    }

    final Request.Builder builder = new Request.Builder();
    String url = StringUtils.isEmpty(uploadUrl) ? "http://files.example/upload/uploadApk" : uploadUrl;
    builder.url(url);

    MultipartBody.Builder multipartBody = new MultipartBody.Builder();

    multipartBody
            .addFormDataPart("file", file.getName(), RequestBody.create(null, file));
    // Wrapping the multipart body makes UploadProgressListener report bytes as they are written.
    RequestBody requestBody = ProgressWrapper.wrapRequestBody(multipartBody.build(), new UploadProgressListener(this));
    builder.post(requestBody);
    uploadCall = client.newCall(builder.build());
    uploadCall.enqueue(new UploadCallback(this));

  }

  /**
   * 二十秒超时设置
   */
  TimeoutTask timeoutTask;

  /**
   * Cancels any pending timeout so only one is active. A cancelled Timer cannot schedule again, so
   * a new one is made each time.
   */
  private void scheduleTimeout() {
    if (timer != null) {
      timer.cancel();
    }
    if (timeoutTask != null) {
      timeoutTask.cancel();
    }
    try {
      timeoutTask = new TimeoutTask();
      timer = new Timer();
      timer.schedule(timeoutTask, 20 * 1000);
    } catch (Exception e) {
      System.out.println("@@@@ e is " + e.getMessage());
    }
  }

  private void downloadApk() {

    downloading = true;
    uploading = false;
    scheduleTimeout();

    Request.Builder builder = new Request.Builder();
    builder.url(downloadUrl);
    builder.cacheControl(CacheControl.FORCE_NETWORK);

    Request request = builder.build();
    client.newCall(request).enqueue(new DownloadCallback(this));
  }

  final Handler handler;

  private static final long MAX_CONN_TIMEOUT = 20;
  private static final long MAX_READ_TIMEOUT = 20;
  private static final long MAX_WRITE_TIMEOUT = 20;

  private void buildOkHttpClient() {

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    //设置连接超时
    builder.connectTimeout(MAX_CONN_TIMEOUT, TimeUnit.SECONDS);
    //设置读取超时
    builder.readTimeout(MAX_READ_TIMEOUT, TimeUnit.SECONDS);
    //设置写入超时
    builder.writeTimeout(MAX_WRITE_TIMEOUT, TimeUnit.SECONDS);
    //设置失败重试
    builder.retryOnConnectionFailure(false);

    // Retries are off, so a lost connection surfaces as onFailure instead of being repeated.
    client = builder.build();
  }

  public void ping() {
    running = pingHost(pingCommand);
  }

  class TimeoutTask extends TimerTask {
    @Override
    public void run() {
      handler.sendEmptyMessage(100);
    }
  }

  /**
   * 开始
   */
  public void start(Context context) {
    this.context = context;
    if (speedListener != null) {
      downloadApk();
    }
  }

  /**
   * Cancels the timeout and ends the current phase at once. Stopping during a download still
   * starts the upload.
   */
  public void stop() {
    if (timer != null) {
      timer.cancel();
    }
    if (timeoutTask != null) {
      timeoutTask.cancel();
    }
    if (handler != null) {
      handler.sendEmptyMessage(100);
    }
  }

  public static final class Builder {

    private int pingCount = 10;
    private String pingHost = "www.baidu.com";
    private long timeoutMillis = 15*1000;

    private ResultListener pingListener;
    private TransferListener speedListener;

    private String downloadUrl = "http://cdn.example/apk/weather_60.apk";
    private String uploadUrl;

    public Builder setPingCount(int count) {
      this.pingCount = count;
      return this;
    }

    public Builder setTimeoutMillis(long timeoutMillis) {
      this.timeoutMillis = timeoutMillis;
      return this;
    }

    public Builder setPingListener(ResultListener pingListener) {
      this.pingListener = pingListener;
      return this;
    }

    public Builder setSpeedListener(TransferListener speedListener) {
      this.speedListener = speedListener;
      return this;
    }

    public Builder setPingHost(String pingHost) {
      this.pingHost = pingHost;
      return this;
    }

    /**
     * Empty arguments leave the previous value in place.
     */
    public Builder setUrls(String downloadUrl, String uploadUrl) {
      if (!StringUtils.isEmpty(downloadUrl)) {
        this.downloadUrl = downloadUrl;
      }
      if (!StringUtils.isEmpty(uploadUrl)) {
        this.uploadUrl = uploadUrl;
      }
      return this;
    }

    public NetworkSpeedChecker build() {
      NetworkSpeedChecker networkSpeedChecker = new NetworkSpeedChecker();
      applyTo(networkSpeedChecker);
      return networkSpeedChecker;
    }

    /**
     * Only non-empty values are copied, so the defaults stay.
     */
    private void applyTo(NetworkSpeedChecker networkSpeedChecker) {
      if (!TextUtils.isEmpty(pingHost))
        networkSpeedChecker.pingCommand = "ping -c " + 6 + " " + pingHost;
      if (!TextUtils.isEmpty(downloadUrl)) {
        networkSpeedChecker.downloadUrl = downloadUrl;
      }
      if (!TextUtils.isEmpty(uploadUrl)) {
        networkSpeedChecker.uploadUrl = uploadUrl;
      }
      if (pingListener != null) {
        networkSpeedChecker.pingListener = pingListener;
      }
      if (speedListener != null) {
        networkSpeedChecker.speedListener = speedListener;
      }
    }
  }
}
