package app.logo

import android.content.Context
import android.content.pm.ApplicationInfo

/** Startup profiling runs in debuggable builds only. */
object ProfilerGate {

    fun isEnabled(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
