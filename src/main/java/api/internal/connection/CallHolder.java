/*
 * Pairs a caller-supplied callback with a new wa.j_2 taskSource created for each holder.
 */
package api.internal.connection;

public final class CallHolder {
    public final BooleanHashHelper callback;
    public final wa.j_2 taskSource = new wa.j_2<>();

    public CallHolder(BooleanHashHelper userCallback) {
        callback = userCallback;
    }
}
