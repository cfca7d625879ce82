/*
 * Reports a tap on a program's channel name text to the item bundle's callback, with "text" as the
 * source.
 */
package homepage.viewholder;

import android.view.View;

import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.model.ProgramSummaryResource;

public final class TitleClickListener implements View.OnClickListener {
    public final ProgramSummaryResource video;
    public final ItemBundle adapter;

    public TitleClickListener(ProgramSummaryResource video, ItemBundle adapter) {
        this.video = video;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ProgramSummaryResource resource = video;
        ItemBundle bundle = adapter;
        ProgramSummary programSummary = resource.getProgram();
        // Nothing is sent if the resource has no program or the bundle has no callback, so taps
        // made before a callback is set are dropped.
        if (programSummary != null) {
            HomeItemListener callback = bundle.callback;
            if (callback != null) {
                callback.onChannelClick(programSummary, "text");
            }
        }
    }
}
