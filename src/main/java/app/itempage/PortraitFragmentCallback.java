package app.itempage;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

/**
 * Callback that receives the portrait item page fragment.
 */
public interface PortraitFragmentCallback {
    void visit(PortraitItemPageFragment portraitItemPageFragment);
}
