package preferences

@Suppress("FunctionName")
internal suspend fun Preferences.edit(editor: suspend (MutablePreferences) -> Unit): Preferences {
    // Edits go to a copy of this map, so the receiver is never changed.
    return MutablePreferences(asMap().toMutableMap(), false).also { preferences ->
        editor(preferences)
    }
}
