/*
 * Gathers player and user playback actions into two in-memory stores and bundles them into a watch
 * log record that is sent through a WatchLogHelper. Actions arrive through the two watcher
 * listeners. Each action is stored first. PAUSE or CLOSE from the user, or STOP from the player,
 * then sends an upload. Player timer ticks go to processTimerTick, which may upload once per
 * 60-second boundary, and player errors send a FAIL record. dataCollection snapshots both stores
 * into a WatchLogDetail, and uploadData sends it and then empties both stores. Every public entry
 * point reads the shared mutable setting, whose enabled flag gates storing and uploading.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import android.content.Context
import android.os.Build
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.zentevia.asiaplayplayerkit.player.watchlogv3.storage.PlayerActionStorage
import com.zentevia.asiaplayplayerkit.player.watchlogv3.storage.UserActionStorage
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock
import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.corev3.VCMSHelperV3Kt
import com.zentevia.vcms.corev3.WatchLogHelper
import com.zentevia.vcms.model3.CategoryType
import com.zentevia.vcms.model3.ErrorModel
import com.zentevia.vcms.model3.LogAction
import com.zentevia.vcms.model3.WatchLogDetail
import java.io.IOException
import callback.WatchLogSendCallback

/**
 * The collector holds no timer of its own. Timing comes from the player watcher's ticks and from
 * the tick-clock values carried on each action.
 */
class WatchLogCollector(private val watchLogCollectorSetting: WatchLogCollectorSetting) {

    private val TAG = "WatchLogCollector"

    /**
     * User actions are converted to seconds and stored. PAUSE and CLOSE then flush everything
     * collected so far, including that action.
     */
    val userWatcher = UserBehaviorWatcher(object : IUserWatchLogListener {
        // The division changes the received object in place, so the stored copy and the uploaded
        // actionSecond are both in seconds. For example, 125000 becomes 125.
        override fun onReceiveAction(actionModel: LogAction) {
            // The app times user actions in tick-clock milliseconds; the log takes seconds.
            actionModel.actionSecond /= 1000
            //對詳細的 user action 作處理 ex: 觀影痕跡
            storeUserAction(actionModel)

            //特定 user action 進入上傳機制
            when (actionModel.actionType) {
                "PAUSE",
                "CLOSE" -> uploadAllLogs(actionModel.actionSecond, actionModel.currentSecond)
            }
        }
    })

    val playerWatcher = VCMSPlayerWatcherV3(
        object : IPlayerWatchLogListener {
            override fun onReceiveAction(actionModel: LogAction) {
                //直播頻道不記錄觀影位置
                if (watchLogCollectorSetting.playType == PlayVideoType.CHANNEL.type) {
                    actionModel.currentSecond = null
                }
                // Storing comes before the STOP check, so the STOP action itself is part of the
                // batch that STOP uploads.
                storePlayerAction(actionModel)

                //特定 player action 進入上傳機制
                when (actionModel.actionType) {
                    "STOP" -> uploadAllLogs(actionModel.actionSecond, actionModel.currentSecond)
                }
            }

            // Ticks are forwarded unchanged. The once-per-period filter and the playback-state
            // rules live in processTimerTick.
            override fun onTimerTick(millisUntilFinished: Long, playerAnalytics: PlayerAnalytics) {
                this@WatchLogCollector.processTimerTick(millisUntilFinished, playerAnalytics)
            }

            // Errors skip the action-type checks and always go to the FAIL upload path. That path
            // still does nothing while the collector is disabled.
            override fun onError(playerTimeClock: PlayerTimeClock, errorModel: ErrorModel) {
                uploadAllLogsForError(playerTimeClock, errorModel)
            }
        }
    )
    /**
     * An injected helper wins. Only when none is given is one built from the setting's host, debug
     * flag and environment territory.
     */
    private val vcmsHelper: WatchLogHelper = watchLogCollectorSetting.watchLogHelper ?: initWatchLogHelper()

    private val mPlayerActionStorage = PlayerActionStorage()
    private val mUserActionStorage = UserActionStorage()

    /**
     * Upload period for timer ticks, in seconds. processTimerTick uploads only when the remaining
     * whole seconds are a multiple of this.
     */
    private val periodSecond = 60L

    /**
     * Builds one upload record from the current settings and a snapshot of both stores. The lock
     * is on the collector, so two snapshots cannot interleave. For CHANNEL play, the time field is
     * wall-clock seconds, not the caller's currentSecond. For other types, currentSecond passes
     * through and may be null. A null userId, reportId or videoId is sent as an empty string.
     */
    private fun dataCollection(dataType: CategoryType, actionSecond: Int, currentSecond: Int?, error: ErrorModel? = null): WatchLogDetail {
        synchronized(this) {
            val mActionSecond = if (watchLogCollectorSetting.playType == PlayVideoType.CHANNEL.type) {
                (System.currentTimeMillis() / 1000).toInt() //直播頻道：以目前時間（秒）為準
            } else {
                currentSecond //非直播頻道
            }

            // The arguments are positional. The derived position/time comes before actionSecond,
            // so this order must match WatchLogDetail's constructor.
            val uploadData = WatchLogDetail(
                watchLogCollectorSetting.userId ?: "",
                watchLogCollectorSetting.reportId ?: "",
                dataType.name,
                mActionSecond,
                actionSecond,
                watchLogCollectorSetting.territory,
                watchLogCollectorSetting.videoId ?: "",
                error,
                mUserActionStorage.export(),
                mPlayerActionStorage.export()
            )
            return uploadData
        }
    }

    private fun initWatchLogHelper(): WatchLogHelper {
        return VCMSHelperV3Kt.VCMSHelperV3KtBuilder()
            .setHost(watchLogCollectorSetting.VCMSEnvironmentSiteURL)
            .enableLog(watchLogCollectorSetting.isDebug)
            .setEnvironmentTerritory(watchLogCollectorSetting.environmentTerritory)
            .create()
    }

    /**
     * Sends the record with the current playToken and device details: platform type from the
     * context, Android device type, model, SDK level and app version. The callbacks only log, so
     * there is no retry here.
     */
    private fun uploadData(uploadData: WatchLogDetail) {
        vcmsHelper.sendWatchLog(
            watchLogCollectorSetting.playToken,
            uploadData,
            object : WatchLogSendCallback {
                override fun onSuccess() {
                    PlayerLogger.d(TAG, "sendWatchLog V3 onSuccess")
                }

                override fun onFail(errorCode: Int, errorMessage: String?) {
                    PlayerLogger.d(TAG, "sendWatchLog V3 onFail=: $errorCode  $errorMessage")
                }

                override fun onException(exception: IOException) {
                    PlayerLogger.e(TAG, "sendWatLog V3 onException", exception)
                }
            },
            VCMSHelperV3Kt.obtainVCMSPlatformType(watchLogCollectorSetting.context),
            DeviceType.ANDROID,
            Build.MODEL,
            OsType.APP,
            Build.VERSION.SDK_INT.toString(),
            watchLogCollectorSetting.appVersion
        )
        // The stores are emptied whatever the send outcome. The next upload therefore holds only
        // actions stored after this point.
        mUserActionStorage.clear()
        mPlayerActionStorage.clear()
    }

    /**
     * While disabled, incoming actions are dropped rather than queued, and ticks, uploads and
     * error reports all return early.
     */
    fun enableWatchLogCollector(enable: Boolean) {
        watchLogCollectorSetting.isWatchLogCollectorEnabled = enable
    }

    /**
     * A null export from the store is turned into an empty list, so callers never receive null.
     */
    fun exportPlayerActionList(): MutableList<LogAction> {
        return mPlayerActionStorage.export() ?: mutableListOf()
    }

    fun exportUserActionList(): MutableList<LogAction> {
        return mUserActionStorage.export() ?: mutableListOf()
    }

    /**
     * Called for every tick, but it uploads only on period boundaries. Milliseconds are truncated
     * to whole seconds: 120999 ms gives 120, which is a multiple of 60 and passes, while 119999 ms
     * gives 119 and returns. A tick with under 1000 ms left gives 0 and also passes.
     */
    fun processTimerTick(millisUntilFinished: Long, playerAnalytics: PlayerAnalytics) {
        if (!watchLogCollectorSetting.isWatchLogCollectorEnabled) {
            return
        }

        val actionSecond = millisUntilFinished / 1000
        PlayerLogger.d(TAG, "action second : $actionSecond")

        //每週期一次
        if (actionSecond % periodSecond != 0L)
            return

        // END and BUFFERING upload unless an ad is playing. READY uploads when playback is running
        // or either store holds actions, so a paused player with nothing stored sends nothing. Any
        // other state never uploads.
        val canUpload = when (playerAnalytics.playBackAndPlayState) {
            PlayBackAndPlayState.END,
            PlayBackAndPlayState.BUFFERING -> !playerAnalytics.isInAdPlaying
            PlayBackAndPlayState.READY -> playerAnalytics.isPlayWhenReady || !mPlayerActionStorage.isEmpty || !mUserActionStorage.isEmpty
            else -> false
        }
        //週期發送
        if (canUpload)
            // The remaining-seconds value is sent as the action second, paired with the player's
            // current position.
            uploadAllLogs(actionSecond.toInt(), playerAnalytics.currentPlayPositionSecond)

    }

    /**
     * Only gated by the enabled flag. The CHANNEL position clearing is done in the playerWatcher
     * listener, not here.
     */
    fun storePlayerAction(playerActionModel: LogAction) {
        if (!watchLogCollectorSetting.isWatchLogCollectorEnabled) {
            return
        }
        PlayerLogger.d(TAG, "storePlayerAction actionType = ${playerActionModel.actionType}, actionSecond = ${playerActionModel.actionSecond}, currentSecond = ${playerActionModel.currentSecond}")
        mPlayerActionStorage.save(playerActionModel)
    }

    /**
     * Callers going straight here skip the millisecond-to-second conversion done in the
     * userWatcher listener.
     */
    fun storeUserAction(userActionModel: LogAction) {
        if (!watchLogCollectorSetting.isWatchLogCollectorEnabled) {
            return
        }
        PlayerLogger.d(TAG, "storeUserAction actionType = ${userActionModel.actionType}, actionSecond = ${userActionModel.actionSecond}, currentSecond = ${userActionModel.currentSecond}")
        mUserActionStorage.save(userActionModel)
    }

    /**
     * All three values are replaced together, nulls included. They are read again on each upload,
     * so the change applies from the next send on.
     */
    fun updateMyPlayInfo(playToken: String?, reportId: String?, videoId: String?) {
        watchLogCollectorSetting.playToken = playToken
        watchLogCollectorSetting.reportId = reportId
        watchLogCollectorSetting.videoId = videoId
    }

    /**
     * The play type decides whether uploads use wall-clock time and whether player actions keep
     * their position. The change applies to everything handled after this call.
     */
    fun updatePlayType(playType: String?) {
        watchLogCollectorSetting.playType = playType
    }

    /**
     * Sends an ACTION record holding all stored actions. Afterwards both stores are empty.
     */
    fun uploadAllLogs(actionSecond: Int, currentSecond: Int?) {
        if (!watchLogCollectorSetting.isWatchLogCollectorEnabled) {
            return
        }
        //資料蒐集
        val uploadData = dataCollection(CategoryType.ACTION, actionSecond, currentSecond)
        //上傳
        PlayerLogger.d(TAG, "uploadAllLogsForSecond data = $uploadData")
        uploadData(uploadData)
    }

    /**
     * Time values are truncated to whole seconds. For example, a tick clock of 65432 ms gives an
     * action second of 65.
     */
    fun uploadAllLogsForError(playerTimeClock: PlayerTimeClock, errorModel: ErrorModel?) {
        if (!watchLogCollectorSetting.isWatchLogCollectorEnabled) {
            return
        }
        //資料蒐集
        val uploadData = dataCollection(CategoryType.FAIL, (playerTimeClock.tickTimeClockMillis / 1000).toInt(), playerTimeClock.playerCurrentProgressSecond.toInt(), errorModel)
        //上傳
        PlayerLogger.d(TAG, "error data = $uploadData")
        uploadData(uploadData)
    }

    /**
     * Collects values for WatchLogCollectorSetting. setContext must be called before create.
     */
    class WatchLogCollectorBuilder {
        private var VCMSEnvironmentSiteURL: String? = null
        private var userId: String? = null
        private var playToken: String? = null
        /**
         * If create runs without setContext, reading this lateinit property throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var context: Context

        private var reportId: String? = null
        private var videoId: String? = null
        private var territory: String = ""
        private var appVersion: String = ""
        private var playType: String? = null
        private var isDebug = false
        /**
         * Defaults to disabled, so a built collector stores and sends nothing until it is enabled
         * here or through enableWatchLogCollector.
         */
        private var isWatchLogCollectorEnabled: Boolean = false
        private var environmentTerritory: String? = null

        fun enableWatchLogCollector(enable: Boolean): WatchLogCollectorBuilder {
            this.isWatchLogCollectorEnabled = enable
            return this
        }

        fun setVCMSEnvironmentSiteURL(VCMSEnvironmentSiteURL: String): WatchLogCollectorBuilder {
            this.VCMSEnvironmentSiteURL = VCMSEnvironmentSiteURL
            return this
        }

        fun setUserId(userId: String?): WatchLogCollectorBuilder {
            this.userId = userId
            return this
        }

        fun setContext(context: Context): WatchLogCollectorBuilder {
            this.context = context
            return this
        }

        fun setPlayToken(playToken: String?): WatchLogCollectorBuilder {
            this.playToken = playToken
            return this
        }

        fun setReportId(reportId: String?): WatchLogCollectorBuilder {
            this.reportId = reportId
            return this
        }

        fun setVideoId(videoId: String?): WatchLogCollectorBuilder {
            this.videoId = videoId
            return this
        }

        fun setTerritory(territory: String): WatchLogCollectorBuilder {
            this.territory = territory
            return this
        }

        fun setAppVersion(appVersion: String): WatchLogCollectorBuilder {
            this.appVersion = appVersion
            return this
        }

        fun setPlayType(playType: String?): WatchLogCollectorBuilder {
            this.playType = playType
            return this
        }

        fun isDebug(debug: Boolean): WatchLogCollectorBuilder {
            this.isDebug = debug
            return this
        }

        fun setEnvironmentTerritory(territory: String?): WatchLogCollectorBuilder {
            this.environmentTerritory = territory
            return this
        }

        @JvmOverloads
        fun create(watchLogHelper: WatchLogHelper? = null): WatchLogCollector {
            val setting = WatchLogCollectorSetting(
                context,
                VCMSEnvironmentSiteURL,
                isDebug,
                isWatchLogCollectorEnabled,
                playType,
                playToken,
                userId,
                reportId,
                territory,
                videoId,
                appVersion,
                watchLogHelper,
                environmentTerritory
            )

            return WatchLogCollector(setting)
        }
    }

    /**
     * The single mutable state shared by all collector methods. The var fields are changed after
     * construction through the collector's update and enable methods and read again on each
     * upload.
     */
    data class WatchLogCollectorSetting(
        val context: Context,
        val VCMSEnvironmentSiteURL: String?,
        val isDebug: Boolean,
        var isWatchLogCollectorEnabled: Boolean,
        var playType: String?,
        var playToken: String?,
        var userId: String?,
        var reportId: String?,
        val territory: String,
        var videoId: String?,
        val appVersion: String,
        var watchLogHelper: WatchLogHelper?,
        var environmentTerritory: String?
    )
}
