/*
 * An immutable pairing of an image URL with an optional pixel region; WebVttThumbnail hands these
 * out for a position.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.graphics.Rect;

/**
 * One thumbnail: the image it is in and, for a sprite sheet, its region of that image in pixels
 * (null for the whole image).
 */
public class ThumbnailCue {
    public final String imageUrl;
    /**
     * final fixes only the reference: the Rect stays mutable and is the very object the caller
     * passed in.
     */
    public final Rect rect;

    public ThumbnailCue(String imageUrl, Rect rect) {
        this.imageUrl = imageUrl;
        this.rect = rect;
    }

    @Override
    public String toString() {
        return "ThumbnailCue{" +
                "imageUrl='" + imageUrl + '\'' +
                ", rect=" + rect +
                '}';
    }
}
