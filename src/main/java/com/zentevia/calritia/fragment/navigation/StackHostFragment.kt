/*
 * Hosts one navigation stack inside a fragment. The factory puts the main graph id and a start
 * destination into the arguments. On first creation the fragment reads them back, configures a
 * NavGraphHostFragment and adds it to its own child container. A recreated instance skips this and
 * relies on the child fragment manager restoring that host.
 */
package com.zentevia.calritia.fragment.navigation

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.zentevia.calritia.R
import app.nav.NavGraphHostFragment

class StackHostFragment : Fragment(R.layout.fragment_stack_host) {
    private val tag: String = StackHostFragment::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(tag, "$tag onCreate")
        super.onCreate(savedInstanceState)
        // This runs only when there is no saved state, because after recreation a second add would
        // stack a duplicate host in the container.
        if (savedInstanceState == null) {
            // requireArguments throws if the fragment was built without a bundle, and a missing
            // key reads as 0.
            val startDestId = requireArguments().getInt("start_destination_id")
            val navGraphId = requireArguments().getInt("nav_graph_id")

            val navHostFragment = NavGraphHostFragment()
            navHostFragment.startDestinationId = startDestId
            navHostFragment.navGraphId = navGraphId


            val fragmentManager = childFragmentManager
            fragmentManager.beginTransaction().apply {
                add(R.id.containerStackHost, navHostFragment, "NavHostFragment")
                // The host takes back presses while its tab is the root's primary fragment.
                setPrimaryNavigationFragment(navHostFragment)
                commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        Log.d(tag, "$tag onDestroyView")
        super.onDestroyView()

    }

    companion object Factory {

        /**
         * Every instance gets nav_main as its graph, so only the start destination differs between
         * stacks.
         */
        fun newInstance(startDestId: Int): StackHostFragment {
            val stackHostFragment = StackHostFragment()

            val args = Bundle()
            args.putInt("nav_graph_id", R.navigation.nav_main)
            args.putInt("start_destination_id", startDestId)
            stackHostFragment.arguments = args

            return stackHostFragment
        }
    }
    
    
}
