package api.internal.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Removes its pending result from the owner's registry when invoked.
 */
public final class PendingResultRemover implements com.google.android.gms.common.api.f_2.a_2 {

   public final BasePendingResult result;
   public final PendingResultRegistry owner;

   public PendingResultRemover(PendingResultRegistry owner, com.google.android.gms.common.api.internal.a_2 result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public final void a() {
      // Removal does nothing when the result is already gone.
      owner.pendingResults.remove(result);
   }
}
