/*
 * Passes each transform to the delegate and marks its result frozen before handing it on, casting
 * it to MutablePreferences; data comes straight from the delegate.
 */
package preferences

import c1.i_2
import c1.q_2

internal class PreferenceDataStore(private val delegate: q_2<Preferences>) :
    i_2<Preferences> {
    override suspend fun a(transform: suspend (Preferences) -> Preferences): Preferences {
        return delegate.a {
            transform(it).also { preferences -> (preferences as MutablePreferences).frozen.set(true) }
        }
    }

    override val data: si.e_2<Preferences>
        get() = delegate.data

}
