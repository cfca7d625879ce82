/*
 * Extends ApiCall with two checks against a ClientState: whether it is accepted and which features
 * it requires.
 */
package api.internal.connection;

import com.google.android.gms.common.Feature;

public abstract class FeatureFilter extends ApiCall {

   public FeatureFilter(int featureVersion) {
      super(featureVersion);
   }

   public abstract boolean accepts(ClientState state);

   public abstract Feature[] getRequiredFeatures(ClientState state);
}
