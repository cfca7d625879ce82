/*
 * Logs a summary of Media3 PlaybackStats at verbose level under the tag given at construction,
 * deriving means and rates from the raw totals. It serves as the callback of a
 * PlaybackStatsListener, which hands it the stats of a finished session.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.PlaybackStats;
import androidx.media3.exoplayer.analytics.PlaybackStatsListener;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

public final class LocalPlaybackStatsCallback implements PlaybackStatsListener.Callback {
  private final String logTag;

  public LocalPlaybackStatsCallback(final String logTag){
    this.logTag = logTag;
  }

  @Override
  public void onPlaybackStatsReady(AnalyticsListener.EventTime eventTime, PlaybackStats playbackStats) {
    PlayerLogger.v(logTag, "onPlaybackStatsReady PlaybackStatsReady =================== Start");
    PlayerLogger.v(logTag, "onPlaybackStatsReady playbackCount: " + playbackStats.playbackCount);
    PlayerLogger.v(logTag, "onPlaybackStatsReady totalPlayTimeMs: " + playbackStats.getTotalPlayTimeMs());
    PlayerLogger.v(logTag, "onPlaybackStatsReady totalRebufferCount: " + playbackStats.totalRebufferCount);
    // Rebuffer details are logged only when at least one rebuffer happened.
    if (playbackStats.totalRebufferCount > 0) {
      PlayerLogger.v(logTag, "onPlaybackStatsReady maxRebufferTimeMs: " + playbackStats.maxRebufferTimeMs);
      PlayerLogger.v(logTag, "onPlaybackStatsReady rebufferTimeRatio: " + playbackStats.getRebufferTimeRatio());
    }
    // Bits per second, computed as bytes × 8 × 1000 / ms: 1,000,000 bytes over 2000 ms gives
    // 4,000,000. A value of -1 marks that no bandwidth time was recorded and avoids dividing by
    // zero.
    PlayerLogger.v(logTag, "onPlaybackStatsReady meanBandwidth: " + (playbackStats.totalBandwidthTimeMs == 0L ? -1 : (int) (8000L * playbackStats.totalBandwidthBytes / playbackStats.totalBandwidthTimeMs)));
    // Dropped frames per second of play time, e.g. 30 frames over 60000 ms gives 0.5; zero play
    // time logs 0.
    PlayerLogger.v(logTag, "onPlaybackStatsReady droppedFramesRate: " + (playbackStats.getTotalPlayTimeMs() == 0L ? 0.0F : 1000.0F * playbackStats.totalDroppedFrames / (float) playbackStats.getTotalPlayTimeMs()));
    // Integer means of initial video height and bitrate, with -1 when no format contributed.
    PlayerLogger.v(logTag, "onPlaybackStatsReady meanInitialVideoFormatHeight: " + (playbackStats.initialVideoFormatHeightCount == 0 ? -1 : playbackStats.totalInitialVideoFormatHeight / playbackStats.initialVideoFormatHeightCount));
    PlayerLogger.v(logTag, "onPlaybackStatsReady meanInitialVideoFormatBitrate: " + (playbackStats.initialVideoFormatBitrateCount == 0 ? -1 : (int) (playbackStats.totalInitialVideoFormatBitrate / playbackStats.initialVideoFormatBitrateCount)));
    PlayerLogger.v(logTag, "onPlaybackStatsReady PlaybackStatsReady ============================ END");
  }

}
