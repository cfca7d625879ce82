package app.itempage;

import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.google.android.material.tabs.TabLayout;

import app.config.Logger;

import java.util.List;

/**
 * Supplies each tab's title from the label list by position.
 */
public final class LandscapeTabConfigurator implements com.google.android.material.tabs.d_2.b_2 {
    public final LandscapeItemPageFragment fragment;
    public final List labelInfoResources;

    public LandscapeTabConfigurator(LandscapeItemPageFragment landscapeItemPageFragment, List list) {
        this.fragment = landscapeItemPageFragment;
        this.labelInfoResources = list;
    }

    @Override
    public final void a(TabLayout.f_2 tab, int i) {
        LandscapeItemPageFragment this$0 = this.fragment;
        xf.k_2.f(this$0, "this$0");
        List labelInfoResourceList = this.labelInfoResources;
        xf.k_2.f(labelInfoResourceList, "$labelInfoResourceList");
        Logger.logDebugWithLabel("onConfigureTab", this$0.logTag);
        // Safe lookup: an index past the list end yields null instead of throwing.
        kf.n_2 pageResult = (kf.n_2) lf.u_2.b0(i, labelInfoResourceList);
        String title = null;
        LabelInfo labelInfo = pageResult != null ? (LabelInfo) pageResult.v : null;
        if (labelInfo != null) {
            title = labelInfo.getTitle();
        }
        // A missing entry, label or title falls back to an empty title, so the tab is never left
        // untitled by null.
        if (title == null) {
            title = "";
        }
        tab.a(title);
    }
}
