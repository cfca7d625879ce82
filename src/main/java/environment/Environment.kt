package environment

/**
 * The backend environments an engineer can pick (EngineerModeActivity); the choice is kept in the
 * engineer preferences under KEY_BACKENV by name, and PROD applies when none is kept.
 */
enum class Environment {
    PROD,
    UAT,
    UATRC
}
