/*
 * Builds the parts used for proactive messaging: a campaign API from Retrofit, an API client
 * component with its own named cache, JSON string serialization and an endpoint from the messaging
 * settings, plus a clock function.
 */
package proactive.messaging

import android.content.Context
import proactive.messaging2.CampaignApi
import client.ApiClientFactory
import client.ApiConfig
import client.ProactiveMessagingComponent
import retrofit2.Retrofit
import app.serialization.JsonSerializer
import settings.MessagingConfig

class ProactiveMessagingFactory {
    /**
     * Retrofit generates the CampaignApi implementation, so its base URL and converters come from
     * the instance passed in.
     */
    fun service(retrofit: Retrofit): CampaignApi = retrofit.create(
        CampaignApi::class.java
    )

    /**
     * The endpoint is read from serverConfig() of the given settings when this is called.
     */
    fun proactiveMessagingComponent(
        context: Context,
        messagingSettings: MessagingConfig
    ): ProactiveMessagingComponent =
        ApiClientFactory.create(
            cacheName = "zendesk.android.internal.proactivemessaging",
            context = context,
            format = ApiConfig.StringSerializer(JsonSerializer()),
            endpoint = messagingSettings.serverConfig()
        )

    // Supplies the current wall-clock time in milliseconds.
    fun clock(): () -> Long = { System.currentTimeMillis() }

    companion object
}
