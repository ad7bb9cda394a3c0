// Stand-in for the Dorsalin marketing SDK, which no served package holds: it keeps the configuration,
// the push token, the identified customer and the tracked events that the app hands it on the device
// and sends nothing; no push arrives from it unless a test, standing for the SDK, calls the delegate.
package com.dorsalin.sdk

import android.content.Context
import android.content.Intent
import com.dorsalin.sdk.models.CustomerIdentity
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.dorsalin.sdk.models.PushNotificationDelegate
import com.dorsalin.sdk.util.Logger
import com.dorsalin.sdk.models.PropertiesList

object Dorsalin {

    @Volatile
    var configuration: DorsalinConfiguration? = null
        private set

    @Volatile
    var loggerLevel: Logger.Level = Logger.Level.OFF

    @Volatile
    var pushNotificationsDelegate: PushNotificationDelegate? = null

    fun init(context: Context, configuration: DorsalinConfiguration) {
        this.configuration = configuration
    }

    @Volatile
    var pushToken: String? = null
        private set

    /** An empty token drops the one kept before (the app's sign-out). */
    fun handleNewToken(context: Context, token: String) {
        pushToken = token.ifEmpty { null }
    }

    @Volatile
    var customer: CustomerIdentity? = null
        private set

    /** The events tracked so far, by type, in order. */
    val trackedEvents: MutableList<Pair<String, PropertiesList>> = mutableListOf()

    fun identifyCustomer(customerIds: CustomerIdentity, properties: HashMap<String, Any>) {
        customer = customerIds
    }

    fun trackEvent(properties: PropertiesList, timestamp: Double? = null, eventType: String?) {
        synchronized(trackedEvents) { trackedEvents += (eventType ?: "") to properties }
    }

    /**
     * A link that opened the app and names a campaign (its utm_ parameters) is tracked as a
     * "campaign_click" with its url and those parameters; any other intent is not the SDK's.
     */
    fun handleCampaignIntent(intent: Intent?, appContext: Context): Boolean {
        val link = intent?.data?.takeIf { intent.action == Intent.ACTION_VIEW && !it.isOpaque } ?: return false
        val campaign = link.queryParameterNames.filter { it.startsWith("utm_") }
            .associateWith { link.getQueryParameter(it).orEmpty() }
        if (campaign.isEmpty()) return false
        trackEvent(PropertiesList(campaign + ("url" to link.toString())), eventType = "campaign_click")
        return true
    }
}
