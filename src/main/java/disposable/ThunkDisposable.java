/*
 * Lets the owner release something it holds with a single call to dispose.
 */
package disposable;

/**
 * Something a screen holds while its view lives and lets go of when the view is destroyed.
 */
public interface ThunkDisposable {
    void dispose();
}
