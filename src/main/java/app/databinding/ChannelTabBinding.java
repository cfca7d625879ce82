/*
 * Stores one channel tab's views, already found and wrapped by the caller. It does no lookup or
 * check of its own, so every argument must be non-null when it is passed in. Both skeleton
 * bindings are held at the same time, and getRoot returns the ConstraintLayout root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a channel tab (layout fragment_channel_tab): the shorts and videos skeletons, the
 * empty state, the API error panel, the list and the load-more footer below it. ChannelTabFragment
 * looks the views up and builds it.
 */
public final class ChannelTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The shorts tab's skeleton. */
  @NonNull
  public final ShimmerPlaceholderTwoBinding shimmerTwo;

  /** The videos tab's skeleton. */
  @NonNull
  public final ShimmerPlaceholderThreeBinding shimmerThree;

  @NonNull
  public final NoVideoBinding emptyState;

  @NonNull
  public final ApiErrorBinding apiError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadMoreFooterBinding loadMoreFooter;

  /**
   * The two skeletons are both in the argument list, shorts first and then videos. The fields take
   * them in that order, so swapping them at the call site would swap the fields.
   */
  public ChannelTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerPlaceholderTwoBinding shimmerTwo,
      @NonNull ShimmerPlaceholderThreeBinding shimmerThree, @NonNull NoVideoBinding emptyState,
      @NonNull ApiErrorBinding apiError, @NonNull RecyclerView recyclerView,
      @NonNull LoadMoreFooterBinding loadMoreFooter) {
    this.rootView = rootView;
    this.shimmerTwo = shimmerTwo;
    this.shimmerThree = shimmerThree;
    this.emptyState = emptyState;
    this.apiError = apiError;
    this.recyclerView = recyclerView;
    this.loadMoreFooter = loadMoreFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
