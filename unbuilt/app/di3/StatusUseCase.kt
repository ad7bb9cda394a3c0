/*
 * Builds the sign-in, sign-up, password reset, welcome stories and feature availability objects,
 * each function passing its parameters in order to one constructor. Some outputs feed later
 * functions: the PasswordRemindUseCase from provideApiService goes to
 * provideResetPasswordPresenter, and the BonusesAvailabilityState from provideSocialButtonsUseCase
 * goes to both sign-in and sign-up. The mappers from provideSignInMapper, provideSignUpMapper and
 * provideLogoMapper go to their matching builders. Only FeatureAvailability has a Factory, which
 * defers reading the toggle until invoke().
 */
package app.di3

import android.content.Context
import app.auth.ResetPasswordInteractor
import app.auth.social.BonusesAvailabilityState
import app.auth.social.SocialNetworkFilter
import app.cookies.ApiServices
import app.config.ConfigLoader
import app.logo.ArgumentBundler
import app.onboarding.stories.OnboardingAvailabilityChecker
import app.onboarding.stories.WelcomeStoriesMapper
import app.onboarding.stories.WelcomeStoriesRouter
import app.onboarding.stories.WelcomeStoriesSource
import app.profile2.PasswordRemindUseCase
import auth.password.EmailValidator
import com.lorremex.trading.common.analitycs.AppAnalytics
import signin.SignInInteractor
import signin.SignInMapper
import signin.SignInUseCase
import legal.ui.AuthorizationLegalDocumentsPresenter
import taltaRio.CurrencyPickerViewModel
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpStringProvider
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpUseCase
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpViewModel
import features.FeatureAvailability
import toggles.FeatureToggle
import app.di3.FullscreenController
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider as InjectedValue

object StatusUseCase {

    /**
     * Wraps the given ApiServices in a new PasswordRemindUseCase; nothing is cached, so each call
     * gives a separate instance.
     */
    fun provideApiService(
        apiServiceProvider: ApiServices
    ): PasswordRemindUseCase {
        return PasswordRemindUseCase(apiServiceProvider)
    }

    fun provideSocialButtonsUseCase(
        socialNetworksAvailabilityUseCase: SocialNetworkFilter,
    ): BonusesAvailabilityState {
        return BonusesAvailabilityState(socialNetworksAvailabilityUseCase)
    }

    /**
     * FullscreenController is also required by the sign-up and welcome stories builders, so one
     * instance serves all three only if the caller passes the same one.
     */
    fun provideSignInInteractor(
        signInUseCase: SignInUseCase,
        signInMapper: SignInMapper,
        fullscreenController: FullscreenController,
        socialButtonsUseCase: BonusesAvailabilityState
    ): SignInInteractor {
        return SignInInteractor(
            signInUseCase,
            signInMapper,
            fullscreenController,
            socialButtonsUseCase
        )
    }

    /**
     * Takes the same BonusesAvailabilityState type as provideSignInInteractor, so sign-in and
     * sign-up share state only when the caller hands both the same instance.
     */
    fun provideSignUpPresenter(
        currencyUseCase: CurrencyPickerViewModel,
        legalDocumentsInteractor: AuthorizationLegalDocumentsPresenter,
        signUpMapper: SignUpStringProvider,
        fullscreenController: FullscreenController,
        signUpUseCase: SignUpUseCase,
        socialButtonsUseCase: BonusesAvailabilityState,
        configRepository: ConfigLoader
    ): SignUpViewModel {
        return SignUpViewModel(
            currencyUseCase,
            legalDocumentsInteractor,
            signUpMapper,
            fullscreenController,
            signUpUseCase,
            socialButtonsUseCase,
            configRepository
        )
    }

    /**
     * resetPasswordLoader is the type provideApiService produces, so that function must run first
     * when wiring by hand.
     */
    fun provideResetPasswordPresenter(
        emailValidator: EmailValidator,
        appAnalytics: AppAnalytics,
        resetPasswordLoader: PasswordRemindUseCase
    ): ResetPasswordInteractor {
        return ResetPasswordInteractor(
            emailValidator,
            appAnalytics,
            resetPasswordLoader,
        )
    }

    fun provideLogoMapper(
        logoProvider: ArgumentBundler
    ): WelcomeStoriesMapper {
        return WelcomeStoriesMapper(logoProvider)
    }

    fun provideWelcomeStoriesPresenter(
        fullscreenController: FullscreenController,
        welcomeStoriesMapper: WelcomeStoriesMapper,
        welcomeStoriesAvailabilityUseCase: OnboardingAvailabilityChecker,
        welcomeStoryFramesProvider: WelcomeStoriesSource
    ): WelcomeStoriesRouter {
        return WelcomeStoriesRouter(
            fullscreenController,
            welcomeStoriesMapper,
            welcomeStoriesAvailabilityUseCase,
            welcomeStoryFramesProvider
        )
    }

    /**
     * Both string-related builders need only a Context and create a new object per call.
     */
    fun provideSignUpMapper(context: Context): SignUpStringProvider {
        return SignUpStringProvider(context)
    }

    fun provideSignInMapper(context: Context): SignInMapper {
        return SignInMapper(context)
    }

    fun provideFeatureAvailability(
        featureToggle: FeatureToggle,
    ): FeatureAvailability {
        return FeatureAvailability(featureToggle)
    }

    // Builds FeatureAvailability from the lazily injected feature toggle on each call.
    class AvailabilityProvider private constructor(
        private val provider: InjectedValue<FeatureToggle>,

        ) : Factory<FeatureAvailability> {
        override operator fun invoke(): FeatureAvailability = createFeatureToggle(provider())

        companion object {
            // Static helper used by invoke(); it delegates to the outer
            // provideFeatureAvailability, so both paths build FeatureAvailability the same way.
            @JvmStatic
            fun createFeatureToggle(
                featureToggle: FeatureToggle,
            ): FeatureAvailability = provideFeatureAvailability(
                featureToggle = featureToggle,
            )

            // The only way to build this factory, since the constructor is private; it stores the
            // provider without calling it, so no toggle is resolved until invoke().
            @JvmStatic
            fun createAvailabilityProvider(
                featureToggle: InjectedValue<FeatureToggle>,
            ): Factory<FeatureAvailability> = AvailabilityProvider(
                provider = featureToggle,
            )
        }
    }
}
