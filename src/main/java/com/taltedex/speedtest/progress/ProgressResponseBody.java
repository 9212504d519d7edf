package com.taltedex.speedtest.progress;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * Wraps another response body and, when given a listener, feeds its bytes through a
 * CountingInputStream so reading reports progress against the delegate's content length. OkHttp
 * gives -1 there when the length is unknown, which turns into the all -1 reports.
 */
class ProgressResponseBody extends ResponseBody {

    private final ResponseBody delegate;

    private final ProgressListener listener;

    /**
     * The last source handed out by source(), kept so close can release it.
     */
    private BufferedSource source;

    ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void close() {
        // ResponseBody.close() declares no IOException, so close failures are printed rather than
        // thrown. The wrapped body is closed too, as nothing may have read it.
        if (source != null) {
            try {
                source.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        delegate.close();
    }


    @Override
    public BufferedSource source() {
        if (listener == null) {
            return delegate.source();
        }
        // A new counting source is built on every call, wrapping delegate.source() again, and only
        // the newest one is kept for close.
        source = Okio.buffer(
                Okio.source(
                        new CountingInputStream(
                                delegate.source().inputStream(), listener, contentLength())));
        return source;
    }

}
