/*
 * Completion listener that removes its task source from the owner's pendingTasks when the watched
 * task finishes, whether it succeeded, failed or was cancelled.
 */
package api.internal.connection;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveTaskCallback implements OnCompleteListener {
   public final TaskCompletionSource task;
   public final PendingResultRegistry owner;

   public RemoveTaskCallback(PendingResultRegistry owner, TaskCompletionSource task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void onComplete(Task completedTask) {
      owner.pendingTasks.remove(task);
   }
}
