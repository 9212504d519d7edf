package com.taltedex.speedtest.progress;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Public entry point that attaches a ProgressMonitor to an OkHttp request or response body. Both
 * methods reject null arguments with IllegalArgumentException, so bodies built here always count
 * bytes and the no-listener branches of the wrapper bodies are not reached from this path.
 */
public class ProgressWrapper {

    public static RequestBody wrapRequestBody(RequestBody requestBody, ProgressMonitor progressListener) {
        if (requestBody == null) {
            throw new IllegalArgumentException("requestBody == null");
        }
        if (progressListener == null) {
            throw new IllegalArgumentException("progressListener == null");
        }

        return new ProgressRequestBody(requestBody, progressListener);
    }

    public static ResponseBody wrapResponseBody(ResponseBody responseBody, ProgressMonitor progressListener) {
        if (responseBody == null) {
            throw new IllegalArgumentException("responseBody == null");
        }
        if (progressListener == null) {
            throw new IllegalArgumentException("progressListener == null");
        }

        return new ProgressResponseBody(responseBody, progressListener);
    }

}
