package config

/** The app settings handed to AnalyticsTracker.initialize; none are read yet. */
class AppConfig
