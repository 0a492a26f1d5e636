/*
 * Maps the app's RequestConfig onto CustomActivityOnCrash's CaocConfig in both directions, and
 * forwards the install and error-report calls. The mapping is field for field, so reading config
 * and assigning it back keeps every mapped setting. To change one setting, read config, change the
 * copy and assign it.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.app.Activity
import app.config.RequestConfig
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig

/**
 * The app's crash handling, handed on to CustomActivityOnCrash. [RequestConfig] is the
 * library's CaocConfig under the app's names: limit = backgroundMode, autoStart = enabled,
 * cacheEnabled = showErrorDetails, retryEnabled = showRestartButton, resumable =
 * logErrorOnRestart, verbose = trackActivities, timeoutMillis = minTimeBetweenCrashesMs,
 * errorCode = errorDrawable, errorType = errorActivityClass, fallbackType = restartActivityClass.
 */
object CrashReportUtils {

    /**
     * Installs the crash handler; the error screen opens on an uncaught exception.
     */
    @JvmStatic
    fun init(context: Context) {
        // The library's handler is in effect from this call on.
        CustomActivityOnCrash.install(context)
    }

    /**
     * Reading gives a copy of the installed configuration; assigning installs a new one.
     */
    @JvmStatic
    var config: RequestConfig
        get() {
            // Each read builds a new RequestConfig, so changing it has no effect until it is
            // assigned back.
            val caoc = CustomActivityOnCrash.getConfig()
            return RequestConfig().apply {
                limit = caoc.backgroundMode
                autoStart = caoc.isEnabled
                cacheEnabled = caoc.isShowErrorDetails
                retryEnabled = caoc.isShowRestartButton
                resumable = caoc.isLogErrorOnRestart
                verbose = caoc.isTrackActivities
                timeoutMillis = caoc.minTimeBetweenCrashesMs
                errorCode = caoc.errorDrawable
                errorType = caoc.errorActivityClass
                fallbackType = caoc.restartActivityClass
            }
        }
        set(value) {
            // A new CaocConfig starts from the library's defaults, so every assignment resets any
            // CaocConfig setting outside these ten to its default.
            val caoc = CaocConfig()
            caoc.backgroundMode = value.limit
            caoc.isEnabled = value.autoStart
            caoc.isShowErrorDetails = value.cacheEnabled
            caoc.isShowRestartButton = value.retryEnabled
            caoc.isLogErrorOnRestart = value.resumable
            caoc.isTrackActivities = value.verbose
            caoc.minTimeBetweenCrashesMs = value.timeoutMillis
            caoc.errorDrawable = value.errorCode
            // errorType and fallbackType must be Activity classes or null. The cast is unchecked,
            // so a class of another kind passes here unnoticed.
            @Suppress("UNCHECKED_CAST")
            caoc.errorActivityClass = value.errorType as Class<out Activity>?
            @Suppress("UNCHECKED_CAST")
            caoc.restartActivityClass = value.fallbackType as Class<out Activity>?
            CustomActivityOnCrash.setConfig(caoc)
        }

    /**
     * The full report (build, device, stack trace, activity log) that the crash screen was
     * started with.
     */
    @JvmStatic
    fun errorDetails(context: Context, intent: Intent): String {
        // intent must be the one the error screen was started with, since the report is built from
        // its extras.
        return CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, intent)
    }
}
