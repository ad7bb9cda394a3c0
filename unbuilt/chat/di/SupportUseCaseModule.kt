/*
 * Builds the app's support, chat and callback objects from their dependencies and contributes the
 * builders to the app-wide dependency graph, which resolves each parameter and calls the matching
 * function on demand. Several functions use the results of others declared here: the availability
 * use case feeds the Zendesk support and notification-count use cases, and the callback manager,
 * popup mapper and launcher all feed the callback handler. The module holds no state, and the
 * graph, not the declaration order, decides when each function runs.
 */
package chat.di

import CoroutineScopes.AppCoroutineScope
import activities.ResumedActivityProvider
import android.content.Context
import app.cookies.TradingApiServices
import app.domain.trading.TradingToolsAvailabilityUseCase
import app.info.AppInfoUseCase
import app.info.ProfileSettingsUseCase
import app.locales.CurrentLocaleUseCase as LocaleUseCase
import app.remoteconfig.RemoteConfig
import app.status.StatusUseCase
import chat.messaging.NotificationCountRepository
import chat.messaging.ZendeskMessagingManager
import chat.messaging.ZendeskNotificationCountUseCase
import chatbot.ChatbotRemoteSource
import chatbot.ChatbotTokenLoader
import chatbot.ChatbotTokenUseCase
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.modules.support.external.telegram.TelegramChatConfig
import config.AppTypeConfig
import config.WebHostProvider
import currency.CurrencyRepository
import dev.zacsweers.metro.AppScope
import dev.zacsweers.metro.ContributesTo
import dev.zacsweers.metro.Provides
import zendesk.ZendeskConfig
import helpdesk.ZendeskTicketSender
import personal.callback.PersonalCallbackHandler
import personal.callback.PersonalCallbackLauncher
import personal.callback.PersonalCallbackManager
import personal.callback.PersonalCallbackPopupMapper
import personal.callback.PersonalCallbackPreferences
import personal.callback.ZendeskSupportUseCase
import popups.InfoPopupsController
import app.profile.screens.ProfileRepository
import reviewer.ReviewerModeDomain as ReviewerModeUseCase
import app.sheet.SheetController
import support.SupportAvailabilityUseCase
import support.ZendeskMessagingUseCase
import telegram.TelegramChatUseCase

/**
 * Contributing to AppScope merges these provider functions into the AppScope graph, so no graph
 * has to list this module by hand.
 */
@ContributesTo(AppScope::class)
internal object SupportUseCaseModule {

    /**
     * The remote source gets the shared API service holder and nothing else, so chatbot network
     * calls go through the same services as trading calls.
     */
    @Provides
    fun provideChatbotRemoteSource(apiServiceProvider: TradingApiServices): ChatbotRemoteSource {
        return ChatbotRemoteSource(apiServiceProvider)
    }

    /**
     * The graph binds by return type, so this function supplies ChatbotTokenUseCase whatever its
     * name says. The loader it wraps must itself be obtainable from the graph.
     */
    @Provides
    fun provideChatbotTokenSource(chatbotTokenRepository: ChatbotTokenLoader): ChatbotTokenUseCase {
        return ChatbotTokenUseCase(chatbotTokenRepository)
    }

    /**
     * The app-wide coroutine scope is passed on unchanged rather than a new scope being made here.
     * Named arguments keep each dependency on its constructor parameter even if that parameter
     * order changes.
     */
    @Provides
    fun provideZendeskMessagingUseCase(
        scope: AppCoroutineScope,
        appAnalytics: AppAnalytics,
        remoteConfigLoader: RemoteConfig,
        resumedActivityProvider: ResumedActivityProvider,
        zendeskMessagingService: ZendeskMessagingManager,
    ): ZendeskMessagingUseCase {
        return ZendeskMessagingUseCase(
            scope = scope,
            appAnalytics = appAnalytics,
            remoteConfigLoader = remoteConfigLoader,
            resumedActivityProvider = resumedActivityProvider,
            zendeskMessagingService = zendeskMessagingService,
        )
    }

    /**
     * The result is bound as PersonalCallbackManager, and the handler provider below receives it
     * under the name personalCallbackUseCase.
     */
    @Provides
    fun providePersonalCallbackUseCase(
        profileRepository: ProfileRepository,
        personalCallbackPrefs: PersonalCallbackPreferences,
        zendeskTicketSender: ZendeskTicketSender,
    ): PersonalCallbackManager {
        return PersonalCallbackManager(
            profileRepository = profileRepository,
            personalCallbackPrefs = personalCallbackPrefs,
            zendeskTicketSender = zendeskTicketSender
        )
    }

    /**
     * The launcher needs only a Context and the web host provider.
     */
    @Provides
    fun providePersonalCallbackLauncher(
        context: Context,
        webHostProvider: WebHostProvider,
    ): PersonalCallbackLauncher {
        return PersonalCallbackLauncher(context, webHostProvider)
    }

    /**
     * Three of its inputs come from other providers in this module. Several constructor parameter
     * names differ from the argument names (popupMapper, launcher, analytics), so the named
     * arguments are what keep the mapping correct.
     */
    @Provides
    fun providePersonalCallbackHandler(
        personalCallbackUseCase: PersonalCallbackManager,
        personalCallbackMapper: PersonalCallbackPopupMapper,
        personalCallbackLauncher: PersonalCallbackLauncher,
        sheetController: SheetController,
        infoPopupsController: InfoPopupsController,
        tradingAnalytics: TradingAnalytics,
    ): PersonalCallbackHandler {
        return PersonalCallbackHandler(
            personalCallbackUseCase = personalCallbackUseCase,
            popupMapper = personalCallbackMapper,
            launcher = personalCallbackLauncher,
            sheetController = sheetController,
            infoPopupsController = infoPopupsController,
            analytics = tradingAnalytics
        )
    }

    /**
     * The mapper is built from the Context alone.
     */
    @Provides
    fun providePersonalCallbackMapper(
        context: Context,
    ): PersonalCallbackPopupMapper {
        return PersonalCallbackPopupMapper(context)
    }

    /**
     * ReviewerModeUseCase is the import alias for ReviewerModeDomain, so the graph must be able to
     * supply that type.
     */
    @Provides
    fun provideSupportAvailabilityUseCase(
        remoteConfigLoader: RemoteConfig,
        tradingToolsAvailabilityUseCase: TradingToolsAvailabilityUseCase,
        reviewerModeAvailabilityUseCase: ReviewerModeUseCase,
    ): SupportAvailabilityUseCase {
        return SupportAvailabilityUseCase(
            remoteConfigLoader = remoteConfigLoader,
            tradingToolsAvailabilityUseCase = tradingToolsAvailabilityUseCase,
            reviewerModeUseCase = reviewerModeAvailabilityUseCase
        )
    }

    /**
     * Takes the availability use case produced by the provider above, so both run whenever this
     * one is requested.
     */
    @Provides
    fun provideZendeskSupportUseCase(
        statusUseCase: StatusUseCase,
        appTypeConfig: AppTypeConfig,
        supportAvailabilityUseCase: SupportAvailabilityUseCase,
        zendeskConfig: ZendeskConfig,
    ): ZendeskSupportUseCase {
        return ZendeskSupportUseCase(
            statusUseCase = statusUseCase,
            appTypeConfig = appTypeConfig,
            supportAvailabilityUseCase = supportAvailabilityUseCase,
            zendeskConfig = zendeskConfig
        )
    }

    /**
     * Depends on the same availability use case as the Zendesk support provider.
     */
    @Provides
    fun provideZendeskNotificationCountUseCase(
        zendeskMessagingNotificationCountRepository: NotificationCountRepository,
        supportAvailabilityUseCase: SupportAvailabilityUseCase,
    ): ZendeskNotificationCountUseCase {
        return ZendeskNotificationCountUseCase(
            zendeskMessagingNotificationCountRepository = zendeskMessagingNotificationCountRepository,
            supportAvailabilityUseCase = supportAvailabilityUseCase
        )
    }

    /**
     * Uses the same ProfileRepository and reviewer mode type as the other providers.
     */
    @Provides
    fun provideTelegramChatUseCase(
        context: Context,
        appAnalytics: AppAnalytics,
        telegramChatConfig: TelegramChatConfig,
        profileRepository: ProfileRepository,
        reviewerModeAvailabilityUseCase: ReviewerModeUseCase,
    ): TelegramChatUseCase {
        return TelegramChatUseCase(
            context = context,
            analytics = appAnalytics,
            telegramChatConfig = telegramChatConfig,
            profileRepository = profileRepository,
            reviewerModeUseCase = reviewerModeAvailabilityUseCase
        )
    }

    /**
     * AppInfoUseCase is constructed but bound only as ProfileSettingsUseCase, so a request for
     * AppInfoUseCase itself is not met by this function. LocaleUseCase is the alias for
     * CurrentLocaleUseCase.
     */
    @Provides
    fun provideProfileSettingsUseCase(
        context: Context,
        localeUseCase: LocaleUseCase,
        profileRepository: ProfileRepository,
        currencyRepository: CurrencyRepository,
        statusUseCase: StatusUseCase,
    ): ProfileSettingsUseCase {
        return AppInfoUseCase(
            context = context,
            localeUseCase = localeUseCase,
            profileRepository = profileRepository,
            currencyRepository = currencyRepository,
            statusUseCase = statusUseCase
        )
    }
}
