/*
 * A checked exception that adds nothing to Exception; the error code lives only inside the message
 * text, with no separate field.
 */
package com.zentevia.asiaplayplayerkit.exception;

/**
 * A playback failure of the player kit (asset, DRM or rendering error), reported with its error
 * code in the message and the player's throwable as cause.
 */
public class CPPlaybackException extends Exception {
    public CPPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
