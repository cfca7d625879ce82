/*
 * Runs the same category selection as CategoryClickListener, but as a Kotlin zero-argument
 * function rather than a view click listener, so it can be passed where a Function0 is expected.
 * invoke reports the holder position, the player's seek second, the category and the program to
 * the holder's callback.
 */
package homepage.viewholder;

import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.model.ProgramSummaryResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategorySelectAction extends Lambda<Unit> implements Function0<Unit> {

    public final ProgramSummaryResource video;
    public final ProgramItemHolder holder;
    public final Category category;

    public CategorySelectAction(ProgramSummaryResource video, ProgramItemHolder holder, Category category) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.video = video;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public Unit invoke() {
        ProgramSummary program = video.getProgram();
        if (program != null) {
            ProgramItemHolder holder = this.holder;
            FLPlayerUIController player = holder.player;
            if (player != null) {
                HomeItemListener callback = holder.callback;
                if (callback != null) {
                    Category category = this.category;

                    int index = holder.viewHolder.getPosition();
                    callback.onItemClick(index, player.expandStateHolder.state.seekSecond, category, program);
                }
            }
        }

        // Unit is returned on every path, including when the program, player or callback is null
        // and nothing is reported.
        return Unit.INSTANCE;
    }
}
