/*
 * Abstract base for portrait pager items. Subclasses bind a program resource with a context,
 * update their state from a flag and an optional number, and release what they hold. The
 * constructor rejects a null fragment, view model or listener, but keeps only the listener, which
 * subclasses reach through itemViewListener.
 */
package ads.program;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import app.calritia.itempage.PortraitPagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public abstract class PortraitItemHolder extends RecyclerView.ViewHolder {
    public final PortraitPagerAdapter.ItemViewListener itemViewListener;

    public PortraitItemHolder(ViewBinding binding, Fragment fragment, PortraitItemPageViewModel viewModel, PortraitPagerAdapter.ItemViewListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(listener, "itemViewListener");
        this.itemViewListener = listener;
    }

    public abstract void bind(Context context, ProgramItemPageResource programItemPageResource);

    public abstract void release();

    public abstract void updateState(boolean z, Integer num);
}
