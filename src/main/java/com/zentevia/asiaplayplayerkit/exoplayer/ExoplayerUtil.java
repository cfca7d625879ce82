/*
 * Static helpers used around a Media3 player. They walk exception cause chains to find socket
 * errors, HTTP errors and the root cause, and they turn a PlaybackException's direct cause into a
 * code and message pair. They also build load-control and bandwidth-meter objects, and render
 * parameters, tracks and many player enum values as log strings. A second group does layout and
 * language math: the subtitle bottom padding fraction for a zoomed video, the wide-view test that
 * decides whether that padding is needed, language-tag comparison, and millisecond-second
 * conversion that keeps unset-time sentinels. The class keeps no fields of its own, so its methods
 * can be called in any order.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaCodec;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.PlayerView;

import com.zentevia.asiaplayplayerkit.R;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.google.common.collect.ImmutableMap;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Map;

import androidx.media3.exoplayer.trackselection.TrackSelection;

import androidx.media3.datasource.HttpDataSource.HttpDataSourceException;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;

public class ExoplayerUtil {


    /**
     * Delegates with depth 1, so the throwable itself counts as the first level and at most nine
     * causes below it are examined.
     */
    public static boolean isRootCauseAsSocketException(Throwable throwable) {
        return isRootCauseAsSocketException(throwable, 1);
    }

    /**
     * Checks the exception and its causes, up to a nesting depth of 10, for a socket error.
     *
     * @param nestedDepth      start from 1
     */
    private static boolean isRootCauseAsSocketException(Throwable throwable, int nestedDepth) {
        if(throwable == null) return false;

        // All three types are tested because SocketTimeoutException and UnknownHostException are
        // not subclasses of SocketException. Subclasses of SocketException itself match through
        // the last check.
        if(throwable instanceof SocketTimeoutException ||
                throwable instanceof UnknownHostException ||
                throwable instanceof SocketException) {
            return true;
        }

        if(throwable.getCause() != null) {
            // The depth limit is checked only when there is a cause to follow, so a socket
            // exception at level 10 is still found, but a cause at level 11 is never reached.
            // Example: a PlaybackException wrapping an IOException wrapping a
            // SocketTimeoutException returns true at depth 3.
            if(nestedDepth >= 10) return false;
            return isRootCauseAsSocketException(throwable.getCause(), nestedDepth + 1);
        }

        return false;
    }

    /**
     * recursively search the cause in nested root cause exception.
     *
     * @return the innermost cause, or null if it is nested too deep.
     */
    public static Throwable obtainRootCauseException(Throwable throwable) {
        if(throwable == null) return null;

        // A throwable without a cause is its own root; otherwise the search starts at its first
        // cause with depth 1.
        if(throwable.getCause() != null) {
            return obtainRootCauseException(throwable.getCause(), 1);
        } else {
            return throwable;
        }
    }

    /**
     * @param nestedDepth      start from 1
     */
    private static Throwable obtainRootCauseException(Throwable throwable, int nestedDepth) {
        // Depth k is the k-th cause, so the innermost cause is returned only when the chain has at
        // most nine causes. With ten, the ninth still has a cause, the call at depth 10 returns
        // null, and that null is passed back out unchanged.
        if(nestedDepth >= 10) return null;

        if(throwable == null) return null;

        if(throwable.getCause() != null) {
            return obtainRootCauseException(throwable.getCause(), nestedDepth + 1);
        } else {
            return throwable;
        }
    }

    /**
     * Returns the outermost HttpDataSourceException in the chain, checking the given throwable and at most nine
     * causes. Returns null when none matches or the argument is null.
     */
    public static HttpDataSourceException obtainHttpDataSourceCauseException(Throwable throwable) {
        if(throwable == null) return null;

        if(throwable instanceof HttpDataSourceException) {
            return (HttpDataSourceException) throwable;
        }

        return obtainHttpDataSourceCauseException(throwable.getCause(), 1);
    }

    /**
     * Depth counts the causes below the public argument: the first cause is depth 1, and the call
     * for the tenth cause returns null without testing it.
     */
    private static HttpDataSourceException obtainHttpDataSourceCauseException(Throwable throwable, int nestedDepth) {
        if(nestedDepth >= 10) return null;

        if(throwable == null) return null;

        if(throwable instanceof HttpDataSourceException) {
            return (HttpDataSourceException) throwable;
        }

        return obtainHttpDataSourceCauseException(throwable.getCause(), nestedDepth + 1);
    }

    /**
     * Only the direct cause is inspected, not the deeper chain, and the argument is dereferenced
     * without a null check. Both strings start empty, so a cause of any other type yields a pair
     * of two empty strings.
     */
    public static PlayerErrorPair analyzeCodeAndMessageForExoPlaybackException(PlaybackException exoPlaybackException) {
        String errorCodeStr = "";
        String errorMsg = "";
        Throwable cause = exoPlaybackException.getCause();
        if (cause instanceof MediaCodec.CryptoException) {
            MediaCodec.CryptoException drmErrorException = (MediaCodec.CryptoException) cause;
            errorCodeStr = Integer.toString(drmErrorException.getErrorCode());
            errorMsg = "";

        } else if (cause instanceof InvalidResponseCodeException) {
            InvalidResponseCodeException drmErrorException = (InvalidResponseCodeException) cause;
            // An HTTP status such as 404 becomes the code "404", paired with the response message
            // of that request.
            errorCodeStr = Integer.toString(drmErrorException.responseCode);
            errorMsg = drmErrorException.responseMessage;
        } else if(cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            MediaCodecRenderer.DecoderInitializationException decoderInitException = (MediaCodecRenderer.DecoderInitializationException) cause;
            // Decoder failures carry no numeric code, so the code stays empty and the nested
            // conditional picks the message. With no codecInfo, a DecoderQueryException cause
            // gives the query-failure text; otherwise the secure flag chooses the secure or plain
            // missing-decoder text followed by the MIME type, e.g. "video/avc". When codecInfo is
            // present, the codec name is reported instead.
            errorMsg =
                    decoderInitException.codecInfo == null
                            ? decoderInitException.getCause() instanceof MediaCodecUtil.DecoderQueryException
                            ? "Unable to query device decoders"
                            : decoderInitException.secureDecoderRequired
                            ? "This device does not provide a secure decoder for " + decoderInitException.mimeType
                            : "This device does not provide a decoder for " + decoderInitException.mimeType
                            : "Unable to instantiate decoder " + decoderInitException.codecInfo.name;
        }

        PlayerErrorPair resultPair = new PlayerErrorPair(errorCodeStr, errorMsg);
        return resultPair;
    }


    /**
     * Returns the builder rather than a built DefaultLoadControl, so callers can add settings
     * before build(). Playback starts once 2500 ms are buffered and resumes after a rebuffer once
     * 5000 ms are buffered. The builder checks that minBufferMs is at least both of those and
     * maxBufferMs at least minBufferMs, so for example minBufferMs 3000 fails its argument check.
     */
    public static DefaultLoadControl.Builder createDefaultLoadControl(final int minBufferMs, final int maxBufferMs) {

        final int mBufferForPlaybackMs = 2500;
        final int mBufferForPlaybackAfterRebufferMs = 5 * 1000;

        final DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                        minBufferMs,
                        maxBufferMs,
                        mBufferForPlaybackMs,
                        mBufferForPlaybackAfterRebufferMs
                );

        return loadControlBuilder;
    }


    public static DefaultBandwidthMeter getDefaultBandwidthMeter(Context context) {
        // Returns the process-wide singleton, so every caller shares one bandwidth estimate.
        return DefaultBandwidthMeter.getSingletonInstance(context);
    }


    public static String dumpPlayBackParametersToString(PlaybackParameters playbackParameters) {
        StringBuilder stringBuilder = new StringBuilder(100);
        // Only speed is written, e.g. "PlaybackParameters={speed=1.5}"; pitch is left out.
        stringBuilder.append("PlaybackParameters=")
                .append("{")
                .append("speed=")
                .append(playbackParameters.speed)
                .append("}");
        return stringBuilder.toString();
    }

    /**
     * Builds a multi-line log text of the video bitrate cap, preferred audio and text languages,
     * disabled track types and overrides. The language lists are comma-joined without a trailing
     * separator, while the disabled-type and override sections end with ", " after their last
     * item.
     */
    public static String dumpTrackSelectionParametersToString(TrackSelectionParameters selectionParameters) {
        StringBuilder playerTrackSelectionStringBuilder = new StringBuilder(100);
        playerTrackSelectionStringBuilder.append("TrackSelectionParameters={\n");
        playerTrackSelectionStringBuilder
                .append("maxVideoBitrate")
                .append("=")
                .append(selectionParameters.maxVideoBitrate)
                .append(", \n");
        playerTrackSelectionStringBuilder
                .append("preferredAudioLanguages")
                .append("=[")
                .append(TextUtils.join(",", selectionParameters.preferredAudioLanguages))
                .append("], \n");
        playerTrackSelectionStringBuilder
                .append("preferredTextLanguages")
                .append("=[")
                .append(TextUtils.join(",", selectionParameters.preferredTextLanguages))
                .append("], \n");
        playerTrackSelectionStringBuilder
                .append("disabledTrackTypes")
                .append("=[");
        // Track types are printed by name through Util.getTrackTypeString rather than as raw
        // numbers.
        for (@C.TrackType int trackType : selectionParameters.disabledTrackTypes) {
            playerTrackSelectionStringBuilder.append(Util.getTrackTypeString(trackType)).append(", ");
        }
        playerTrackSelectionStringBuilder.append("], \n");

        playerTrackSelectionStringBuilder.append("TrackSelectionOverride").append("={");

        ImmutableMap<TrackGroup, TrackSelectionOverride> overrides = selectionParameters.overrides;
        for (Map.Entry<TrackGroup, TrackSelectionOverride> trackGroupTrackSelectionOverrideEntry : overrides.entrySet()) {
        }
        // Only the override values are read, since each override carries its own media track group
        // and type. An override selecting tracks 0 and 2 prints as its type name followed by
        // "=[0,2], ".
        for (TrackSelectionOverride trackSelectionOverride : overrides.values()) {
            playerTrackSelectionStringBuilder.append(Util.getTrackTypeString(trackSelectionOverride.mediaTrackGroup.type));
            playerTrackSelectionStringBuilder.append("=[");
            playerTrackSelectionStringBuilder.append(TextUtils.join(",", trackSelectionOverride.trackIndices));
            playerTrackSelectionStringBuilder.append("], ");
        }

        playerTrackSelectionStringBuilder.append("}\n}");

        return playerTrackSelectionStringBuilder.toString();
    }

    /**
     * Returns an empty string for null input, without the surrounding banner lines.
     */
    public static String dumpTracksToString(Tracks tracksInfo) {
        StringBuilder tracksBuilder = new StringBuilder();

        if (tracksInfo != null) {
            tracksBuilder.append("================ DUMP TracksInfo ==========================\n\n");
            for (int i = 0; i < tracksInfo.getGroups().size(); i++) {
                Tracks.Group trackGroupInfo = tracksInfo.getGroups().get(i);
                TrackGroup trackGroup = trackGroupInfo.getMediaTrackGroup();
                @C.TrackType int trackType = trackGroupInfo.getType();


                tracksBuilder.append("\n");
                tracksBuilder.append("TrackGroupInfo " + i + " =========    ");

                // The track type is written here as its raw @C.TrackType number, not by name as in
                // the track-selection dump.
                tracksBuilder.append("TrackGroupInfo " + i + " trackType= " + trackType);
                tracksBuilder.append("\n\n");

                // One indented line per format gives its index in the group, the selected and
                // supported flags, and the Format's own toString.
                for (int j = 0; j < trackGroup.length; j++) {
                    Format format = trackGroup.getFormat(j);

                    tracksBuilder.append("    ");
                    tracksBuilder.append("format " + j);

                    tracksBuilder.append(" selected= " + trackGroupInfo.isTrackSelected(j));
                    tracksBuilder.append(", ");
                    tracksBuilder.append(" supported= " + trackGroupInfo.isTrackSupported(j));
                    tracksBuilder.append(" format=" + format);
                    tracksBuilder.append("\n");
                }
                tracksBuilder.append("\nTrackGroupInfo=========\n");
            }

            tracksBuilder.append("\n================ DUMP TracksInfo ==========================");
        }

        return tracksBuilder.toString();
    }


    public static String getAdaptiveSupportString(int trackCount, int adaptiveSupport) {
        // With fewer than two tracks there is nothing to switch between, so "N/A" is returned
        // before the adaptive value is even read.
        if (trackCount < 2) {
            return "N/A";
        }
        switch (adaptiveSupport) {
            case RendererCapabilities.ADAPTIVE_SEAMLESS:
                return "YES";
            case RendererCapabilities.ADAPTIVE_NOT_SEAMLESS:
                return "YES_NOT_SEAMLESS";
            case RendererCapabilities.ADAPTIVE_NOT_SUPPORTED:
                return "NO";
            default:
                return "?";
        }
    }

    /**
     * Returns a human readable name for an audio channel count.
     */
    public static String getAudioChannelString(Resources resources, int channelCount) {
        if (channelCount < 1) {
            return "";
        }
        switch (channelCount) {
            case 1:
                return resources.getString(R.string.exo_track_mono);
            case 2:
                return resources.getString(R.string.exo_track_stereo);
            // Six and seven channels both map to the 5.1 label. Counts such as 3, 4, 5, or above
            // 8, fall through to the generic surround label.
            case 6:
            case 7:
                return resources.getString(R.string.exo_track_surround_5_point_1);
            case 8:
                return resources.getString(R.string.exo_track_surround_7_point_1);
            default:
                return resources.getString(R.string.exo_track_surround);
        }
    }

    /**
     * Returns a human readable name for a discontinuity reason.
     */
    public static String getDiscontinuityReasonString(@Player.DiscontinuityReason int discontinuityReason) {
        switch (discontinuityReason) {
            case Player.DISCONTINUITY_REASON_AUTO_TRANSITION:
                return "AUTO_TRANSITION";
            case Player.DISCONTINUITY_REASON_SEEK:
                return "SEEK";
            case Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT:
                return "SEEK_ADJUSTMENT";
            case Player.DISCONTINUITY_REASON_SKIP:
                return "SKIP";
            case Player.DISCONTINUITY_REASON_REMOVE:
                return "REMOVE";
            case Player.DISCONTINUITY_REASON_INTERNAL:
                return "INTERNAL";
            default:
                return "?";
        }
    }

    /**
     * Returns a human readable name for a renderer capability support value.
     */
    public static String getFormatSupportString(@C.FormatSupport int formatSupport) {
        switch (formatSupport) {
            case C.FORMAT_HANDLED:
                return "YES";
            case C.FORMAT_EXCEEDS_CAPABILITIES:
                return "NO_EXCEEDS_CAPABILITIES";
            case C.FORMAT_UNSUPPORTED_SUBTYPE:
                return "NO_SUPPORTED_TYPE";
            case C.FORMAT_UNSUPPORTED_TYPE:
                return "NO";
            case C.FORMAT_UNSUPPORTED_DRM:
                return "NO_SUPPORTED_DRM";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Returns a human readable name for a {@link Player.MediaItemTransitionReason}.
     */
    public static String getMediaItemTransitionReasonString(
            @Player.MediaItemTransitionReason int reason) {
        switch (reason) {
            case Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT:
                return "REPEAT";
            case Player.MEDIA_ITEM_TRANSITION_REASON_AUTO:
                return "AUTO";
            case Player.MEDIA_ITEM_TRANSITION_REASON_SEEK:
                return "SEEK";
            case Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED:
                return "PLAYLIST_CHANGED";
            default:
                return "?";
        }
    }

    /**
     * Returns a name for a given network type ({@link C.NetworkType}).
     */
    public static String getNetworkTypeString(int networkType) {
        switch (networkType) {
            case C.NETWORK_TYPE_UNKNOWN:
                return "UNKNOWN";
            case C.NETWORK_TYPE_OFFLINE:
                return "OFFLINE";
            case C.NETWORK_TYPE_ETHERNET:
                return "ETHERNET";
            case C.NETWORK_TYPE_WIFI:
                return "WIFI";
            case C.NETWORK_TYPE_2G:
                return "2G";
            case C.NETWORK_TYPE_3G:
                return "3G";
            case C.NETWORK_TYPE_4G:
                return "4G";
            // Both 5G variants, non-standalone and standalone, share one label. An unlisted value
            // yields "UNKNOWN", the same text as C.NETWORK_TYPE_UNKNOWN.
            case C.NETWORK_TYPE_5G_NSA:
            case C.NETWORK_TYPE_5G_SA:
                return "5G";
            case C.NETWORK_TYPE_OTHER:
                return "OTHER";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Returns a human readable name for the change reason.
     */
    public static String getPlayWhenReadyChangeReasonString(
            @Player.PlayWhenReadyChangeReason int reason) {
        switch (reason) {
            case Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST:
                return "USER_REQUEST";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS:
                return "AUDIO_FOCUS_LOSS";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY:
                return "AUDIO_BECOMING_NOISY";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE:
                return "REMOTE";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM:
                return "END_OF_MEDIA_ITEM";
            default:
                return "?";
        }
    }

    /**
     * Returns a human readable name for a {@link Player.PlaybackSuppressionReason}.
     */
    public static String getPlaybackSuppressionReasonString(
            @Player.PlaybackSuppressionReason int playbackSuppressionReason) {
        switch (playbackSuppressionReason) {
            case Player.PLAYBACK_SUPPRESSION_REASON_NONE:
                return "NONE";
            case Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS:
                return "TRANSIENT_AUDIO_FOCUS_LOSS";
            default:
                return "?";
        }
    }

    /**
     * Returns a human readable name for a player state.
     */
    public static String getPlayerStateString(@Player.State int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                return "BUFFERING";
            case Player.STATE_ENDED:
                return "ENDED";
            case Player.STATE_IDLE:
                return "IDLE";
            case Player.STATE_READY:
                return "READY";
            default:
                return "?";
        }
    }

    /**
     * Returns a human readable name for a repeat mode.
     */
    private static String getRepeatModeString(@Player.RepeatMode int repeatMode) {
        switch (repeatMode) {
            case Player.REPEAT_MODE_OFF:
                return "OFF";
            case Player.REPEAT_MODE_ONE:
                return "ONE";
            case Player.REPEAT_MODE_ALL:
                return "ALL";
            default:
                return "?";
        }
    }

    /**
     * Returns a string containing a concise, human-readable description of the given {@link
     * Player.TimelineChangeReason}.
     *
     * @param reason The {@link Player.TimelineChangeReason}.
     * @return A string containing a concise, human-readable description of the given {@code reason}.
     */
    public static String getTimelineChangeReasonString(@Player.TimelineChangeReason int reason) {
        switch (reason) {
            case Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED:
                return "PLAYLIST_CHANGED";
            case Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE:
                return "SOURCE_UPDATE";
            default:
                return "?";
        }
    }


    /**
     * Calculate and return the cues Subtitle View Bottom Padding as a fraction according to
     * (surfaceViewWidth, surfaceViewHeight) and videoAspectRatio
     */
    public static float getZoomInSubtitleViewBottomPadding(float surfaceViewWidth, float surfaceViewHeight, float videoAspectRatio) {

        // A zero ratio returns no padding before it can be used as a divisor.
        if (videoAspectRatio == 0) return 0.0F;

        float paddingFraction = 0.0F;

        // Non-positive view sizes, such as those of an unmeasured view, leave the fraction at 0.
        if (surfaceViewWidth > 0 && surfaceViewHeight > 0) {
            // videoHeight is the height of the video when scaled to fill the view width, and
            // visibleHeight is 92% of the view height. Half their difference, taken as a fraction
            // of videoHeight, is the padding. Example: a 2400x1080 view with ratio 2.0 gives
            // videoHeight 1200 and visibleHeight 993; (207 >> 1) = 103, and 103/1200 ≈ 0.086. When
            // the scaled video is shorter than the visible height, the result is negative.
            int videoHeight = (int) (surfaceViewWidth / videoAspectRatio);
            int visibleHeight = (int) (surfaceViewHeight * 0.92F);
            paddingFraction = (float) ((videoHeight - visibleHeight) >> 1) / videoHeight;
        }

        return paddingFraction;
    }

    public static boolean isBehindLiveWindow(PlaybackException error) {
        // Only the error code is compared; the cause chain is not inspected.
        if (error.errorCode != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isPaddingFractionNecessary(PlayerView renderView) {

        if(renderView == null ) return false;

        final float renderViewHeight = renderView.getMeasuredHeight();
        final float screenWidth = renderView.getMeasuredWidth();

        // Views at 3:2 or wider need padding: 1920x1080 gives 1.78 and returns true, while a 4:3
        // view gives 1.33 and returns false. The height check keeps an unmeasured view, whose
        // height is 0, from dividing by zero and counting as wide.
        if(renderViewHeight > 0 && (screenWidth / renderViewHeight >= 1.5f) ) { // check not 4 vs 3
            return true;
        }

        return false;
    }

    /**
     * Tries looser matches in turn: exact text, the codes normalized by
     * Util.normalizeLanguageCode, the Locale language subtag, and then the three-letter ISO code.
     * Example: "en" and "en-US" differ as text but both have Locale language "en", so they match.
     */
    public static boolean isTheSameLanguage(String lang1, String lang2) {
        if(lang1 == null || lang2 == null) return false;

        if(isTheSameString(lang1, lang2)) return true;

        if(isTheSameString(Util.normalizeLanguageCode(lang1), Util.normalizeLanguageCode(lang2))) return true;

        Locale locale1 = Locale.forLanguageTag(lang1);
        Locale locale2 = Locale.forLanguageTag(lang2);

        // Locale.forLanguageTag gives an empty language for an ill-formed tag. Requiring locale1's
        // language to be non-empty stops two ill-formed tags from matching on their empty
        // languages.
        if(locale1 != null && locale2 != null && !locale1.getLanguage().isEmpty()) {

            if(isTheSameString(locale1.getLanguage(), locale2.getLanguage())) return true;

            if(isTheSameString(locale1.getISO3Language(), locale2.getISO3Language())) return true;

        }

        return false;
    }

    /**
     * Unlike Objects.equals, two nulls compare as not equal here.
     */
    public static boolean isTheSameString(String string1, String string2) {
        if(string1 == null || string2 == null) return false;

        return string1.equals(string2);
    }


    /**
     * True only when trackSelection is non-null, its getTrackGroup() returns the very same TrackGroup instance
     * (identity, not equals), and indexOf(trackIndexInGroup) is not C.INDEX_UNSET.
     */
    public static boolean isTrackEnabled(
            @Nullable TrackSelection trackSelection, TrackGroup trackGroup, int trackIndexInGroup) {
        return trackSelection != null
                && trackSelection.getTrackGroup() == trackGroup
                && trackSelection.indexOf(trackIndexInGroup) != C.INDEX_UNSET;
    }


    public static boolean isValidLanguageCode(String language) {
        // "und" is the BCP 47 code for an undetermined language and is matched case-insensitively;
        // any other non-null string counts as valid.
        return language != null
                && !language.equalsIgnoreCase("und");
    }


    public static long msToSecond(long milliseconds) {
        // The sentinels -1, Long.MIN_VALUE and C.TIME_UNSET pass through unchanged, so an unknown
        // time stays recognizable after conversion. Other values are divided with truncation
        // toward zero, e.g. 1999 gives 1 and -1500 gives -1.
        if (milliseconds == -1 ||
                milliseconds == Long.MIN_VALUE ||
                milliseconds == C.TIME_UNSET) {
            return milliseconds;
        }
        return milliseconds / 1000;
    }

    @Nullable
    public static MediaTag obtainMediaTagFromMediaItem(MediaItem mediaItem) {
        // mediaItem must be non-null. Its localConfiguration is null when the item was built
        // without a playback URI, and then no tag can be read.
        MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
        if (localConfiguration == null) return null;

        // The tag is whatever object was attached when the item was built; anything other than a
        // MediaTag yields null.
        Object tag = localConfiguration.tag;
        if (tag != null && tag instanceof MediaTag) {
            return (MediaTag) tag;
        }
        return null;
    }


    public static long secondToMs(long seconds) {
        // The same sentinels pass through unchanged. Other values are multiplied, e.g. 3 gives
        // 3000, and values above Long.MAX_VALUE / 1000 wrap around.
        if(seconds == -1 ||
                seconds == Long.MIN_VALUE ||
                seconds == C.TIME_UNSET) {
            return seconds;
        }
        return seconds * 1000L;
    }


    /**
     * Converts the Indonesian language codes "ms-ind" and "ind" to "id".
     */
    public static String unNormalizedToCommonLocaleString(String normalizedLanguageTag) {
        if(normalizedLanguageTag != null) {
            // "ms-ind" is tested first, because the plain "ind" branch would turn it into "ms-id".
            // replace changes every occurrence, and null or a tag containing neither is returned
            // unchanged.
            if(normalizedLanguageTag.contains("ms-ind")) {
                return normalizedLanguageTag.replace("ms-ind", "id");
            } else if(normalizedLanguageTag.contains("ind")) {
                return normalizedLanguageTag.replace("ind", "id");
            }
        }
        return normalizedLanguageTag;
    }
}
