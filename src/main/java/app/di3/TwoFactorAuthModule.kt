/*
 * Wires the two-factor authentication classes into a dependency graph built with Metro factories.
 * A loader feeds the status repository, and that repository feeds the status holder, the status
 * view model and the screen view model. The status holder and the enabled checker together feed
 * the badge, which is imported here as CombinedUseCase. Each nested Factory stores only Provider
 * references and asks every provider for a value on each invoke. It passes those values through
 * its companion newInstance to a top-level create function, so construction lives in one place.
 * The sign-in functions at the end build their objects directly, with no factory class around
 * them.
 */
package app.di3

import android.content.Context
import app.auth.twofactor.TwoFactorAuthBadge as CombinedUseCase
import app.auth.twofactor.TwoFactorAuthRepository
import app.auth.twofactor.TwoFactorAuthViewModel
import app.twofactor.ScreenViewModel
import app.auth.twofactor3.TwoFactorAuthLoader
import app.auth.twofactor3.TwoFactorEnabledChecker
import app.auth.twofactor3.TwoFactorSettingsNavigator
import app.auth.twofactor3.TwoFactorStatusHolder
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider
import app.navigation.host.NavigationRouter
import kotlinx.coroutines.CoroutineScope
import WebHostConfig.WebHostProvider
import app.profile2.ProfileSyncUseCase
import app.auth.twofactor2.TwoFactorVerifier
import app.auth.twofactor3.SignInTwoFactorAuthUseCase
import app.auth.twofactor3.SocialAuthTwoFactorAuthUseCase
import app.auth.twofactor3.TwoFactorAuthVerifier
import signin.SignInInteractor
import twofactorauth.TwoFactorAuthHelpCenterUseCase
import twofactorauth.TwoFactorAuthMapper
import twofactorauth.TwoFactorAuthViewModel as SignInTwoFactorAuthViewModel

// Creates the two-factor authentication dependencies; each nested provider
// builds one of them from injected values.
internal object TwoFactorAuthModule {

    /**
     * Builds a ScreenViewModel. Every nested provider's newInstance delegates to
     * one of these top-level functions, so changing a constructor's arguments here changes both
     * the provider path and the direct path at once.
     */
    fun createScreenModel(
        scope: CoroutineScope,
        fullscreenController: NavigationRouter,
        twoFactorAuthAvailabilityConfig: TwoFactorEnabledChecker,
        twoFactorAuthStatusRepository: TwoFactorAuthRepository,
    ): ScreenViewModel {
        // Named arguments keep this call correct even if ScreenViewModel reorders its constructor
        // parameters, as long as the parameter names stay the same.
        return ScreenViewModel(
            scope = scope,
            fullscreenController = fullscreenController,
            twoFactorAuthAvailabilityConfig = twoFactorAuthAvailabilityConfig,
            twoFactorAuthStatusRepository = twoFactorAuthStatusRepository,
        )
    }

    /**
     * Builds the settings navigator from an Android Context and the web host provider; in the code
     * shown, only WebHostAccessProvider reaches this function.
     */
    fun createTwoFactorSettingsNavigator(
        context: Context,
        webHostProvider: WebHostProvider,
    ): TwoFactorSettingsNavigator {
        // The context used is whichever one the Context provider yields; this function does not
        // choose between an application context and any other.
        return TwoFactorSettingsNavigator(
            context = context,
            webHostProvider = webHostProvider,
        )
    }

    /**
     * The repository depends only on the loader, so it is the root of the status chain: the status
     * holder, the status view model and the screen view model all take the repository this
     * returns.
     */
    fun createStatusRepository(
        twoFactorAuthLoader: TwoFactorAuthLoader,
    ): TwoFactorAuthRepository {
        return TwoFactorAuthRepository(
            twoFactorAuthLoader = twoFactorAuthLoader,
        )
    }

    /**
     * Combines the enabled checker with the status holder into the badge type. The first argument
     * may be whatever createAvailabilityUseCase returned, which is the checker passed through
     * unchanged.
     */
    fun createCombinedUseCase(
        twoFactorAuthAvailabilityUseCase: TwoFactorEnabledChecker,
        twoFactorAuthStatusUseCase: TwoFactorStatusHolder,
    ): CombinedUseCase {
        return CombinedUseCase(
            twoFactorAuthAvailabilityUseCase = twoFactorAuthAvailabilityUseCase,
            twoFactorAuthStatusUseCase = twoFactorAuthStatusUseCase,
        )
    }

    /**
     * Wraps the repository in a TwoFactorStatusHolder, which then becomes the second input of
     * createCombinedUseCase.
     */
    fun createStatusUseCase(
        twoFactorAuthStatusRepository: TwoFactorAuthRepository,
    ): TwoFactorStatusHolder {
        return TwoFactorStatusHolder(
            twoFactorAuthStatusRepository = twoFactorAuthStatusRepository,
        )
    }

    /**
     * Returns the TwoFactorAuthViewModel from app.auth.twofactor. It is a different class from the
     * sign-in view model with the same simple name, which createViewModel builds under the alias
     * SignInTwoFactorAuthViewModel.
     */
    fun createStatusWatcher(
        scope: CoroutineScope,
        twoFactorAuthStatusRepository: TwoFactorAuthRepository,
    ): TwoFactorAuthViewModel {
        return TwoFactorAuthViewModel(
            scope = scope,
            twoFactorAuthStatusRepository = twoFactorAuthStatusRepository,
        )
    }

    /**
     * Identity function: the availability binding and the config binding yield the same object, so
     * a checker obtained through one is the very value seen through the other.
     */
    fun createAvailabilityUseCase(
        twoFactorAuthAvailabilityConfig: TwoFactorEnabledChecker,
    ): TwoFactorEnabledChecker {
        // The availability use case is the config itself (TwoFactorAuthBadge takes it so).
        return twoFactorAuthAvailabilityConfig
    }

    /**
     * The constructor is private, so create is the only way to get this factory. All four
     * dependencies are held as providers and are resolved only when invoke runs.
     */
    class ScreenModelProvider private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val fullscreenControllerProvider: Provider<NavigationRouter>,
        private val authConfigProvider: Provider<TwoFactorEnabledChecker>,
        private val statusRepositoryProvider: Provider<TwoFactorAuthRepository>,
    ) : Factory<ScreenViewModel> {

        /**
         * Each call asks all four providers for a value and builds a new ScreenViewModel. The
         * factory caches nothing, so whether dependencies are shared between calls depends on how
         * the providers themselves are bound.
         */
        override fun invoke(): ScreenViewModel =
            newInstance(
                scope = scopeProvider(),
                fullscreenController = fullscreenControllerProvider(),
                twoFactorAuthAvailabilityConfig = authConfigProvider(),
                twoFactorAuthStatusRepository = statusRepositoryProvider(),
            )

        companion object {
            // @JvmStatic makes create and newInstance static methods on ScreenModelProvider
            // itself, so Java callers can reach them without going through Companion.
            @JvmStatic
            fun create(
                scopeProvider: Provider<CoroutineScope>,
                fullscreenControllerProvider: Provider<NavigationRouter>,
                authConfigProvider: Provider<TwoFactorEnabledChecker>,
                statusRepositoryProvider: Provider<TwoFactorAuthRepository>,
            ): Factory<ScreenViewModel> =
                ScreenModelProvider(
                    scopeProvider = scopeProvider,
                    fullscreenControllerProvider = fullscreenControllerProvider,
                    authConfigProvider = authConfigProvider,
                    statusRepositoryProvider = statusRepositoryProvider,
                )

            // Lets callers that already hold resolved values build the view model without wrapping
            // those values in providers; it forwards straight to createScreenModel.
            @JvmStatic
            fun newInstance(
                scope: CoroutineScope,
                fullscreenController: NavigationRouter,
                twoFactorAuthAvailabilityConfig: TwoFactorEnabledChecker,
                twoFactorAuthStatusRepository: TwoFactorAuthRepository,
            ): ScreenViewModel =
                createScreenModel(
                    scope = scope,
                    fullscreenController = fullscreenController,
                    twoFactorAuthAvailabilityConfig = twoFactorAuthAvailabilityConfig,
                    twoFactorAuthStatusRepository = twoFactorAuthStatusRepository,
                )
        }
    }

    /**
     * The field is named webHostSupplier, while create takes a parameter named webHostProvider.
     * The named argument in create maps one to the other, so renaming either side means updating
     * that argument.
     */
    class WebHostAccessProvider private constructor(
        private val context: Provider<Context>,
        private val webHostSupplier: Provider<WebHostProvider>,
    ) : Factory<TwoFactorSettingsNavigator> {

        /**
         * Resolves the context and the web host provider on every call and builds a new navigator
         * from them.
         */
        override fun invoke(): TwoFactorSettingsNavigator =
            newInstance(
                context = context(),
                webHostProvider = webHostSupplier(),
            )

        companion object {
            @JvmStatic
            fun create(
                context: Provider<Context>,
                webHostProvider: Provider<WebHostProvider>,
            ): Factory<TwoFactorSettingsNavigator> =
                WebHostAccessProvider(
                    context = context,
                    webHostSupplier = webHostProvider,
                )

            @JvmStatic
            fun newInstance(
                context: Context,
                webHostProvider: WebHostProvider,
            ): TwoFactorSettingsNavigator =
                createTwoFactorSettingsNavigator(
                    context = context,
                    webHostProvider = webHostProvider,
                )
        }
    }

    /**
     * Factory for the status view model. It needs the same repository type as
     * StatusUseCaseProvider and ScreenModelProvider, so a single repository binding can serve all
     * three.
     */
    class StatusWatcherProvider private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val statusRepositoryProvider: Provider<TwoFactorAuthRepository>,
    ) : Factory<TwoFactorAuthViewModel> {

        /**
         * Resolves the scope first and then the repository, then delegates through newInstance to
         * createStatusWatcher.
         */
        override fun invoke(): TwoFactorAuthViewModel =
            newInstance(
                scope = scopeProvider(),
                twoFactorAuthStatusRepository = statusRepositoryProvider(),
            )

        companion object {
            @JvmStatic
            fun create(
                scopeProvider: Provider<CoroutineScope>,
                statusRepositoryProvider: Provider<TwoFactorAuthRepository>,
            ): Factory<TwoFactorAuthViewModel> =
                StatusWatcherProvider(
                    scopeProvider = scopeProvider,
                    statusRepositoryProvider = statusRepositoryProvider,
                )

            @JvmStatic
            fun newInstance(
                scope: CoroutineScope,
                twoFactorAuthStatusRepository: TwoFactorAuthRepository,
            ): TwoFactorAuthViewModel =
                createStatusWatcher(
                    scope = scope,
                    twoFactorAuthStatusRepository = twoFactorAuthStatusRepository,
                )
        }
    }

    /**
     * Has a single dependency, the loader. An exception thrown by the loader provider propagates
     * out of invoke to whoever asked for the repository.
     */
    class StatusRepositoryProvider private constructor(
        private val loaderProvider: Provider<TwoFactorAuthLoader>,
    ) : Factory<TwoFactorAuthRepository> {

        override fun invoke(): TwoFactorAuthRepository =
            newInstance(
                twoFactorAuthLoader = loaderProvider(),
            )

        companion object {
            @JvmStatic
            fun create(
                loaderProvider: Provider<TwoFactorAuthLoader>,
            ): Factory<TwoFactorAuthRepository> =
                StatusRepositoryProvider(
                    loaderProvider = loaderProvider,
                )

            @JvmStatic
            fun newInstance(
                twoFactorAuthLoader: TwoFactorAuthLoader,
            ): TwoFactorAuthRepository =
                createStatusRepository(
                    twoFactorAuthLoader = twoFactorAuthLoader,
                )
        }
    }

    /**
     * Produces the badge under its alias CombinedUseCase. Its availability input has the same
     * type, TwoFactorEnabledChecker, as the output of AvailabilityUseCaseProvider.
     */
    class CombinedUseCaseProvider private constructor(
        private val availabilityUseCaseProvider: Provider<TwoFactorEnabledChecker>,
        private val statusUseCaseProvider: Provider<TwoFactorStatusHolder>,
    ) : Factory<CombinedUseCase> {

        /**
         * Resolves availability before status, and resolves both again on every invoke.
         */
        override fun invoke(): CombinedUseCase =
            newInstance(
                twoFactorAuthAvailabilityUseCase = availabilityUseCaseProvider(),
                twoFactorAuthStatusUseCase = statusUseCaseProvider(),
            )

        companion object {
            @JvmStatic
            fun create(
                availabilityUseCaseProvider: Provider<TwoFactorEnabledChecker>,
                statusUseCaseProvider: Provider<TwoFactorStatusHolder>,
            ): Factory<CombinedUseCase> =
                CombinedUseCaseProvider(
                    availabilityUseCaseProvider = availabilityUseCaseProvider,
                    statusUseCaseProvider = statusUseCaseProvider,
                )

            @JvmStatic
            fun newInstance(
                twoFactorAuthAvailabilityUseCase: TwoFactorEnabledChecker,
                twoFactorAuthStatusUseCase: TwoFactorStatusHolder,
            ): CombinedUseCase =
                createCombinedUseCase(
                    twoFactorAuthAvailabilityUseCase = twoFactorAuthAvailabilityUseCase,
                    twoFactorAuthStatusUseCase = twoFactorAuthStatusUseCase,
                )
        }
    }

    /**
     * Builds the status holder that CombinedUseCaseProvider consumes, from a repository resolved
     * on each invoke.
     */
    class StatusUseCaseProvider private constructor(
        private val statusRepositoryProvider: Provider<TwoFactorAuthRepository>,
    ) : Factory<TwoFactorStatusHolder> {

        override fun invoke(): TwoFactorStatusHolder =
            newInstance(
                twoFactorAuthStatusRepository = statusRepositoryProvider(),
            )

        companion object {
            @JvmStatic
            fun create(
                statusRepositoryProvider: Provider<TwoFactorAuthRepository>,
            ): Factory<TwoFactorStatusHolder> =
                StatusUseCaseProvider(
                    statusRepositoryProvider = statusRepositoryProvider,
                )

            @JvmStatic
            fun newInstance(
                twoFactorAuthStatusRepository: TwoFactorAuthRepository,
            ): TwoFactorStatusHolder =
                createStatusUseCase(
                    twoFactorAuthStatusRepository = twoFactorAuthStatusRepository,
                )
        }
    }

    /**
     * Input and output share the type TwoFactorEnabledChecker, because newInstance ends in
     * createAvailabilityUseCase, which returns its argument. Invoking this factory therefore
     * yields exactly what configProvider yields.
     */
    class AvailabilityUseCaseProvider private constructor(
        private val configProvider: Provider<TwoFactorEnabledChecker>,
    ) : Factory<TwoFactorEnabledChecker> {

        override fun invoke(): TwoFactorEnabledChecker =
            newInstance(
                twoFactorAuthAvailabilityConfig = configProvider(),
            )

        companion object {
            @JvmStatic
            fun create(
                configProvider: Provider<TwoFactorEnabledChecker>,
            ): Factory<TwoFactorEnabledChecker> =
                AvailabilityUseCaseProvider(
                    configProvider = configProvider,
                )

            // For example, if configProvider returns checker A, then newInstance(A) returns A
            // itself, not a wrapper around it.
            @JvmStatic
            fun newInstance(
                twoFactorAuthAvailabilityConfig: TwoFactorEnabledChecker,
            ): TwoFactorEnabledChecker =
                createAvailabilityUseCase(
                    twoFactorAuthAvailabilityConfig = twoFactorAuthAvailabilityConfig,
                )
        }
    }

  /**
   * Builds the aliased sign-in view model with positional arguments, so this order must match its
   * constructor: sign-in use case, social auth use case, mapper, then help center use case. The
   * return type is inferred from the expression body.
   */
  fun createViewModel(signInTwoFactorAuthUseCase:SignInTwoFactorAuthUseCase, socialAuthTwoFactorAuthUseCase:SocialAuthTwoFactorAuthUseCase, twoFactorAuthMapper:TwoFactorAuthMapper, twoFactorAuthHelpCenterUseCase:TwoFactorAuthHelpCenterUseCase) = SignInTwoFactorAuthViewModel(signInTwoFactorAuthUseCase, socialAuthTwoFactorAuthUseCase, twoFactorAuthMapper, twoFactorAuthHelpCenterUseCase)

  /**
   * The mapper takes the Context directly. No provider class wraps this function or the ones after
   * it, so callers must pass already-resolved values.
   */
  fun provideTwoFactorAuthMapper(context:Context) = TwoFactorAuthMapper(context)

  /**
   * Builds the social auth use case from the same loader type that feeds createStatusRepository,
   * plus the value named socialAuthInteractor, which is typed ProfileSyncUseCase.
   */
  fun provideSocialAuthTwoFactorAuthUseCase(twoFactorAuthLoader:TwoFactorAuthLoader, socialAuthInteractor:ProfileSyncUseCase) = SocialAuthTwoFactorAuthUseCase(twoFactorAuthLoader, socialAuthInteractor)

  /**
   * Takes the same two types that ScreenModelProvider resolves for its router and checker, passed
   * positionally with the router first and the checker second.
   */
  fun provideTwoFactorAuthVerifier(fullscreenController:NavigationRouter, twoFactorAuthAvailabilityConfig:TwoFactorEnabledChecker) = TwoFactorAuthVerifier(fullscreenController, twoFactorAuthAvailabilityConfig)

  /**
   * Pairs the sign-in interactor with the token verifier in positional order. The result is the
   * first argument that createViewModel expects.
   */
  fun provideSignInTwoFactorAuthUseCase(signInStrategy:SignInInteractor, twoFactorAuthTokenUseCase:TwoFactorVerifier) = SignInTwoFactorAuthUseCase(signInStrategy, twoFactorAuthTokenUseCase)
}
