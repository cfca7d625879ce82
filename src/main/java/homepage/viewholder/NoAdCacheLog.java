/*
 * Builds a message, only when invoked, saying that no ad cache exists at the holder's current
 * adapter position within the adapter's category.
 */
package homepage.viewholder;

import com.zentevia.calritia.api.model.Category;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoAdCacheLog extends Lambda implements Function0 {
    public final HomeVideoAdapter.VideoHolder holder;
    public final HomeVideoAdapter adapter;

    public NoAdCacheLog(HomeVideoAdapter.VideoHolder holder, HomeVideoAdapter adapter) {
        super(0);
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        int position = holder.getBindingAdapterPosition();
        Category category = this.adapter.category;
        // The position is -1 for an unbound holder, and a null category prints as "null", e.g. "No
        // Ad Cache on 3 of null".
        return "No Ad Cache on " + position + " of " + (category != null ? category.getKey() : null);
    }
}
