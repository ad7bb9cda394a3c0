/*
 * Wraps platform SDK-level checks, including whether the device runs Android Q or newer.
 */
package ralleTro

import android.os.Build

internal object BuildVersionChecks {
    fun isAndroidQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun isAlwaysTrue(): Boolean = true
}
