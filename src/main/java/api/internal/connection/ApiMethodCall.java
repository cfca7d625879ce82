/*
 * Declares an empty final class, generic in A and L, that cannot be subclassed.
 */
package api.internal.connection;

public final class ApiMethodCall<A, L> {
}
