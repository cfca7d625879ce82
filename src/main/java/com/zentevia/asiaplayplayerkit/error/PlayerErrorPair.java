/*
 * Mutable pair; the no-argument constructor leaves both fields null, and toString then prints them
 * as null.
 */
package com.zentevia.asiaplayplayerkit.error;

/**
 * An error code of the kit (for example "network-asset-0001") and its message.
 */
public class PlayerErrorPair {
    public String code;
    public String message;

    public PlayerErrorPair() {
    }

    public PlayerErrorPair(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // For example: PlayerErrorPair{code='network-asset-0001', message='...'}.
        return "PlayerErrorPair{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
