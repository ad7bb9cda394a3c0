/*
 * Builds the social sign-in objects: three SocialSignInLauncher implementations, the
 * SocialAuthInteractor they take, the verifier and profile sync use cases that the interactor
 * takes, and a SocialLoginController that receives launchers keyed by string. Nothing is cached,
 * so each call creates new instances. The parameter types set the wiring order: the verifier and
 * the profile sync use case come before the interactor, and the interactor comes before the
 * launchers that need it.
 */
package app.di3

import android.content.Context
import app.auth.social.SocialAuthFlow
import app.auth.social.SocialAuthHandler
import app.auth.social.SocialAuthInteractor
import app.auth.social.SocialLoginController
import app.auth.social.SocialSignInLauncher
import auth.password.EmailValidator
import auth.screens.FacebookAuthHandler
import com.lorremex.trading.common.analitycs.AuthScreenAnalytics
import com.lorremex.trading.common.analitycs.LoginAnalytics
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import install.tracking.InstallTracker

/**
 * Being a plain object with no properties, the module holds nothing between calls; each factory
 * only constructs its result.
 */
object SocialAuthModule {
    /**
     * Returns FacebookAuthHandler under the SocialSignInLauncher type, the same value type as the
     * map taken by createSocialLoginController.
     */
    fun createFacebookAuthHandler(
        scope: CoroutineScopes.AppScope,
        socialAuthInteractor: SocialAuthInteractor
    ): SocialSignInLauncher = FacebookAuthHandler(scope, socialAuthInteractor)

    /**
     * Builds SocialAuthHandler from the same scope and interactor as the Facebook factory, plus
     * the Context.
     */
    fun createSocialAuthController(
        scope: CoroutineScopes.AppScope,
        context: Context,
        socialAuthInteractor: SocialAuthInteractor
    ): SocialSignInLauncher = SocialAuthHandler(scope, context, socialAuthInteractor)

    /**
     * The strategy map is passed through unchanged; since each key holds one launcher, two
     * launchers under the same key cannot both reach the controller.
     */
    fun createSocialLoginController(
        socialAuthUseCase: Profiles.ProfileSyncUseCase,
        context: Context,
        authorizationAnalytics: AuthScreenAnalytics,
        socialLoginStrategies: Map<String, SocialSignInLauncher>
    ): SocialLoginController = SocialLoginController(
        socialAuthUseCase = socialAuthUseCase,
        context = context,
        authorizationAnalytics = authorizationAnalytics,
        socialLoginStrategies = socialLoginStrategies
    )

    /**
     * Named arguments route all seven collaborators into SocialAuthInteractor, including a value
     * of the verifier type built by provideFullscreenSocialVerifier and the type built by
     * provideProfileSyncUseCase.
     */
    fun provideSocialAuthInteractor(
        authLoader: Profiles.AuthRepository,
        socialAuthMapper: Profiles.EventParamsBuilder,
        trackTokenUseCase: InstallTracker,
        socialAuthUseCase: Profiles.ProfileSyncUseCase,
        userSessionUseCase: UserSessions.UserSessionUseCase,
        socialAuthVerifierUseCase: UseCases.SocialAuthVerifierUseCase,
        emailValidator: EmailValidator
    ): SocialAuthInteractor =
        SocialAuthInteractor(
            authLoader = authLoader,
            socialAuthMapper = socialAuthMapper,
            trackTokenUseCase = trackTokenUseCase,
            socialAuthUseCase = socialAuthUseCase,
            userSessionUseCase = userSessionUseCase,
            socialAuthVerifierUseCase = socialAuthVerifierUseCase,
            emailValidator = emailValidator
        )

    /**
     * The verifier is built around the fullscreen controller alone.
     */
    fun provideFullscreenSocialVerifier(
        fullscreenController: Fullscreen.FullscreenController
    ): UseCases.SocialAuthVerifierUseCase {
        return UseCases.SocialAuthVerifierUseCase(fullscreenController)
    }

    /**
     * Unlike the other two launchers, SocialAuthFlow takes the EventParamsBuilder directly, in
     * addition to the interactor, scope and context.
     */
    fun createSocialAuthFlow(
        scope: CoroutineScopes.AppScope,
        context: Context,
        socialAuthMapper: Profiles.EventParamsBuilder,
        socialAuthInteractor: SocialAuthInteractor
    ): SocialSignInLauncher {
        return SocialAuthFlow(scope, context, socialAuthMapper, socialAuthInteractor)
    }

    /**
     * Builds ProfileSyncUseCase on the app scope from the profile repository, profile sync, user
     * properties, login analytics and clickstream metrics. Its type is a parameter of both
     * provideSocialAuthInteractor and createSocialLoginController.
     */
    fun provideProfileSyncUseCase(
        coroutineScope: CoroutineScopes.AppScope,
        profileRepository: Profiles.ProfileRepository,
        profileInteractor: Profiles.ProfileSync,
        userAnalyticProperties: UserPropertiesAnalytics,
        userSessionAnalyticsUseCase: LoginAnalytics,
        clickStreamMetricUseCase: ClickStreamMetricUseCase
    ): Profiles.ProfileSyncUseCase {
        return Profiles.ProfileSyncUseCase(
            coroutineScope = coroutineScope,
            profileRepository = profileRepository,
            profileInteractor = profileInteractor,
            userAnalyticProperties = userAnalyticProperties,
            userSessionAnalyticsUseCase = userSessionAnalyticsUseCase,
            clickStreamMetricUseCase = clickStreamMetricUseCase,
        )
    }
}
