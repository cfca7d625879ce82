/*
 * Adapts an OverScrollTouchHandler to View.OnTouchListener: each touch is passed to the handler
 * with its view, and the Boolean it returns decides whether the event is consumed.
 */
package app.config;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

public final class FunctionTouchListener implements View.OnTouchListener {
	public final Function2 handler;

	public FunctionTouchListener(OverScrollTouchHandler overScrollTouchHandler) {
		this.handler = overScrollTouchHandler;
	}

	@Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
		return (Boolean) this.handler.invoke(view, motionEvent);
	}
}
