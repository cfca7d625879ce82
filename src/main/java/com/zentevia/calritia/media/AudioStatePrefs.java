/*
 * Reads the saved audio state from user preferences and falls back to MUTE.
 */
package com.zentevia.calritia.media;

import android.content.SharedPreferences;

import app.config.AppServiceLocator;

public final class AudioStatePrefs {
    public static final AudioStatePrefs INSTANCE = new AudioStatePrefs();

    /**
     * Falls back to MUTE when preferences are unavailable or the AUDIO_STATE key is unset. A
     * stored string that is not a constant name makes valueOf throw IllegalArgumentException.
     */
    public static AudioStateHolder.AudioState readAudioState() {
        final SharedPreferences preferences = AppServiceLocator.getUserTokenStore().getUserPreferences();
        String s;
        if (preferences == null) {
            s = null;
        } else {
            s = preferences.getString("AUDIO_STATE", null);
        }
        if (s == null) {
            s = "MUTE";
        }
        return AudioStateHolder.AudioState.valueOf(s);
    }
}
