/*
 * Adds device, app, user-status and push-permission attributes to an event's own parameters,
 * reading every provider again on each call so the values reflect the current state.
 */
package com.lorremex.trading.common.analitycs

import app.common.DeviceInfo

class CommonEventParams(
    private val deviceInfoProvider: DeviceInfo,
    private val userStatusAnalyticsProvider: UserStatusName,
    private val pushPermissionAnalyticsProvider: PushPermissionAnalyticsProvider
) {

    /**
     * Map plus lets the right side win, so a caller key such as "locale" or "version" is replaced
     * by the common value.
     */
    fun withCommonParams(
        eventParams: Map<String, Any>
    ) = eventParams + commonParams()

    /**
     * A null user status becomes an empty string, and "project" carries the device id.
     */
    private fun commonParams() = mapOf(
        "app_id" to deviceInfoProvider.appId,
        "version" to deviceInfoProvider.appVersion,
        "device_brand" to deviceInfoProvider.brand,
        "device_model" to deviceInfoProvider.model,
        "locale" to deviceInfoProvider.language,
        "os_name" to "android-native",
        "os_version" to deviceInfoProvider.osVersion,
        "project" to deviceInfoProvider.deviceId,
        "screen_orientation" to deviceInfoProvider.orientation,
        "user_status" to (userStatusAnalyticsProvider.getName() ?: ""),
        "push_permission" to pushPermissionAnalyticsProvider.permissionStatus,
    )

    companion object
}
