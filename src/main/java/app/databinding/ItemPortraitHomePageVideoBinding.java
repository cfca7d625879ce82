/*
 * Binds one home portrait row. First come the inline player view, its poster, the loading bar,
 * error container, time bar, mute button and duration. Then come the info block, avatar, video and
 * channel titles, watch count, publish time and share. bind checks these fourteen views one at a
 * time inside a labelled block, setting id before each lookup. The first miss breaks out, and the
 * code after the block throws with that id's resource name. The constructor only stores views, so
 * building the binding directly skips every check.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.calritia.R;
import com.zentevia.calritia.media.FLDefaultTimeBar;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;

/**
 * The views of a home portrait row (res/layout/item_portrait_home_page_video.xml): the inline
 * player with its poster, loading, error, time bar and mute button, and the program's info.
 */
public final class ItemPortraitHomePageVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CPPlayerView playerView;

    @NonNull
    public final AppCompatImageView playerViewPoster;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final LinearLayout containerError;

    @NonNull
    public final FLDefaultTimeBar controlTimeBar;

    @NonNull
    public final AppCompatImageView buttonMute;

    @NonNull
    public final AppCompatTextView duration;

    @NonNull
    public final AutoDividerLinearLayout videoInfoContainer;

    @NonNull
    public final AppCompatImageView creatorAvatar;

    @NonNull
    public final AppCompatTextView videoTitle;

    @NonNull
    public final AppCompatTextView channelTitle;

    @NonNull
    public final AppCompatTextView watchTimes;

    @NonNull
    public final AppCompatTextView publishTime;

    @NonNull
    public final AppCompatImageView share;

    /**
     * Takes views already found, in this order. Nothing is checked here, so a direct caller must
     * make sure each is non-null and belongs to this row.
     */
    public ItemPortraitHomePageVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CPPlayerView playerView,
            @NonNull AppCompatImageView playerViewPoster, @NonNull ProgressBar loadingProgressBar,
            @NonNull LinearLayout containerError, @NonNull FLDefaultTimeBar controlTimeBar,
            @NonNull AppCompatImageView buttonMute, @NonNull AppCompatTextView duration,
            @NonNull AutoDividerLinearLayout videoInfoContainer, @NonNull AppCompatImageView creatorAvatar,
            @NonNull AppCompatTextView videoTitle, @NonNull AppCompatTextView channelTitle,
            @NonNull AppCompatTextView watchTimes, @NonNull AppCompatTextView publishTime,
            @NonNull AppCompatImageView share) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.playerViewPoster = playerViewPoster;
        this.loadingProgressBar = loadingProgressBar;
        this.containerError = containerError;
        this.controlTimeBar = controlTimeBar;
        this.buttonMute = buttonMute;
        this.duration = duration;
        this.videoInfoContainer = videoInfoContainer;
        this.creatorAvatar = creatorAvatar;
        this.videoTitle = videoTitle;
        this.channelTitle = channelTitle;
        this.watchTimes = watchTimes;
        this.publishTime = publishTime;
        this.share = share;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds an inflated row; throws NullPointerException naming the first missing view. */
    @NonNull
    public static ItemPortraitHomePageVideoBinding bind(@NonNull View rootView) {
        int id;
        // The block's only normal exit is the return; every break lands on the throw that follows
        // it.
        missingId: {
            // Each id is stored before its lookup, so a miss leaves id naming the view that was
            // not found. Moving the assignment below the null check would report the previous
            // view.
            id = R.id.player_view;
            // findChildViewById searches rootView's descendants only. Its generic return is cast
            // to this variable's type, so a view of another class under this id throws
            // ClassCastException instead of breaking out.
            CPPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.player_view_poster;
            AppCompatImageView playerViewPoster = ViewBindings.findChildViewById(rootView, id);
            if (playerViewPoster == null) {
                break missingId;
            }
            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }
            id = R.id.container_error;
            LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
            if (containerError == null) {
                break missingId;
            }
            id = R.id.control_time_bar;
            FLDefaultTimeBar controlTimeBar = ViewBindings.findChildViewById(rootView, id);
            if (controlTimeBar == null) {
                break missingId;
            }
            id = R.id.button_mute;
            AppCompatImageView buttonMute = ViewBindings.findChildViewById(rootView, id);
            if (buttonMute == null) {
                break missingId;
            }
            id = R.id.duration;
            AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }
            // The info block is checked after the player's views. A row missing views in both
            // parts reports the player's missing view first.
            id = R.id.video_info_container;
            AutoDividerLinearLayout videoInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoInfoContainer == null) {
                break missingId;
            }
            id = R.id.creator_avatar;
            AppCompatImageView creatorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (creatorAvatar == null) {
                break missingId;
            }
            id = R.id.video_title;
            AppCompatTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }
            id = R.id.channel_title;
            AppCompatTextView channelTitle = ViewBindings.findChildViewById(rootView, id);
            if (channelTitle == null) {
                break missingId;
            }
            id = R.id.watch_times;
            AppCompatTextView watchTimes = ViewBindings.findChildViewById(rootView, id);
            if (watchTimes == null) {
                break missingId;
            }
            id = R.id.publish_time;
            AppCompatTextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) {
                break missingId;
            }
            id = R.id.share;
            AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a row layout with another root class fails
            // here, after all fourteen lookups have succeeded.
            return new ItemPortraitHomePageVideoBinding((ConstraintLayout) rootView, playerView, playerViewPoster,
                    loadingProgressBar, containerError, controlTimeBar, buttonMute, duration, videoInfoContainer,
                    creatorAvatar, videoTitle, channelTitle, watchTimes, publishTime, share);
        }
        // Reached only through a break. For example, a row without share gives a message ending in
        // id/share, since getResourceName returns package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
