package com.taltedex.speedtest.update;

import android.util.Log;

import com.taltedex.speedtest.progress.UiProgressMonitor;

class DownloadProgressListener extends UiProgressMonitor {

  final DownloadCallback owner;

  DownloadProgressListener(DownloadCallback owner) {
    this.owner = owner;
  }

  /**
   * Runs once the whole body has been read. It resets the download counters and starts the upload
   * phase.
   */
  @Override
  public void dispatchDone() {
    super.dispatchDone();
    owner.owner.startTime = 0;
    owner.owner.lastBytes = 0;
    owner.owner.sampleIndex = 1;
    owner.owner.downloading = false;
    owner.owner.speedListener.onDownloadFinish();
    owner.owner.uploadApk(owner.owner.context);
  }

  @Override
  public void dispatchStart(long totalBytes) {
    super.dispatchStart(totalBytes);
    System.out.println("@@@@@ down onUIProgressStart");
  }

  @Override
  public void dispatchTick(long numBytes, long totalBytes, float percent, float speed) {

    Log.e("TAG", "=============start===============");
    Log.e("TAG", "numBytes:" + numBytes);
    Log.e("TAG", "totalBytes:" + totalBytes);
    Log.e("TAG", "percent:" + percent);
    Log.e("TAG", "speed:" + speed);
    Log.e("TAG", "============= end ===============");


    long curTime = System.currentTimeMillis();
    long usedTime = curTime - owner.owner.startTime;
    // 两次回调在同一毫秒内时避免除以零
    if (usedTime == 0) {
      usedTime = 1;
    }

    owner.owner.startTime = curTime;
    owner.owner.lastBytes = numBytes;
    // Reports average bytes per tick, which is cumulative bytes divided by the tick count. For
    // example, 300000 bytes on the third tick gives 100000.
    owner.owner.speedListener.onDownloadProgress(numBytes / owner.owner.sampleIndex, totalBytes);
    owner.owner.sampleIndex++;
  }

}
