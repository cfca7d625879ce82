/*
 * Runnable that starts the animator n of the given PlayerControlViewLayoutManager each time it
 * runs.
 */
package v3;

public final class StartAnimatorRunnable implements Runnable {
    public final PlayerControlViewLayoutManager owner;

    public StartAnimatorRunnable(PlayerControlViewLayoutManager layoutManager) {
        this.owner = layoutManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.n.start();
    }
}
