/*
 * Reports playback failures to the VCMS watch-log service. Media-info and playback errors become
 * an error watch-log record, enriched with the device's Widevine HDCP level and sent on a one-off
 * background thread, while other watch events and play requests are only logged at verbose level.
 * The HDCP level is looked up once and cached per instance, and send results come back through a
 * callback that only logs them.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentevia.asiaplayplayerkit.DeviceMediaProfileCollector;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable;
import com.zentevia.asiaplayplayerkit.watchlog.VCMSWatchErrorLogDetailsGenerator;
import com.zentevia.asiaplayplayerkit.watchlog.WatchAction;
import com.zentevia.asiaplayplayerkit.watchlog.WatchLogInputUtils;
import com.zentevia.vcms.base.DeviceType;
import com.zentevia.vcms.base.OsType;
import com.zentevia.vcms.base.PlatformType;
import com.zentevia.vcms.core.VCMSResponseException;
import com.zentevia.vcms.corev3.VCMSHelperV3;
import com.zentevia.vcms.model3.WatchLogDetailInput;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.WatchLogSendCallback;

import androidx.media3.exoplayer.ExoPlaybackException;

/**
 * The default implementation for player watcher used to observe {@link PlayerWatchable#onPlayerWatchLog(WatchAction, PlayRequest, PlayerTimeClock, PlayerAnalytics, Bundle)}
 *
 */
public class DefaultVCMSPlayerWatcher implements PlayerWatchable {

    private final static String TAG = "DefaultVCMSPlayerWatcher";

    private final Context context;

    VCMSHelperV3 vcmsHelperV3;

    /**
     * -1 means not yet looked up; the first error send on Android P or later replaces it with the
     * queried level, while on older versions, or if the lookup throws, it stays -1 and is passed
     * on as -1.
     */
    private int maxHdcpLevel = -1;
    /**
     * Set only by the host-and-territory constructor; the other two constructors leave it null,
     * and that null is passed on each send.
     */
    private PlatformType platformType;

    public DefaultVCMSPlayerWatcher(Context context, VCMSHelperV3 vcmsHelperV3) {
        this.context = context;
        this.vcmsHelperV3 = vcmsHelperV3;
    }

    /**
     * Creates its own helper and points it at the given host and territory before any send.
     */
    public DefaultVCMSPlayerWatcher(Context context, String vcmsHostAddress, String territory, PlatformType platformType) {
        this.context = context;
        this.vcmsHelperV3 = new VCMSHelperV3();
        this.platformType = platformType;
        this.vcmsHelperV3.setupHostAndTerritory(vcmsHostAddress, territory);
    }

    public DefaultVCMSPlayerWatcher(Context context) {
        this.context = context;
        this.vcmsHelperV3 = new VCMSHelperV3();
    }

    /**
     * Runs on the executor thread. Exceptions from the HDCP lookup or from building the input are
     * swallowed; if building fails, an empty WatchLogDetailInput is returned and still sent.
     */
    private WatchLogDetailInput generateErrorWatchLogData(PlayerAnalytics playerAnalytics, String errorCode, String errorMessage, String errorDetails) {
        WatchLogDetailInput data = new WatchLogDetailInput();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (maxHdcpLevel == -1) {
                    maxHdcpLevel = obtainWidevineHDCPLevel();
                }
            }
        } catch (Exception e) {
            //Ignored throwable
        }
        try {
            data = WatchLogInputUtils.generateErrorWatchLogInput(playerAnalytics, maxHdcpLevel, errorCode, errorMessage, errorDetails);
        } catch (Exception e) {
            //Ignored exception
        }
        return data;
    }

    public static int obtainWidevineHDCPLevel() {
        return DeviceMediaProfileCollector.obtainWidevineHDCPLevel();
    }

    @Override
    public void onMediaInfoError(PlayRequest playRequest, PlayerTimeClock playerTimeClock, PlayerAnalytics playerAnalytics, Bundle metaData, String shortErrorCode, String shortErrorMessage, VCMSResponseException exception) {
        PlayerLogger.v(TAG, "onMediaInfoError " + shortErrorCode + " " + shortErrorMessage);
        String errCode = shortErrorCode;
        String errMessage = shortErrorMessage;
        // The exception's code and message are used only when no short code was given: a null
        // short code with an exception carrying code C and message M sends C and M, while a
        // non-null short code keeps the short message even if that message is null.
        if (null == shortErrorCode && null != exception) {
            errCode = exception.errorCode;
            errMessage = exception.message;
        }

        String vcmsExceptionJson = VCMSWatchErrorLogDetailsGenerator.generateVCMSExceptionJsonLog(exception);
        // A non-empty JSON rendering of the exception replaces whichever message was chosen, but
        // the code chosen above is kept.
        if (!TextUtils.isEmpty(vcmsExceptionJson)) {
            errMessage = vcmsExceptionJson;
        }
        // Details are the raw error body, or an empty string when there is no exception.
        String errDetails = null != exception ? exception.errorBody : "";
        // Final copies are needed because the lambda below can capture only effectively final
        // locals.
        final String finalErrCode = errCode;
        final String finalErrMessage = errMessage;
        final String finalErrDetails = errDetails;

        // A new single-thread executor is created for each call; shutdown in the finally block
        // stops it from taking more work but lets the queued send finish, so the thread ends after
        // that one send.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        try {
            executorService.execute(() -> vcmsHelperV3.sendWatchLog(context, playRequest.playOAuth, generateErrorWatchLogData(playerAnalytics, finalErrCode, finalErrMessage, finalErrDetails), new WatchLogSendCallback() {
                @Override
                public void onException(IOException e) {
                    PlayerLogger.e(TAG, "onMediaInfoError sendWatchLog onException", e);
                }

                @Override
                public void onFail(int httpCode, String apiCode) {
                    PlayerLogger.v(TAG, "onMediaInfoError sendWatchLog onFail ");
                }

                @Override
                public void onSuccess() {
                    PlayerLogger.v(TAG, "onMediaInfoError sendWatchLog onSuccess ");
                }
            }, platformType
                    , DeviceType.ANDROID
                    , Build.MODEL
                    , OsType.APP
                    , Integer.toString(Build.VERSION.SDK_INT)
                    , "3.0"));
        } catch (Exception e) {
            // Catches failures while submitting the task; failures inside the send itself surface
            // on the worker thread instead.
            e.printStackTrace();
        } finally {
            executorService.shutdown();
        }

    }

    @Override
    public void onPlayError(PlayRequest playRequest, PlayerTimeClock playerTimeClock, PlayerAnalytics playerAnalytics, Bundle metaData, String errorCode, String errorMessage, ExoPlaybackException exception) {
        PlayerLogger.v(TAG, "onPlayError " + errorCode + " " + errorMessage);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        try {
            // Same send path as for media-info errors, with the playback exception's stack trace
            // as the details.
            executorService.execute(() -> vcmsHelperV3.sendWatchLog(context, playRequest.playOAuth, generateErrorWatchLogData(playerAnalytics, errorCode, errorMessage, VCMSWatchErrorLogDetailsGenerator.buildStackTraceString(exception)), new WatchLogSendCallback() {
                @Override
                public void onException(IOException e) {
                    PlayerLogger.e(TAG, "onPlayError sendWatchLog onException", e);
                }

                @Override
                public void onFail(int httpCode, String apiCode) {
                    PlayerLogger.v(TAG, "onPlayError sendWatchLog onFail ");
                }

                @Override
                public void onSuccess() {
                    PlayerLogger.v(TAG, "onPlayError sendWatchLog onSuccess ");
                }
            }, platformType
                    , DeviceType.ANDROID
                    , Build.MODEL
                    , OsType.APP
                    , Integer.toString(Build.VERSION.SDK_INT)
                    , "3.0"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            executorService.shutdown();
        }
    }

    @Override
    public void onPlayRequestReceived(PlayRequest playRequest
    ) {
        PlayerLogger.v(TAG, "onPlayRequestReceived");
    }

    @Override
    public void onPlayerWatchLog(WatchAction action, PlayRequest playRequest, PlayerTimeClock playerTimeClock, PlayerAnalytics playerAnalytics, Bundle metaData) {
        // Regular watch events are only logged, never sent; playerTimeClock must not be null,
        // because its progress is read for the message.
        PlayerLogger.v(TAG, "onPlayerWatchLog " + action + " " + playerTimeClock.playerCurrentProgressSecond);
    }
}
