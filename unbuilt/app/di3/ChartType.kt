/*
 * Wires the help center, legal document, remote-config-backed settings and custom-tab browser
 * objects into the Dagger graph by calling their constructors with injected dependencies.
 * ChromeCustomTabModule is built from context, display metrics and the resumed-activity holder,
 * then reused by the help center launcher and both legal document use cases. HelpCenterConfig and
 * HelpCenterUrlBuilder feed the launcher, and all three feed TwoFactorAuthHelpCenterUseCase. No
 * provider carries a scope annotation, so Dagger builds a fresh instance for every injection
 * point.
 */
package app.di3

import android.content.Context
import android.util.DisplayMetrics
import androidx.annotation.Keep
import app.common.ChromeCustomTabModule
import app.locales.LocaleUseCases
import app.remoteconfig.RemoteConfig
import app.status.MetricsHolder2.StatusStore2
import appscope.ApplicationScope
import com.google.gson.Gson
import com.lorremex.trading.common.analitycs.AuthScreenAnalytics
import com.lorremex.trading.modules.support.external.telegram.TelegramChatConfig
import dagger.Module
import dagger.Provides
import legal.ui.AuthorizationLegalDocumentsPresenter
import legal.ui.CachingPageLoader
import legal.ui.ExternalLegalDocumentsUseCase
import legal.ui.LegalDocumentsPresenter2
import legal.ui.PrivacyPolicyLandingPathProvider
import legal.ui.TabNavigationController
import remotegson.RemoteGsonConfig
import resumedactivity.ResumedActivityHolder
import reviewermode.ReviewerModeDomain
import twofactorauth.TwoFactorAuthHelpCenterUseCase
import webhost.WebHostProvider

@Module
@Keep
object ChartType {

    /**
     * The result is requested by both provideHelpCenterLauncher and provideHelpCenterNavigator.
     * Because this method is unscoped, those two consumers receive separate HelpCenterConfig
     * objects.
     */
    @Provides
    fun provideHelpCenterConfig(
        scope: ApplicationScope,
        localeUseCase: LocaleUseCases,
        gson: Gson,
        remoteConfigLoader: RemoteConfig,
        reviewerModeAvailabilityUseCase: ReviewerModeDomain
    ): HelpCenter.HelpCenterConfig {
        // Arguments are positional, so their order must stay in step with the constructor's
        // parameter order. Swapping two parameters of the same type would still compile.
        return HelpCenter.HelpCenterConfig(
            scope,
            localeUseCase,
            gson,
            remoteConfigLoader,
            reviewerModeAvailabilityUseCase,
        )
    }

    @Provides
    fun providePrivacyPolicyLandingPathProvider(
        remoteConfigLoader: RemoteConfig,
    ): PrivacyPolicyLandingPathProvider {
        // The named argument keeps this call correct even if the constructor's parameter order
        // changes.
        return PrivacyPolicyLandingPathProvider(remoteConfigLoader = remoteConfigLoader)
    }

    @Provides
    fun provideRemoteGsonConfig(
        gson: Gson,
        remoteConfigLoader: RemoteConfig,
    ): RemoteGsonConfig {
        return RemoteGsonConfig(
            gson = gson,
            remoteConfigLoader = remoteConfigLoader,
        )
    }

    /**
     * The launcher is built from the config and URL builder provided in this module, plus the
     * ChromeCustomTabModule from provideChromeCustomTabController.
     */
    @Provides
    fun provideHelpCenterLauncher(
        helpCenterConfig: HelpCenter.HelpCenterConfig,
        helpCenterUrlBuilder: HelpCenter.HelpCenterUrlBuilder,
        chromeCustomTabController: ChromeCustomTabModule,
    ): HelpCenter.HelpCenterLauncher {
        return HelpCenter.HelpCenterLauncher(
            helpCenterConfig,
            helpCenterUrlBuilder,
            chromeCustomTabController,
        )
    }

    /**
     * Both legal document use cases come from providers further down. Dagger resolves bindings by
     * type, so the order of declaration in this object does not matter.
     */
    @Provides
    fun provideAuthorizationLegalDocuments(
        authorizationAnalytics: AuthScreenAnalytics,
        legalDocumentsLinkMapper: TabNavigationController,
        externalLegalDocumentsUseCase: ExternalLegalDocumentsUseCase,
        legalDocumentsUseCase: LegalDocumentsPresenter2,
    ): AuthorizationLegalDocumentsPresenter {
        return AuthorizationLegalDocumentsPresenter(
            authorizationAnalytics,
            legalDocumentsLinkMapper,
            externalLegalDocumentsUseCase,
            legalDocumentsUseCase,
        )
    }

    /**
     * Shares CachingPageLoader, ChromeCustomTabModule and ReviewerModeDomain types with
     * provideLegalDocumentsUseCase, but each one receives its own unscoped ChromeCustomTabModule.
     */
    @Provides
    fun provideExternalLegalDocumentsUseCase(
        webHostProvider: WebHostProvider,
        legalDocumentsRepository: CachingPageLoader,
        chromeCustomTabController: ChromeCustomTabModule,
        privacyPolicyLandingPathProvider: PrivacyPolicyLandingPathProvider,
        reviewerModeAvailabilityUseCase: ReviewerModeDomain
    ): ExternalLegalDocumentsUseCase {
        return ExternalLegalDocumentsUseCase(
            webHostProvider,
            legalDocumentsRepository,
            chromeCustomTabController,
            privacyPolicyLandingPathProvider,
            reviewerModeAvailabilityUseCase,
        )
    }

    /**
     * Dagger binds by return type, so this method supplies every TwoFactorAuthHelpCenterUseCase
     * injection whatever the method is called.
     */
    @Provides
    fun provideHelpCenterNavigator(
        helpCenterConfig: HelpCenter.HelpCenterConfig,
        helpCenterLauncher: HelpCenter.HelpCenterLauncher,
        helpCenterUrlBuilder: HelpCenter.HelpCenterUrlBuilder,
    ): TwoFactorAuthHelpCenterUseCase {
        return TwoFactorAuthHelpCenterUseCase(
            helpCenterConfig,
            helpCenterLauncher,
            helpCenterUrlBuilder,
        )
    }

    /**
     * Receives the same Gson and RemoteConfig types that the remote gson and help center configs
     * receive.
     */
    @Provides
    fun provideTelegramChatConfig(
        gson: Gson,
        remoteConfigLoader: RemoteConfig,
    ): TelegramChatConfig {
        return TelegramChatConfig(gson, remoteConfigLoader)
    }

    @Provides
    fun provideLegalDocumentsUseCase(
        context: Context,
        legalDocumentsRepository: CachingPageLoader,
        chromeCustomTabController: ChromeCustomTabModule,
        reviewerModeAvailabilityUseCase: ReviewerModeDomain
    ): LegalDocumentsPresenter2 {
        return LegalDocumentsPresenter2(
            context,
            legalDocumentsRepository,
            chromeCustomTabController,
            reviewerModeAvailabilityUseCase,
        )
    }

    /**
     * HelpCenter.Clock2 must have a binding elsewhere in the graph, because no provider here
     * creates one.
     */
    @Provides
    fun provideHelpCenterUrlBuilder(
        statusUseCase: StatusStore2,
        helpCenterArticleIdProvider: HelpCenter.Clock2,
    ): HelpCenter.HelpCenterUrlBuilder {
        return HelpCenter.HelpCenterUrlBuilder(statusUseCase, helpCenterArticleIdProvider)
    }

    /**
     * Context, DisplayMetrics and ResumedActivityHolder are also expected from other modules.
     * Without them, the graph fails when Dagger generates its code.
     */
    @Provides
    fun provideChromeCustomTabController(
        context: Context,
        displayMetrics: DisplayMetrics,
        resumedActivityProvider: ResumedActivityHolder,
    ): ChromeCustomTabModule {
        return ChromeCustomTabModule(context, displayMetrics, resumedActivityProvider)
    }
}
