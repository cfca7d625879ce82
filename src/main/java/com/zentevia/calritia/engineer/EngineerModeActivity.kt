/*
 * Debug screen that shows build and backend details, lets the user pick a backend Environment,
 * toggles a home autoplay flag, and can restart the app. Initial values come from engineer
 * preferences through AppServiceLocator. Later values come from EngineerViewModel flows, which
 * refill the spinner and recheck the switch. A reset sends -1 to setEnvironment and schedules a
 * restart two seconds later.
 */
package com.zentevia.calritia.engineer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenCreated
import com.google.firebase.FirebaseApp
import common.BaseActivity
import common.EnvSpinnerItemSelectedListener
import common.HomeAutoplayCheckedListener
import common.RestartAppRunnable
import app.config.AppServiceLocator
import app.databinding.EngineerModeBinding
import environment.Environment
import kotlinx.coroutines.launch
import ui.JumpEnvClickListener

class EngineerModeActivity : BaseActivity() {
    lateinit var binding: EngineerModeBinding
    var localPreference: AppServiceLocator = AppServiceLocator.INSTANCE

    val viewModel: EngineerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EngineerModeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // FirebaseApp.getInstance() throws if the default Firebase app has not been initialised.
        val firebaseProjectId = FirebaseApp.getInstance().options.projectId
        // A missing stored name, or one that matches no Environment constant, is shown as PROD.
        binding.information.setText(
            "Version:  1.0.4_24\n" +
                    "Flavor/BuildType:  zentevia/release\n" +
                    "Firebase ProjectId:  $firebaseProjectId\n" +
                    "BackEnd Env:  ${AppServiceLocator.getEngineerPrefsProvider()?.engineerPreferences?.getString(
                        "KEY_BACKENV", null)?.let { name ->
                        try {
                            Environment.valueOf(name)
                        } catch (_: Exception) {
                            null
                        }
                    } ?: Environment.PROD}\n"
        )

        // Setup Spinner
        val adapter = ArrayAdapter<Environment>(this, android.R.layout.simple_spinner_item)
        // The adapter starts empty and is filled by the environments collector below.
        binding.mySpinner.adapter = adapter
        binding.mySpinner.onItemSelectedListener = EnvSpinnerItemSelectedListener(this)

        // the injected local preference has to be present before the flag is read
        binding.homeAutoplayLine.isChecked = localPreference.run {
            // A missing provider or missing preferences leave the switch unchecked.
            AppServiceLocator.getEngineerPrefsProvider()?.engineerPreferences?.getBoolean(
                "KEY_HOME_AUTOPLAY_LINE", false
            ) ?: false
        }
        binding.homeAutoplayLine.setOnCheckedChangeListener(HomeAutoplayCheckedListener(this))

        // Both buttons share the same listener type with the same argument, 1.
        binding.action.setOnClickListener(JumpEnvClickListener(this, 1))
        binding.jumpEnv.setOnClickListener(JumpEnvClickListener(this, 1))
        // Reset sends -1 to the view model through applySpinnerSelection, then restarts the app.
        binding.resetEnv.setOnClickListener {
            applySpinnerSelection(this, -1)
            restartAppDelayed()
        }

        // Observe view model state
        lifecycleScope.launch {
            // collect does not return while its flow is active, so the environments collector runs
            // in a child coroutine and the autoplay collector below can start alongside it.
            launch {
                whenCreated {
                    viewModel.environments.collect { (selected, all) ->
                        (binding.mySpinner.adapter as? ArrayAdapter<Environment>)?.apply {
                            clear()
                            addAll(all)
                        }
                        // A null selection falls back to the first entry.
                        val index = selected?.let { all.indexOf(it) } ?: 0
                        binding.mySpinner.setSelection(index)
                    }
                }
            }
            whenCreated {
                viewModel.homeAutoplayLine.collect { selected ->
                    binding.homeAutoplayLine.isChecked = selected
                }
            }
        }
    }

    companion object {
        const val DEFAULT_SELECTION = 0

        @JvmStatic
        fun applySpinnerSelection(activity: EngineerModeActivity, which: Int?) {
            var which = which
            // Null and every negative index both end as setEnvironment(-1). For example, -5
            // becomes null here and then -1 below, while 3 passes through unchanged.
            if (which != null && which < 0) {
                which = null
            }
            val finalWhich = which
            if (finalWhich != null) {
                activity.viewModel.viewModelScope.launch { activity.viewModel.setEnvironment(finalWhich) }
            } else {
                activity.viewModel.viewModelScope.launch { activity.viewModel.setEnvironment(-1) }
            }
        }
        @JvmStatic
        fun restartAppDelayed() {
            // The Handler is tied to the main looper, not to this activity, so the restart runs
            // after 2000 ms even if the screen has closed.
            Handler(Looper.getMainLooper()).postDelayed(RestartAppRunnable(), 2000)
        }
    }
}
