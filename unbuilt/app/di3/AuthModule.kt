/*
 * Builds the authentication object graph: each create function in AuthModule constructs one
 * dependency from collaborators it is given, and the nested Factory types expose those functions
 * to a DI graph through invoke(). Factories with no inputs are Kotlin objects whose create()
 * returns the object itself. Factories with inputs hold InjectedValue providers, resolve them on
 * every invoke(), and pass the results to newInstance, which delegates to the matching create
 * function. Nothing is cached in this module, so every invoke() builds a fresh instance. Some
 * outputs feed others: UserSessionPrefs feeds UserSessionRepository, AuthConfigUseCase feeds
 * AttestationAvailabilityConfig, and the guarded sign-in strategy feeds the email-guarded one.
 */
package app.di3

import android.content.Context
import app.profile2.AuthFlowController
import app.profile2.AuthRepository
import app.di3.ProfileRepository
import app.account.ProfileStore
import app.profile2.ProfileSync
import accounts.AccountManager
import app.auth.social.RegionOAuthConfig
import app.auth.social.SocialNetworkFilter
import app.backoff.BackOffPolicy
import app.backoff.DefaultBackOffPolicy
import app.config.AuthConfigRepository
import app.config.AuthConfigUseCase
import app.connection.state.AppLoadingLogger
import app.cookies.TradingApiServices
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider as InjectedValue
import app.integrity.AttestationRepository
import app.integrity.IntegrityAttestationRepository
import app.integrity.IntegrityAttestor
import app.assets.AuthPreferences
import app.di3.RemoteConfigLoader
import app.usersession.UserSessionPrefs
import app.usersession.UserSessionRepository
import app.session.UserSessionUseCase
import app.signup.SignInUseCase
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpRequestBuilder
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpStrategy
import auth.keystore.AuthTokenUseCase
import auth.password.EmailValidator
import auth.password.PasswordValidator
import auth.screens.TokenStore
import auth.signin.AttestationSignInStrategy
import auth.signin.EmailGuardedSignInStrategy
import auth.signin.GuardedSignInStrategy
import auth.signin.SignInRequestMapper
import com.google.gson.Gson
import com.lorremex.trading.models.auth.AttestationAvailabilityConfig
import com.lorremex.trading.modules.authorization.socialNetworks.SocialSignUpConfig
import install.tracking.InstallTracker

/**
 * Authentication module for Factory-backed DI
 * Provides authentication-related dependencies
 */
object AuthModule {

    /**
     * The resulting use case is also an input to createAttestationAvailabilityConfig, so the
     * config repository sits underneath attestation availability as well.
     */
    fun createAuthConfigUseCase(
        authConfigRepository: AuthConfigRepository
    ): AuthConfigUseCase = AuthConfigUseCase(authConfigRepository)

    /**
     * Builds a new TokenStore on every call; SessionTokenStoreProvider reaches this through
     * newInstance, so each factory invoke() yields a distinct store.
     */
    fun createTokenStore(): TokenStore = TokenStore()

    /**
     * Callers get only the IntegrityAttestor interface, while the concrete AttestationRepository
     * is built from the Android context.
     */
    fun createAttestationRepository(
        context: Context
    ): IntegrityAttestor = AttestationRepository(context)

    /**
     * Combines the region OAuth settings with the remotely loaded sign-up config from
     * createSocialSignUpConfig.
     */
    fun createSocialNetworkFilter(
        regionOAuthConfig: RegionOAuthConfig,
        socialSignUpConfig: SocialSignUpConfig
    ): SocialNetworkFilter = SocialNetworkFilter(
        regionOAuthConfig,
        socialSignUpConfig
    )

    fun createSocialSignUpConfig(
        gson: Gson,
        remoteConfigLoader: RemoteConfigLoader
    ): SocialSignUpConfig = SocialSignUpConfig(
        gson,
        remoteConfigLoader
    )

    /**
     * Parameter names differ from their types; the values actually passed are a
     * TradingApiServices, a ProfileStore (see createProfileStore) and an AppLoadingLogger,
     * forwarded in that order.
     */
    fun createAuthRepository(
        apiServiceProvider: TradingApiServices,
        appInfoProvider: ProfileStore,
        appLoadingLogger: AppLoadingLogger
    ): AuthRepository = AuthRepository(
        apiServiceProvider,
        appInfoProvider,
        appLoadingLogger
    )

    /**
     * Returns a UserSessionRepository backed by the prefs object that createUserSessionPrefs
     * produces; UserSessionStoreProvider chains the two.
     */
    fun createUserSessionStore(
        userSessionPrefs: UserSessionPrefs
    ): UserSessionRepository = UserSessionRepository(userSessionPrefs)

    /**
     * The email strategy is given the GuardedSignInStrategy built by createSignInStrategy, so the
     * email path holds the attestation-based strategy.
     */
    fun createGuardedEmailSignInStrategy(
        emailValidator: EmailValidator,
        guardedSignInStrategy: GuardedSignInStrategy
    ): EmailGuardedSignInStrategy = EmailGuardedSignInStrategy(
        emailValidator,
        guardedSignInStrategy
    )

    fun createUserSessionPrefs(): UserSessionPrefs = UserSessionPrefs()

    fun createEmailValidator(context: Context): EmailValidator = EmailValidator(context)

    /**
     * Needs an AuthConfigUseCase in addition to Gson and the remote config loader, so it depends
     * on createAuthConfigUseCase having a source of its own.
     */
    fun createAttestationAvailabilityConfig(
        gson: Gson,
        remoteConfigLoader: RemoteConfigLoader,
        authConfigUseCase: AuthConfigUseCase
    ): AttestationAvailabilityConfig = AttestationAvailabilityConfig(
        gson,
        remoteConfigLoader,
        authConfigUseCase
    )

    /**
     * The account manager arrives as a function and is wrapped in InjectedValue without being
     * called, so ProfileSync receives deferred access and no AccountManager is produced here.
     */
    fun createProfileSync(
        authTokenUseCase: AuthTokenUseCase,
        accountTypeManager: () -> AccountManager,
        profileRepository: ProfileRepository,
        userSessionUseCase: UserSessionUseCase
    ): ProfileSync = ProfileSync(
        authTokenUseCase,
        InjectedValue(accountTypeManager),
        profileRepository,
        userSessionUseCase
    )

    /**
     * Builds a SignInUseCase but exposes it only as SignUpStrategy; its request mapper is a
     * SignUpRequestBuilder, unlike the SignInRequestMapper used by createSignInStrategy.
     */
    fun createSignInUseCase(
        authUseCase: AuthFlowController,
        trackTokenUseCase: InstallTracker,
        signInRequestMapper: SignUpRequestBuilder,
        attestationRepository: IntegrityAttestationRepository,
        attestationAvailabilityConfig: AttestationAvailabilityConfig
    ): SignUpStrategy = SignInUseCase(
        authUseCase,
        trackTokenUseCase,
        signInRequestMapper,
        attestationRepository,
        attestationAvailabilityConfig
    )

    /**
     * AttestationSignInStrategy receives the BackOffPolicy from createBackOffPolicy, and its
     * GuardedSignInStrategy result is what createGuardedEmailSignInStrategy consumes.
     */
    fun createSignInStrategy(
        authUseCase: AuthFlowController,
        backOffPolicy: BackOffPolicy,
        signInRequestMapper: SignInRequestMapper,
        attestationRepository: IntegrityAttestationRepository
    ): GuardedSignInStrategy = AttestationSignInStrategy(
        authUseCase,
        backOffPolicy,
        signInRequestMapper,
        attestationRepository
    )

    fun createBackOffPolicy(): BackOffPolicy = DefaultBackOffPolicy()

    /**
     * Builds a PasswordValidator from the context.
     */
    fun createSecureStorage(context: Context): PasswordValidator = PasswordValidator(context)

    fun createFeatureConfig(): AuthPreferences = AuthPreferences()

    /**
     * The ProfileStore built here is the type createAuthRepository expects as its second argument.
     */
    fun createProfileStore(
        context: Context
    ): ProfileStore = ProfileStore(context)

    /**
     * An object is enough because there is nothing to capture: create() returns the singleton
     * itself, and invoke() goes through newInstance to createTokenStore.
     */
    object SessionTokenStoreProvider : Factory<TokenStore> {
        // @JvmStatic makes this callable as a static method from Java as well as through the
        // object instance.
        @JvmStatic
        fun newInstance(): TokenStore = createTokenStore()

        @JvmStatic
        fun create(): Factory<TokenStore> = this

        override fun invoke(): TokenStore = newInstance()
    }

    /**
     * Follows the same stateless pattern as SessionTokenStoreProvider, with createUserSessionPrefs
     * as the builder.
     */
    object UserSessionPrefsProvider : Factory<UserSessionPrefs> {
        @JvmStatic
        fun newInstance(): UserSessionPrefs = createUserSessionPrefs()

        @JvmStatic
        fun create(): Factory<UserSessionPrefs> = this

        override fun invoke(): UserSessionPrefs = newInstance()
    }

    /**
     * Follows the same stateless pattern, building AuthPreferences through createFeatureConfig.
     */
    object EmptyFeatureConfigProvider : Factory<AuthPreferences> {
        @JvmStatic
        fun newInstance(): AuthPreferences = createFeatureConfig()

        @JvmStatic
        fun create(): Factory<AuthPreferences> = this

        override fun invoke(): AuthPreferences = newInstance()
    }


    /**
     * Keeps a provider instead of a repository, so the repository is resolved on each invoke()
     * rather than when the factory is created; the private constructor forces construction through
     * create().
     */
    class AuthConfigRepositoryProvider private constructor(
        private val repositoryProvider: InjectedValue<AuthConfigRepository>
    ) : Factory<AuthConfigUseCase> {

        override fun invoke(): AuthConfigUseCase = newInstance(repositoryProvider.invoke())

        companion object {
            // create() captures the provider for later invoke() calls, whereas newInstance takes
            // an already-resolved repository and can be called directly without a factory.
            @JvmStatic
            fun create(authConfigRepository: InjectedValue<AuthConfigRepository>): Factory<AuthConfigUseCase> = AuthConfigRepositoryProvider(authConfigRepository)
            @JvmStatic
            fun newInstance(authConfigRepository: AuthConfigRepository): AuthConfigUseCase = createAuthConfigUseCase(authConfigRepository)
        }
    }

    /**
     * The context provider is resolved anew on each invoke(), and the result goes through
     * createAttestationRepository.
     */
    class AttestationRepositoryProvider private constructor(
        private val contextProvider: InjectedValue<Context>
    ) : Factory<IntegrityAttestor> {

        override fun invoke(): IntegrityAttestor = newInstance(contextProvider.invoke())

        companion object {
            @JvmStatic
            fun create(context: InjectedValue<Context>): Factory<IntegrityAttestor> = AttestationRepositoryProvider(context)
            @JvmStatic
            fun newInstance(context: Context): IntegrityAttestor = createAttestationRepository(context)
        }
    }


    class SocialSignUpConfigProvider private constructor(
        private val gsonProvider: InjectedValue<Gson>,
        private val remoteConfigLoaderProvider: InjectedValue<RemoteConfigLoader>
    ) : Factory<SocialSignUpConfig> {

        /**
         * Kotlin evaluates arguments left to right, so Gson is resolved before the remote config
         * loader on every call.
         */
        override fun invoke(): SocialSignUpConfig = newInstance(gsonProvider.invoke(), remoteConfigLoaderProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                gson: InjectedValue<Gson>,
                remoteConfigLoader: InjectedValue<RemoteConfigLoader>
            ): Factory<SocialSignUpConfig> = SocialSignUpConfigProvider(gson, remoteConfigLoader)

            @JvmStatic
            fun newInstance(
                gson: Gson,
                remoteConfigLoader: RemoteConfigLoader
            ): SocialSignUpConfig = createSocialSignUpConfig(gson, remoteConfigLoader)
        }
    }


    /**
     * Chains to the prefs provider; each invoke() resolves the prefs first, then wraps them in a
     * new UserSessionRepository.
     */
    class UserSessionStoreProvider private constructor(
        private val userSessionPrefsProvider: InjectedValue<UserSessionPrefs>
    ) : Factory<UserSessionRepository> {

        override fun invoke(): UserSessionRepository = newInstance(userSessionPrefsProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                userSessionPrefs: InjectedValue<UserSessionPrefs>
            ): Factory<UserSessionRepository> = UserSessionStoreProvider(userSessionPrefs)

            @JvmStatic
            fun newInstance(userSessionPrefs: UserSessionPrefs): UserSessionRepository = createUserSessionStore(userSessionPrefs)
        }
    }

    class AttestationAvailabilityConfigProvider private constructor(
        private val gsonProvider: InjectedValue<Gson>,
        private val remoteConfigLoaderProvider: InjectedValue<RemoteConfigLoader>,
        private val authConfigUseCaseProvider: InjectedValue<AuthConfigUseCase>
    ) : Factory<AttestationAvailabilityConfig> {

        /**
         * All three providers are invoked on every call, in the order gson, loader, use case,
         * before the config is built.
         */
        override fun invoke(): AttestationAvailabilityConfig = newInstance(
            gsonProvider.invoke(),
            remoteConfigLoaderProvider.invoke(),
            authConfigUseCaseProvider.invoke()
        )

        companion object {
            @JvmStatic
            fun create(
                gson: InjectedValue<Gson>,
                remoteConfigLoader: InjectedValue<RemoteConfigLoader>,
                authConfigUseCase: InjectedValue<AuthConfigUseCase>
            ): Factory<AttestationAvailabilityConfig> = AttestationAvailabilityConfigProvider(gson, remoteConfigLoader, authConfigUseCase)

            @JvmStatic
            fun newInstance(
                gson: Gson,
                remoteConfigLoader: RemoteConfigLoader,
                authConfigUseCase: AuthConfigUseCase
            ): AttestationAvailabilityConfig = createAttestationAvailabilityConfig(gson, remoteConfigLoader, authConfigUseCase)
        }
    }

    /**
     * Three of the four providers are resolved on each invoke(); the account manager provider is
     * passed through whole instead.
     */
    class AuthUseCaseProvider private constructor(
        private val authTokenUseCaseProvider: InjectedValue<AuthTokenUseCase>,
        private val accountTypeManagerProvider: InjectedValue<AccountManager>,
        private val profileRepositoryProvider: InjectedValue<ProfileRepository>,
        private val userSessionUseCaseProvider: InjectedValue<UserSessionUseCase>
    ) : Factory<ProfileSync> {

        // The account type manager is handed over lazily as the provider itself
        override fun invoke(): ProfileSync = newInstance(
            authTokenUseCaseProvider.invoke(),
            accountTypeManagerProvider,
            profileRepositoryProvider.invoke(),
            userSessionUseCaseProvider.invoke()
        )

        companion object {
            @JvmStatic
            fun create(
                authTokenUseCase: InjectedValue<AuthTokenUseCase>,
                accountTypeManager: InjectedValue<AccountManager>,
                profileRepository: InjectedValue<ProfileRepository>,
                userSessionUseCase: InjectedValue<UserSessionUseCase>
            ): Factory<ProfileSync> = AuthUseCaseProvider(authTokenUseCase, accountTypeManager, profileRepository, userSessionUseCase)

            // The account manager parameter is a function type; createProfileSync wraps it back
            // into InjectedValue, so the deferred access reaches ProfileSync without the manager
            // being resolved here.
            @JvmStatic
            fun newInstance(
                authTokenUseCase: AuthTokenUseCase,
                accountTypeManager: () -> AccountManager,
                profileRepository: ProfileRepository,
                userSessionUseCase: UserSessionUseCase
            ): ProfileSync = createProfileSync(authTokenUseCase, accountTypeManager, profileRepository, userSessionUseCase)
        }
    }
}
