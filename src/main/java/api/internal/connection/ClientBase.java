/*
 * Adds no members and only gives its superclass a name in this package.
 */
package api.internal.connection;

public class ClientBase extends com.google.android.gms.common.api.e_2 {}
