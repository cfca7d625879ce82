/*
 * A mutable holder of a subtitle's link and language with plain getters and setters; both fields
 * start null, and nothing here checks or parses either value.
 */
package com.zentevia.asiaplayplayerkit.model;

/**
 * A side-loaded WebVTT subtitle: where to load it from and its language.
 */
public class SubtitleResource {
    private String link;
    private String language;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
