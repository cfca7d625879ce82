package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

import java.util.ArrayList;

/**
 * Holds fetchRandomWalks' list, count and flag across its two suspension points.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.PortraitItemPageViewModel", f = "PortraitItemPageViewModel.kt", l = {152, 165}, m = "fetchRandomWalks")
public final class FetchRandomWalksContinuation extends qf.c_2 {
    public final PortraitItemPageViewModel viewModel;
    public Object result;
    public ArrayList list;
    public int count;
    public int label;
    public boolean flag;
    public PortraitItemPageViewModel savedViewModel;

    public FetchRandomWalksContinuation(PortraitItemPageViewModel portraitItemPageViewModel, of.d_2 continuation) {
        super(continuation);
        this.viewModel = portraitItemPageViewModel;
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return PortraitItemPageViewModel.fetchRandomWalks(this.viewModel, this);
    }
}
