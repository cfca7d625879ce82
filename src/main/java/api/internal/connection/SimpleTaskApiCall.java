/*
 * Concrete TaskApiCall that keeps the Builder it came from and passes the features, auto-resolve
 * choice and version to the superclass.
 */
package api.internal.connection;

import com.google.android.gms.common.Feature;

public final class SimpleTaskApiCall extends TaskApiCall {
   public final TaskApiCall.Builder builder;

   public SimpleTaskApiCall(TaskApiCall.Builder builder,
         Feature[] features, boolean autoResolve, int featureVersion) {
      super(features, autoResolve, featureVersion);
      this.builder = builder;
   }

}
