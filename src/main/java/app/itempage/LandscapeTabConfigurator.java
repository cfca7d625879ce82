/*
 * Names the tabs of a landscape item page from a list of label triples, as a TabLayoutMediator
 * strategy. For each tab position, the matching triple is looked up, and the title of its first
 * element, a LabelInfo, becomes the tab text.
 */
package app.itempage;

import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.google.android.material.tabs.TabLayout;

import app.config.Logger;

import java.util.List;

public final class LandscapeTabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final LandscapeItemPageFragment fragment;
    /**
     * A raw list whose elements are cast to kotlin Triple in onConfigureTab; an element of any
     * other type fails that cast.
     */
    public final List labelInfoResources;

    public LandscapeTabConfigurator(LandscapeItemPageFragment landscapeItemPageFragment, List list) {
        this.fragment = landscapeItemPageFragment;
        this.labelInfoResources = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        LandscapeItemPageFragment this$0 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        List labelInfoResourceList = this.labelInfoResources;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(labelInfoResourceList, "$labelInfoResourceList");
        Logger.logDebugWithLabel("onConfigureTab", this$0.logTag);
        // getOrNull returns null for a position past the end, for example position 3 of a
        // three-element list, so that tab gets an empty title instead of an exception.
        kotlin.Triple pageResult = (kotlin.Triple) kotlin.collections.CollectionsKt.getOrNull(labelInfoResourceList, i);
        String title = null;
        LabelInfo labelInfo = pageResult != null ? (LabelInfo) pageResult.getFirst() : null;
        if (labelInfo != null) {
            title = labelInfo.getTitle();
        }
        // Falls back to an empty string when the triple, its LabelInfo or its title is null, so
        // setText never receives null.
        if (title == null) {
            title = "";
        }
        tab.setText(title);
    }
}
