/*
 * Wraps an input stream and reports the running count of bytes read to a ProgressListener after
 * every read. A negative total length means the size is unknown, and then each read reports -1 for
 * count, total and fraction without counting. End of stream, returned as -1, is passed through
 * with no report.
 */
package com.taltedex.speedtest.progress;

import java.io.IOException;
import java.io.InputStream;

class CountingInputStream extends InputStream {

    private final InputStream source;

    private final ProgressListener listener;

    private long totalLength;

    private long bytesRead;

    CountingInputStream(InputStream source, ProgressListener listener, long totalLength) {

        this.source = source;
        this.listener = listener;
        this.totalLength = totalLength;
    }

    @Override
    public void close() throws IOException {
        if (source != null) {
            source.close();
        }

    }


    @Override
    public int read() throws IOException {
        int n = source.read();

        if (totalLength < 0) {
            listener.onProgress(-1, -1, -1);
            return n;
        }

        if (n >= 0) {
            bytesRead++;
            // The fraction is a float, so 512 of 2048 bytes reports 0.25.
            listener.onProgress(bytesRead, totalLength, bytesRead * 1.0f / totalLength);
        }
        return n;
    }


    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = source.read(b, off, len);

        if (totalLength < 0) {
            listener.onProgress(-1, -1, -1);
            return n;
        }

        if (n >= 0) {
            bytesRead += n;
            listener.onProgress(bytesRead, totalLength, bytesRead * 1.0f / totalLength);
        }
        return n;
    }

}
