// Stand-in for the Dorsalin SDK's push callbacks (see com.dorsalin.sdk.Dorsalin).
package com.dorsalin.sdk.models

enum class DorsalinNotificationActionType { APP, DEEPLINK, BROWSER }

interface PushNotificationDelegate {
    fun onPushNotificationOpened(action: DorsalinNotificationActionType, url: String?, notificationData: Map<String, Any?>)

    fun onPushNotificationReceived(notificationData: Map<String, Any?>)

    fun onSilentPushNotificationReceived(notificationData: Map<String, Any?>)
}
