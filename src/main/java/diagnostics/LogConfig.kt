package diagnostics

import android.content.Context
import android.content.pm.ApplicationInfo
import com.appsflyer.AFLogger
import com.microsoft.clarity.models.LogLevel
import okhttp3.logging.HttpLoggingInterceptor

/**
 * How verbose the outside SDKs log: everything in a debuggable build, nothing in a release one.
 */
class LogConfig(private val context: Context) {

    private val isDebuggable: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Whether HTTP traffic is logged: in a debuggable build only. */
    val isEnabled: Boolean
        get() = isDebuggable

    /** How much of each HTTP exchange is logged when [isEnabled]. */
    val logLevel: HttpLoggingInterceptor.Level
        get() = HttpLoggingInterceptor.Level.BODY

    fun getLogLevel(): LogLevel = if (isDebuggable) LogLevel.Verbose else LogLevel.None

    /** AppsFlyer's log level: everything in a debuggable build, nothing in a release one. */
    fun logLevel(): AFLogger.LogLevel = if (isDebuggable) AFLogger.LogLevel.VERBOSE else AFLogger.LogLevel.NONE
}
