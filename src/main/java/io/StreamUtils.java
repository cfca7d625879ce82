/*
 * Collects an InputStream's bytes and decodes them as one UTF-8 string.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers.
 */
public class StreamUtils {
    /**
     * Reads the stream to its end and decodes it as UTF-8. The stream is left open.
     */
    public static String readString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream, and only the bytes actually read are
        // copied.
        while ((read = is.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding only after all bytes are gathered keeps a multi-byte UTF-8 character that is
        // split across two reads intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
