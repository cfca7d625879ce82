/*
 * Supplies the device and language values that the network layer asks for through the two
 * interfaces it implements, and builds Basic credentials. It holds only constants: the model and
 * the locale are read again on every call. NO_WRAP keeps the encoded credentials free of line
 * breaks, which a header value cannot carry.
 */
package preferences

import android.os.Build
import android.util.Base64
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import network2.AcceptLanguageProvider
import network2.ApplicationProfile

/**
 * This app's device profile and language for the request headers, and the Basic credentials of
 * the token service.
 */
object AppProfile : ApplicationProfile, AcceptLanguageProvider {
    const val PLATFORM = "ANDROID"
    const val OS_TYPE = "ANDROID"

    override val deviceType: String = "MOBILE"

    /**
     * Read from the platform on each access rather than stored.
     */
    override val deviceModel: String?
        get() = Build.MODEL

    /** The language chosen for the app (LocaleDialog), else the device's. */
    override fun getAcceptLanguage(): String? =
        (AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()).toLanguageTag()

    /** Base64 of "username:password", as the Basic scheme sends it. */
    @JvmStatic
    fun basicCredentials(username: String, password: String): String =
        Base64.encodeToString("$username:$password".toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
