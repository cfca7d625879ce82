/*
 * Declares an empty abstract class, generic in A and L, with no members.
 */
package api.internal.connection;

public abstract class ApiMethodHolder<A, L> {
}
