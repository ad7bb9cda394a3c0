/*
 * Reports the device's SDK level and a fixed minimum WebView version number.
 */
package app.logo

import android.os.Build

object DeviceInfo {
    val sdkVersion get() = Build.VERSION.SDK_INT
    val minWebViewVersion get() = 8020000
}
