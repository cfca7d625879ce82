/*
 * Holds a CardView root and the RecyclerView shown inside it. There is no inflate or bind method,
 * so callers must locate the views themselves and pass them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.calritia.widget.RoundImageView;

public final class CardRecyclerBinding implements ViewBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RecyclerView recyclerView;

    public CardRecyclerBinding(@NonNull CardView cardView,
                             @NonNull ConstraintLayout container,
                             @NonNull RoundImageView roundIcon,
                             @NonNull RecyclerView recyclerView,
                             @NonNull TextView title) {
        // The card given here is what getRoot returns, so it stands as the binding's root view.
        this.cardView = cardView;
        this.recyclerView = recyclerView;

    }

    @NonNull
    @Override
    public CardView getRoot() {
        return cardView;
    }

}
