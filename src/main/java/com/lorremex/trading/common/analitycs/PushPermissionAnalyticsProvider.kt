package com.lorremex.trading.common.analitycs

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Reports whether the user lets the app post notifications, read afresh on every access.
 */
class PushPermissionAnalyticsProvider(private val context: Context) {

    val permissionStatus: String
        get() = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) "granted" else "denied"

    @JvmName("readPermissionStatus")
    fun getPermissionStatus(): String = permissionStatus
}
