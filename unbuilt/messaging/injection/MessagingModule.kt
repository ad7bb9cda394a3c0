/*
 * Supplies storage for messaging by wrapping a serializer in an ApiConfig and passing that config
 * to ApiClientFactory to create a Storage. It also reads the app id from the settings.
 */
package messaging.injection

import android.content.Context
import app.predictions.mapping.MessagingSettings
import storage.ApiClientFactory
import storage.ApiConfig
import storage.Storage

internal class MessagingModule {

    fun createStorageSerializer(
        messagingStorageSerializer: serialization.AccountState
    ): ApiConfig = ApiConfig.AccountState(messagingStorageSerializer)

    /**
     * The store name is fixed, and identifier may be null.
     */
    fun createStorage(
        context: Context,
        storageType: ApiConfig,
        identifier: String?
    ): Storage = ApiClientFactory.create(
        "zendesk.messaging.android",
        context,
        storageType,
        identifier
    )

    fun provideAppId(messagingSettings: MessagingSettings) = messagingSettings.appId

    companion object
}
