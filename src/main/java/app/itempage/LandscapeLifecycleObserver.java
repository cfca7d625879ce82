/*
 * Drives the landscape item page's player and back handling from the fragment's lifecycle events.
 * On resume it builds the player if the fragment has none, resumes it, reports a play event and
 * registers the back callback. On pause it pauses the player, reports a pause and removes the
 * callback. On stop and on destroy it releases the player. The switch keys on Lifecycle.Event
 * ordinals, where 2 to 5 are ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY; other events are
 * ignored.
 */
package app.itempage;

import androidx.activity.ComponentActivity;

import analytics.AnalyticsPage;
import analytics.ContentEventTracker;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.LandscapeBackCallback;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.media.MediaUiController;
import com.zentevia.calritia.model.ProgramItemPageResource;

import app.config.Logger;

public final class LandscapeLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final LandscapeItemPageFragment fragment;

    public LandscapeLifecycleObserver(LandscapeItemPageFragment landscapeItemPageFragment) {
        this.fragment = landscapeItemPageFragment;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        int defaultIndex = LandscapeItemPageFragment.DEFAULT_INDEX;
        LandscapeItemPageFragment f = this.fragment;
        int ordinal = event.ordinal();
        int playPosition = 0;
        kotlin.Lazy backPressedCallback = f.backPressedCallback;
        String logTag = f.logTag;
        switch (ordinal) {
            case 2: {
                Logger.logDebugWithLabel("onResume", logTag);
                // With no controller, the player is built from the current program page. If no
                // page is loaded yet, the resume skips playback and tracking.
                if (f.mediaPlayerController == null) {
                    ProgramItemPageResource programResource = f.getViewModel().getProgramPage().getValue();
                    if (programResource != null) {
                        f.bindPlayer(programResource);
                        f.renderPlayerView(programResource);
                    }
                }
                FLPlayerUIController mediaPlayerController = f.mediaPlayerController;
                if (mediaPlayerController != null) {
                    MediaUiController mediaUIController = mediaPlayerController.mediaUIController;
                    // The controller must have its mediaUIController set before resume or pause
                    // reach it; otherwise an uninitialized-property exception is thrown.
                    if (mediaUIController == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mediaUIController");
                        throw null;
                    }
                    mediaPlayerController.resume();
                    // Only a positive seekSecond is reported. For example, 95 gives
                    // trackPlay(program, 95), while 0 or a negative value reports 0.
                    if (f.getViewModel().getMediaPlayer().state.seekSecond > 0) {
                        playPosition = f.getViewModel().getMediaPlayer().state.seekSecond;
                    }
                    ProgramItemPageResource resource = f.getViewModel().getProgramPage().getValue();
                    if (resource != null) {
                        Program program = resource.getProgram();
                        if (program != null) {
                            ContentEventTracker analyticsTrackingHelper = f.getAnalyticsTrackingHelper();
                            AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                            analyticsTrackingHelper.trackPlay(program, playPosition);
                        }
                    }
                }
                ComponentActivity activity = f.requireActivity();
                LandscapeBackCallback callback = (LandscapeBackCallback) backPressedCallback.getValue();
                // The callback is registered with the activity as lifecycle owner on each resume
                // and removed on each pause. It therefore intercepts back presses only while this
                // page is resumed.
                activity.getOnBackPressedDispatcher().addCallback(activity, callback);
                break;
            }
            case 3: {
                Logger.logDebugWithLabel("onPause", logTag);
                FLPlayerUIController mediaPlayerController = f.mediaPlayerController;
                if (mediaPlayerController != null) {
                    MediaUiController mediaUIController = mediaPlayerController.mediaUIController;
                    if (mediaUIController == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mediaUIController");
                        throw null;
                    }
                    mediaPlayerController.pause(false);
                    // Same rule as on resume: the pause event carries seekSecond only when it is
                    // above 0.
                    if (f.getViewModel().getMediaPlayer().state.seekSecond > 0) {
                        playPosition = f.getViewModel().getMediaPlayer().state.seekSecond;
                    }
                    ProgramItemPageResource resource = f.getViewModel().getProgramPage().getValue();
                    if (resource != null) {
                        Program program = resource.getProgram();
                        if (program != null) {
                            ContentEventTracker analyticsTrackingHelper = f.getAnalyticsTrackingHelper();
                            AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                            analyticsTrackingHelper.trackPause(program, playPosition);
                        }
                    }
                }
                f.requireActivity();
                ((LandscapeBackCallback) backPressedCallback.getValue()).remove();
                break;
            }
            case 4:
                Logger.logDebugWithLabel("onStop playPosition: " + f.getViewModel().getMediaPlayer().state.seekSecond, logTag);
                // The player is released on stop as well as on destroy, so it is not held while
                // the page is stopped.
                f.releasePlayer();
                break;
            case 5:
                Logger.logDebugWithLabel("onDestroy", logTag);
                f.releasePlayer();
                break;
            default:
                break;
        }
    }
}
