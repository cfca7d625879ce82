/*
 * Hosts three tab stacks in one container under a bottom navigation bar, and sends deep links and
 * loaded items into the selected tab's navigation. onCreate adds the tabs on a fresh start, or
 * finds them again by tag after recreation. attachTabs shows the selected tab and hides the
 * others. selectTab and the bar's listeners move selectedIndex, which getNavController and
 * getCurrentChild then use to reach the shown tab's current screen. A recursive lifecycle callback
 * shows or hides the bar as screens resume, and each LiveData value that drives navigation is set
 * back to null once handled.
 */
package com.zentevia.calritia.fragment.navigation

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEachIndexed
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.zentevia.calritia.R
import com.zentevia.calritia.api.model.ProgramDirection
import com.zentevia.calritia.viewmodel.MainViewModel
import com.zentevia.calritia.viewmodel.RootViewModel
import injection.ChannelPageAction
import injection.ProgramDetailAction
import injection.ProgramPlayAction
import app.nav.BaseFragment
import app.nav.RefreshableFragment
import bottomnav.BottomNavFragment
import app.databinding.MainContentBinding
import deeplink.DeepLinkPatterns
import deeplink.DeepLinkType

class RootFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Indexes childFragmentManager.fragments by selectedIndex, so it relies on that list
         * keeping the add order from onCreate: 0 subscriptions, 1 home, 2 profile. The
         * NavController is looked up from the tab's first child fragment, and first() throws if
         * the tab has no child yet.
         */
        fun getNavController(fragment: RootFragment): NavController {
            // Returns the StackHostFragment (either tabHome, tabSubscription, or
            // tabProfile), based on what tab the user has selected.
            val tabFragment = fragment.childFragmentManager.fragments[fragment.selectedIndex]

            // Lookup the NavController off of the StackHostFragment
            val nestedFragments = tabFragment.childFragmentManager.fragments
            return NavHostFragment.findNavController(nestedFragments.first())
        }

        /**
         * Goes one level below getNavController: the primary navigation fragment of the tab's
         * first child is the screen shown in that stack, or null when none is set.
         */
        fun getCurrentChild(tabFragment: Fragment): Fragment? {
            val tabChild = tabFragment.childFragmentManager.fragments.first()
            return tabChild.childFragmentManager.primaryNavigationFragment
        }

        /**
         * Clears a tab's whole stack back to its start screen. popUpTo the graph itself,
         * non-inclusive, removes every destination above it, then the start destination is pushed
         * fresh, so a stack of start, list, detail ends as just start.
         */
        fun navigateToStart(navController: NavController) {
            val startDestId = navController.graph.startDestinationId
            val navOptions = NavOptions.Builder()
                .setPopUpTo(
                    navController.graph.id, false
                ).build()

            navController.navigate(startDestId, null, navOptions)
        }
    }

    private val logTag = "RootFragment"

    /**
     * Bound in onCreateView; the callbacks and attachTabs reach the bar through it.
     */
    private lateinit var fragmentRootBinding: MainContentBinding

    /**
     * Shared with the activity; deep links and reset requests arrive through it.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so a pending program or channel outlives a view recreation and is
     * cleared once handled.
     */
    private val rootViewModel: RootViewModel by viewModels()

    /*
     * Remember what tab we've selected, so that we can persist them across
     * rotations.
     */
    // Starts on the home tab
    private var selectedIndex = 1

    // tab Fragments to handle navigation
    private lateinit var tabSubscriptions: StackHostFragment
    private lateinit var tabHome: StackHostFragment
    private lateinit var tabProfile: StackHostFragment

    /**
     * The order matches the add order and the bottom menu order, so one index means the same tab
     * everywhere. The tabs are lateinit, so calling this before onCreate throws.
     */
    fun getTabFragments() = arrayOf<Fragment>(
        tabSubscriptions,
        tabHome,
        tabProfile
    )


    /**
     * Registered with recursive set to true, so it sees the screens nested inside each tab's stack
     * as well as the tabs. Dialog attach and detach only log against the current
     * BottomNavFragment; only resume changes the bar.
     */
    private val tabLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(
            fm: FragmentManager,
            fragment: Fragment,
            context: Context
        ) {
            Log.d(logTag, "${fragment.javaClass.simpleName} onFragmentAttached")
            if(fragment is DialogFragment) {
                (getCurrentChild(getTabFragments()[selectedIndex]) as? BottomNavFragment)?.let { bottomNavFragment ->
                    Log.d(bottomNavFragment.logTag, "${bottomNavFragment.logTag} onFragmentHidden")
                }
            }
        }

        override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
            Log.d(logTag, "${fragment.javaClass.simpleName} onFragmentDetached")
            if(fragment is DialogFragment) {
                (getCurrentChild(getTabFragments()[selectedIndex]) as? BottomNavFragment)?.let { bottomNavFragment ->
                    Log.d(bottomNavFragment.logTag, "${bottomNavFragment.logTag} onFragmentReShown")
                }
            }
        }

        override fun onFragmentResumed(
            fm: FragmentManager,
            fragment: Fragment
        ) {
            Log.d(logTag, "${fragment.javaClass.simpleName} onFragmentResumed")

            // Show the bottom nav for the screens that go with it, hide it for the other screens
            if (fragment.isHidden) {
                // A fragment hidden by its own transaction leaves the bar as it is.
                return
            }

            // The plain tab screens (Subscriptions, Profile) go with the bar too
            if (fragment is BottomNavFragment || fragment !is BaseFragment && fragment.parentFragment is NavHostFragment) {
                fragmentRootBinding.bottomNavigation.visibility = View.VISIBLE
            } else if (fragment is BaseFragment) {
                fragmentRootBinding.bottomNavigation.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh start adds all three tabs in one commitNow, and attachTabs hides two of them in
        // the same transaction. No tab is visible yet at this point, so attachTabs skips the bar,
        // whose binding is not set until onCreateView.
        if (savedInstanceState == null) {
            tabSubscriptions = StackHostFragment.newInstance(R.id.fragmentSubscription)
            tabHome = StackHostFragment.newInstance(R.id.fragmentHome)
            tabProfile = StackHostFragment.newInstance(R.id.fragmentProfile)
            /*
             * We want to show the user an initial tab the first time the motherShip
             * is launched.
             * Void on rotations if we already had an tab so that we don't cover one
             * of the child fragments.
             * After the first launch, it will restore our tabs for us.
             */
            childFragmentManager.beginTransaction().apply {
                add(R.id.bottom_nav_content_container, tabSubscriptions, "tabSubscription")
                add(R.id.bottom_nav_content_container, tabHome, "tabHome")
                add(R.id.bottom_nav_content_container, tabProfile, "tabProfile")

                attachTabs(this, selectedIndex)
                commitNow()
            }
        } else {
            // Same key and default as onSaveInstanceState. The fragment manager has already
            // restored the tabs, so they are found by their tags, and a missing tag makes the cast
            // throw.
            selectedIndex = savedInstanceState.getInt("selectedIndex", 1)

            /*
        * Restore the remaining tabs.
        */
            childFragmentManager.run {
                tabSubscriptions = findFragmentByTag("tabSubscription") as StackHostFragment
                tabHome = findFragmentByTag("tabHome") as StackHostFragment
                tabProfile = findFragmentByTag("tabProfile") as StackHostFragment
            }
        }

        childFragmentManager.registerFragmentLifecycleCallbacks(tabLifecycleCallbacks, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_root, container, false)
        fragmentRootBinding = MainContentBinding.bind(rootView)

        return rootView
    }

    /**
     * Only the shown tab's current screen is refreshed, and only if it is a RefreshableFragment.
     */
    override fun onPause() {
        super.onPause()

        (getCurrentChild(getTabFragments()[selectedIndex]) as? RefreshableFragment)?.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("selectedIndex", selectedIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(fragmentRootBinding.bottomNavigation) {
            // Set before the listeners are attached, so it checks the home item without running
            // selectTab; selectedIndex starts at 1 for the same tab.
            this.selectedItemId = R.id.fragmentHome

            // Returning true lets the bar mark the tapped item as selected.
            setOnItemSelectedListener {
                selectTabForMenuItem(it)
                true
            }

            setOnItemReselectedListener {
                // A reselect pops the tab to its start (selectTab) and refreshes it
                selectTabForMenuItem(it)
                (getCurrentChild(getTabFragments()[selectedIndex]) as? RefreshableFragment)?.refresh()
            }
        }

        // HOME resets the home tab, and SEARCH_TAG opens a search in whatever tab is shown. The
        // page types only start a load in rootViewModel, and the programs and channels observers
        // below navigate once the data arrives; a null pathId skips the load.
        mainViewModel.deepLink.observe(viewLifecycleOwner) { deepLink ->
            if (deepLink != null) {
                val (deepLinkType, pathId) = DeepLinkPatterns.startDeepLink(deepLink)

                when (deepLinkType) {
                    DeepLinkType.HOME -> {
                        selectTab(getTabFragments().indexOf(tabHome))
                        // Checking the item directly updates the bar to match the tab that
                        // selectTab just chose.
                        fragmentRootBinding.bottomNavigation.menu.findItem(R.id.fragmentHome).isChecked = true
                        navigateToStart(getNavController(this@RootFragment))
                    }

                    DeepLinkType.SEARCH_TAG -> {
                        val navController = getNavController(this@RootFragment)

                        val arguments = Bundle().apply {
                            putString("hashTag", pathId)
                        }
                        navController.navigate(R.id.action_to_SearchTagFragment, arguments)
                    }

                    DeepLinkType.ITEM_PAGE -> {
                        if (pathId != null) {
                            rootViewModel.loadResourceById(pathId)
                        }
                    }

                    DeepLinkType.CHANNEL_PAGE -> {
                        if (pathId != null) {
                            rootViewModel.obtainChannelById(pathId)
                        }
                    }

                    DeepLinkType.NONE -> {}
                }
                // Consumed, as resetNav below: a recreated view does not follow the link again.
                mainViewModel.deepLink.value = null
            }
        }

        // Resets only the shown tab's stack, not the other two.
        mainViewModel.resetNav.observe(viewLifecycleOwner) { resetNav ->
            if (resetNav == true) {
                navigateToStart(getNavController(this@RootFragment))
                mainViewModel.resetNav.value = null
            }
        }

        rootViewModel.programs.observe(viewLifecycleOwner) { program ->
            program?.let {
                val navController = getNavController(this@RootFragment)
                // A program needs a non-empty key and a type, or it is dropped, though the value
                // is still cleared below. PLAY and DETAIL each pick their own action, and any
                // other direction falls back to play.
                val validatedProgram = if (!it.key.isNullOrEmpty() && it.type != null) it else null
                if (validatedProgram != null) when (it.showDirection) {
                    ProgramDirection.PLAY -> navController.navigate(
                        ProgramPlayAction(validatedProgram.key!!, 0)
                    )
                    ProgramDirection.DETAIL -> navController.navigate(
                        ProgramDetailAction(validatedProgram.key!!, 0)
                    )
                    else -> navController.navigate(
                        ProgramPlayAction(validatedProgram.key!!, 0)
                    )
                }
                rootViewModel.programs.value = null
            }
        }

        // Opens the channel page in the shown tab from the loaded channel's handle and title, then
        // clears the value so a recreated view does not open it twice.
        rootViewModel.channels.observe(viewLifecycleOwner) { channel ->
            channel?.let {
                val navController = getNavController(this@RootFragment)
                navController.navigate(
                    ChannelPageAction(
                        handle = it.handle,
                        title = it.title
                    )
                )
                rootViewModel.channels.value = null
            }
        }


    }

    /**
     * Reselecting the current tab pops it back to its start, unless its current destination has no
     * label, which counts as already being at the root. Choosing another tab stores the index
     * first, so getNavController and getCurrentChild follow it at once, then commits
     * asynchronously.
     */
    fun selectTab(tabIndex: Int) {
        if (selectedIndex == tabIndex) {
            // User has clicked the same tab they're already on.

            // Check if we have a backstack to clear or not.
            val stackFragment = childFragmentManager.fragments[tabIndex]

            val topFragment =
                stackFragment.childFragmentManager.fragments.first()

            val navController = NavHostFragment.findNavController(topFragment)

            if (navController.currentDestination?.label == null) {
                // Root destination, so don't bother re-navigating
            } else {
                navigateToStart(navController)
            }

        } else {
            selectedIndex = tabIndex
            val fragmentTransaction = childFragmentManager.beginTransaction()

            attachTabs(fragmentTransaction, tabIndex)
            fragmentTransaction.commit()
        }
    }

    /**
     * Builds the transaction but does not commit it; the caller does. The chosen tab is shown,
     * allowed to resume and made primary, and every other tab is hidden and capped at STARTED.
     */
    fun attachTabs(fragmentTransaction: FragmentTransaction, tabIndex: Int) {
        val tabFragments = getTabFragments()

        tabFragments.forEachIndexed { index, tabFragment ->
            if (index == tabIndex) {
                // This fragment is the one that the user has shown interest in
                // it is the tab they want to see
                fragmentTransaction.show(tabFragment)
                fragmentTransaction.setMaxLifecycle(tabFragment, Lifecycle.State.RESUMED)
                // Back pops the stack of the tab shown.
                fragmentTransaction.setPrimaryNavigationFragment(tabFragment)

                // Show the bottom navigation bar only if this current child
                // goes with it.
                if (tabFragment.isVisible) {
                    // isVisible reflects the state before this transaction commits, so a tab that
                    // was hidden until now skips this. The bar is then set by onFragmentResumed as
                    // the tab's screens resume.
                    val currentChild = getCurrentChild(tabFragment)

                    if (currentChild is BottomNavFragment) {
                        fragmentRootBinding.bottomNavigation.visibility = View.VISIBLE
                    } else if (currentChild is BaseFragment) {
                        fragmentRootBinding.bottomNavigation.visibility = View.GONE
                    }
                }
            } else {
                fragmentTransaction.hide(tabFragment)
                // A hidden tab's pages pause (their players, their back callbacks) until it shows again.
                fragmentTransaction.setMaxLifecycle(tabFragment, Lifecycle.State.STARTED)
            }
        }
        // The transition applies to the whole transaction, so the shown and hidden tabs fade
        // together.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
    }

    /**
     * Menu positions serve as tab indices, so the menu must list subscriptions, home and profile
     * in that order; the profile item at position 2 calls selectTab(2). An item not found in the
     * menu selects nothing.
     */
    fun selectTabForMenuItem(menuItem: MenuItem) {
        fragmentRootBinding.bottomNavigation.menu.forEachIndexed { index, menuItemWithin ->
            if (menuItem.itemId == menuItemWithin.itemId) {
                selectTab(index)
            }
        }
    }
}
