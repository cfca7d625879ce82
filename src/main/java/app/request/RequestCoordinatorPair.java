/*
 * Coordinates two Glide requests as one. begin starts the second request and then the first, and
 * the first's state decides whether the pair reports running, complete or cleared. A success of
 * the first clears the second unless it has already finished, and stops the second from setting an
 * image. The parent coordinator, when present, is consulted and notified about the pair as a
 * single request. The state fields are only touched under the shared lock. Both requests must be
 * assigned before begin, clear, pause or isAnyResourceSet, which call them directly.
 */
package app.request;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class RequestCoordinatorPair implements RequestCoordinator, Request {
    public final RequestCoordinator parentCoordinator;
    public volatile Request firstRequest;
    public volatile Request secondRequest;
    public final Object lock;
    public boolean isStarting;

    /**
     * Starts at 3, the value clear() restores and isCleared() checks. begin sets it to 1, pause to
     * 2, a first success to 4 and a first failure to 5.
     */
    public int firstState = 3;

    /**
     * Tracks the second request with the same codes, set by begin, pause, clear and the success
     * and failure callbacks.
     */
    public int secondState = 3;

    public RequestCoordinatorPair(Object lock, RequestCoordinator parentCoordinator) {
        this.lock = lock;
        this.parentCoordinator = parentCoordinator;
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (this.lock) {
            return this.secondRequest.isAnyResourceSet() || this.firstRequest.isAnyResourceSet();
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parentCoordinator;
            // Walks up through parent coordinators, so the root is the outermost one, or this pair
            // when it has no parent.
            return requestCoordinator != null ? requestCoordinator.getRoot() : this;
        }
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        boolean equivalentTo = false;
        if (request instanceof RequestCoordinatorPair) {
            RequestCoordinatorPair other = (RequestCoordinatorPair) request;
            // Pairs match when each child matches its counterpart, with two null children counting
            // as equal; this check does not take the lock.
            if ((this.firstRequest == null ? other.firstRequest == null : this.firstRequest.isEquivalentTo(other.firstRequest))
                    && (this.secondRequest == null ? other.secondRequest == null : this.secondRequest.isEquivalentTo(other.secondRequest))) {
                equivalentTo = true;
            }
        }
        return equivalentTo;
    }

    @Override
    public void clear() {
        synchronized (this.lock) {
            this.isStarting = false;
            this.firstState = 3;
            this.secondState = 3;
            this.secondRequest.clear();
            this.firstRequest.clear();
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parentCoordinator;
            // The first request may always set the image; the second may only while the first
            // state is not 4.
            return (requestCoordinator == null || requestCoordinator.canSetImage(this)) && (request.equals(this.firstRequest) || firstState != 4);
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // Any request other than the second is taken as the first. Trace: both requests begin
            // at 1, the first succeeds, firstState becomes 4, the parent hears of the pair, and
            // the still-running second is cleared.
            if (!request.equals(this.secondRequest)) {
                this.firstState = 4;
                RequestCoordinator requestCoordinator = this.parentCoordinator;
                if (requestCoordinator != null) {
                    requestCoordinator.onRequestSuccess(this);
                }
                // Once the first succeeds, the second is cleared unless its state is complete (4 or 5).
                if (this.secondState != 4 && this.secondState != 5) {
                    this.secondRequest.clear();
                }
            } else {
                this.secondState = 4;
            }
        }
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parentCoordinator;
            // Only the first request may notify a clear, and not while the first state is 2.
            return (requestCoordinator == null || requestCoordinator.canNotifyCleared(this)) && request.equals(this.firstRequest) && firstState != 2;
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parentCoordinator;
            // Status changes come only from the first request, and only while neither child has a
            // resource set.
            return (requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this)) && request.equals(this.firstRequest) && !isAnyResourceSet();
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (this.lock) {
            return firstState == 3;
        }
    }

    @Override
    public void begin() {
        synchronized (this.lock) {
            this.isStarting = true;
            try {
                // The second is begun only if the first has not succeeded and the second is not
                // already at 1, so a begin after a first success leaves it alone.
                if (firstState != 4 && this.secondState != 1) {
                    this.secondState = 1;
                    this.secondRequest.begin();
                }
                if (isStarting && this.firstState != 1) {
                    this.firstState = 1;
                    this.firstRequest.begin();
                }
            } finally {
                this.isStarting = false;
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (this.lock) {
            return firstState == 1;
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Only the first request's failure is passed up to the parent; a failure of any other
            // request just marks the second as 5.
            if (request.equals(this.firstRequest)) {
                this.firstState = 5;
                RequestCoordinator requestCoordinator = this.parentCoordinator;
                if (requestCoordinator != null) {
                    requestCoordinator.onRequestFailed(this);
                }
            } else {
                this.secondState = 5;
            }
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (this.lock) {
            return firstState == 4;
        }
    }

    @Override
    public void pause() {
        synchronized (this.lock) {
            // Children are paused second first, each only when its current state is not complete (4 or 5).
            if (this.secondState != 4 && this.secondState != 5) {
                this.secondState = 2;
                this.secondRequest.pause();
            }
            if (this.firstState != 4 && this.firstState != 5) {
                this.firstState = 2;
                this.firstRequest.pause();
            }
        }
    }
}
