/*
 * Finds and holds every view of the channel page. bind looks up twenty-two ids in a fixed order
 * into an array, then the skeleton and the error panel, and fails at the first one that is
 * missing. The private constructor casts each array slot by that same order. Alias fields point at
 * the same object as their twin, so a change through either name reaches the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import com.zentevia.calritia.R;

/**
 * The views of the channel page (layout fragment_channel). The page's classes name some views
 * twice: descriptionText is textChannelDescription, apiErrorBinding is apiError, loadingView is the
 * app bar (shown again when a load starts, hidden by an error) and shimmer is the skeleton's root.
 */
public final class ChannelFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout layoutCollapsingToolbar;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView handleText;

  @NonNull
  public final TextView videosText;

  @NonNull
  public final TextView shortsText;

  @NonNull
  public final TextView textChannelDescription;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView textShowLess;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View appBarContent;

  @NonNull
  public final View tabsContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ShimmerPlaceholderOneBinding channelPageSkeletonContainer;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ApiErrorBinding apiError;

  @NonNull
  public final ApiErrorBinding apiErrorBinding;

  @NonNull
  public final TextView loadMore;

  /**
   * Each cast's index must match the id's place in bind's array. Putting a new id anywhere but the
   * end shifts every later slot, which gives a ClassCastException or silently the wrong view.
   */
  private ChannelFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull View[] views,
      @NonNull ShimmerPlaceholderOneBinding skeleton, @NonNull ApiErrorBinding apiError) {
    this.rootView = rootView;
    this.appBar = (AppBarLayout) views[0];
    this.layoutCollapsingToolbar = (CollapsingToolbarLayout) views[1];
    this.contentContainer = (ConstraintLayout) views[2];
    this.bannerImage = (ImageView) views[3];
    this.headerContainer = (ConstraintLayout) views[4];
    this.avatarImage = (ImageView) views[5];
    this.titleText = (TextView) views[6];
    this.handleText = (TextView) views[7];
    this.videosText = (TextView) views[8];
    this.shortsText = (TextView) views[9];
    this.textChannelDescription = (TextView) views[10];
    this.descriptionText = textChannelDescription;
    this.moreButton = (TextView) views[11];
    this.textShowLess = (TextView) views[12];
    this.shareText = (TextView) views[13];
    this.toolbar = (Toolbar) views[14];
    this.appBarContent = views[15];
    this.tabsContainer = views[16];
    this.tabs = (TabLayout) views[17];
    this.filterButton = (ImageView) views[18];
    this.tabDivider = views[19];
    this.viewPager = (ViewPager2) views[20];
    // load_more is the last id in the array, so it sits in slot 21.
    this.loadMore = (TextView) views[21];
    this.channelPageSkeletonContainer = skeleton;
    this.shimmer = skeleton.getRoot();
    this.loadingView = appBar;
    this.apiError = apiError;
    this.apiErrorBinding = apiError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params. It
    // is added by hand afterwards only when asked, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the page's views; a missing one throws NullPointerException with its resource name. */
  @NonNull
  public static ChannelFragmentBinding bind(@NonNull View rootView) {
    // Position i here becomes views[i] in the constructor. For example, text_channel_description
    // at index 10 fills textChannelDescription.
    int[] ids = {
        R.id.app_bar, R.id.layout_collapsing_toolbar, R.id.content_container,
        R.id.image_channel_banner, R.id.header_container, R.id.image_channel_avatar,
        R.id.text_channel_title, R.id.text_channel_handle, R.id.text_channel_videos,
        R.id.text_channel_shorts, R.id.text_channel_description, R.id.text_more,
        R.id.text_show_less, R.id.text_share, R.id.toolbar, R.id.app_bar_content,
        R.id.tabs_container, R.id.tabs, R.id.button_filter, R.id.tab_divider, R.id.view_pager,
        R.id.load_more
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // This searches rootView's descendants, so the root itself never matches an id.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The loop stops at the first missing id, so only that one is named even if others are
        // missing too.
        throw missing(rootView, ids[i]);
      }
    }
    // The skeleton and the error panel are looked up apart from the array because they are wrapped
    // in their own bindings rather than kept as plain views.
    View skeleton = ViewBindings.findChildViewById(rootView, R.id.channel_page_skeleton_container);
    if (skeleton == null) {
      throw missing(rootView, R.id.channel_page_skeleton_container);
    }
    View apiError = ViewBindings.findChildViewById(rootView, R.id.api_error);
    if (apiError == null) {
      throw missing(rootView, R.id.api_error);
    }
    // The root must be a CoordinatorLayout and the skeleton a ShimmerFrameLayout; any other class
    // throws ClassCastException here.
    return new ChannelFragmentBinding((CoordinatorLayout) rootView, views,
        new ShimmerPlaceholderOneBinding((ShimmerFrameLayout) skeleton), ApiErrorBinding.bind(apiError));
  }

  private static NullPointerException missing(View rootView, int id) {
    // getResourceName gives the full name in the form package:id/name, so the message shows
    // exactly which id was not found.
    return new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
