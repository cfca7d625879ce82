/*
 * Navigates from the landscape item page to the hashtag search screen when an item of a
 * FlowItemsContainerLayout is tapped.
 */
package app.itempage;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.zentevia.calritia.R;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.widget.FlowItemsContainerLayout;

/**
 * The hashtags of the landscape item page's details: a tapped hashtag opens its hashtag page.
 */
public final class MuteController implements FlowItemsContainerLayout.ItemClickListener {
    public final LandscapeItemPageFragment fragment;

    public MuteController(LandscapeItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(String tag) {
        Bundle bundle = new Bundle();
        // The tag goes in the argument bundle under the key "hashTag"; no navigation options are
        // passed.
        bundle.putString("hashTag", tag);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_to_SearchTagFragment, bundle, null);
    }
}
