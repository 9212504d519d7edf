package com.taltedex.speedtest.update;

import android.util.Log;

import com.taltedex.speedtest.progress.UiProgressMonitor;

class UploadProgressListener extends UiProgressMonitor {

  final NetworkSpeedChecker owner;

  UploadProgressListener(NetworkSpeedChecker owner) {
    this.owner = owner;
  }

  @Override
  public void dispatchDone() {
    super.dispatchDone();
    System.out.println("@@@@ onUIProgressFinish ");
    owner.uploadBytes = 0;
    owner.uploadStartBytes = 0;
    owner.tick = 1;
    // The uploading check lets the end of upload be reported once, whichever comes first:
    // completion, failure or timeout.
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

  @Override
  public void dispatchStart(long totalBytes) {
    super.dispatchStart(totalBytes);
  }

  @Override
  public void dispatchTick(long numBytes, long totalBytes, float percent, float speed) {

    Log.e("TAG", "=============start===============");
    Log.e("TAG", "numBytes:" + numBytes);
    Log.e("TAG", "totalBytes:" + totalBytes);
    Log.e("TAG", "percent:" + percent);
    Log.e("TAG", "speed:" + speed);
    Log.e("TAG", "============= end ===============");
    // Average kilobytes per tick, using integer division. For example, 2500000 bytes on tick 5
    // gives 500.
    owner.speedListener.onUploadProgress((numBytes / 1000) / owner.tick, totalBytes);
    owner.tick++;
  }
}
