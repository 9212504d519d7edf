package com.taltedex.speedtest.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * Delegates to another request body but, when given a listener, writes it through a
 * CountingOutputStream so each chunk the delegate writes is reported against the body's content
 * length.
 */
class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;

    private final ProgressListener listener;

    ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Without a listener the delegate writes straight into the sink with no counting.
        if (listener == null) {
            delegate.writeTo(sink);
            return;
        }

        BufferedSink wrapped =
                Okio.buffer(
                        Okio.sink(
                                new CountingOutputStream(
                                        sink.outputStream(), listener, contentLength())));

        delegate.writeTo(wrapped);

        // The wrapped buffered sink holds bytes in its own buffer; without this flush the last
        // chunk would never reach the real sink or be counted.
        wrapped.flush();
    }

}
