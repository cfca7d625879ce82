/*
 * Polling helpers for tests whose work ends on other threads, such as OkHttp answers. Each round
 * runs the main looper's due tasks, checks the condition, and sleeps a little real time so other
 * threads can post their results. until fails with an AssertionError after 10 s of wall-clock time
 * and untilWithClock after 30 s; settle never fails.
 */
package com.zentevia.calritia;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper until a condition holds: the app's API calls answer on OkHttp's threads. */
public final class TestWaits {
  private TestWaits() {}

  public static void until(String what, BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (true) {
      // The looper is run before the check, so work that is already queued counts toward the
      // condition.
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out waiting for " + what);
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // Sets the interrupt flag again before failing, so callers further up can still see the
        // interrupt.
        Thread.currentThread().interrupt();
        throw new AssertionError(e);
      }
    }
  }

  /** Like until, but moves the main looper's clock on too (for players, timers and animations). */
  public static void untilWithClock(String what, BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 30_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out waiting for " + what);
      }
      // Moves Robolectric's paused main-looper clock on by 20 ms each round, so delayed posts come
      // due. The condition is checked before the looper runs here, unlike in until.
      ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
      try {
        Thread.sleep(2);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new AssertionError(e);
      }
    }
  }

  /** Runs the main looper for a while, for what should not happen. */
  public static void settle(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        // An interrupt ends the wait early without failing and without the final looper run.
        return;
      }
    }
    // Runs the tasks posted during the last sleep.
    ShadowLooper.idleMainLooper();
  }
}
