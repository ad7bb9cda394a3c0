/*
 * Holds the three Zendesk credentials read from a JSON object in remote config, and reads them
 * again each time the remote config notifies its listeners. An empty config string becomes an
 * empty map, so each key is then missing and gets reported.
 */
package zendesk

import app.license.LicenseException
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import reporting.ErrorReporter

class ZendeskConfig(private val gson: Gson, private val remoteConfigLoader: RemoteConfig) {
    var url = ""
        private set
    var appId = ""
        private set
    var clientId = ""
        private set

    // Reports a missing credential and falls back to an empty string.
    private fun Map<String, String>.requireCredential(key: String): String {
        val value = this[key]
        // Only an absent key is reported; a present but blank value passes without a report, yet
        // it still makes isConfigured false.
        if (value == null) {
            ErrorReporter.recordException(LicenseException("Zendesk Tickets credentials $key is empty."))
        }
        return value.orEmpty()
    }

    init {
        remoteConfigLoader.addListener(::parseConfig)
        parseConfig()
    }

    private fun parseConfig() {
        val config: Map<String, String> = if (remoteConfigLoader.zendeskConfig.isEmpty()) {
            emptyMap()
        } else {
            gson.fromJson(remoteConfigLoader.zendeskConfig, object : TypeToken<Map<String, String>>() {}.type)
        }
        url = config.requireCredential("zendesk_url")
        appId = config.requireCredential("zendesk_app_id")
        clientId = config.requireCredential("zendesk_client_id")
    }

    /**
     * For example, JSON that lacks zendesk_app_id leaves appId empty and makes this false.
     */
    val isConfigured: Boolean
        get() = url.isNotBlank() && appId.isNotBlank() && clientId.isNotBlank()
}
