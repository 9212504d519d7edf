/*
 * Wraps an output stream and reports the running count of bytes written to a ProgressListener.
 * Data is forwarded first, so a failed write throws before any report. A negative total length
 * means the size is unknown, and each write then reports -1 for count, total and fraction.
 */
package com.taltedex.speedtest.progress;

import java.io.IOException;
import java.io.OutputStream;

class CountingOutputStream extends OutputStream {

    private final OutputStream source;

    private final ProgressListener listener;

    private long totalLength;

    private long bytesWritten;

    CountingOutputStream(OutputStream source, ProgressListener listener, long totalLength) {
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
    public void flush() throws IOException {
        if (source != null) {
            source.flush();
        }

    }


    @Override
    public void write(int b) throws IOException {
        source.write(b);

        if (totalLength < 0) {
            listener.onProgress(-1, -1, -1);
            return;
        }

        // A single-byte write has no end marker, so every call counts one byte.
        bytesWritten++;
        listener.onProgress(bytesWritten, totalLength, bytesWritten * 1.0f / totalLength);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        source.write(b, off, len);

        if (totalLength < 0) {
            listener.onProgress(-1, -1, -1);
            return;
        }

        // The count takes len unless len is at least the array length, where the whole array
        // length is counted; writing 8192 bytes from an 8192-byte buffer counts 8192.
        if (len < b.length) {
            bytesWritten += len;
        } else {
            bytesWritten += b.length;
        }
        listener.onProgress(bytesWritten, totalLength, bytesWritten * 1.0f / totalLength);
    }

}
