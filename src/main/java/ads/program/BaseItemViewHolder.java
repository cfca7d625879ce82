/*
 * Base RecyclerView holder that keeps a view binding, an optional native ad loader and an
 * item-page listener. It also supplies an ad event listener that reports impressions back through
 * that listener. The nested callback holds only weak references to the holder and the listener, so
 * a pending ad event does not keep either reachable, and it reads the holder's adapter position
 * when the impression arrives rather than when it is created.
 */
package ads.program;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.zentevia.calritia.api.model.LabelInfo;
import app.calritia.itempage.LandscapeItemPageAdapter;
import app.nativead.AdSnapshot;
import app.nativead.NativeAdLoader;
import app.nativead.AdEventListener;
import kotlin.jvm.internal.Reflection;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public class BaseItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Built from the Kotlin class's simple name, so the tag reads as the class name.
     */
    public static final String TAG = Reflection.getOrCreateKotlinClass(BaseItemViewHolder.class).getSimpleName();

    public final ViewBinding host;
    public final NativeAdLoader itemRepository;
    public final LandscapeItemPageAdapter.Listener listener;
    public final LinkedHashMap labelCache;

    public BaseItemViewHolder(ViewBinding host, NativeAdLoader itemRepository, LandscapeItemPageAdapter.Listener listener) {
        super(host.getRoot());
        this.host = host;
        this.itemRepository = itemRepository;
        this.listener = listener;
        this.labelCache = new LinkedHashMap<>();
    }

    // Bit 4 of mask marks the listener as left out.
    public BaseItemViewHolder(ViewBinding binding, LandscapeItemPageAdapter.Listener listener, int mask) {
        // For example, mask 6 has that bit set (6 & 4 = 4), so the listener is dropped. This
        // constructor always passes a null loader.
        this(binding, null, (mask & 4) != 0 ? null : listener);
    }

    public static final class LabelSearchCallback extends AdEventListener {
        public final LabelInfo label;
        public final WeakReference<BaseItemViewHolder> ownerRef;
        public final WeakReference<LandscapeItemPageAdapter.Listener> listenerRef;

        public LabelSearchCallback(LabelInfo label, BaseItemViewHolder itemViewHolder, LandscapeItemPageAdapter.Listener listener) {
            this.label = label;
            this.ownerRef = new WeakReference<>(itemViewHolder);
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public final void onAdImpression(AdSnapshot snapshot) {
            // Both referents must still be reachable. If either has been cleared, the impression
            // is dropped without a report.
            BaseItemViewHolder itemViewHolder = ownerRef.get();
            if (itemViewHolder != null) {
                LandscapeItemPageAdapter.Listener listener = listenerRef.get();
                if (listener != null) {
                    // title takes the label's value and value takes the label's title. Each falls
                    // back to an empty string when the label or that field is null.
                    String title = "";
                    if (label == null || (title = label.getValue()) == null) {
                        title = "";
                    }

                    String value = "";
                    if (label != null && (value = label.getTitle()) == null) {
                        value = "";
                    }

                    // The adapter position is read at impression time, so it is
                    // RecyclerView.NO_POSITION if the holder is no longer bound.
                    listener.onVideoClick(title, value, itemViewHolder.getBindingAdapterPosition(), snapshot);
                }
            }
        }
    }
}
