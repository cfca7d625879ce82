package api.internal.connection;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskSource;

/**
 * Removes its task from the owner's pending set once it completes, whatever the outcome.
 */
public final class RemoveTaskCallback implements OnCompleteListener {
   public final TaskSource task;
   public final PendingResultRegistry owner;

   public RemoveTaskCallback(PendingResultRegistry owner, TaskSource task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void onComplete(Task completedTask) {
      owner.pendingTasks.remove(task);
   }
}
