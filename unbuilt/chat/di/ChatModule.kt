/*
 * Tells Dagger how to build the chat messaging manager, the support chat client, the notification
 * count repository and the chatbot token loader, each by passing injected dependencies straight to
 * a constructor. None of the methods has a scope annotation, so Dagger calls them again on every
 * request.
 */
package chat.di

import android.content.Context
import app.info.ChatUserInfoProvider
import app.profile2.ProfileRepository2
import chat.chatbot.ChatbotTokenLoader
import chat.chatbot.ChatbotTokenSource
import chat.chatbot.ChatbotTokenUseCase
import chat.messaging.NotificationCountRepository
import chat.messaging.ZendeskMessagingManager
import chat.metafields.MessagingMetaFieldsProvider
import chat.support.SupportChatClient
import chat.support.SupportChatConfig
import dagger.Module
import dagger.Provides

/**
 * Declared as an object so the component can call these provider methods without creating a module
 * instance.
 */
@Module
object ChatModule {

    @Provides
    fun provideChatMessaging(
        context: Context,
        chatbotTokenUseCase: ChatbotTokenUseCase,
        chatUserInfoProvider: ChatUserInfoProvider,
        zendeskMessagingMetaFieldsProvider: MessagingMetaFieldsProvider,
        zendeskMessagingNotificationCountRepository: NotificationCountRepository
    ): ZendeskMessagingManager {
        // Named arguments keep each dependency matched to its parameter even if the constructor's
        // order changes.
        return ZendeskMessagingManager(
            context = context,
            chatbotTokenUseCase = chatbotTokenUseCase,
            chatUserInfoProvider = chatUserInfoProvider,
            zendeskMessagingMetaFieldsProvider = zendeskMessagingMetaFieldsProvider,
            zendeskMessagingNotificationCountRepository = zendeskMessagingNotificationCountRepository
        )
    }

    @Provides
    fun provideSupportChatClient(
        context: Context,
        zendeskConfig: SupportChatConfig,
        profileRepository: ProfileRepository2
    ): SupportChatClient {
        return SupportChatClient(
            context = context,
            zendeskConfig = zendeskConfig,
            profileRepository = profileRepository
        )
    }

    /**
     * Because it is unscoped, each class that injects this repository gets its own new instance.
     */
    @Provides
    fun provideNotificationCountRepository(): NotificationCountRepository {
        return NotificationCountRepository()
    }

    @Provides
    fun provideChatbotTokenLoader(
        chatbotTokenLoader: ChatbotTokenSource
    ): ChatbotTokenLoader {
        // Wraps the injected ChatbotTokenSource, so the graph needs a binding for that source or
        // the component fails to compile.
        return ChatbotTokenLoader(chatbotTokenLoader)
    }
}
