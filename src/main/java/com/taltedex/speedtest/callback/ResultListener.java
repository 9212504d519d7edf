package com.taltedex.speedtest.callback;

public interface ResultListener {

    void onResult(String names,String values);

}
