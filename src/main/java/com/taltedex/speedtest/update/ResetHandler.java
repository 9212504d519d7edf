package com.taltedex.speedtest.update;

import android.os.Handler;
import android.os.Message;

class ResetHandler extends Handler {

  final NetworkSpeedChecker owner;

  ResetHandler(NetworkSpeedChecker owner) {
    this.owner = owner;
  }

  /**
   * Message 100 comes from TimeoutTask and stop(). A download moves on to upload, and an upload is
   * cancelled and reported finished through onUploadFinish.
   */
  public void handleMessage(Message msg) {
    if (msg.what == 100) {

      if (owner.timer != null) {
        owner.timer.cancel();
      }
      if (owner.downloading) {
        try {
          // Before the body is wrapped there is nothing to close, so the download phase keeps
          // running.
          if (owner.response != null) {
            owner.response.close();
            owner.startTime = 0;
            owner.lastBytes = 0;
            owner.sampleIndex = 1;
            owner.downloading = false;
            if (owner.speedListener != null) {
              owner.speedListener.onDownloadFinish();
            }
            owner.uploadApk(owner.context);
          }
        } catch (Exception e) {
          System.out.println("@@@@ e is " + e.getMessage());
        }
      } else if (owner.uploading) {
        if (owner.uploadCall != null) {
          owner.uploadCall.cancel();
        }
        if (owner.speedListener != null) {
          owner.uploadBytes = 0;
          owner.uploadStartBytes = 0;
          owner.tick = 1;
          owner.uploading = false;
          owner.speedListener.onUploadFinish();
        }
      }
    }
  }
}
