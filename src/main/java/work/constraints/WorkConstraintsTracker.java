/*
 * Combines seven constraint controllers (charging, battery level, storage and four on the network
 * tracker) into one decision per work ID and reports it to a ConstraintsCallback. replace detaches
 * each controller's callback, hands every controller the new collection, then registers this
 * object as the callback, and controllers then call onConstraintMet or onConstraintNotMet.
 * onConstraintMet keeps only IDs that no controller currently blocks, while reset clears the
 * controllers' ID lists and detaches them from their trackers. Every public method holds the same
 * lock, so these updates never interleave.
 */
package work.constraints;

import work.logging.WorkLogger;

import android.content.Context;

import work.controllers.BatteryLevelConstraint;
import work.controllers.ChargingConstraint;
import work.controllers.ConnectedConstraint;
import work.controllers.Constraint;
import work.controllers.MeteredConstraint;
import work.controllers.NotRoamingConstraint;
import work.controllers.StorageConstraint;
import work.controllers.UnmeteredConstraint;

import work.executor.TaskRunner;

import work.trackers.BatteryLevelTracker;
import work.trackers.ChargingTracker;
import work.trackers.NetworkTracker;
import work.trackers.StorageTracker;
import work.trackers.TrackerRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WorkConstraintsTracker implements Constraint.UpdateCallback {

    public static final String TAG;

    public final ConstraintsCallback callback;

    public final Constraint<?>[] controllers;

    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskRunner taskRunner, ConstraintsCallback constraintsCallback) {
        Context applicationContext = context.getApplicationContext();
        this.callback = constraintsCallback;
        // Each tracker is read from the registry returned by TrackerRegistry.getInstance, and the
        // four network controllers all take its networkTracker. Array order is the order
        // areAllConstraintsMet checks, so the first blocking controller is the one logged.
        this.controllers = new Constraint[]{new ChargingConstraint((ChargingTracker) TrackerRegistry.getInstance(applicationContext, taskRunner).chargingTracker), new BatteryLevelConstraint((BatteryLevelTracker) TrackerRegistry.getInstance(applicationContext, taskRunner).batteryLevelTracker), new StorageConstraint((StorageTracker) TrackerRegistry.getInstance(applicationContext, taskRunner).storageTracker), new ConnectedConstraint((NetworkTracker) TrackerRegistry.getInstance(applicationContext, taskRunner).networkTracker), new UnmeteredConstraint((NetworkTracker) TrackerRegistry.getInstance(applicationContext, taskRunner).networkTracker), new NotRoamingConstraint((NetworkTracker) TrackerRegistry.getInstance(applicationContext, taskRunner).networkTracker), new MeteredConstraint((NetworkTracker) TrackerRegistry.getInstance(applicationContext, taskRunner).networkTracker)};
        this.lock = new Object();
    }

    /**
     * Returns false at the first controller that has a non-null current value, judges it
     * constraining, and lists this ID among its matching IDs. A controller whose value is still
     * null never blocks, and with no blocker the loop ends with true.
     */
    public final boolean areAllConstraintsMet(String workSpecId) {
        synchronized (this.lock) {
            Constraint[] controllers = this.controllers;
            int length = controllers.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    Constraint controller = controllers[i];
                    Object value = controller.currentValue;
                    if (value != null && controller.isConstrained(value) && controller.matchingIds.contains(workSpecId)) {
                        WorkLogger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                        return false;
                    }
                    i++;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * The list is passed on unfiltered, because one unmet constraint is enough. A null callback
     * drops the notification.
     */
    @Override // work.controllers.Constraint.UpdateCallback
    public final void onConstraintNotMet(List<String> list) {
        synchronized (this.lock) {
            ConstraintsCallback constraintsCallback = this.callback;
            if (constraintsCallback != null) {
                constraintsCallback.onAllConstraintsNotMet(list);
            }
        }
    }

    /**
     * Detaching every callback first and reattaching only after all controllers hold the new
     * collection means no callback runs while some controllers still have the old IDs. The first
     * loop is skipped for controllers with no callback, and the last loop is skipped for ones
     * already pointing here.
     */
    public final void replace(Collection collection) {
        synchronized (this.lock) {
            Constraint[] controllers = this.controllers;
            int length = controllers.length;
            int i = 0;
            while (i < length) {
                Constraint controller = controllers[i];
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
                i++;
            }
            for (Constraint<?> controller2 : this.controllers) {
                controller2.replace(collection);
            }
            for (Constraint controller3 : this.controllers) {
                if (controller3.callback != this) {
                    controller3.callback = this;
                    controller3.updateCallback(this, controller3.currentValue);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            Constraint[] controllers = this.controllers;
            int length = controllers.length;
            for (int i = 0; i < length; i++) {
                Constraint controller = controllers[i];
                // Controllers with no matching IDs are skipped, so their tracker listeners are
                // left untouched.
                if (!controller.matchingIds.isEmpty()) {
                    controller.matchingIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }

    @Override // work.controllers.Constraint.UpdateCallback
    public final void onConstraintMet(List<String> list) {
        synchronized (this.lock) {
            ArrayList arrayList = new ArrayList();
            for (String workSpecId : list) {
                // Calling this while the lock is held works because Java monitors are reentrant.
                if (areAllConstraintsMet(workSpecId)) {
                    WorkLogger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    arrayList.add(workSpecId);
                }
            }
            // The callback gets a list even when it is empty, for example when every ID in the
            // input is still blocked.
            ConstraintsCallback constraintsCallback = this.callback;
            if (constraintsCallback != null) {
                constraintsCallback.onAllConstraintsMet(arrayList);
            }
        }
    }

    static {
        String tag = WorkLogger.tagWithPrefix("WorkConstraintsTracker");
        TAG = tag;
    }
}
