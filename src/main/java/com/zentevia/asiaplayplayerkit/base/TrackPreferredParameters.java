/*
 * Holds track-selection preferences (audio and text language, subtitle and audio disabling, a
 * video bitrate cap) that outside code can only read, since the fields are written solely when
 * Builder.build fills a new instance through private static setters. buildUpon goes the other way,
 * seeding a Builder from an existing instance so a caller can change a few values and build a new
 * object while the original stays as it was. Within the Builder, choosing a text language and
 * disabling subtitles cancel each other, so the last of those two calls wins.
 */
package com.zentevia.asiaplayplayerkit.base;

public class TrackPreferredParameters {
    private String preferredAudioLanguage = null;

    private String preferredTextLanguage = null;

    private boolean preferredSubtitleDisabled = false;

    private boolean preferredAudioDisabled = false;

    /**
     * An instance made with new directly keeps -1 here, whereas one from Builder.build defaults to
     * Integer.MAX_VALUE.
     */
    private int maxVideoBitRate = -1;

    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.preferredAudioLanguage(preferredAudioLanguage);
        builder.preferredTextLanguage(preferredTextLanguage);
        // preferredTextLanguage must run before preferredSubtitleDisable: it resets
        // subtitleDisabled to false, so in reverse order a stored state of null language and
        // disabled true would rebuild as disabled false.
        if (isPreferredSubtitleDisabled()) {
            builder.preferredSubtitleDisable();
        }
        if (isPreferredAudioDisabled()) {
            builder.preferredAudioDisable();
        }
        // Passed through as is, so a stored -1 stays -1 rather than becoming the Builder default
        // of Integer.MAX_VALUE.
        builder.maxVideoBitRate(maxVideoBitRate);
        return builder;
    }

    public static class Builder {
        private String audioLanguage = null;
        private String textLanguage = null;
        private boolean subtitleDisabled = false;
        private boolean audioDisabled = false;
        private int maxVideoBitRate = Integer.MAX_VALUE;

        public Builder preferredAudioLanguage(String language) {
            this.audioLanguage = language;
            return this;
        }

        public Builder preferredTextLanguage(String language) {
            this.textLanguage = language;
            this.subtitleDisabled = false;
            return this;
        }

        public Builder preferredSubtitleDisable() {
            this.textLanguage = null;
            this.subtitleDisabled = true;
            return this;
        }

        /**
         * Nothing in the Builder sets audioDisabled back to false once this has been called.
         */
        public Builder preferredAudioDisable() {
            this.audioDisabled = true;
            return this;
        }

        public Builder maxVideoBitRate(int maxVideoBitRate) {
            this.maxVideoBitRate = maxVideoBitRate;
            return this;
        }

        public TrackPreferredParameters build() {
            TrackPreferredParameters preferredParameters = new TrackPreferredParameters();
            setPreferredAudioLanguage(preferredParameters, this.audioLanguage);
            setPreferredTextLanguage(preferredParameters, this.textLanguage);
            setPreferredSubtitleDisabled(preferredParameters, this.subtitleDisabled);
            setPreferredAudioDisabled(preferredParameters, this.audioDisabled);
            setMaxVideoBitRate(preferredParameters, this.maxVideoBitRate);
            return preferredParameters;
        }
    }

    public String getPreferredAudioLanguage() {
        return preferredAudioLanguage;
    }

    public String getPreferredTextLanguage() {
        return preferredTextLanguage;
    }

    public boolean isPreferredAudioDisabled() {
        return preferredAudioDisabled;
    }

    public boolean isPreferredSubtitleDisabled() {
        return preferredSubtitleDisabled;
    }

    public int getMaxVideoBitRate() {
        return maxVideoBitRate;
    }

    @Override
    public String toString() {
        // Lists only the two languages and the subtitle flag; audio disabling and the bitrate cap
        // are left out.
        return "PreferredParameters{" +
                "preferredAudioLanguage='" + preferredAudioLanguage + '\'' +
                ", preferredTextLanguage='" + preferredTextLanguage + '\'' +
                ", preferredSubtitleDisabled=" + preferredSubtitleDisabled +
                '}';
    }

    /**
     * These static helpers are the only writers of the private fields, and build calls each of
     * them once per new instance.
     */
    private static void setPreferredAudioLanguage(
            TrackPreferredParameters preferredParameters,
            String preferredAudioLanguage) {
        preferredParameters.preferredAudioLanguage = preferredAudioLanguage;
    }

    private static void setPreferredTextLanguage(
            TrackPreferredParameters preferredParameters,
            String preferredTextLanguage) {
        preferredParameters.preferredTextLanguage = preferredTextLanguage;
    }

    private static void setPreferredSubtitleDisabled(
            TrackPreferredParameters preferredParameters,
            boolean preferredSubtitleDisabled) {
        preferredParameters.preferredSubtitleDisabled = preferredSubtitleDisabled;
    }

    private static void setPreferredAudioDisabled(
            TrackPreferredParameters preferredParameters,
            boolean preferredAudioDisabled) {
        preferredParameters.preferredAudioDisabled = preferredAudioDisabled;
    }

    private static void setMaxVideoBitRate(
            TrackPreferredParameters preferredParameters,
            int maxVideoBitRate) {
        preferredParameters.maxVideoBitRate = maxVideoBitRate;
    }
}
