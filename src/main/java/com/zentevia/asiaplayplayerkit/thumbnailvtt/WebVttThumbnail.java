/*
 * Holds a private copy of the parsed entries and answers position queries by a linear scan,
 * returning each matching entry's ThumbnailCue.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnails of a video, read from its WebVTT thumbnail track: each cue covers a span of
 * content time.
 */
public class WebVttThumbnail {
    private final List<WebvttThumbnailInfo> thumbnailInfos;

    public WebVttThumbnail(List<WebvttThumbnailInfo> thumbnailInfos) {
        // Copied, so later changes to the caller's list don't change the thumbnails.
        this.thumbnailInfos = new ArrayList<>(thumbnailInfos);
    }

    /**
     * The cues shown at the given content position (in microseconds); empty when none covers it.
     */
    public List<ThumbnailCue> getThumbnailCues(long positionUs) {
        List<ThumbnailCue> cues = new ArrayList<>();
        for (WebvttThumbnailInfo info : thumbnailInfos) {
            // Start inclusive, end exclusive: with cues 0–5 s and 5–10 s, position 5,000,000 µs
            // matches only the second; overlapping cues all match, in track order.
            if (info.startTimeUs <= positionUs && positionUs < info.endTimeUs) {
                cues.add(info.thumbnailCue);
            }
        }
        return cues;
    }
}
