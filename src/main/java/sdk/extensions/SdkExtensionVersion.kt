/*
 * Reads SDK extension versions through SdkExtensions and returns 0 when the device API level is
 * outside a getter's range.
 */
package sdk.extensions

import android.os.Build
import android.os.ext.SdkExtensions

object SdkExtensionVersion {

    val sdkExtensionVersion: Int
        get() = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
            Extension31Holder.version()
        } else {
            0
        }

    val FULL_EXTENSION: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            FullExtensionHolder.version()
        } else {
            0
        }

    private object Extension31Holder {
        fun version(): Int = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
    }

    private object FullExtensionHolder {
        // 1000000 is the ad services extension
        fun version(): Int = SdkExtensions.getExtensionVersion(1000000)
    }
}
