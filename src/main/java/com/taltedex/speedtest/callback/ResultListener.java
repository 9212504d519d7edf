/*
 * Callback that delivers a delay and a jitter value, both as strings.
 */
package com.taltedex.speedtest.callback;

public interface ResultListener {

    void onResult(String delay,String jitter);

}
