/*
 * Hosts a navigation graph chosen at run time through two ID properties instead of a fixed graph.
 * The IDs go into the saved-instance bundle and are read back in onCreate, before the superclass
 * runs, so that onCreateNavController can inflate the same graph after recreation.
 */
package app.nav

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class NavGraphHostFragment : NavHostFragment() {
    /**
     * Both IDs must be set before onCreate on a first creation; zero means unset.
     */
    var startDestinationId: Int = 0
    var navGraphId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, which is where the superclass calls
        // onCreateNavController.
        if (savedInstanceState != null) {
            startDestinationId = savedInstanceState.getInt(START_DESTINATION_ID)
            navGraphId = savedInstanceState.getInt(NAV_GRAPH_ID)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A skipped zero comes back as zero anyway, because getInt returns zero for a missing key.
        if (startDestinationId != 0) {
            outState.putInt(START_DESTINATION_ID, startDestinationId)
        }
        if (navGraphId != 0) {
            outState.putInt(NAV_GRAPH_ID, navGraphId)
        }
    }

    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        val graph = navController.navInflater.inflate(navGraphId)
        graph.setStartDestination(startDestinationId)
        // The saved stack is restored before the graph is set (NavHostFragment restores it only
        // after this), else a recreated tab starts over from its start destination.
        navController.restoreState(savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState"))
        // No start arguments are passed, so the start destination opens without any.
        navController.setGraph(graph, null)
    }

    companion object {
        private const val START_DESTINATION_ID = "start_destination_id"
        private const val NAV_GRAPH_ID = "nav_graph_id"
    }
}
