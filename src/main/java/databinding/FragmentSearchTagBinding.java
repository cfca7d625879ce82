/*
 * Resolves the hashtag page's views once from an already inflated root and keeps them in final
 * fields. bind looks each id up in a fixed order inside a labelled block. The first miss breaks
 * out with id still holding that view's id, and the code after the block turns it into an
 * exception. Only when every lookup succeeds are the skeleton and error sub-bindings built and the
 * binding constructed.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.databinding.ApiErrorBinding;
import app.databinding.ShimmerPlaceholderSixBinding;

import com.zentevia.calritia.R;

/**
 * The views of the hashtag page (layout fragment_search_tag): pull to refresh around the app bar
 * (toolbar, result count) and the list, with the autoplay line, the skeleton and the error view.
 */
public final class FragmentSearchTagBinding implements ViewBinding {
  /**
   * Private, and reached by callers only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout searchTagPageLayoutRefresh;

  @NonNull
  public final AppBarLayout searchTagPageLayoutAppBar;

  @NonNull
  public final Toolbar searchTagPageToolbar;

  @NonNull
  public final TextView searchTagPageResultCount;

  @NonNull
  public final RecyclerView searchTagPageRecyclerview;

  @NonNull
  public final View playbackDetectLine;

  @NonNull
  public final ShimmerPlaceholderSixBinding searchTagPageSkeletonContainer;

  @NonNull
  public final ApiErrorBinding searchTagPageErrorContainer;

  /**
   * Private, so instances come only from bind, where every argument has already been found.
   */
  private FragmentSearchTagBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout searchTagPageLayoutRefresh,
      @NonNull AppBarLayout searchTagPageLayoutAppBar, @NonNull Toolbar searchTagPageToolbar,
      @NonNull TextView searchTagPageResultCount, @NonNull RecyclerView searchTagPageRecyclerview,
      @NonNull View playbackDetectLine,
      @NonNull ShimmerPlaceholderSixBinding searchTagPageSkeletonContainer,
      @NonNull ApiErrorBinding searchTagPageErrorContainer) {
    this.rootView = rootView;
    this.searchTagPageLayoutRefresh = searchTagPageLayoutRefresh;
    this.searchTagPageLayoutAppBar = searchTagPageLayoutAppBar;
    this.searchTagPageToolbar = searchTagPageToolbar;
    this.searchTagPageResultCount = searchTagPageResultCount;
    this.searchTagPageRecyclerview = searchTagPageRecyclerview;
    this.playbackDetectLine = playbackDetectLine;
    this.searchTagPageSkeletonContainer = searchTagPageSkeletonContainer;
    this.searchTagPageErrorContainer = searchTagPageErrorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Binds the page's views; a missing one throws NullPointerException with its resource name. */
  @NonNull
  public static FragmentSearchTagBinding bind(@NonNull View rootView) {
    // Holds the id being sought, so after a break it names the missing view for the message below.
    int id;
    // The labelled block stands in for nested ifs: any break skips the return and falls through to
    // the throw after the block.
    missingId: {
      id = R.id.search_tag_page_layout_refresh;
      // findChildViewById searches only the root's descendants, never the root itself. The typed
      // local relies on an unchecked cast, so a view of another class throws ClassCastException
      // instead of breaking out.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      id = R.id.search_tag_page_layout_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.search_tag_page_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.search_tag_page_result_count;
      TextView resultCount = ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }
      id = R.id.search_tag_page_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.playback_detect_line;
      View detectLine = ViewBindings.findChildViewById(rootView, id);
      if (detectLine == null) {
        break missingId;
      }
      id = R.id.search_tag_page_skeleton_container;
      // Taken as a plain View here and cast to ShimmerFrameLayout only at construction, so a wrong
      // class there throws ClassCastException.
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      id = R.id.search_tag_page_error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The root cast requires a FrameLayout root, and the sub-bindings are created only after all
      // eight lookups have succeeded.
      return new FragmentSearchTagBinding((FrameLayout) rootView, refresh, appBar, toolbar,
          resultCount, recyclerView, detectLine,
          new ShimmerPlaceholderSixBinding((ShimmerFrameLayout) skeleton),
          ApiErrorBinding.bind(errorContainer));
    }
    // Reached only through a break; id is the last value assigned, that of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without playback_detect_line gives a message ending in
    // id/playback_detect_line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
