package api.internal.connection;

/**
 * Holds a feature with a version; feature must be non-null.
 */
public final class FeatureHolder {
    public final ca.b_2 feature;
    public final int version;

    public FeatureHolder(ca.b_2 feature, int version) {
        com.google.android.gms.common.internal.n_2.i(feature);
        this.feature = feature;
        this.version = version;
    }
}
