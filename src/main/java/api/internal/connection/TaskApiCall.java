package api.internal.connection;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Base for task-returning API calls with the features they need.
 */
public abstract class TaskApiCall<A, ResultT> {
   public final Feature[] features;
   public final boolean autoResolve;
   public final int featureVersion;

   public TaskApiCall(Feature[] features, boolean autoResolve, int featureVersion) {
      this.features = features;
      // Auto-resolve is forced off when no features are given.
      this.autoResolve = features != null && autoResolve;
      this.featureVersion = featureVersion;
   }


   /**
    * Creates a new builder for a {@link TaskApiCall}.
    *
    * @param <A> the Api client type.
    * @param <ResultT> the result type of the call.
    * @return the new builder.
    */
   public static <A, ResultT> Builder<A, ResultT> newBuilder() {
      Builder<A, ResultT> rv = new Builder<>();
      // Builders default to auto-resolve on and feature version 0.
      rv.autoResolve = true;
      rv.featureVersion = 0;
      return rv;
   }

   /**
    * Default builder for {@link TaskApiCall}.
    *
    * @param <A> the Api client type.
    * @param <ResultT> the result type of the call.
    * @see TaskApiCall#newBuilder() to construct.
    */
   public static final class Builder<A, ResultT> {

      public RemoteCall remoteCall;
      public Feature[] features;
      public boolean autoResolve;
      public int featureVersion;

      public final SimpleTaskApiCall build() {
         // Fails when no remote call was set; the other fields may stay at their defaults.
         Preconditions.checkArgument(remoteCall != null, "execute parameter required");
         return new SimpleTaskApiCall(this, features, autoResolve, featureVersion);
      }
   }
}
