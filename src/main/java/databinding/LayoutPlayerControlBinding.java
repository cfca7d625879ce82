/*
 * Binds the player control layout. bind resolves twenty-six child views from a root that must be a
 * ConstraintLayout, checking each id in turn and keeping the results in public final fields.
 * inflate builds the layout without attaching it, adds it to the parent if asked, and then
 * delegates to bind, so both paths share one set of checks. The first id not found ends bind with
 * a NullPointerException that names it. Unlike the other bindings here, the constructor is public,
 * so a caller can also assemble an instance from views it found itself, with no checks at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.calritia.R;
import com.zentevia.calritia.media.FLDefaultTimeBar;

/**
 * Binding of layout_player_control: the player view, its poster and the controls an
 * FLPlayerUIController is built with.
 */
public final class LayoutPlayerControlBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot as a plain View; bind fills it by casting the passed root
   * to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants, so the root itself is never matched, even if it
   * carries this id.
   */
  @NonNull
  public final ConstraintLayout containerPlayerControl;

  /**
   * Typed to the player kit's CPPlayerView; the lookup's cast fails with ClassCastException if the
   * layout holds another class at this id.
   */
  @NonNull
  public final CPPlayerView playerView;

  /**
   * An AppCompatImageView is required here, rather than the plain ImageView used for the control
   * icons.
   */
  @NonNull
  public final AppCompatImageView imgPoster;

  /**
   * Held as a plain View, so any view class is accepted at this id.
   */
  @NonNull
  public final View controlBg;

  @NonNull
  public final ImageView controlBack;

  /**
   * Both this container and its icons are looked up from rootView directly, so how they nest in
   * the layout does not matter to bind.
   */
  @NonNull
  public final LinearLayout containerControlMedia;

  @NonNull
  public final ImageView controlSubtitle;

  @NonNull
  public final ImageView controlSound;

  @NonNull
  public final ImageView controlFullscreen;

  @NonNull
  public final LinearLayout containerControlMain;

  @NonNull
  public final ImageView controlRewind;

  @NonNull
  public final ImageView controlPlayPause;

  @NonNull
  public final ImageView controlForward;

  @NonNull
  public final ImageView controlReplay;

  @NonNull
  public final View controlSeekBarBg;

  @NonNull
  public final TextView controlSeekTime;

  /**
   * The watch-more container, icon and text are separate fields; bind only checks that each
   * exists, not that the icon and text sit inside the container.
   */
  @NonNull
  public final LinearLayout containerWatchMore;

  @NonNull
  public final ImageView iconWatchMore;

  @NonNull
  public final TextView textWatchMore;

  @NonNull
  public final LinearLayout containerPlayTime;

  @NonNull
  public final TextView controlPlayTime;

  /**
   * The lookup's cast requires the custom FLDefaultTimeBar class at this id.
   */
  @NonNull
  public final FLDefaultTimeBar controlTimeBar;

  @NonNull
  public final TextView controlPlayTimeTotal;

  /**
   * Like controlBg and controlSeekBarBg, kept as a plain View, so bind accepts any view class
   * here.
   */
  @NonNull
  public final View playerLandscapeControl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The last id checked, so it is named only when every other child is present.
   */
  @NonNull
  public final LinearLayout containerError;

  public LayoutPlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerPlayerControl,
      @NonNull CPPlayerView playerView,
      @NonNull AppCompatImageView imgPoster,
      @NonNull View controlBg,
      @NonNull ImageView controlBack,
      @NonNull LinearLayout containerControlMedia,
      @NonNull ImageView controlSubtitle,
      @NonNull ImageView controlSound,
      @NonNull ImageView controlFullscreen,
      @NonNull LinearLayout containerControlMain,
      @NonNull ImageView controlRewind,
      @NonNull ImageView controlPlayPause,
      @NonNull ImageView controlForward,
      @NonNull ImageView controlReplay,
      @NonNull View controlSeekBarBg,
      @NonNull TextView controlSeekTime,
      @NonNull LinearLayout containerWatchMore,
      @NonNull ImageView iconWatchMore,
      @NonNull TextView textWatchMore,
      @NonNull LinearLayout containerPlayTime,
      @NonNull TextView controlPlayTime,
      @NonNull FLDefaultTimeBar controlTimeBar,
      @NonNull TextView controlPlayTimeTotal,
      @NonNull View playerLandscapeControl,
      @NonNull ProgressBar progressBar,
      @NonNull LinearLayout containerError) {
    this.rootView = rootView;
    this.containerPlayerControl = containerPlayerControl;
    this.playerView = playerView;
    this.imgPoster = imgPoster;
    this.controlBg = controlBg;
    this.controlBack = controlBack;
    this.containerControlMedia = containerControlMedia;
    this.controlSubtitle = controlSubtitle;
    this.controlSound = controlSound;
    this.controlFullscreen = controlFullscreen;
    this.containerControlMain = containerControlMain;
    this.controlRewind = controlRewind;
    this.controlPlayPause = controlPlayPause;
    this.controlForward = controlForward;
    this.controlReplay = controlReplay;
    this.controlSeekBarBg = controlSeekBarBg;
    this.controlSeekTime = controlSeekTime;
    this.containerWatchMore = containerWatchMore;
    this.iconWatchMore = iconWatchMore;
    this.textWatchMore = textWatchMore;
    this.containerPlayTime = containerPlayTime;
    this.controlPlayTime = controlPlayTime;
    this.controlTimeBar = controlTimeBar;
    this.controlPlayTimeTotal = controlPlayTimeTotal;
    this.playerLandscapeControl = playerLandscapeControl;
    this.progressBar = progressBar;
    this.containerError = containerError;
  }

  /**
   * Returns the root typed as View even though the field holds a ConstraintLayout; callers that
   * need the layout type read rootView directly.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root itself, which bind
    // casts; passing parent still supplies its layout params.
    View root = inflater.inflate(R.layout.layout_player_control, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind's checks, so an inflated layout missing a child fails the same way as binding an
    // existing view.
    return bind(root);
  }

  /**
   * Binds to an existing view and requires every child; a missing one throws
   * NullPointerException with its resource name, and the root must be a ConstraintLayout.
   */
  @NonNull
  public static LayoutPlayerControlBinding bind(@NonNull View rootView) {
    // id always holds the id currently being sought, so after a break it names the first missing
    // view.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw, in place of
    // twenty-six nested ifs.
    missingId: {
      id = R.id.container_player_control;
      // findChildViewById returns null for a root that is not a ViewGroup, so a plain View root
      // fails on this first id.
      ConstraintLayout containerPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerControl == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The order of the lookups decides which view is reported when several are absent: the
      // earliest in this sequence wins.
      CPPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      AppCompatImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.control_bg;
      View controlBg = ViewBindings.findChildViewById(rootView, id);
      if (controlBg == null) {
        break missingId;
      }

      id = R.id.control_back;
      ImageView controlBack = ViewBindings.findChildViewById(rootView, id);
      if (controlBack == null) {
        break missingId;
      }

      id = R.id.container_control_media;
      LinearLayout containerControlMedia = ViewBindings.findChildViewById(rootView, id);
      if (containerControlMedia == null) {
        break missingId;
      }

      id = R.id.control_subtitle;
      ImageView controlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (controlSubtitle == null) {
        break missingId;
      }

      id = R.id.control_sound;
      ImageView controlSound = ViewBindings.findChildViewById(rootView, id);
      if (controlSound == null) {
        break missingId;
      }

      id = R.id.control_fullscreen;
      ImageView controlFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (controlFullscreen == null) {
        break missingId;
      }

      id = R.id.container_control_main;
      LinearLayout containerControlMain = ViewBindings.findChildViewById(rootView, id);
      if (containerControlMain == null) {
        break missingId;
      }

      id = R.id.control_rewind;
      ImageView controlRewind = ViewBindings.findChildViewById(rootView, id);
      if (controlRewind == null) {
        break missingId;
      }

      id = R.id.control_play_pause;
      ImageView controlPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayPause == null) {
        break missingId;
      }

      id = R.id.control_forward;
      ImageView controlForward = ViewBindings.findChildViewById(rootView, id);
      if (controlForward == null) {
        break missingId;
      }

      id = R.id.control_replay;
      ImageView controlReplay = ViewBindings.findChildViewById(rootView, id);
      if (controlReplay == null) {
        break missingId;
      }

      // If, for example, both control_seekBar_bg and container_error were missing, only
      // control_seekBar_bg would be named, since it is checked first.
      id = R.id.control_seekBar_bg;
      View controlSeekBarBg = ViewBindings.findChildViewById(rootView, id);
      if (controlSeekBarBg == null) {
        break missingId;
      }

      id = R.id.control_seek_time;
      TextView controlSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (controlSeekTime == null) {
        break missingId;
      }

      id = R.id.containerWatchMore;
      LinearLayout containerWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (containerWatchMore == null) {
        break missingId;
      }

      id = R.id.iconWatchMore;
      ImageView iconWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (iconWatchMore == null) {
        break missingId;
      }

      id = R.id.textWatchMore;
      TextView textWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (textWatchMore == null) {
        break missingId;
      }

      id = R.id.container_play_time;
      LinearLayout containerPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayTime == null) {
        break missingId;
      }

      id = R.id.control_play_time;
      TextView controlPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayTime == null) {
        break missingId;
      }

      id = R.id.control_timeBar;
      FLDefaultTimeBar controlTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (controlTimeBar == null) {
        break missingId;
      }

      id = R.id.control_play_time_total;
      TextView controlPlayTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayTimeTotal == null) {
        break missingId;
      }

      id = R.id.player_landscape_control;
      View playerLandscapeControl = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeControl == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed; the cast of rootView requires a
      // ConstraintLayout root, or it throws ClassCastException.
      return new LayoutPlayerControlBinding((ConstraintLayout) rootView, containerPlayerControl, playerView, imgPoster, controlBg, controlBack, containerControlMedia, controlSubtitle, controlSound, controlFullscreen, containerControlMain, controlRewind, controlPlayPause, controlForward, controlReplay, controlSeekBarBg, controlSeekTime, containerWatchMore, iconWatchMore, textWatchMore, containerPlayTime, controlPlayTime, controlTimeBar, controlPlayTimeTotal, playerLandscapeControl, progressBar, containerError);
    }
    // Only a break reaches this; getResourceName yields the full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without control_timeBar gives a message ending in id/control_timeBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
