/*
 * Gathers app and device details into one object; most values are fixed when it is built, while
 * orientation and language are read again on every access.
 */
package app.common

import android.content.Context
import android.os.Build
import channel.getBrandName
import channel.isPortrait
import app.locales.LocaleUseCases

class DeviceInfo(
    private val context: Context,
    private val localeUseCase: LocaleUseCases
) {
    val appId: String = "com.example.app"
    val appVersion: String = "8.2.0"
    val deviceId: String = getBrandName(context)
    val osVersion: String = Build.VERSION.RELEASE
    val brand: String = Build.BRAND
    val model: String = Build.MODEL
    val sdkVersion: Int = Build.VERSION.SDK_INT
    val isEnabled: Boolean = true

    /**
     * This is a getter rather than a stored value, so a rotation after construction shows up here.
     */
    val orientation: String get() = if (context.isPortrait()) "vertical" else "horizontal"
    val language: String get() = localeUseCase.locale

    companion object
}
