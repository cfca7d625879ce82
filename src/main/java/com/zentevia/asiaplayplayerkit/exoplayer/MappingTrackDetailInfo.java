/*
 * Mutable holder pairing a track format with its capability value and selection flag.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import androidx.media3.common.Format;

public class MappingTrackDetailInfo {
    public Format format;
    public int trackCapability;
    public boolean isSelected;

    public MappingTrackDetailInfo(Format format) {
        this.format = format;
    }
}
