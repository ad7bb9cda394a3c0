package app.profile2

import app.info.AppInfo
import org.json.JSONObject

/**
 * Writes the app's description for the `App-Info` header of the sign-in and sign-up requests:
 * one JSON object of the values that [AppInfo] gives, read afresh on every call.
 */
class AppInfoMapper(private val appInfo: AppInfo) {

    fun mapAppInfo(): String = JSONObject().apply {
        put("version", appInfo.versionName)
        put("package", appInfo.packageName)
        put("app_name", appInfo.appName)
        put("system_language", appInfo.systemLanguage)
        put("locale", appInfo.locale)
        put("time_zone", appInfo.timeZone)
        put("country_iso", appInfo.countryIso)
    }.toString()
}
