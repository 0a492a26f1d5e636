package app.settings

/** The app's settings (storeHost ...); settings.ConfigStore.current() is the same. */
typealias ConfigStore = com.qualeren.telvino.five.config.AppConfig
