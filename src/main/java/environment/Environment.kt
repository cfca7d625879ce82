/*
 * Lists the backends that can be picked, each with the prefix of its override properties and its
 * default API, token and vcmsBaseUrl hosts. ApiConfig.fromSettings joins the prefix to a property
 * name, so UAT's API host is overridden by the system property app.uat.api.baseUrl.
 */
package environment

import com.zentevia.calritia.BuildConfig

/**
 * The backend environments an engineer can pick (EngineerModeActivity); the choice is kept in the
 * engineer preferences under KEY_BACKENV by name, and PROD applies when none is kept.
 * Each has its API, token and VCMS host from BuildConfig (the pom); the system properties
 * {settingPrefix}api.baseUrl, {settingPrefix}auth.baseUrl and {settingPrefix}vcms.baseUrl override
 * them (network2.ApiConfig). An empty token or VCMS host is the environment's API host.
 */
enum class Environment(
    val settingPrefix: String,
    val apiBaseUrl: String,
    val authBaseUrl: String,
    val vcmsBaseUrl: String
) {
    /**
     * The preferences store the entry names, so a renamed entry makes a saved choice fall back to
     * PROD.
     */
    PROD("app.", BuildConfig.API_BASE_URL, BuildConfig.AUTH_BASE_URL, BuildConfig.VCMS_BASE_URL),
    UAT("app.uat.", BuildConfig.UAT_API_BASE_URL, BuildConfig.UAT_AUTH_BASE_URL, BuildConfig.UAT_VCMS_BASE_URL),
    UATRC("app.uatrc.", BuildConfig.UATRC_API_BASE_URL, BuildConfig.UATRC_AUTH_BASE_URL, BuildConfig.UATRC_VCMS_BASE_URL)
}
