/*
 * Drives overscroll stretching of a RecyclerViewScrollWatcher from raw touch events. A press
 * records the start Y, moves grow the watcher's overscrollOffset, and a release launches
 * StretchRestoreCoroutine on the main dispatcher to animate back. The handler reads and writes the
 * watcher's fields directly and always returns false, so the view still handles every touch
 * itself.
 */
package app.config;

import android.view.MotionEvent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class OverScrollTouchHandler extends Lambda implements Function2 {
	public final RecyclerViewScrollWatcher overScroller;

	public OverScrollTouchHandler(RecyclerViewScrollWatcher recyclerViewScrollWatcher) {
		super(2);
		this.overScroller = recyclerViewScrollWatcher;
	}

	@Override
    public final Object invoke(Object obj, Object obj2) {
		MotionEvent motionEvent = (MotionEvent) obj2;
		RecyclerViewScrollWatcher overScroller = this.overScroller;
		// While the watcher reports isStretching, events pass through untouched.
		if (overScroller.isStretching) {
			return Boolean.FALSE;
		}
		int action = motionEvent.getAction();
		// Action 0 is ACTION_DOWN, which records the start Y; 1, 3 and 4 (ACTION_UP, ACTION_CANCEL,
		// ACTION_OUTSIDE) release; 2 is ACTION_MOVE.
		if (action == 0) {
			overScroller.cancelRestoreAnimation();
			overScroller.scrollOffset = (int) motionEvent.getY();
		} else if (action == 1 || action == 3 || action == 4) {
			overScroller.cancelRestoreAnimation();
			int offset = overScroller.overscrollOffset;
			int maxDistance = overScroller.maxOverscrollDistance;
			// The release duration is zero unless the offset reached the maximum, and the stretch
			// duration scales with the offset: an offset of 50 out of 200 with stretchDuration 400
			// gives 100. maxOverscrollDistance must not be zero here.
			long restoreDuration = offset >= maxDistance ? overScroller.restoreDuration : 0L;
			long stretchDuration = (offset * overScroller.stretchDuration) / maxDistance;
			if (!overScroller.isStretchEnabled) {
				CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
				overScroller.restoreJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StretchRestoreCoroutine(overScroller, stretchDuration, restoreDuration, null));
			}
			overScroller.scrollOffset = 0;
		} else if (action == 2) {
			overScroller.updateOverscrollState();
			overScroller.cancelRestoreAnimation();
			if (overScroller.isOverscrolling) {
				// Moving up or down both grow the offset. Example: start Y 300, current Y 330 and
				// stretchFactor 0.5 give a delta of 15; an offset of 190 becomes 205 and is
				// clamped to 200 when that is the maximum.
				int delta = (int) (Math.abs(motionEvent.getY() - overScroller.scrollOffset) * overScroller.stretchFactor);
				int newOffset = overScroller.overscrollOffset + delta;
				int maxDistance = overScroller.maxOverscrollDistance;
				if (newOffset > maxDistance) {
					newOffset = maxDistance;
				}
				overScroller.scrollOffset = (int) motionEvent.getY();
				overScroller.setOverscrollOffset(newOffset);
				Logger.logDebug("overScroll: Touch:ACTION_MOVE: overScrollDistance: " + overScroller.overscrollOffset + ", motionEvent.y: " + motionEvent.getY() + ", overScrollStartY: " + overScroller.scrollOffset);
			}
		}
		return Boolean.FALSE;
	}
}
