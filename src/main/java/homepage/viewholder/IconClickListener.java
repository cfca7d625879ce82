/*
 * Reports a tap on a program's channel icon to the item bundle's callback with the source "icon".
 * It does nothing when the resource has no program or the bundle has no callback.
 */
package homepage.viewholder;

import android.view.View;

import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.model.ProgramSummaryResource;

public final class IconClickListener implements View.OnClickListener {
    public final ProgramSummaryResource video;
    public final ItemBundle adapter;

    public IconClickListener(ProgramSummaryResource video, ItemBundle adapter) {
        this.video = video;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ProgramSummaryResource resource = video;
        ItemBundle bundle = adapter;
        ProgramSummary programSummary = resource.getProgram();
        if (programSummary != null) {
            HomeItemListener callback = bundle.callback;
            if (callback != null) {
                // TitleClickListener sends the same call with "text", so the callback can tell
                // which part was tapped.
                callback.onChannelClick(programSummary, "icon");
            }
        }
    }
}
