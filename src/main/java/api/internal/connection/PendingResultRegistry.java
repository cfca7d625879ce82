/*
 * Tracks pending results and tasks, each paired with a boolean flag, in synchronized maps with
 * weak keys, so an entry disappears once its key is otherwise unreachable. failAll fails the
 * tracked entries selected by that flag.
 */
package api.internal.connection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * When z is true every entry is failed; when it is false, only entries whose flag is true are
     * failed.
     */
    public final void failAll(boolean z, Status status) {
        HashMap<BasePendingResult<?>, Boolean> hashMap;
        HashMap<TaskCompletionSource<?>, Boolean> hashMap2;
        // Each map is copied while holding its own lock, because iterating a synchronized map
        // needs the lock. The failures then run on the copies, outside both locks.
        synchronized (this.pendingResults) {
            hashMap = new HashMap<>(this.pendingResults);
        }
        synchronized (this.pendingTasks) {
            hashMap2 = new HashMap<>(this.pendingTasks);
        }
        for (Map.Entry<BasePendingResult<?>, Boolean> entry : hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry<TaskCompletionSource<?>, Boolean> entry2 : hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }
}
