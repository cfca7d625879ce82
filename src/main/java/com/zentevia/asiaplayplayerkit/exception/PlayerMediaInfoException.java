/*
 * A checked exception that adds nothing to Exception; the error code lives only inside the message
 * text, with no separate field.
 */
package com.zentevia.asiaplayplayerkit.exception;

/**
 * A failure to obtain the media info of a video from VCMS, reported with its error code in the
 * message and the request's throwable as cause.
 */
public class PlayerMediaInfoException extends Exception {
    public PlayerMediaInfoException(String message, Throwable cause) {
        super(message, cause);
    }
}
