/*
 * Click handler that reports a tap on a program to the item bundle's HomeItemListener with the
 * category captured at construction. The page number is the bound row's adapter position and the
 * position in page is 0. Nothing is sent if the resource has no program or the bundle has no
 * callback.
 */
package homepage.viewholder;

import android.view.View;

import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.model.ProgramSummaryResource;

/**
 * Opens the item page of one program in a category.
 */
public final class CategoryMoreClickListener implements View.OnClickListener {
    public final ProgramSummaryResource video;
    public final ItemBundle adapter;
    public final Category category;

    public CategoryMoreClickListener(ProgramSummaryResource video, ItemBundle adapter, Category category) {
        this.video = video;
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        ProgramSummaryResource resource = video;
        ItemBundle bundle = adapter;
        ProgramSummary programSummary = resource.getProgram();
        if (programSummary != null) {
            HomeItemListener callback = bundle.callback;
            if (callback != null) {
                // The position is read at click time, so it reflects moves. It is -1
                // (RecyclerView.NO_POSITION) once the holder is unbound.
                callback.onItemClick(bundle.viewHolder.getBindingAdapterPosition(), 0, category, programSummary);
            }
        }
    }
}
