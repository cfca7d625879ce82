/*
 * Declares the three outcomes of one watch-log upload, separating HTTP answers that were not
 * successful from failures to send at all.
 */
package callback;

import java.io.IOException;

/**
 * Result of sending one watch log: onSuccess for a 2xx answer, onFail with the HTTP status code and
 * message for any other answer, onException when the request could not be made.
 */
public interface WatchLogSendCallback {
    void onSuccess();

    void onFail(int errorCode, String errorMessage);

    void onException(IOException exception);
}
