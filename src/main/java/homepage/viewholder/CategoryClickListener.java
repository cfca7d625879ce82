/*
 * Forwards a tap on a program item's category to the holder's HomeItemListener. It passes the
 * holder position, the player's current seek second, the category and the program. The three
 * values are fixed at construction, and onClick reads them back, stopping silently when the
 * program, player or callback is null.
 */
package homepage.viewholder;

import android.view.View;

import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.model.ProgramSummaryResource;

public final class CategoryClickListener implements View.OnClickListener {

    public final ProgramSummaryResource video;
    public final Category category;
    public final ProgramItemHolder holder;

    public CategoryClickListener(ProgramSummaryResource video, ProgramItemHolder holder, Category category) {
        this.video = video;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View it) {
        final ProgramSummaryResource video = CategoryClickListener.this.video;
        final ProgramItemHolder holder = CategoryClickListener.this.holder;
        final Category category = CategoryClickListener.this.category;

        // Any missing piece ends the click with no callback, so a tap before the player is
        // attached does nothing.
        ProgramSummary program = video.getProgram();
        if (program == null) return;
        FLPlayerUIController player = holder.player;
        if (player == null) return;
        HomeItemListener callback = holder.callback;
        if (callback == null) return;

        int index = holder.viewHolder.getPosition();
        callback.onItemClick(index, player.expandStateHolder.state.seekSecond, category, program);
    }

}
