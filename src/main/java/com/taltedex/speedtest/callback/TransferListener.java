package com.taltedex.speedtest.callback;

public interface TransferListener {

    void onStart();

    void onProgress(float percent,long speed);

    void onFinish();

    void onUpdate(float percent, long speed);
}
