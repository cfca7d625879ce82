/*
 * A media3 data source that serves one stream: an in-memory byte array followed by a local file's
 * contents after its first decryptLength bytes. open builds that combined SequenceInputStream,
 * skips to the requested position and works out how many bytes remain. read drains the stream
 * within that limit, and close releases it and ends the transfer. Calls must run open, then read,
 * then close, since read uses the stream that open creates.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;

public final class FileDataSource extends BaseDataSource {
    /**
     * Bytes served before the file's contents. open wraps this array directly, so it must be
     * non-null when open is called.
     */
    private byte[] original;
    /**
     * Number of leading file bytes that open skips, so the array's bytes take their place at the
     * start of the stream.
     */
    private int decryptLength;
    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }

    private Uri uri;
    private SequenceInputStream inputStream;
    /**
     * -1 means unbounded: read then passes readLength through, and the end is found only when the
     * stream itself returns -1.
     */
    private long bytesRemaining;
    /**
     * Set only after open succeeds, so close calls transferEnded once to match the single
     * transferStarted.
     */
    private boolean opened;

    public FileDataSource(byte[] original, int decryptLength, boolean isNetwork) {
        super(isNetwork);
        this.original = original;
        this.decryptLength = decryptLength;
    }

    /**
     * Constructs an instance.
     */
    public FileDataSource() {
        super(false);
    }

    /**
     * @param listener An optional listener.
     */
    @Deprecated
    public FileDataSource(TransferListener listener) {
        this();
        if (listener != null) {
            addTransferListener(listener);
        }
    }

    /**
     * Reads and discards up to {@code bytesToSkip} bytes from the input stream.
     *
     * @param bytesToSkip The number of bytes to skip.
     * @return The number of bytes skipped, which is less than {@code bytesToSkip} if the end of the
     *     stream was reached first.
     * @throws IOException If an I/O error occurs.
     */
    private long skip(long bytesToSkip) throws IOException {
        if (bytesToSkip <= 0) {
            return 0;
        }

        // The buffer is capped at 2048 bytes. For example, skipping 5000 bytes reads 2048, 2048
        // and then 904, stopping early if the stream ends.
        int nSkipped = (int) Math.min(2048, bytesToSkip);
        byte[] b = new byte[nSkipped];
        long remaining = bytesToSkip;
        while (remaining > 0) {
            int nRead = inputStream.read(b, 0, (int)Math.min(nSkipped, remaining));
            if (nRead < 0) {
                break;
            }
            remaining -= nRead;
        }
        // Returns the bytes actually consumed, which is less than asked only when the stream ended
        // first.
        return bytesToSkip - remaining;


    }


    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            uri = dataSpec.uri;
            long bytesToSkip = dataSpec.position;

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(original);
            FileInputStream fileInputStream = new FileInputStream(dataSpec.uri.getPath());
            // Drops the file's first decryptLength bytes so the array's bytes come first in the
            // combined stream.
            fileInputStream.skip(decryptLength);
            inputStream = new SequenceInputStream(byteArrayInputStream, fileInputStream);
            // A position past the end makes the skip fall short, and the open fails with an
            // EOFException wrapped in FileDataSourceException.
            if (skip(bytesToSkip) < bytesToSkip) {
                throw new EOFException();
            }
            // A requested length is used as given. Otherwise, with 100 array bytes, a 1000-byte
            // file, decryptLength 100 and position 50, the total is 100 - 50 + 900 = 950.
            long bytesToRead = dataSpec.length;
            if (bytesToRead != -1) {
                bytesRemaining = bytesToRead;
            } else {
                // The total is the in-memory bytes plus the file past decryptLength, less the
                // skipped position.
                bytesRemaining = original.length - bytesToSkip
                        + Math.max(0, fileInputStream.getChannel().size() - decryptLength);
                // A zero total becomes -1, so reads go on until the stream reports its end.
                if (bytesRemaining == 0) {
                    bytesRemaining = -1;
                }
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }

        // Reached only when nothing above threw, so a failed open never reports a transfer start.
        opened = true;
        transferStarted(dataSpec);

        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        // A zero-length request returns 0 without touching the stream. A remaining count of 0
        // signals end of input with -1.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        } else {
            int bytesRead = 0;
            try {
                // With a known remaining count, the read is capped at it. The int cast is safe
                // because the min includes the int readLength.
                bytesRead = inputStream.read(buffer, offset,
                        bytesRemaining == -1 ? readLength : (int) Math.min(bytesRemaining, readLength));
            } catch (IOException e) {
                throw new FileDataSourceException(e);
            }

            // A -1 from the stream is returned unchanged and leaves the counters untouched.
            if (bytesRead > 0) {
                bytesRemaining -= bytesRead;
                bytesTransferred(bytesRead);
            }
            return bytesRead;
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // A local source has no response headers, so an empty map is returned.
        return Collections.emptyMap();
    }

    @Override
    public void close() throws FileDataSourceException {
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            // The finally block clears the stream and fires transferEnded even when closing the
            // stream throws.
            inputStream = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }
}
