/*
 * Static helpers with no state. They map playback failures to code and message pairs, build
 * MediaProperties from a play request and optional media info, return the host of the video URL,
 * create a warning overlay view, and format analytics values into text. Errors enter through
 * analyzeCPExoplayerError. Source errors then pass through parseErrorResponseForSourceException to
 * obtainErrorDataFromSourceException, and renderer errors go to
 * parseErrorResponseForRenderException.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.R;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.SubtitleResource;
import com.zentevia.asiaplayplayerkit.util.PlayerNetworkUtils;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.zentevia.vcms.model3.SubtitleInfo;

import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.media3.common.util.Util;

import androidx.media3.datasource.HttpDataSource.HttpDataSourceException;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;

import androidx.media3.decoder.DecoderException;

import androidx.media3.exoplayer.ExoPlaybackException;

class PlayerUtil {

  public PlayerUtil() {
  }

  /**
   * Maps a playback error to a code and message pair; network errors are checked first, then types
   * of ExoPlaybackException by their type.
   */
  public static PlayerErrorPair analyzeCPExoplayerError(final MediaProperties mediaProperties, final Throwable error) {
    final String MSG_NETWORK = "socket timeout or unknown host";
    final String CODE_NETWORK = "network-asset-0001";
    final String MSG_UNEXPECTED = "unexpected exceptions";
    final String CODE_UNKNOWN = "rendering-asset-0001";

    // These empty defaults are overwritten in every branch below.
    String fixCode = "";
    String fixCodeMsg = "";
    // Only the thrown object itself is tested, not its causes, so a wrapped timeout falls through
    // to the later branches.
    if (error instanceof SocketTimeoutException || error instanceof UnknownHostException) {
      fixCode = CODE_NETWORK;
      fixCodeMsg = MSG_NETWORK;
    } else if (error instanceof ExoPlaybackException) {
      ExoPlaybackException e = (ExoPlaybackException) error;
      switch (e.type) {
        case 0: {
          // The source encountered an error.
          PlayerErrorPair pair = parseErrorResponseForSourceException(mediaProperties, e);
          // A null pair, or an empty code or message, is replaced by UNKNOWN, each field on its
          // own.
          fixCode = pair != null && !TextUtils.isEmpty(pair.code) ? pair.code : "UNKNOWN";
          fixCodeMsg = pair != null && !TextUtils.isEmpty(pair.message) ? pair.message : "UNKNOWN";
          break;
        }
        case 1: {
          // An error occurred in a renderer.
          PlayerErrorPair pair = parseErrorResponseForRenderException(e);
          fixCode = pair != null && !TextUtils.isEmpty(pair.code) ? pair.code : "UNKNOWN";
          fixCodeMsg = pair != null && !TextUtils.isEmpty(pair.message) ? pair.message : "UNKNOWN";
          break;
        }
        // Type 2 gets the same code and message as errors that are not ExoPlaybackException.
        case 2: {
          // Unexpected error.
          fixCode = CODE_UNKNOWN;
          fixCodeMsg = MSG_UNEXPECTED;
          break;
        }
        // Any other type value falls back to UNKNOWN for both fields.
        default: {
          fixCode = "UNKNOWN";
          fixCodeMsg = "UNKNOWN";
          break;
        }
      }
    } else {
      // Any other throwable, including null (for which instanceof is false), is reported as
      // unexpected.
      fixCode = CODE_UNKNOWN;
      fixCodeMsg = MSG_UNEXPECTED;
    }

    return new PlayerErrorPair(fixCode, fixCodeMsg);
  }

  //解析source時，error response的回應訊息
  public static PlayerErrorPair parseErrorResponseForSourceException(MediaProperties mMediaProperties, ExoPlaybackException error) {
    // Only source errors (type 0) are handled here; the cause must be non-null and is cast to IOException.
    androidx.media3.common.util.Assertions.checkState(error.type == 0);
    Throwable cause = error.getCause();
    // A failed check, a null cause or a cause that is not an IOException throws out of this
    // method. analyzeCPExoplayerError does not catch that exception.
    Objects.requireNonNull(cause);
    return obtainErrorDataFromSourceException(mMediaProperties, (IOException) cause);
  }

  public static PlayerErrorPair obtainErrorDataFromSourceException(MediaProperties mMediaProperties, IOException ioException) {
    final String MSG_NETWORK = "socket timeout or unknown host";
    final String CODE_NETWORK = "network-asset-0001";
    final String MSG_MEDIA_SOURCE_OAUTH_OR_DENY = "401, 403 http errors";
    final String CODE_MEDIA_SOURCE_ERROR = "network-asset-0002";
    final String MSG_DRM_KEY = "400 or 500 errors on get drm key";
    final String CODE_DRM_KEY_ERROR = "network-drmasset-0001";

    //解析中
    PlayerErrorPair errorPair = new PlayerErrorPair();
    // Any exception inside this block, such as one from a null mMediaProperties, is swallowed. The
    // pair is then returned with whatever fields were set before it.
    try {
      // A null result means no HTTP exception was obtained, and the decision moves to the socket
      // check on the whole IOException.
      HttpDataSourceException httpException = ExoplayerUtil.obtainHttpDataSourceCauseException(ioException);
      if (httpException != null) {
        int httpExceptionCode;
        if (httpException instanceof InvalidResponseCodeException) {
          httpExceptionCode = ((InvalidResponseCodeException) httpException).responseCode;
        } else {
          // Without an InvalidResponseCodeException there is no status, so 200 is used, which the check for 401 or 403 does
          // not match.
          httpExceptionCode = 200;
        }
        String uri = null;
        // uri stays null when the dataSpec or its uri is missing. TextUtils.equals then matches
        // only when the license URL is null too.
        if (httpException.dataSpec != null && httpException.dataSpec.uri != null) {
          uri = httpException.dataSpec.uri.toString();
        }
        String licenseUri = mMediaProperties.getLicenseServerUrl();
        // A failed request to the license server is always reported as a DRM key error, whatever
        // its status.
        if (TextUtils.equals(uri, licenseUri)) {
          PlayerNetworkUtils.isOAuthOrAccessDenyStatus(httpExceptionCode);
          errorPair.code = CODE_DRM_KEY_ERROR;
          errorPair.message = MSG_DRM_KEY;

        } else if (PlayerNetworkUtils.isOAuthOrAccessDenyStatus(httpExceptionCode)
            || !ExoplayerUtil.isRootCauseAsSocketException(httpException.getCause())) {
          errorPair.code = CODE_MEDIA_SOURCE_ERROR;
          errorPair.message = MSG_MEDIA_SOURCE_OAUTH_OR_DENY;
        } else {
          errorPair.code = CODE_NETWORK;
          errorPair.message = MSG_NETWORK;
        }
      } else {
        // The same socket rule is applied to the IOException itself: a socket root cause means
        // network, anything else means a media source error.
        boolean isError = ExoplayerUtil.isRootCauseAsSocketException(ioException);
        if (!isError) {
          errorPair.code = CODE_MEDIA_SOURCE_ERROR;
          errorPair.message = MSG_MEDIA_SOURCE_OAUTH_OR_DENY;
        } else {
          errorPair.code = CODE_NETWORK;
          errorPair.message = MSG_NETWORK;
        }
      }
    } catch (Exception e) {

    }

    return errorPair;
  }

  public static PlayerErrorPair parseErrorResponseForRenderException(ExoPlaybackException error) {
    final String MSG_DECODE = "decoded exceptions";
    final String CODE_DECODE = "rendering-asset-0002";

    final String MSG_UNEXPECTED = "unexpected exceptions";
    final String CODE_UNKNOWN = "rendering-asset-0001";

    String playError, playErrorCode;
    Exception e = error.getRendererException();
    // DecoderException and DecoderInitializationException count as decode failures; any other renderer exception is reported as
    // unexpected.
    if (e instanceof DecoderException || e instanceof MediaCodecRenderer.DecoderInitializationException) {
      playError = MSG_DECODE;
      playErrorCode = CODE_DECODE;
    } else {
      playError = MSG_UNEXPECTED;
      playErrorCode = CODE_UNKNOWN;
    }

    return new PlayerErrorPair(playErrorCode, playError);
  }

  public static MediaProperties generateMediaInfoByPlayerRequest(final PlayRequest playerRequest, CPMediaInfo cpMediaInfo) {
    MediaProperties mediaProperties = new MediaProperties();
    // Without media info, only the request URL and the content type inferred from it are set.
    // Util.inferContentType maps a .m3u8 path to HLS and a .mpd path to DASH.
    if (cpMediaInfo == null) {
      mediaProperties.setVideoUrl(playerRequest.videoUrl);
      Uri uri = Uri.parse(playerRequest.videoUrl);
      mediaProperties.setContentType(Util.inferContentType(uri));
    } else {
      mediaProperties.setVideoUrl(cpMediaInfo.videoUrl);
      Uri uri = Uri.parse(cpMediaInfo.videoUrl);
      mediaProperties.setContentType(Util.inferContentType(uri));
      mediaProperties.setSignedHeaders(cpMediaInfo.signedCdnToken);
      // The subtitle count is the list size, and each entry's src and language are copied into a
      // new SubtitleResource.
      if (cpMediaInfo.subtitleInfo != null) {
        mediaProperties.setSubtitleCount(cpMediaInfo.subtitleInfo.size());
        List<SubtitleResource> listSubtitleResource = new ArrayList<>();
        if (cpMediaInfo.subtitleInfo != null) {
          for (SubtitleInfo subtitleInfo : cpMediaInfo.subtitleInfo) {
            SubtitleResource subtitle = new SubtitleResource();
            subtitle.setLink(subtitleInfo.src);
            subtitle.setLanguage(subtitleInfo.language);
            listSubtitleResource.add(subtitle);
          }
        }
        mediaProperties.setListSubtitleResource(listSubtitleResource);
      }

      // The license URL and extra headers are set only when the media info carries a license.
      if (cpMediaInfo.license != null) {
        mediaProperties.setLicenseServerUrl(cpMediaInfo.license.url);
        mediaProperties.setExtraLicenseProxyProperties(cpMediaInfo.license.extraHeaders);
      }
    }

    // The offline flag is always copied from the request, whether or not media info was given.
    mediaProperties.setOffline(playerRequest.isOffline);
    byte[] keyId = playerRequest.keyId;
    // A non-null keyId is set even for online playback, and any exception from the setter is
    // ignored.
    if (keyId != null) {
      try {
        mediaProperties.setOfflineLicenseKeySetId(keyId);
      } catch (Exception e) {
      }
    }
    // For offline requests the key set id is set again (possibly to null), the request's videoUrl
    // becomes the download license proxy URL, and the request's subtitles replace any from media
    // info when present.
    if (playerRequest.isOffline) {
      mediaProperties.setOfflineLicenseKeySetId(playerRequest.keyId);
      mediaProperties.setDownLoadLicenseProxyUrl(playerRequest.videoUrl);

      if (playerRequest.subtitleInfo != null) {
        mediaProperties.setSubtitleCount(playerRequest.subtitleInfo.size());
        List<SubtitleResource> listSubtitleResource = new ArrayList<>();
        if (playerRequest.subtitleInfo != null) {
          for (SubtitleInfo subtitleInfo : playerRequest.subtitleInfo) {
            SubtitleResource subtitle = new SubtitleResource();
            subtitle.setLink(subtitleInfo.src);
            subtitle.setLanguage(subtitleInfo.language);
            listSubtitleResource.add(subtitle);
          }
        }
        mediaProperties.setListSubtitleResource(listSubtitleResource);
      }
    }
    return mediaProperties;
  }

  /**
   * Returns the host of the media's video url, "local" for offline media or "unknown".
   *
   * @param currentMediaProperties cur media properties
   * @return the host, "local" or "unknown"
   */
  public static String parseCDN(MediaProperties currentMediaProperties) {
    String host = "unknown";
    try {
      // An offline item yields "local", whatever its URL.
      if (currentMediaProperties.isOffline()) {
        host = "local";
      } else {
        String url = currentMediaProperties.getVideoUrl();
        if (url != null) {
          // getHost can return null, for example for a URL with no host, and that null is returned
          // as is. A null argument throws inside the try and leaves "unknown".
          host = Uri.parse(url).getHost();
        }
      }
    } catch (Exception e) {

    }
    return host;
  }

  public static ImageView createWarningCardContainer(final Context context) {
    ImageView warningContainer = new ImageView(context);
    ViewGroup.LayoutParams playUILayoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    );
    warningContainer.setLayoutParams(playUILayoutParams);
    warningContainer.bringToFront();
    warningContainer.setX(0);
    warningContainer.setY(0);
    // The view starts hidden, black and filling its parent, and carries a fixed id so it can be
    // found later.
    warningContainer.setVisibility(View.GONE);
    warningContainer.setBackgroundColor(Color.BLACK);
    warningContainer.setId(R.id.cp_warning_card);
    return warningContainer;
  }

  public static String tryToDumpPlayerAnalyticsToString(int tickCount, PlayerAnalytics analytics) {
    StringBuilder stringBuilder = new StringBuilder();
    // These are text blocks: the first ends with a newline and each later one begins with one, so
    // every value sits on its own line. The last block adds a closing rule followed by a newline.
    stringBuilder.append(String.format("""
        ------------PlayerAnalytics ------- %s
        """, tickCount));
    stringBuilder.append(String.format("""
            videoBitrate= %s""",
        analytics.getVideoBitrate()));
    stringBuilder.append(String.format("""
            
            resolution= %s,%s""",
        analytics.getResolutionWidth(), analytics.getResolutionHeight()));
    stringBuilder.append(String.format("""
            
            schemeType= %s""",
        analytics.getSchemeType()));
    stringBuilder.append(String.format("""
            
            bandwidth= %s""",
        analytics.getBandwidth()));
    stringBuilder.append(String.format("""
            
            bufferPos=%s""",
        analytics.getBufferedPositionSecond()));
    stringBuilder.append(String.format("""
            
            liveOffset= %s""",
        analytics.getLiveOffsetMillSecond()));
    stringBuilder.append(String.format("""
            
            ------------PlayerAnalytics ------- \n""",
        tickCount));
    return stringBuilder.toString();
  }
}
