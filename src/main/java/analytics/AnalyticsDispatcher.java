/*
 * Fans each AnalyticsTracker call out to every tracker in one shared static set, so callers can
 * treat the single INSTANCE as one tracker. A tracker receives a call only if it was registered
 * through addTrackerIfAvailable before that call. With an empty set, every call does nothing.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentevia.calritia.CalriTiaApplication;

import config.AppConfig;

import java.util.HashSet;

public final class AnalyticsDispatcher implements AnalyticsTracker {
    @NonNull
    final public static AnalyticsDispatcher INSTANCE = new AnalyticsDispatcher();

    /**
     * Shared by all callers. Iteration order is not defined, and a tracker equal to one already
     * present is stored only once.
     */
    @NonNull
    final public static HashSet<AnalyticsTracker> trackers = new HashSet<>();

    private AnalyticsDispatcher() {}

    /** Registers a tracker; a null one (a backend that is not there) is skipped. */
    public static void addTrackerIfAvailable(@Nullable AnalyticsTracker tracker) {
        if (tracker != null) {
            trackers.add(tracker);
        }
    }

    @Override
    final public void trackEvent(@NonNull Context context, @NonNull Bundle eventBundle, @NonNull String eventName) {
        for (AnalyticsTracker t : trackers) {
            t.trackEvent(context, eventBundle, eventName);
        }
    }

    @Override
    final public void init(@NonNull Context context) {
        for (AnalyticsTracker t : trackers) {
            t.init(context);
        }
    }

    @Override
    final public void initialize(CalriTiaApplication context, AppConfig appConfig) {
        for (AnalyticsTracker t : trackers) {
            t.initialize(context, appConfig);
        }
    }

    @Override
    final public void terminate() {
        for (AnalyticsTracker t : trackers) {
            t.terminate();
        }
    }
}
