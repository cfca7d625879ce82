package com.zentevia.calritia;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/**
 * A user's finger: touches go to the window at a view's place, so they reach whatever is drawn
 * there (not performClick, which also works on a hidden or covered view).
 */
public final class Taps {
  private Taps() {}

  /** Taps the middle of the shown part of the view. */
  public static void tap(View view) {
    tapAt(view, 0.5f, 0.5f);
  }

  /** Taps the shown part of the view at the fractions of its width and height. */
  public static void tapAt(View view, float x, float y) {
    float[] at = at(view, x, y);
    long t = SystemClock.uptimeMillis();
    send(view, t, t, MotionEvent.ACTION_DOWN, at[0], at[1]);
    send(view, t, t + 50, MotionEvent.ACTION_UP, at[0], at[1]);
    ShadowLooper.idleMainLooper();
  }

  /** Two quick taps on the middle of the view, both in before the main looper runs. */
  public static void doubleTap(View view) {
    float[] at = at(view, 0.5f, 0.5f);
    long t = SystemClock.uptimeMillis();
    for (int i = 0; i < 2; i++) {
      send(view, t + i * 100, t + i * 100, MotionEvent.ACTION_DOWN, at[0], at[1]);
      send(view, t + i * 100, t + i * 100 + 50, MotionEvent.ACTION_UP, at[0], at[1]);
    }
    ShadowLooper.idleMainLooper();
  }

  /** Drags slowly from the middle of the shown part of the view by dy and lets go, as a finger would (no fling). */
  public static void drag(View view, int dy) {
    float[] at = at(view, 0.5f, 0.5f);
    long t = SystemClock.uptimeMillis();
    send(view, t, t, MotionEvent.ACTION_DOWN, at[0], at[1]);
    for (int i = 1; i <= 10; i++) {
      send(view, t, t + i * 1000, MotionEvent.ACTION_MOVE, at[0], at[1] - dy * i / 10f);
    }
    send(view, t, t + 12_000, MotionEvent.ACTION_UP, at[0], at[1] - dy);
    TestWaits.settle(50);
  }

  /** A point of the part of the view that its window shows, once it is laid out. */
  private static float[] at(View view, float fractionX, float fractionY) {
    TestWaits.until("a laid-out " + view, () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    Rect shown = new Rect();
    assertTrue(view + " is in its window", view.getGlobalVisibleRect(shown));
    float x = shown.left + shown.width() * fractionX;
    float y = shown.top + shown.height() * fractionY;
    return new float[] {x, y};
  }

  private static void send(View view, long down, long time, int action, float x, float y) {
    MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
    view.getRootView().dispatchTouchEvent(event);
    event.recycle();
  }
}
