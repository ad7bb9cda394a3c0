/*
 * Wraps an analytics serializer in a local storage config and creates a storage component scoped
 * to the conversation list screen. The first method's result can be passed to the second as
 * storageType.
 */
package app.conversations

import android.content.Context
import com.lorremex.trading.common.analitycs.AppAnalytics
import app.predictions.mapping.MessagingSettings
import storage.ApiClientFactory
import storage.ApiConfig
import storage.Component

class ConversationsStorageModule {

    fun createSerializerStorage(conversationsListLocalStorageSerializer: AppAnalytics): ApiConfig =
        ApiConfig.LocalStorage(
            storageSerializer = conversationsListLocalStorageSerializer,
        )

    /**
     * Only the config from messagingSettings is forwarded, under a fixed scope string.
     */
    fun createStorage(context: Context, storageType: ApiConfig, messagingSettings: MessagingSettings): Component =
        ApiClientFactory.create(
            scope = "zendesk.messaging.android.internal.conversationslistscreen",
            context = context,
            storageType = storageType,
            messagingSettings = messagingSettings.config,
        )
}
