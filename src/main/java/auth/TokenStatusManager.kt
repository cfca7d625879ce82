/*
 * A process-wide registry: owners register one listener each. update records the new status and
 * pushes the token with it to every listener, in registration order.
 */
package auth

import androidx.core.util.Consumer

/**
 * Tells the registered listeners (the view models) each change of the access token and its login
 * status, as a pair of token and status, on the thread that made the change.
 */
object TokenStatusManager {
    private val listeners = LinkedHashMap<Any, Consumer<Pair<String?, LoginStatus>>>()

    /** The last status told, or null before the first. */
    @Volatile
    var status: LoginStatus? = null
        private set

    /** One listener per owner: registering again replaces it. */
    @JvmStatic
    fun register(owner: Any, listener: Consumer<Pair<String?, LoginStatus>>) {
        // Replacing an owner's listener keeps its original place in the order, as LinkedHashMap
        // does on re-insert.
        synchronized(listeners) { listeners[owner] = listener }
    }

    @JvmStatic
    fun unregister(owner: Any) {
        synchronized(listeners) { listeners.remove(owner) }
    }

    @JvmStatic
    fun update(token: String?, newStatus: LoginStatus) {
        status = newStatus
        // Listeners are called on a snapshot taken outside the lock, so one may unregister or
        // register during the call; a listener registered meanwhile misses this update.
        val targets = synchronized(listeners) { listeners.values.toList() }
        targets.forEach { it.accept(Pair(token, newStatus)) }
    }
}
