/*
 * Runnable that carries out a pending relative seek on a MediaUiController and then clears it. The
 * sign of the pending count chooses forward or backward. Its magnitude times 10 is applied to the
 * player's current position. The seek is mirrored to the time-bar callbacks and reported to the
 * watch log's user-behaviour watcher.
 */
package v3;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;
import com.zentevia.calritia.media.MediaUiController;
import com.zentevia.calritia.media.PlaybackUiCallbacks;

import java.util.LinkedHashMap;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared Runnable; kind selects the target type, and a mismatched pair fails with
 * ClassCastException. Only the MediaUiController kind (the ±10 s seek taps) is the app's; the
 * merged media3-ui and player-kit lambdas of the other kinds live in those libraries.
 */
public final class DelayedUpdate implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedUpdate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // The switch has only a default branch, so the kind value never changes what runs.
        switch (i) {
            default:
                MediaUiController mediaUIController = (MediaUiController) obj;
                LinkedHashMap<Integer, MediaUiController.EmptyUiStateB> linkedHashMap = MediaUiController.instances;
                Intrinsics.checkNotNullParameter(mediaUIController, "this$0");
                int i2 = mediaUIController.pendingSeekSecond;
                // A zero count means there is nothing to seek; control still falls through to the
                // reset below.
                if (i2 != 0) {
                    boolean z = i2 > 0;
                    // Example: pendingSeekSecond = 3 goes forward with offset 30, while
                    // pendingSeekSecond = -2 goes backward with offset 20.
                    int i3 = Math.abs(i2) * 10;
                    WatchLogCollector watchLogCollector = mediaUIController.watchLogCollector;
                    PlaybackUiCallbacks playbackUiCallbacks = mediaUIController.timeBarCallbacks;
                    if (z) {
                        CPPlayer2 mPlayer = mediaUIController.player;
                        // With no player attached, both the seek and the log are skipped, but the
                        // pending count is still cleared.
                        if (mPlayer != null) {
                            long position = mPlayer.getCurrentPosition() + i3;
                            // Clamped at the duration so a forward jump never lands past the end:
                            // current 100 plus offset 30 with duration 120 seeks to 120. The long
                            // is then narrowed to int.
                            int seekPosition = (int) (position >= mPlayer.getDuration() ? mPlayer.getDuration() : position);
                            mPlayer.seekToCurrentSecond(seekPosition);
                            if (playbackUiCallbacks != null) {
                                playbackUiCallbacks.setBufferedPosition(seekPosition);
                            }
                            if (watchLogCollector != null) {
                                CPPlayer2 player = mediaUIController.player;
                                // Ad playback is not logged. The watcher receives the tick clock,
                                // the content position (null for live streams) and the offset.
                                if (player != null && !player.isPlayingAd()) {
                                    int chaseEndTime = (int) player.getTickClockMillis();
                                    Integer valueOf = !player.isLiveStreaming() ? Integer.valueOf((int) player.getContentPositionSecond()) : null;
                                    Bundle bundle = new Bundle();
                                    UserBehaviorWatcher userWatcher = watchLogCollector.getUserWatcher();
                                    int intValue = Integer.valueOf(chaseEndTime).intValue();
                                    Intrinsics.checkNotNullParameter(userWatcher, "userBehaviorWatcher");
                                    userWatcher.onFastForwardForSeconds(intValue, valueOf, i3);
                                    Unit unit = Unit.INSTANCE;
                                }
                            }
                        }
                    } else {
                        CPPlayer2 mPlayer2 = mediaUIController.player;
                        if (mPlayer2 != null) {
                            long position2 = mPlayer2.getCurrentPosition() - i3;
                            // Clamped at zero, so current 15 minus offset 20 seeks to 0 rather
                            // than to a negative position.
                            int seekPosition2 = (int) (position2 <= 0L ? 0L : position2);
                            mPlayer2.seekToCurrentSecond(seekPosition2);
                            if (playbackUiCallbacks != null) {
                                playbackUiCallbacks.setBufferedPosition(seekPosition2);
                            }
                            if (watchLogCollector != null) {
                                CPPlayer2 player2 = mediaUIController.player;
                                // Same logging conditions as the forward branch, reported through
                                // onRewindForSeconds instead.
                                if (player2 != null && !player2.isPlayingAd()) {
                                    int chaseEndTime2 = (int) player2.getTickClockMillis();
                                    Integer valueOf2 = !player2.isLiveStreaming() ? Integer.valueOf((int) player2.getContentPositionSecond()) : null;
                                    Bundle bundle2 = new Bundle();
                                    UserBehaviorWatcher userWatcher2 = watchLogCollector.getUserWatcher();
                                    int intValue2 = Integer.valueOf(chaseEndTime2).intValue();
                                    Intrinsics.checkNotNullParameter(userWatcher2, "userBehaviorWatcher");
                                    userWatcher2.onRewindForSeconds(intValue2, valueOf2, i3);
                                    Unit unit2 = Unit.INSTANCE;
                                }
                            }
                        }
                    }
                }
                // Cleared on every run, including when the count was zero or no player was
                // present, so one run consumes the whole pending count.
                mediaUIController.pendingSeekSecond = 0;
                return;
        }
    }
}
