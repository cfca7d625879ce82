/*
 * Holds typed references to the views of the portrait player control. It has no inflate or bind of
 * its own, so whoever constructs it supplies every view. getRoot hands back the root
 * ConstraintLayout typed as a plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

/**
 * The player of a portrait item (layout_portrait_player_control, included in
 * item_portrait_item_page_video as layout_player_control); PortraitVideoItemBinding looks its views
 * up.
 */
public final class PortraitPlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerControlMain;

  @NonNull
  public final LinearLayout containerWatchMore;

  @NonNull
  public final View controlBg;

  @NonNull
  public final ImageView controlPlayPause;

  @NonNull
  public final ImageView iconWatchMore;

  @NonNull
  public final AppCompatImageView imgPoster;

  /**
   * The player kit's view for the item; the other views of the control are standard Android and
   * AppCompat widgets.
   */
  @NonNull
  public final CPPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textWatchMore;

  public PortraitPlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerControlMain, @NonNull LinearLayout containerWatchMore,
      @NonNull View controlBg, @NonNull ImageView controlPlayPause, @NonNull ImageView iconWatchMore,
      @NonNull AppCompatImageView imgPoster, @NonNull CPPlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull TextView textWatchMore) {
    this.rootView = rootView;
    this.containerControlMain = containerControlMain;
    this.containerWatchMore = containerWatchMore;
    this.controlBg = controlBg;
    this.controlPlayPause = controlPlayPause;
    this.iconWatchMore = iconWatchMore;
    this.imgPoster = imgPoster;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.textWatchMore = textWatchMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
