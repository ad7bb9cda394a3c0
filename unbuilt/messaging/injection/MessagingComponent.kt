/*
 * Gathers, behind one interface, the UI factories and shared services (event dispatcher,
 * analytics, coroutine provider) that a messaging screen draws on. The nested Factory builds one
 * such component from the app context, credentials, base URL, settings, conversation kit and the
 * callbacks and providers that the rest of the graph needs.
 */
package messaging.injection

import CoroutineScopes.CoroutineProvider
import CoroutineScopes.CoroutineScope
import analytics.AnalyticsProcessor
import android.content.Context
import app.auth2.Credentials
import conversation.ConversationKit
import dispatch.MessagingEventDispatcher
import java.util.Date
import settings.AuthConfigUseCase
import app.predictions.mapping.MessagingSettings
import support.events.ComposerEvent
import zendesk.core.android.internal.app.FeatureFlagManager
import zendesk.core.ui.android.internal.app.ProcessLifecycleEventObserver

interface MessagingComponent {
    val messageListFactory: messagelist.Factory
    val composerFactory: composer.Factory.ComposerFactory
    val extensionSheetFactory: extension.Factory.SheetFactory
    val eventDispatcher: MessagingEventDispatcher
    val typingIndicatorFactory: typing.Factory.TypingIndicatorFactory
    val messagingScreenFactory: MessagingScreen.Factory
    val analyticsProcessor: AnalyticsProcessor
    val timeFormatCheckerFactory: app.provider.ImageViewerComponent.Factory
    val dateFormatter: imageviewer.Factory.DateFormatterFactory
    val coroutineScopes: CoroutineProvider

    /**
     * The time and id providers are passed as functions, so the component can ask for a fresh
     * value each time it needs one rather than a single value fixed at creation.
     */
    interface Factory {
        /**
         * Suppresses the lint warning for the thirteen parameters of create.
         */
        @Suppress("LongParameterList")
        fun create(
            context: Context,
            zendeskCredentials: Credentials,
            baseUrl: String,
            messagingSettings: MessagingSettings,
            conversationKit: ConversationKit,
            dispatchEvent: (ComposerEvent) -> Unit,
            coroutineScope: CoroutineScope,
            userLightColors: AuthConfigUseCase,
            userDarkColors: AuthConfigUseCase,
            featureFlagManager: FeatureFlagManager,
            currentTimeProvider: () -> Date,
            idProvider: () -> String,
            processLifecycleEventObserver: ProcessLifecycleEventObserver
        ): MessagingComponent
    }
}
