/*
 * Wraps an HttpURLConnection to turn a failed response into a readable message, and disconnects it
 * on close. readErrorBody first checks the response code, then builds a message from the URL, the
 * code and every line of the error stream. An IOException along the way is returned as its message
 * instead.
 */
package network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class ConnectionErrorReader implements Closeable {
    public final HttpURLConnection cnn;

    public ConnectionErrorReader(HttpURLConnection server) {
        cnn = server;
    }

    // Returns null for a 2xx response, otherwise a message with the URL, the code and the error body.
    public String readErrorBody() {
        HttpURLConnection con = cnn;
        int code;

        try {
            code = con.getResponseCode();
            // 0x64 is 100, so integer division keeps the hundreds digit: 204 / 100 = 2 returns
            // null, while 404 / 100 = 4 goes on to build the message.
            if (code / 0x64 == 2) {
                return null;
            }
        } catch (IOException ignore) {
        }

        // If reading the code failed above, the code is requested again here, and a second failure
        // returns that exception's message.
        try {
            StringBuilder stringBuilder;
            stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to fetch ").append(con.getURL()).append(". Failed with ").append(con.getResponseCode()).append("\n");
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getErrorStream()));
            StringBuilder body = new StringBuilder();

            String line;

            try {
                // readLine strips line breaks, and a \n is appended after each line, so a
                // non-empty body ends with a newline.
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                    body.append('\n');
                }
            } finally {
                // The reader is closed even when reading fails, and an error from close is
                // ignored.
                try {
                    reader.close();
                } catch (Exception ignore) {
                }
            }

            return stringBuilder.append(body.toString()).toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        cnn.disconnect();
    }
}
