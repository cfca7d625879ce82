/*
 * Outer adapter of the home page, with one row per category. Each row is a Triple of the Category,
 * a Boolean flag and that category's program list. onCreateViewHolder builds every row with its
 * own vertical inner list and HomeVideoAdapter and records the holder in holders. onBindViewHolder
 * hands the Triple to the holder, applying saved scroll state at most once per position.
 * HomeDiffCallback compares row lists by category key for DiffUtil, and release tears down every
 * recorded holder together with its inner adapter.
 */
package homepage.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.RecyclerContainerBinding;
import app.nativead.NativeAdLoader;

import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.model.ProgramSummaryResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

/**
 * Renders the home page's list of categories.
 * <p>
 * Each category gets one outer [CategoryListViewHolder] whose RecyclerView hosts
 * an inner [HomeVideoAdapter] for that category's items.
 * </p>
 */
public final class HomeListAdapter extends RecyclerView.Adapter<CategoryListViewHolder> {
    /**
     * Set on attach and cleared on detach. HomeAdapterObserver uses it to find visible holders and
     * null-checks it first.
     */
    @Nullable
    public RecyclerView recyclerView;
    public final Context context;
    public final HomeItemListener listener;
    /**
     * Handed unchanged to each CategoryListViewHolder built in onCreateViewHolder.
     */
    public final CategoryCallback categoryListener;
    public final NativeAdLoader adLoader;
    public final ViewPager2 viewPager;
    /**
     * Every holder ever created, in creation order. Nothing here removes holders on recycle; only
     * release clears the list, so release reaches off-screen holders too.
     */
    public final ArrayList<CategoryListViewHolder> holders;
    /**
     * A copy of the given scroll states, keyed by adapter position with Pair values, so removals
     * never touch the caller's map. It is null when no map was passed.
     */
    public final LinkedHashMap savedStates;
    /**
     * Both bind overloads read this with getOrNull, so an out-of-range position binds no category.
     */
    public List<? extends Triple<Category, Boolean, ? extends List<ProgramSummaryResource>>> items;

    public HomeListAdapter(
            Context context,
            HomeItemListener listener,
            CategoryCallback categoryListener,
            NativeAdLoader adLoader,
            ViewPager2 viewPager,
            Map horizontalScrollStates
    ){
        this.context = context;
        this.listener = listener;
        this.categoryListener = categoryListener;
        this.adLoader = adLoader;
        this.viewPager = viewPager;
        holders = new ArrayList();
        LinkedHashMap statesCopy;
        if (horizontalScrollStates != null) {
            statesCopy = new LinkedHashMap();
            statesCopy.putAll(horizontalScrollStates);
        } else {
            statesCopy = null;
        }
        savedStates = statesCopy;
        // Starts empty, so getItemCount is 0 until items is replaced.
        items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself. The lookup below
        // throws NullPointerException naming the resource if the layout lacks recyclerview.
        final View root = LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false);
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerview);
        if (listView == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerview));
            throw new NullPointerException(message);
        }
        RecyclerContainerBinding listLayout = new RecyclerContainerBinding((ConstraintLayout) root, listView);

        CategoryListViewHolder viewHolder = new CategoryListViewHolder(listLayout, listener, adLoader, categoryListener, viewPager);
        RecyclerContainerBinding binding = viewHolder.binding;
        RecyclerView itemList = binding.recyclerview;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        itemList.setLayoutManager(new LinearLayoutManager(binding.rootView.getContext(), 1, false));
        // release removes this same listener, so the add here and the removal there must stay
        // paired.
        itemList.addOnScrollListener(viewHolder.scrollListener);
        // Each row gets its own HomeVideoAdapter, created with an empty list and wired to the
        // holder's item listener and ad repository. release later finds it again through
        // getAdapter.
        HomeVideoAdapter videoAdapter = new HomeVideoAdapter(
                binding.rootView.getContext(), new ArrayList(), viewHolder.homePageItemViewListener, viewHolder.nativeAdsRepository
        );
        itemList.setAdapter(videoAdapter);
        holders.add(viewHolder);
        return viewHolder;
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public static final class HomeDiffCallback extends DiffUtil.Callback {

        public final List<Triple<Category, Boolean, List<ProgramSummaryResource>>> oldList;
        public final List<Triple<Category, Boolean, List<ProgramSummaryResource>>> newList;

        /**
         * The lists are stored as given, not copied, so they must not change while DiffUtil runs.
         */
        public HomeDiffCallback(ArrayList oldList, ArrayList newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents match only when both keys are non-null and equal, the program counts are
            // equal and the Boolean flags agree. For example, the same key with 20 programs versus
            // 30 counts as changed, and DiffUtil then asks for a payload. A row whose programs
            // differ but keep the same count and flag counts as unchanged. A missing Triple reads
            // as flag false and size 0.
            Triple oldItem = (Triple) CollectionsKt.getOrNull(oldList, oldItemPosition);
            Category oldCategory;
            String oldKey = oldItem != null && (oldCategory = (Category) oldItem.getFirst()) != null ? oldCategory.getKey() : null;
            Triple newItem = (Triple) CollectionsKt.getOrNull(newList, newItemPosition);
            Category newCategory;
            String newKey = newItem != null && (newCategory = (Category) newItem.getFirst()) != null ? newCategory.getKey() : null;
            Triple oldItem2 = (Triple) CollectionsKt.getOrNull(oldList, oldItemPosition);
            boolean oldIsLastPage = oldItem2 != null ? (boolean) oldItem2.getSecond() : false;
            Triple newItem2 = (Triple) CollectionsKt.getOrNull(newList, newItemPosition);
            boolean newIsLastPage = newItem2 != null ? (boolean) newItem2.getSecond() : false;
            Triple oldItem3 = (Triple) CollectionsKt.getOrNull(oldList, oldItemPosition);
            List oldVideos;
            int oldTotal = oldItem3 != null && (oldVideos = (List) oldItem3.getThird()) != null ? oldVideos.size() : 0;
            Triple newItem3 = (Triple) CollectionsKt.getOrNull(newList, newItemPosition);
            List newVideos;
            int newTotal = newItem3 != null && (newVideos = (List) newItem3.getThird()) != null ? newVideos.size() : 0;
            return newKey != null && StringsKt.equals(oldKey, newKey, false) && oldTotal == newTotal && oldIsLastPage == newIsLastPage;
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // A null new key never matches, even when the old key is also null. StringsKt.equals
            // with ignoreCase false is a case-sensitive, null-safe comparison.
            String newKey = null;
            Triple oldItem = (Triple) CollectionsKt.getOrNull(oldList, oldItemPosition);
            Category oldCategory;
            String oldKey = oldItem != null && (oldCategory = (Category) oldItem.getFirst()) != null ? oldCategory.getKey() : null;
            Triple newItem = (Triple) CollectionsKt.getOrNull(newList, newItemPosition);
            if (newItem != null) {
                Category newCategory = (Category) newItem.getFirst();
                if (newCategory != null) {
                    newKey = newCategory.getKey();
                }
            }

            return newKey != null && StringsKt.equals(oldKey, newKey, false);
        }

        @Override
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The whole new Triple is returned, but the payload bind overload only checks that a
            // payload is present and rebinds from items.
            return newList.get(newItemPosition);
        }

        @Override
        public final int getNewListSize() {
            return newList.size();
        }

        @Override
        public final int getOldListSize() {
            return oldList.size();
        }
    }

    /**
     * Given unchanged to every CategoryListViewHolder, which reports through it.
     */
    public interface CategoryCallback {

        /**
         * The category's list came to rest (or is dragged) with first as its first fully visible
         * item, of total items.
         */
        void onCategoryVisible(@NonNull Category category, int first, int total);

        /** Whether the shown list is at its top (idle on its first item). */
        void onTopVisibilityChanged(boolean top);
    }

    @Override
    public final void onBindViewHolder(@NonNull CategoryListViewHolder holder, int position) {
        // Runs on every bind, before the null check, so even a position with no item gets its
        // inner list set up.
        holder.setupRecyclerView();

        Triple item = (Triple) CollectionsKt.getOrNull(items, position);
        if (item != null) {
            // A saved scroll state is applied only on the first bind of its position.
            Map states = this.savedStates;
            // The map is keyed by boxed position. A missing entry, or a null map, passes null
            // state to bindCategory.
            Pair state = states != null ? (Pair) states.get(position) : null;

            if (states != null) {
                states.remove(position);
            }
            holder.bindCategory(item, state);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull CategoryListViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.setupRecyclerView();
        // Non-empty payloads rebind with null state and leave any saved state for a later full
        // bind. Empty payloads fall back to the full bind, which may consume that state.
        if (!payloads.isEmpty()) {
            Triple item = (Triple) CollectionsKt.getOrNull(items, position);
            if (item != null) {
                holder.bindCategory(item, null);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Tears down every recorded holder, on or off screen. For each one it releases the inner
     * HomeVideoAdapter, detaches it, clears the category fields, resets both tracked positions to
     * -1 and removes the scroll listener.
     */
    public final void release() {
        ArrayList<CategoryListViewHolder> snapshot = holders;
        for (CategoryListViewHolder viewHolder : snapshot) {
            RecyclerView itemList = viewHolder.recyclerView;
            RecyclerView.Adapter adapter = itemList.getAdapter();
            // instanceof is false for a null adapter, which skips only the release call;
            // setAdapter(null) and the resets still run.
            HomeVideoAdapter videoAdapter = adapter instanceof HomeVideoAdapter ? (HomeVideoAdapter) adapter : null;
            if (videoAdapter != null) {
                videoAdapter.release();
            }

            itemList.setAdapter(null);
            viewHolder.selectedCategory = null;
            viewHolder.pendingCategoryData = null;
            viewHolder.lastFirstVisiblePos = -1;
            viewHolder.lastReportedPos = -1;
            itemList.removeOnScrollListener(viewHolder.scrollListener);
        }
        // Clearing after the loop, rather than inside it, keeps the for-each iterator valid. The
        // recyclerView field is left as it is.
        snapshot.clear();
    }
}
