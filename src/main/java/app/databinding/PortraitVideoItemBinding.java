/*
 * Inflates the portrait video page item and exposes its views: the item root, the detail overlay
 * and the info panel, the author, title, description and hashtag views, the seek and play-time
 * controls, and a nested player-control binding built from views inside layout_player_control.
 * inflate looks views up in a fixed order. The first one not found ends the search, and a
 * NullPointerException names it, resolved against the item root for outer views and against the
 * control layout for that layout's own views. Several views are stored again under alias fields,
 * so both names refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.calritia.media.FLDefaultTimeBar;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.AutoLinkTextView;
import com.zentevia.calritia.widget.FlowItemsContainerLayout;

public final class PortraitVideoItemBinding implements ViewBinding {
  /**
   * Root of the inflated item layout; getRoot returns it, and the constructor stores the same
   * reference in root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view with id item_detail_content_group, cast to ConstraintLayout at lookup.
   */
  @NonNull
  public final ConstraintLayout contentGroup;

  /**
   * From id container_error; like every other view here, it must be present or inflate throws.
   */
  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final LinearLayout containerPlayTime;

  /**
   * From item_detail_additional_function_divider_group. Its sibling
   * item_detail_additional_function_group must also exist, but it is not kept.
   */
  @NonNull
  public final AutoDividerLinearLayout additionalFunctionDividerGroup;

  @NonNull
  public final ImageView controlBack;

  /**
   * Text view from control_play_time; the total duration view comes from control_play_time_total.
   */
  @NonNull
  public final TextView controlPlayTime;

  @NonNull
  public final TextView controlPlayTimeTotal;

  @NonNull
  public final ImageView controlSeekBarBg;

  @NonNull
  public final TextView controlSeekTime;

  /**
   * From control_timeBar, typed as FLDefaultTimeBar, so a view of another class under that id
   * fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final FLDefaultTimeBar controlTimeBar;

  /**
   * From item_video_description_scroll_view.
   */
  @NonNull
  public final NestedScrollView descriptionScrollView;

  /**
   * Typed as plain View, so any view class under item_detail_content_background_bottom satisfies
   * the lookup; the same holds for the top background.
   */
  @NonNull
  public final View contentBackgroundBottom;

  @NonNull
  public final View contentBackgroundTop;

  @NonNull
  public final AppCompatTextView itemVideoAuthor;

  @NonNull
  public final AppCompatImageView itemVideoAvatar;

  @NonNull
  public final AppCompatImageView itemVideoCleanMode;

  @NonNull
  public final AppCompatTextView itemVideoDaysCount;

  @NonNull
  public final AutoLinkTextView itemVideoDescription;

  @NonNull
  public final FlowItemsContainerLayout itemVideoHashtags;

  /**
   * From item_video_hashtags_scroll_view.
   */
  @NonNull
  public final HorizontalScrollView hashtagsScrollView;

  /**
   * From item_video_info_container.
   */
  @NonNull
  public final AutoDividerLinearLayout infoContainer;

  /**
   * From item_video_outside_link_group. The link icon inside it must exist, but only the group and
   * the text are kept.
   */
  @NonNull
  public final ConstraintLayout outsideLinkGroup;

  @NonNull
  public final AppCompatTextView outsideLinkText;

  @NonNull
  public final AppCompatImageView itemVideoShare;

  @NonNull
  public final AppCompatImageView itemVideoSound;

  @NonNull
  public final AppCompatTextView itemVideoTitle;

  @NonNull
  public final AppCompatTextView itemVideoTitleEllipse;

  @NonNull
  public final AppCompatTextView itemVideoViews;

  /**
   * Built inside inflate from the control layout's root and nine of its child views, all looked up
   * below layout_player_control.
   */
  @NonNull
  public final PortraitPlayerControlBinding playerControl;

  /**
   * From load_more_motion_layout; it is checked only after load_more_group has been found and
   * bound.
   */
  @NonNull
  public final MotionLayout loadMoreMotionLayout;

  /**
   * From item_surface_group.
   */
  @NonNull
  public final ConstraintLayout surfaceGroup;

  // The same views under the names of their ids, as the item holder reads them.
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same reference as surfaceGroup. Both fields are final, so they cannot drift apart after
   * construction.
   */
  @NonNull
  public final ConstraintLayout itemSurfaceGroup;

  /**
   * Same reference as hashtagsScrollView.
   */
  @NonNull
  public final HorizontalScrollView itemVideoHashtagsScrollView;

  /**
   * Same reference as descriptionScrollView.
   */
  @NonNull
  public final NestedScrollView itemVideoDescriptionScrollView;

  /**
   * Same reference as outsideLinkText.
   */
  @NonNull
  public final AppCompatTextView itemVideoOutsideLinkText;

  /**
   * Same reference as outsideLinkGroup.
   */
  @NonNull
  public final ConstraintLayout itemVideoOutsideLinkGroup;

  /** The item's detail overlay (item_detail_content_group). */
  @NonNull
  public final ConstraintLayout infoOverlay;

  /** The item's info line, views and date (item_video_info_container). */
  @NonNull
  public final AutoDividerLinearLayout infoPanel;

  /**
   * Stores each argument in its field. The parameter order differs from the field declaration
   * order, so callers must follow this signature and not the field list.
   */
  public PortraitVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerError, @NonNull LinearLayout containerPlayTime,
      @NonNull ImageView controlBack, @NonNull TextView controlPlayTime,
      @NonNull TextView controlPlayTimeTotal, @NonNull ImageView controlSeekBarBg,
      @NonNull TextView controlSeekTime, @NonNull FLDefaultTimeBar controlTimeBar,
      @NonNull AutoDividerLinearLayout additionalFunctionDividerGroup,
      @NonNull View contentBackgroundBottom, @NonNull View contentBackgroundTop,
      @NonNull ConstraintLayout contentGroup, @NonNull ConstraintLayout surfaceGroup,
      @NonNull AppCompatTextView itemVideoAuthor, @NonNull AppCompatImageView itemVideoAvatar,
      @NonNull AppCompatImageView itemVideoCleanMode, @NonNull AppCompatTextView itemVideoDaysCount,
      @NonNull AutoLinkTextView itemVideoDescription,
      @NonNull NestedScrollView descriptionScrollView,
      @NonNull FlowItemsContainerLayout itemVideoHashtags,
      @NonNull HorizontalScrollView hashtagsScrollView,
      @NonNull AutoDividerLinearLayout infoContainer, @NonNull ConstraintLayout outsideLinkGroup,
      @NonNull AppCompatTextView outsideLinkText, @NonNull AppCompatImageView itemVideoShare,
      @NonNull AppCompatImageView itemVideoSound, @NonNull AppCompatTextView itemVideoTitle,
      @NonNull AppCompatTextView itemVideoTitleEllipse, @NonNull AppCompatTextView itemVideoViews,
      @NonNull PortraitPlayerControlBinding playerControl, @NonNull MotionLayout loadMoreMotionLayout) {
    this.rootView = rootView;
    this.containerError = containerError;
    this.containerPlayTime = containerPlayTime;
    this.controlBack = controlBack;
    this.controlPlayTime = controlPlayTime;
    this.controlPlayTimeTotal = controlPlayTimeTotal;
    this.controlSeekBarBg = controlSeekBarBg;
    this.controlSeekTime = controlSeekTime;
    this.controlTimeBar = controlTimeBar;
    this.additionalFunctionDividerGroup = additionalFunctionDividerGroup;
    this.contentBackgroundBottom = contentBackgroundBottom;
    this.contentBackgroundTop = contentBackgroundTop;
    this.contentGroup = contentGroup;
    this.surfaceGroup = surfaceGroup;
    this.itemVideoAuthor = itemVideoAuthor;
    this.itemVideoAvatar = itemVideoAvatar;
    this.itemVideoCleanMode = itemVideoCleanMode;
    this.itemVideoDaysCount = itemVideoDaysCount;
    this.itemVideoDescription = itemVideoDescription;
    this.descriptionScrollView = descriptionScrollView;
    this.itemVideoHashtags = itemVideoHashtags;
    this.hashtagsScrollView = hashtagsScrollView;
    this.infoContainer = infoContainer;
    this.outsideLinkGroup = outsideLinkGroup;
    this.outsideLinkText = outsideLinkText;
    this.itemVideoShare = itemVideoShare;
    this.itemVideoSound = itemVideoSound;
    this.itemVideoTitle = itemVideoTitle;
    this.itemVideoTitleEllipse = itemVideoTitleEllipse;
    this.itemVideoViews = itemVideoViews;
    this.playerControl = playerControl;
    this.loadMoreMotionLayout = loadMoreMotionLayout;
    // Alias assignments come last and reuse the parameters, so each of the eight aliases holds
    // exactly the reference of its source field.
    this.root = rootView;
    this.itemSurfaceGroup = surfaceGroup;
    this.itemVideoHashtagsScrollView = hashtagsScrollView;
    this.itemVideoDescriptionScrollView = descriptionScrollView;
    this.itemVideoOutsideLinkText = outsideLinkText;
    this.itemVideoOutsideLinkGroup = outsideLinkGroup;
    this.infoOverlay = contentGroup;
    this.infoPanel = infoContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the layout's own root. parent only
   * supplies its layout params and does not receive the view, and the caller must attach it. Each
   * lookup result is assigned to a typed local, so a view of the wrong class under an expected id
   * throws ClassCastException rather than being treated as absent.
   */
  @NonNull
  public static PortraitVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(com.zentevia.calritia.R.layout.item_portrait_item_page_video, parent, false);

    // id is set before every outer lookup, so it names the absent view when a break reaches the
    // error code. For example, if item_video_share is not found, all later lookups are skipped,
    // and the message ends with that resource's name.
    int id;
    missingId: {
      id = com.zentevia.calritia.R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(root, id);
      if (containerError == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.container_play_time;
      LinearLayout containerPlayTime = ViewBindings.findChildViewById(root, id);
      if (containerPlayTime == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.control_back;
      ImageView controlBack = ViewBindings.findChildViewById(root, id);
      if (controlBack == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.control_play_time;
      TextView controlPlayTime = ViewBindings.findChildViewById(root, id);
      if (controlPlayTime == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.control_play_time_total;
      TextView controlPlayTimeTotal = ViewBindings.findChildViewById(root, id);
      if (controlPlayTimeTotal == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.control_seekBar_bg;
      ImageView controlSeekBarBg = ViewBindings.findChildViewById(root, id);
      if (controlSeekBarBg == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.control_seek_time;
      TextView controlSeekTime = ViewBindings.findChildViewById(root, id);
      if (controlSeekTime == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.control_timeBar;
      FLDefaultTimeBar controlTimeBar = ViewBindings.findChildViewById(root, id);
      if (controlTimeBar == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_detail_additional_function_divider_group;
      AutoDividerLinearLayout additionalFunctionDividerGroup = ViewBindings.findChildViewById(root, id);
      if (additionalFunctionDividerGroup == null) {
        break missingId;
      }

      // Required for the layout to bind, though the found view is not stored in any field.
      id = com.zentevia.calritia.R.id.item_detail_additional_function_group;
      ConstraintLayout additionalFunctionGroup = ViewBindings.findChildViewById(root, id);
      if (additionalFunctionGroup == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_detail_content_background_bottom;
      View contentBackgroundBottom = ViewBindings.findChildViewById(root, id);
      if (contentBackgroundBottom == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_detail_content_background_top;
      View contentBackgroundTop = ViewBindings.findChildViewById(root, id);
      if (contentBackgroundTop == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_detail_content_group;
      ConstraintLayout contentGroup = ViewBindings.findChildViewById(root, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_surface_group;
      ConstraintLayout surfaceGroup = ViewBindings.findChildViewById(root, id);
      if (surfaceGroup == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_author;
      AppCompatTextView itemVideoAuthor = ViewBindings.findChildViewById(root, id);
      if (itemVideoAuthor == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_avatar;
      AppCompatImageView itemVideoAvatar = ViewBindings.findChildViewById(root, id);
      if (itemVideoAvatar == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_clean_mode;
      AppCompatImageView itemVideoCleanMode = ViewBindings.findChildViewById(root, id);
      if (itemVideoCleanMode == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_days_count;
      AppCompatTextView itemVideoDaysCount = ViewBindings.findChildViewById(root, id);
      if (itemVideoDaysCount == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_description;
      AutoLinkTextView itemVideoDescription = ViewBindings.findChildViewById(root, id);
      if (itemVideoDescription == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_description_scroll_view;
      NestedScrollView descriptionScrollView = ViewBindings.findChildViewById(root, id);
      if (descriptionScrollView == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_hashtags;
      FlowItemsContainerLayout itemVideoHashtags = ViewBindings.findChildViewById(root, id);
      if (itemVideoHashtags == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_hashtags_scroll_view;
      HorizontalScrollView hashtagsScrollView = ViewBindings.findChildViewById(root, id);
      if (hashtagsScrollView == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_info_container;
      AutoDividerLinearLayout infoContainer = ViewBindings.findChildViewById(root, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_outside_link_group;
      ConstraintLayout outsideLinkGroup = ViewBindings.findChildViewById(root, id);
      if (outsideLinkGroup == null) {
        break missingId;
      }

      // Must exist below the root; its view is only checked and then left unused by the binding.
      id = com.zentevia.calritia.R.id.item_video_outside_link_icon;
      AppCompatImageView outsideLinkIcon = ViewBindings.findChildViewById(root, id);
      if (outsideLinkIcon == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_outside_link_text;
      AppCompatTextView outsideLinkText = ViewBindings.findChildViewById(root, id);
      if (outsideLinkText == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_share;
      AppCompatImageView itemVideoShare = ViewBindings.findChildViewById(root, id);
      if (itemVideoShare == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_sound;
      AppCompatImageView itemVideoSound = ViewBindings.findChildViewById(root, id);
      if (itemVideoSound == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_title;
      AppCompatTextView itemVideoTitle = ViewBindings.findChildViewById(root, id);
      if (itemVideoTitle == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_title_ellipse;
      AppCompatTextView itemVideoTitleEllipse = ViewBindings.findChildViewById(root, id);
      if (itemVideoTitleEllipse == null) {
        break missingId;
      }

      id = com.zentevia.calritia.R.id.item_video_views;
      AppCompatTextView itemVideoViews = ViewBindings.findChildViewById(root, id);
      if (itemVideoViews == null) {
        break missingId;
      }

      // The included control layout is fetched as a plain View because its children are looked up
      // directly inside it next.
      id = com.zentevia.calritia.R.id.layout_player_control;
      View layoutPlayerControl = ViewBindings.findChildViewById(root, id);
      if (layoutPlayerControl == null) {
        break missingId;
      }

      // Views of the player control are looked up inside the included layout and reported against it
      int playerControlId;
      // The inner block is nested inside missingId. A break to missingPlayerControlId lands on the
      // control-layout error code, while a break to missingId from inside it skips that code and
      // reports against root instead.
      missingPlayerControlId: {
        playerControlId = com.zentevia.calritia.R.id.container_control_main;
        LinearLayout containerControlMain = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (containerControlMain == null) {
          break missingPlayerControlId;
        }

        // container_player_control must be present, but it is not passed to the control binding.
        playerControlId = com.zentevia.calritia.R.id.container_player_control;
        ConstraintLayout containerPlayerControl = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (containerPlayerControl == null) {
          break missingPlayerControlId;
        }

        playerControlId = com.zentevia.calritia.R.id.containerWatchMore;
        LinearLayout containerWatchMore = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (containerWatchMore == null) {
          break missingPlayerControlId;
        }

        playerControlId = com.zentevia.calritia.R.id.control_bg;
        View controlBg = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (controlBg == null) {
          break missingPlayerControlId;
        }

        playerControlId = com.zentevia.calritia.R.id.control_play_pause;
        ImageView controlPlayPause = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (controlPlayPause == null) {
          break missingPlayerControlId;
        }

        playerControlId = com.zentevia.calritia.R.id.iconWatchMore;
        ImageView iconWatchMore = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (iconWatchMore == null) {
          break missingPlayerControlId;
        }

        playerControlId = com.zentevia.calritia.R.id.imgPoster;
        AppCompatImageView imgPoster = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (imgPoster == null) {
          break missingPlayerControlId;
        }

        // The cast runs after seven successful lookups. If the included layout's root is not a
        // ConstraintLayout, it throws ClassCastException instead of the missing-view error.
        ConstraintLayout playerControlRoot = (ConstraintLayout) layoutPlayerControl;

        playerControlId = com.zentevia.calritia.R.id.playerView;
        CPPlayerView playerView = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (playerView == null) {
          break missingPlayerControlId;
        }

        playerControlId = com.zentevia.calritia.R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (progressBar == null) {
          break missingPlayerControlId;
        }

        playerControlId = com.zentevia.calritia.R.id.textWatchMore;
        TextView textWatchMore = ViewBindings.findChildViewById(layoutPlayerControl, playerControlId);
        if (textWatchMore == null) {
          break missingPlayerControlId;
        }

        // The control binding is created before the load-more views are checked, so it is dropped
        // if either of them is absent.
        PortraitPlayerControlBinding playerControl = new PortraitPlayerControlBinding(playerControlRoot, containerControlMain,
            containerWatchMore, controlBg, controlPlayPause, iconWatchMore, imgPoster, playerView,
            progressBar, textWatchMore);

        // Though still inside the inner block, these lookups set id, not playerControlId, and
        // break to missingId. An absent load_more_group is therefore reported against the item
        // root.
        id = com.zentevia.calritia.R.id.load_more_group;
        View loadMoreView = ViewBindings.findChildViewById(root, id);
        if (loadMoreView == null) {
          break missingId;
        }
        // The footer binding runs only after the null check, so it always receives a found view.
        LoadMoreFooterBinding.bind(loadMoreView);

        id = com.zentevia.calritia.R.id.load_more_motion_layout;
        MotionLayout loadMoreMotionLayout = ViewBindings.findChildViewById(root, id);
        if (loadMoreMotionLayout == null) {
          break missingId;
        }

        // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
        // The arguments follow the constructor's parameter order.
        return new PortraitVideoItemBinding((ConstraintLayout) root, containerError,
            containerPlayTime, controlBack, controlPlayTime, controlPlayTimeTotal, controlSeekBarBg,
            controlSeekTime, controlTimeBar, additionalFunctionDividerGroup, contentBackgroundBottom,
            contentBackgroundTop, contentGroup, surfaceGroup, itemVideoAuthor, itemVideoAvatar,
            itemVideoCleanMode, itemVideoDaysCount, itemVideoDescription, descriptionScrollView,
            itemVideoHashtags, hashtagsScrollView, infoContainer, outsideLinkGroup, outsideLinkText,
            itemVideoShare, itemVideoSound, itemVideoTitle, itemVideoTitleEllipse, itemVideoViews,
            playerControl, loadMoreMotionLayout);
      }
      // Resolves the absent control view's id through the control layout's resources. For example,
      // a layout without progressBar yields a message ending with that entry's full resource name.
      String missingPlayerControlId = layoutPlayerControl.getResources().getResourceName(playerControlId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingPlayerControlId));
    }
    // Reached only by a break to missingId, including the two load-more checks inside the inner
    // block.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
