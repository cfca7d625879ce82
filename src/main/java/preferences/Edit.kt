/*
 * Returns a mutable copy of the receiver after the suspending editor has changed that copy.
 */
package preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

@Suppress("FunctionName")
internal suspend fun Preferences.edit(editor: suspend (MutablePreferences) -> Unit): Preferences {
    return toMutablePreferences().also { preferences ->
        editor(preferences)
    }
}
