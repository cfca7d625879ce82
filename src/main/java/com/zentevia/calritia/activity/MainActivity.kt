/*
 * Hosts the app's main screen. onCreate shows the splash screen and lets the window draw behind
 * the system bars. It then starts mobile ads, inflates the main binding, and connects the view
 * model's screenState and clientConfig LiveData to handler objects before asking for the main
 * data. Static companion helpers let other code toggle the API error view, hide the landing
 * animation and find the current root fragment; they depend on onCreate having assigned the
 * lateinit views first. New intents pass their data string to the view model's deepLink, and
 * onDestroy releases every native ad cached by the injected loader.
 */
package com.zentevia.calritia.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Observer
import app.activity.inject.ClientConfigHandler
import app.activity.inject.InjectableActivity
import app.activity.inject.MobileAdsInitListener
import app.activity.inject.ScreenStateHandler
import com.airbnb.lottie.LottieAnimationView
import com.zentevia.calritia.databinding.ActivityMainBinding
import app.databinding.ApiErrorBinding
import com.zentevia.calritia.fragment.navigation.RootFragment
import com.zentevia.calritia.viewmodel.MainViewModel
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import javax.inject.Inject
import app.nativead.NativeAdLoader
import search.SearchApi
import app.config.Logger.logVerboseWithLabel

class MainActivity : InjectableActivity() {


    /**
     * Created lazily by viewModels() and kept across configuration changes, so LiveData state
     * outlives a recreated activity.
     */
    val viewModel: MainViewModel by viewModels()

    // Ad Tool
    @Inject
    lateinit var nativeAdsRepository: NativeAdLoader

    @Inject
    lateinit var navigator: SearchApi
    @JvmField val logTag = "MainActivity"


    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun setApiErrorVisibility(activity: MainActivity, visible: Boolean) {
            // Throws UninitializedPropertyAccessException if it is called before onCreate assigns
            // apiErrorLayout.
            activity.apiErrorLayout.root.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun getRootFragment(activity: MainActivity): RootFragment? {

            // Goes from the first top-level fragment to its child manager's
            // primaryNavigationFragment. The result is null when there are no fragments, no
            // primary navigation fragment, or that fragment is not a RootFragment.
            return activity.supportFragmentManager.fragments.firstOrNull()?.run {
                this.childFragmentManager?.run {
                    primaryNavigationFragment
                }

            } as? RootFragment

        }

        @JvmStatic
        fun hideLandingPage(activity: MainActivity) {
            activity.landingPage.run {
                // Acts only while the animation is visible, so repeated calls do nothing. Clearing
                // the background drops its drawable once the landing page is hidden.
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                    this.background = null
                }
            }
        }
    }

    private lateinit var landingPage: LottieAnimationView
    private lateinit var apiErrorLayout: ApiErrorBinding
    private lateinit var activityMainBinding: ActivityMainBinding


    override fun onCreate(bundle: Bundle?) {
        // Must run before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(bundle)
        // Let the layout extend behind the system bars
        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }

        // Applies a default, empty request configuration before initialization starts.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
        MobileAds.initialize(this, MobileAdsInitListener(this))

        activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        landingPage = activityMainBinding.landingPage

        apiErrorLayout = activityMainBinding.apiErrorView
        // Only the description button is hidden here; the whole error layout is shown or hidden
        // through setApiErrorVisibility.
        apiErrorLayout.apiErrorDescButton.visibility = View.GONE

        setContentView(activityMainBinding.root)
        supportActionBar?.hide()

        // Both observers are tied to this activity's lifecycle, and each handler receives the
        // activity so it can reach its views.
        viewModel.screenState.observe(
            this,
            Observer(ScreenStateHandler(this))
        )

        viewModel.clientConfig.observe(
            this,
            Observer(ClientConfigHandler(this))
        )

        // Called after both observers are registered and the content view is set, so handlers
        // always find the views assigned.
        viewModel.loadMainData()
        // Firebase
        val firebaseApp = FirebaseApp.getInstance()
        val firebaseLog = StringBuilder("Firebase App= ")
            .append(firebaseApp.name)
            .append(", Firebase projectId= ")
            .append(firebaseApp.options.projectId)
            .append("\n")

        logVerboseWithLabel("Firebase==========\n" + firebaseLog + "\n", logTag)
    }


    override fun onDestroy() {
        super.onDestroy()
        nativeAdsRepository.apply {
            // Sets the flag first, then destroys every holder in every map entry and empties the
            // map.
            this.destroyed = true
            this.nativeAds.forEach { i ->
                i.value.forEach { nativeAdHolder ->
                    nativeAdHolder.destroy()
                }
            }
            this.nativeAds.clear()
        }
    }


    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Only a non-null data string is pushed; an intent without data leaves deepLink
            // unchanged.
            intent.dataString?.run {

                viewModel.deepLink.value = this
            }
        }

    }

}
