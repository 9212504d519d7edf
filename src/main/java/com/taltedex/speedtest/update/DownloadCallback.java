package com.taltedex.speedtest.update;

import android.os.Environment;

import com.taltedex.speedtest.progress.ProgressWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

class DownloadCallback implements Callback {

  final NetworkSpeedChecker owner;

  DownloadCallback(NetworkSpeedChecker owner) {
    this.owner = owner;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    e.printStackTrace();
    System.out.println("@@@@ download onFailure " + e.getMessage());
    owner.startTime = 0;
    owner.lastBytes = 0;
    owner.sampleIndex = 1;
    owner.downloading = false;
    owner.speedListener.onDownloadFinish();
    owner.uploadApk(owner.context);
  }

  @Override
  public void onResponse(Call call, final Response response) throws IOException {
    System.out.println("@@@@@ down onResponse");
    // An error page is no download: the phase ends as on a failed connection.
    if (!response.isSuccessful()) {
      response.close();
      onFailure(call, new IOException("HTTP " + response.code()));
      return;
    }
    BufferedSource source = null;
    BufferedSink sink = null;
    try {
      ResponseBody body = response.body();
      // Kept on the owner so ResetHandler can close it when the timeout fires.
      owner.response = ProgressWrapper.wrapResponseBody(body, new DownloadProgressListener(this));

      String path =  Environment.getExternalStorageDirectory().getAbsolutePath();
      File dir = new File(path+"/speedtest/");
      if (!dir.exists()) {
        dir.mkdirs();
      }

      source = owner.response.source();
      File apkFile = new File(path + "/speedtest/weather.apk");
      // Deleting first means each run writes a fresh file at the path uploadApk reads.
      apkFile.delete();
      apkFile.getParentFile().mkdirs();
      apkFile.createNewFile();
      sink = Okio.buffer(Okio.sink(apkFile));
      source.readAll(sink);
      sink.flush();
    } catch (InterruptedIOException e) {
      System.out.println("@@@@@ down InterruptedIOException  " + e.getMessage());
      owner.startTime = 0;
      owner.lastBytes = 0;
      owner.sampleIndex = 1;
      owner.downloading = false;
      owner.speedListener.onDownloadFinish();
      owner.uploadApk(owner.context);
    } finally {
      // Also when a read fails, as when the body is closed at the time limit.
      if (source != null) {
        source.close();
      }
      if (sink != null) {
        sink.close();
      }
    }
  }
}
