/*
 * Holds a ConnectionResult together with an int version; checkNotNull throws on a null result, so
 * feature is never null after construction.
 */
package api.internal.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class FeatureHolder {
    public final ConnectionResult feature;
    public final int version;

    public FeatureHolder(ConnectionResult feature, int version) {
        Preconditions.checkNotNull(feature);
        this.feature = feature;
        this.version = version;
    }
}
