/*
 * One click listener shared by three kinds of target, chosen by the type code given at
 * construction. Type 0 closes a LandscapeItemPageFragment, 1 opens the channel of a
 * PortraitItemViewHolder's program, and any other value handles taps on an FLPlayerUIController's
 * player view. The target is cast according to the type, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.itempage;

import android.animation.ValueAnimator;
import android.view.View;

import app.calritia.itempage.PortraitPagerAdapter;

import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.media.FLPlayerUIController;

import app.media.ui.ContentReplayType;
import app.config.Logger;
import ads.program.PortraitItemViewHolder;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickDispatcher(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                LandscapeItemPageFragment landscapeItemPageFragment = (LandscapeItemPageFragment) target;
                int defaultIndex = LandscapeItemPageFragment.DEFAULT_INDEX;
                landscapeItemPageFragment.handleCloseClick();
                return;
            }
            case 1: {
                PortraitItemViewHolder holder = (PortraitItemViewHolder) target;
                String tag = PortraitItemViewHolder.TAG;
                PortraitPagerAdapter.ItemViewListener itemViewListener = holder.itemViewListener;
                if (itemViewListener != null) {
                    // A holder with no listener set ignores the tap.
                    itemViewListener.openChannel(holder.programResource);
                }
                return;
            }
            default: {
                FLPlayerUIController fLPlayerUIController = (FLPlayerUIController) target;
                Logger.logVerbose("FLPlayerUIController(" + fLPlayerUIController + "): playerView.setOnClickListener");
                FLPlayerUIController.Config config = fLPlayerUIController.config;
                // Config.onTap runs first on every tap, whatever the play state.
                kotlin.jvm.functions.Function0<kotlin.Unit> onTap = config.onTap;
                if (onTap != null) {
                    onTap.invoke();
                }
                PlayBackAndPlayState playBackAndPlayState = fLPlayerUIController.playState;
                // The controllers react only while READY or BUFFERING; in other states the tap
                // ends after onTap.
                switch (playBackAndPlayState) {
                    case READY:
                    case BUFFERING: {
                        boolean toggleControllersOnTap = config.toggleControllersOnTap;
                        FLPlayerUIController.FLPlayerUIStateWrapper stateWrapper = fLPlayerUIController.stateWrapper;
                        // In toggle mode, a tap shows the controllers only when the show/hide
                        // animator is not running and the wait job is not active; otherwise it
                        // hides them. For example, a tap during a running animation hides them.
                        if (toggleControllersOnTap) {
                            ValueAnimator controllersAnimator = stateWrapper.animator;
                            if (controllersAnimator == null || !controllersAnimator.isRunning()) {
                                kotlinx.coroutines.Job waitControllersJob = stateWrapper.waitControllersJob;
                                if (waitControllersJob == null || !waitControllersJob.isActive()) {
                                    stateWrapper.setState(ContentReplayType.ShowGeneralControllers);
                                    break;
                                }
                            }
                            stateWrapper.setState(ContentReplayType.HideGeneralControllers);
                            break;
                        }
                        // Without toggling, the controllers are always shown. The player view's
                        // own click listener gets the tap only when no onTap is configured.
                        stateWrapper.setState(ContentReplayType.ShowGeneralControllers);
                        if (config.onTap == null) {
                            fLPlayerUIController.controls.playerViewClickListener.onClick(config.playerView);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }
}
