package com.taltedex.speedtest.update;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadCallback implements Callback {

  final NetworkSpeedChecker owner;

  UploadCallback(NetworkSpeedChecker owner) {
    this.owner = owner;
  }

  /**
   * Same reset as UploadProgressListener.dispatchDone. The uploading check keeps onUploadFinish
   * to a single call.
   */
  @Override
  public void onFailure(Call call, IOException e) {
    e.printStackTrace();
    System.out.println("@@@@ onFailure e is " + e.getMessage());
    owner.uploadBytes = 0;
    owner.uploadStartBytes = 0;
    owner.tick = 1;
    if (owner.uploading) {
      owner.speedListener.onUploadFinish();
    }
    owner.downloading = false;
    owner.uploading = false;
    if (owner.timer != null) {
      owner.timer.cancel();
    }
    if (owner.timeoutTask != null) {
      owner.timeoutTask.cancel();
    }
  }

  /**
   * Only logs here. The end of the upload phase is signalled by the progress listener.
   */
  @Override public void onResponse(Call call, Response response) throws IOException {
    if (response.isSuccessful()) {
      Log.i("@@@@ ", "onResponse: " + response.body().string());
    } else {
      Log.i("@@@@####", "onResponse: " + response.message());
      response.close();
    }
  }

}
