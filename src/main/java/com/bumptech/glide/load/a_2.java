/*
 * Asks each image header parser in turn for an image's orientation or type and returns the first
 * definite answer, reading from either an InputStream or a ByteBuffer. A stream is marked once and
 * reset after every parser so each parser reads from the same starting byte; a buffer is rewound
 * the same way. A null source or an empty parser list yields -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
    public static int a(ArrayPool arrayPool, InputStream stream, List<ImageHeaderParser> parsers) throws IOException {
        if (stream == null) {
            return -1;
        }
        // The stream is wrapped because mark and reset are the only way back to the start; the
        // wrapper borrows its buffer from the array pool.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        // The read limit is 5 MiB (5 × 1024 × 1024), and a reset only works if a parser reads no
        // further than that.
        stream.mark(5242880);
        int n = parsers.size();
        for (int i = 0; i < n; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int pos = parser.getOrientation(stream, arrayPool);
                if (pos != -1) {
                    return pos;
                }
            } finally {
                // This runs in finally, so the stream is rewound whether a parser throws, returns
                // a result or finds nothing.
                stream.reset();
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(ArrayPool arrayPool, InputStream stream, List<ImageHeaderParser> parsers) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        stream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType imageType = parser.getType(stream);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                stream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType imageType = parser.getType(byteBuffer);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                ByteBufferUtil.rewind(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
