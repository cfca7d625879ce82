/*
 * Shows one tab of a channel page: a list backed by a ChannelTabViewModel scoped to this fragment,
 * with a shimmer skeleton over it while loading. The constructor wires the view model lazily
 * through this package's supplier classes. onCreateView inflates and checks the layout once and
 * starts in the loading state, and onViewCreated hands the view lifecycle to
 * ChannelTabLifecycleObserver. Callers push the channel through updateQuery, which asks the view
 * model to load only when the id changes. updateLoading switches between skeleton and list and
 * records the state in initialLoading, and the tab value picks the skeleton and is passed to every
 * load.
 */
package app.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zentevia.calritia.fragment.channel.viewmodel.ChannelTabViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.config.Logger;
import app.config.RecyclerViewScrollWatcher;
import app.databinding.ApiErrorBinding;
import app.databinding.ChannelTabBinding;
import app.databinding.LoadMoreFooterBinding;
import app.databinding.NoVideoBinding;
import app.databinding.ShimmerPlaceholderThreeBinding;
import app.databinding.ShimmerPlaceholderTwoBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.channeltab.ChannelTabAdapter;

public final class ChannelTabFragment extends HiltFragmentBase {

    public static final int DEFAULT_FLAGS = 0;
    public ChannelTabAdapter adapter;
    public ChannelTabBinding binding;
    public RecyclerViewScrollWatcher bindingHolder;
    /**
     * Skeleton chosen from tab on the first updateLoading call and reused by later calls; null
     * until then.
     */
    public ShimmerFrameLayout activeShimmer;
    /**
     * True from construction until updateLoading(false) is called; afterwards it mirrors the last
     * loading state passed in.
     */
    public boolean initialLoading;
    public final ViewModelLazy viewModelLazy;
    /**
     * Selects the skeleton in updateLoading by its ordinal, and is passed to loadTab both here and
     * in ReloadCallback.
     */
    public final ChannelTab tab;
    public final ChannelTab tabType;
    public final Function1<ChannelTab, ChannelTabAdapter> tabAdapterFactory;
    public final Function2<ChannelTab, ChannelTabFragment, Unit> onTabSelected;
    /**
     * Last id given to updateQuery; null before any call or after a null one. ReloadCallback
     * reloads from this value.
     */
    public String currentChannelId;
    public int retryCount;

    public ChannelTabFragment(
            ChannelTab tab,
            Function1<? super ChannelTab, ChannelTabAdapter> tabAdapterFactory,
            Function2<? super ChannelTab, ? super ChannelTabFragment, Unit> onTabSelected
    ) {
        super();
        this.tab = tab;
        this.tabType = tab;
        this.tabAdapterFactory = (Function1) tabAdapterFactory;
        this.onTabSelected = (Function2) onTabSelected;
        // The view model's store owner is this fragment: the owner supplier returns it, and
        // storeLazy resolves it once on first access without synchronisation, so it must be read
        // from a single thread. Each tab fragment therefore gets its own ChannelTabViewModel.
        final OwnerFragmentSupplier owner = new OwnerFragmentSupplier(this);
        final Lazy storeLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerSupplier(owner));
        // The store, creation extras and factory are all read through the same storeLazy, and the
        // factory supplier falls back to this fragment's own default factory. Nothing is created
        // until getViewModel first reads viewModelLazy.
        this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ChannelTabViewModel.class),
                new ViewModelStoreSupplier(storeLazy),
                new CreationExtrasSupplier(storeLazy),
                new ViewModelFactorySupplier(this, storeLazy)
        );
        // Starts in the loading state, matching the skeleton that onCreateView shows on first
        // inflation.
        this.initialLoading = true;
    }

    /** The fragment manager's, for a restore only: ChannelFragment drops restored tabs, its pager makes them anew. */
    public ChannelTabFragment() {
        this(ChannelTab.LANDSCAPE, null, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated and bound only while binding is null. A later call reuses the
        // existing binding and its root instead of inflating again, and does not call
        // updateLoading.
        label111: {
            if (binding == null) {
                View root = inflater.inflate(com.zentevia.calritia.R.layout.fragment_channel_tab, container, false);
                // id tracks the top-level child being looked up, so the exception at the end can
                // name whichever one is missing.
                int id = com.zentevia.calritia.R.id.channel_page_short_item_skeleton_container;
                View child = ViewBindings.findChildViewById(root, com.zentevia.calritia.R.id.channel_page_short_item_skeleton_container);
                label122: {
                    if (child != null) {
                        // Each of the twelve skeleton ImageViews inside the short-item container
                        // must exist. eighth holds the id of the one being checked, so the first
                        // missing one is named in the exception at the end of this block.
                        int eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_eighth;
                        if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_eighth) != null) {
                            eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_eleventh;
                            if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_eleventh) != null) {
                                eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_fifth;
                                if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_fifth) != null) {
                                    eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_first;
                                    if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_first) != null) {
                                        eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_fourth;
                                        if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_fourth) != null) {
                                            eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_ninth;
                                            if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_ninth) != null) {
                                                eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_second;
                                                if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_second) != null) {
                                                    eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_seventh;
                                                    if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_seventh) != null) {
                                                        eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_sixth;
                                                        if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_sixth) != null) {
                                                            eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_tenth;
                                                            if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_tenth) != null) {
                                                                eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_third;
                                                                if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_third) != null) {
                                                                    eighth = com.zentevia.calritia.R.id.skeleton_channel_page_short_item_twelfth;
                                                                    if ((ImageView) ViewBindings.findChildViewById(child, com.zentevia.calritia.R.id.skeleton_channel_page_short_item_twelfth) != null) {
                                                                        // The skeleton images are only checked, not kept;
                                                                        // the binding keeps the container itself as a
                                                                        // ShimmerFrameLayout.
                                                                        ShimmerPlaceholderTwoBinding shimmerTwo = new ShimmerPlaceholderTwoBinding((ShimmerFrameLayout) child);
                                                                        id = com.zentevia.calritia.R.id.channel_page_video_item_skeleton_container;
                                                                        child = ViewBindings.findChildViewById(root, com.zentevia.calritia.R.id.channel_page_video_item_skeleton_container);
                                                                        if (child != null) {
                                                                            ShimmerPlaceholderThreeBinding shimmerThree = new ShimmerPlaceholderThreeBinding((ShimmerFrameLayout) child);
                                                                            // The empty-state view is found by the platform id
                                                                            // android.R.id.empty.
                                                                            id = android.R.id.empty;
                                                                            child = ViewBindings.findChildViewById(root, android.R.id.empty);
                                                                            if (child != null) {
                                                                                NoVideoBinding emptyBinding = NoVideoBinding.bind(child);
                                                                                id = com.zentevia.calritia.R.id.errorView;
                                                                                child = ViewBindings.findChildViewById(root, com.zentevia.calritia.R.id.errorView);
                                                                                if (child != null) {
                                                                                    ApiErrorBinding errorBinding = ApiErrorBinding.bind(child);
                                                                                    id = com.zentevia.calritia.R.id.recyclerView;
                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, com.zentevia.calritia.R.id.recyclerView);
                                                                                    if (recyclerView != null) {
                                                                                        id = com.zentevia.calritia.R.id.viewRecyclerBottom;
                                                                                        child = ViewBindings.findChildViewById(root, com.zentevia.calritia.R.id.viewRecyclerBottom);
                                                                                        if (child != null) {
                                                                                            LoadMoreFooterBinding footerBinding = LoadMoreFooterBinding.bind(child);
                                                                                            // All top-level children were found, so the binding
                                                                                            // is built. The fragment then starts loading, with
                                                                                            // the skeleton shown and the list hidden.
                                                                                            binding = new ChannelTabBinding((ConstraintLayout) root, shimmerTwo, shimmerThree, emptyBinding, errorBinding, recyclerView, footerBinding);
                                                                                            updateLoading(true);
                                                                                            break label111;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // Reached only when a top-level child after the
                                                                        // short-item container is missing. Control skips the
                                                                        // skeleton-image error and reaches the one below,
                                                                        // which names the id held in id.
                                                                        break label122;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Reached only when a skeleton image inside the container is missing;
                        // getResourceName turns its id into a readable resource name for the
                        // message.
                        String missingChildId = child.getResources().getResourceName(eighth);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingChildId));
                    }
                }

                // A missing top-level child, including the short-item container itself, ends here
                // with its resource name in the message.
                String missingId = root.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }

        ChannelTabBinding currentBinding = binding;
        // binding behaves like a late-initialised property: reading it while null throws, so the
        // return after the call is never reached.
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }

        ConstraintLayout rootLayout = currentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
        return rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The observer is registered on the view's lifecycle, not the fragment's, so it follows
        // this view instance.
        LifecycleOwner viewOwner = getViewLifecycleOwner();
        viewOwner.getLifecycle().addObserver(new ChannelTabLifecycleObserver(this));
    }

    /**
     * The first call creates or fetches the view model from this fragment's store, through the
     * suppliers set up in the constructor; later calls return the same instance.
     */
    public final ChannelTabViewModel getViewModel() {
        return (ChannelTabViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Stores every value, null included, but loads only for a non-null id that differs from the
     * stored one. With currentChannelId "a": "a" loads nothing and "b" loads the tab for "b". null
     * loads nothing but clears the id, so a following "a" loads again.
     */
    public final void updateQuery(String channelId) {
        boolean channelChanged = channelId != null && !Intrinsics.areEqual(channelId, currentChannelId);
        currentChannelId = channelId;
        if (channelChanged) {
            ChannelTabViewModel viewModel = getViewModel();
            // channelChanged is true only for a non-null id, so this check cannot fail here.
            Intrinsics.checkNotNull(channelId);
            viewModel.loadTab(tab, channelId, false);
        }
    }

    /**
     * The skeleton is resolved once and cached in activeShimmer. Ordinal 0 of tab uses the
     * video-item skeleton (shimmerThree) and ordinal 1 the short-item skeleton (shimmerTwo); any
     * other ordinal throws NoWhenBranchMatchedException. These paths read binding, so the first
     * call must come after onCreateView has bound the layout.
     */
    public final void updateLoading(boolean loading) {
        ShimmerFrameLayout shimmerView = activeShimmer;
        if (shimmerView == null) {
            int ordinal = tab.ordinal();
            ShimmerFrameLayout tabShimmer;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                ChannelTabBinding currentBinding = binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    return;
                }
                tabShimmer = currentBinding.shimmerTwo.shimmerLayout;
            } else {
                ChannelTabBinding currentBinding = binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    return;
                }
                tabShimmer = currentBinding.shimmerThree.shimmerLayout;
            }
            activeShimmer = tabShimmer;
        }

        shimmerView = activeShimmer;
        if (shimmerView != null) {
            // While loading, the list is set INVISIBLE (4), which keeps its layout space under the
            // skeleton; when loading ends it returns to VISIBLE (0).
            if (loading) {
                androidx.lifecycle.w_2.showSkeleton(shimmerView);
                ChannelTabBinding currentBinding = binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    return;
                }
                currentBinding.recyclerView.setVisibility(4);
            } else {
                androidx.lifecycle.w_2.hideSkeleton(shimmerView);
                ChannelTabBinding currentBinding = binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    return;
                }
                currentBinding.recyclerView.setVisibility(0);
            }
        }

        // The flag and the debug log are updated on every call, even if no skeleton was found.
        this.initialLoading = loading;
        Logger.logDebug("ChannelTab(" + tab.name() + "): initialLoading: " + loading);
    }
}
