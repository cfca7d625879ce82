/*
 * Shows a tutorial sequence in a RecyclerView where each item is a layout resource ID.
 * getItemViewType maps that ID to one of three view types, onCreateViewHolder inflates the
 * matching layout and checks its required children, and only the third type wires a checkbox to
 * the listener. Binding attaches a ClickHandler to every item view.
 */
package app.calritia.itempage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.calritia.R;

import androidx.viewbinding.ViewBindings;

import app.databinding.Tutorial3ItemBinding;
import app.itempage.TutorialNextListener;
import kotlin.jvm.internal.Intrinsics;

import listeners.ClickHandler;

import java.util.List;

public final class TutorialAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Layout resource IDs, one per page, in display order; each ID decides its page's view type.
     */
    public final List<Integer> items;

    /**
     * Receives checkbox changes from the third page; the constructor takes a TutorialNextListener,
     * so that type must be a TutorialListener for the assignment to compile.
     */
    public final TutorialListener listener;

    public
    TutorialAdapter(List<Integer> items,
                    TutorialNextListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int
    getItemCount() {
        return items.size();
    }

    @Override
    public int
    getItemViewType(int position) {
        // Only the first two tutorial layouts get their own types; any other ID falls to type 3.
        switch (items.get(position)) {
            case R.layout.item_tutorial_1:  return 1;
            case R.layout.item_tutorial_2:  return 2;
            default:                        return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1: {
                View view1 = inflater.inflate(R.layout.item_tutorial_1, parent, false);
                // id reported when a required child view is absent
                int missingId = R.id.image_tutorial_1;
                // The image is checked before the text, and missingId moves on only once the image
                // is found, so the message names the first absent view: with no image it names
                // image_tutorial_1 even if the text is missing too.
                if ((AppCompatImageView) ViewBindings.findChildViewById(view1, R.id.image_tutorial_1) != null) {
                    missingId = R.id.text_tutorial_1;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view1, R.id.text_tutorial_1) != null) {
                        ConstraintLayout root1 = (ConstraintLayout) view1;
                        return new Tutorial1ViewHolder(root1);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(missingId)));
            }
            case 2: {
                View view2 = inflater.inflate(R.layout.item_tutorial_2, parent, false);
                // Same check order as type 1, against the second layout's IDs.
                int missingId = R.id.image_tutorial_2;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view2, R.id.image_tutorial_2) != null) {
                    missingId = R.id.text_tutorial_2;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view2, R.id.text_tutorial_2) != null) {
                        ConstraintLayout root2 = (ConstraintLayout) view2;
                        return new Tutorial2ViewHolder(root2);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(missingId)));
            }
            default:
                // Any view type other than 1 or 2 ends here, so an unrecognised layout ID still
                // gets the third page and its checkbox.
                Tutorial3ItemBinding view3 = Tutorial3ItemBinding.inflate(inflater, parent);
                return new Tutorial3ViewHolder(view3.rootView, listener);
        }
    }

    public final class
    Tutorial1ViewHolder
        extends RecyclerView.ViewHolder
    {
        public
        Tutorial1ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class
    Tutorial2ViewHolder
        extends RecyclerView.ViewHolder
    {
        public
        Tutorial2ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class
    Tutorial3ViewHolder
        extends RecyclerView.ViewHolder
    {
        /**
         * Hooks up the checkbox at construction, so a recycled holder keeps its listener and
         * binding need not rewire it.
         */
        public
        Tutorial3ViewHolder(ConstraintLayout itemView, TutorialListener listener) {
            super(itemView);

            // Throws on a null listener before the checkbox is touched.
            Intrinsics.checkNotNullParameter(listener, "callback");
            itemView.<CheckBox>findViewById(R.id.checkbox_tutorial_3)
                .setOnCheckedChangeListener(new CheckedChangeListener(listener));
        }
    }

    public
    interface TutorialListener {

        void onTutorialCheckChanged(boolean checked);

        void onTutorialDone();
    }

    @Override
    public
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is unused; every item gets a fresh ClickHandler built from this adapter and the
        // constant 1, replacing any earlier click listener on the recycled view.
        holder.itemView.setOnClickListener(new ClickHandler(this, 1));
    }
}
