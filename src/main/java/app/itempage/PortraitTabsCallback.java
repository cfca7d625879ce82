package app.itempage;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

import java.util.List;

/**
 * Receives the tab list and hands it to the update coroutine.
 */
public final class PortraitTabsCallback extends xf.m_2 implements wf.l_2 {
    public final PortraitItemPageFragment fragment;

    public PortraitTabsCallback(PortraitItemPageFragment portraitItemPageFragment) {
        super(1);
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public final Object b(Object obj) {
        List list = (List) obj;
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        // Launched in the fragment's scope so the update is tied to the fragment's lifetime.
        b1.a_2.x(a.a_2.t(portraitItemPageFragment), null, null, new PortraitTabsUpdateCoroutine(list, portraitItemPageFragment, null), 3);
        return kf.q_2.a;
    }
}
