/*
 * Callback contract with one no-argument method, onLoaded, and no other members.
 */
package ads;

public interface AdLoadCallback
{
    void onLoaded();
}
