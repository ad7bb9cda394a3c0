package diagnostics

import android.content.Context
import android.content.pm.ApplicationInfo
import com.microsoft.clarity.models.LogLevel

/**
 * How verbose the outside SDKs log: everything in a debuggable build, nothing in a release one.
 */
class LogConfig(private val context: Context) {

    private val isDebuggable: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun getLogLevel(): LogLevel = if (isDebuggable) LogLevel.Verbose else LogLevel.None
}
