/*
 * Reads both values once, when the ViewModel is created, and afterwards changes them through the
 * setters, which update the state flows the screen collects. When the provider has no preferences,
 * the reads fall back to no environment and a switch that is off, and the writes are dropped.
 */
package com.zentevia.calritia.engineer

import androidx.lifecycle.ViewModel
import app.config.AppServiceLocator
import app.config.EngineerPrefsProvider
import environment.Environment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The engineer screen's state: the backend environment picked (null: none) with all of them, and
 * the home page's autoplay-line switch, both read from and kept in the engineer preferences.
 */
class EngineerViewModel : ViewModel() {
    @JvmField
    val repository: EngineerPrefsProvider = EngineerPrefsProvider(AppServiceLocator.application)

    @JvmField
    val environmentState = MutableStateFlow<Pair<Environment?, List<Environment>>>(
        Pair(storedEnvironment(), Environment.entries.toList())
    )
    /**
     * A read-only view of environmentState for the screen; changes go through setEnvironment.
     */
    val environments: StateFlow<Pair<Environment?, List<Environment>>> = environmentState

    val homeAutoplayLine = MutableStateFlow(
        repository.engineerPreferences?.getBoolean(KEY_HOME_AUTOPLAY_LINE, false) ?: false
    )

    /**
     * The stored text is matched against the enum names, so a name no longer among
     * Environment.entries gives null.
     */
    private fun storedEnvironment(): Environment? =
        repository.engineerPreferences?.getString(KEY_BACKENV, null)?.let { name ->
            Environment.entries.firstOrNull { it.name == name }
        }

    /**
     * Picks the environment at the spinner's index; a negative index picks none and removes the
     * saved choice (reset), so that the next start is on PROD.
     */
    suspend fun setEnvironment(index: Int) {
        val all = environmentState.value.second
        // Only a negative index removes the key. A valid index changes only the state here, and an
        // index past the list also gives null but leaves the stored name.
        if (index < 0) {
            repository.engineerPreferences?.edit()?.remove(KEY_BACKENV)?.apply()
        }
        environmentState.value = Pair(all.getOrNull(index), all)
    }

    fun setHomeAutoplayLine(enabled: Boolean) {
        // Written before the flow changes, so a collector that reads the preferences sees the new
        // value.
        repository.engineerPreferences?.edit()?.putBoolean(KEY_HOME_AUTOPLAY_LINE, enabled)?.apply()
        homeAutoplayLine.value = enabled
    }

    companion object {
        const val KEY_BACKENV = "KEY_BACKENV"
        const val KEY_HOME_AUTOPLAY_LINE = "KEY_HOME_AUTOPLAY_LINE"
    }
}
