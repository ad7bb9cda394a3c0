/*
 * Defines how each verification-feature object is built: every top-level function takes ready
 * dependencies and calls one constructor, sometimes passing them under different parameter names.
 * Outputs feed other functions, such as the VerificationRouter taken by
 * provideVerificationViewModel, and the controller and status observer taken by
 * providePaymentsVerification. Five nested Factory classes wrap selected functions. Each holds
 * Provider references, resolves them only when invoke() runs, and hands the values to a companion
 * create that calls back into the matching module function. Because of that delegation, editing a
 * module function changes the direct path and the factory path together.
 */
package app.di3

import android.content.Context
import app.profile2.SessionProfileSync
import app.common.ChromeCustomTabController
import app.di3.AppScope
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider
import app.di3.FullscreenController
import app.payments.config.PaymentAvailability
import app.reviewer.ReviewerModeAvailabilityUseCase
import app.verification.UserVerificationController
import app.verification.UserVerificationStatusManager
import app.verification.VerificationDataLoader
import app.verification.VerificationDocumentsViewModel
import app.verification.VerificationLifecycleObserver
import app.verification.VerificationStatusObserver
import app.verification.notify.DocVerificationItemFactory
import app.verification.usecase.DocumentsMapper
import app.verification.usecase.DocumentsStorage
import app.verification.usecase.UserVerificationAvailabilityUseCase
import app.verification.usecase.VerificationStatusLoader
import app.web.WebHostProvider
import com.lorremex.trading.modules.verification.VerificationViewModel
import kotlin.jvm.JvmStatic
import trading.verification.VerificationRouter
import trading.verification.VerifierLauncher

/**
 * Silences a lint rule that counts the functions declared in this object; it has no effect at
 * runtime.
 */
@Suppress("TooManyFunctions")
object VerificationModule {

    /**
     * Despite its name, this builds the availability use case, not a reviewer-mode object; both
     * arguments pass through unchanged under the same names.
     * UserVerificationAvailabilityProvider.create routes here, so a change affects that factory
     * too.
     */
    fun provideReviewerMode(
        verificationStatusRepository: UserVerificationStatusManager,
        reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase
    ): UserVerificationAvailabilityUseCase = UserVerificationAvailabilityUseCase(
        verificationStatusRepository = verificationStatusRepository,
        reviewerModeAvailabilityUseCase = reviewerModeAvailabilityUseCase,
    )

    /**
     * Parameter names follow the constructor's parameters, not the types: authManager is a
     * SessionProfileSync and verifiableDocumentsRepository is a VerificationDocumentsViewModel.
     * VerificationStatusesObserverProvider.create delegates here, and the result is also an input
     * of providePaymentsVerification.
     */
    fun provideVerificationStatusesObserver(
        scope: AppScope,
        authManager: SessionProfileSync,
        verifiableDocumentsRepository: VerificationDocumentsViewModel
    ): VerificationStatusObserver {
        return VerificationStatusObserver(
            scope = scope,
            authManager = authManager,
            verifiableDocumentsRepository = verifiableDocumentsRepository
        )
    }

    /**
     * The loader arrives as userVerificationDataLoader but fills the constructor parameter
     * verificationDataLoader, so renaming either side must keep this mapping.
     * VerificationFlowProvider.create reaches the controller through this function.
     */
    fun provideUserVerificationController(
        scope: AppScope,
        verifiableDocumentsRepository: VerificationDocumentsViewModel,
        verificationStatusRepository: UserVerificationStatusManager,
        userVerificationDataLoader: VerificationDataLoader
    ): UserVerificationController {
        return UserVerificationController(
            scope = scope,
            verifiableDocumentsRepository = verifiableDocumentsRepository,
            verificationStatusRepository = verificationStatusRepository,
            verificationDataLoader = userVerificationDataLoader
        )
    }

    /**
     * The manager is passed positionally, so the constructor's first parameter must keep accepting
     * a UserVerificationStatusManager. VerificationStatusProvider wraps this function.
     */
    fun provideVerificationStatusLoader(
        verificationStatusRepository: UserVerificationStatusManager
    ): VerificationStatusLoader {
        return VerificationStatusLoader(verificationStatusRepository)
    }

    /**
     * Takes no dependencies; every call runs the constructor, producing a separate mapper for
     * consumers such as provideVerificationViewModel.
     */
    fun provideDocumentsMapper(): DocumentsMapper {
        return DocumentsMapper()
    }

    /**
     * The declared result is VerificationRouter while the object built is a VerifierLauncher, so
     * consumers such as provideVerificationViewModel see only the VerificationRouter type. Another
     * implementation can be swapped in here without touching them, as long as it is a
     * VerificationRouter.
     */
    fun provideVerifierLauncher(
        webHostProvider: WebHostProvider,
        chromeCustomTabController: ChromeCustomTabController
    ): VerificationRouter {
        return VerifierLauncher(
            webHostProvider = webHostProvider,
            chromeCustomTabController = chromeCustomTabController
        )
    }

    /**
     * The router arrives under the name verifierLauncher to match the constructor argument, but
     * its type is the VerificationRouter from provideVerifierLauncher, not the concrete launcher.
     */
    fun provideVerificationViewModel(
        verifiableDocumentsRepository: VerificationDocumentsViewModel,
        documentsMapper: DocumentsMapper,
        fullscreenController: FullscreenController,
        verifierLauncher: VerificationRouter
    ): VerificationViewModel {
        return VerificationViewModel(
            verifiableDocumentsRepository = verifiableDocumentsRepository,
            documentsMapper = documentsMapper,
            fullscreenController = fullscreenController,
            verifierLauncher = verifierLauncher
        )
    }

    /**
     * Besides the documents view model, this needs an Android Context; the caller decides which
     * Context is supplied, and it is handed to the constructor unchanged.
     */
    fun provideDocumentsStorage(
        verifiableDocumentsRepository: VerificationDocumentsViewModel,
        context: Context
    ): DocumentsStorage {
        return DocumentsStorage(
            verifiableDocumentsRepository = verifiableDocumentsRepository,
            context = context
        )
    }

    /**
     * Though named for payments, this returns a VerificationLifecycleObserver. It joins the
     * payment availability config with the outputs of provideUserVerificationController and
     * provideVerificationStatusesObserver, and the controller is renamed to verificationController
     * on the way in.
     */
    fun providePaymentsVerification(
        paymentsAvailabilityConfig: PaymentAvailability,
        userVerificationController: UserVerificationController,
        verificationStatusesObserver: VerificationStatusObserver
    ): VerificationLifecycleObserver {
        return VerificationLifecycleObserver(
            paymentsAvailabilityConfig = paymentsAvailabilityConfig,
            verificationController = userVerificationController,
            verificationStatusesObserver = verificationStatusesObserver,
        )
    }

    /**
     * Needs only a Context, which goes straight to the constructor as a named argument.
     */
    fun provideDocVerificationItemFactory(
        context: Context
    ): DocVerificationItemFactory = DocVerificationItemFactory(
        context = context,
    )

    // Builds a VerificationLifecycleObserver lazily from its dependency providers.
    @Suppress("MaxLineLength")
    @Deprecated(
        message = "This synthesized declaration should not be used directly",
        level = DeprecationLevel.HIDDEN
    )
    class PaymentsVerificationProvider private constructor(
        private val paymentsAvailabilityConfigProvider: Provider<PaymentAvailability>,
        private val userVerificationControllerProvider: Provider<UserVerificationController>,
        private val verificationStatusesObserverProvider: Provider<VerificationStatusObserver>,
    ) : Factory<VerificationLifecycleObserver> {
        // Each call asks all three providers for a value, in the order listed, since named
        // arguments are evaluated as written. It then builds through create, so nothing is cached
        // here. If a provider returns new objects, every invoke wires a new observer from them.
        override fun invoke(): VerificationLifecycleObserver = create(
            paymentsAvailabilityConfig = paymentsAvailabilityConfigProvider(),
            userVerificationController = userVerificationControllerProvider(),
            verificationStatusesObserver = verificationStatusesObserverProvider(),
        )

        // The companion offers two entry points: create for callers that already hold the values,
        // and createFactory for callers that hold only providers.
        companion object {
            // Skips the providers and forwards ready values to providePaymentsVerification, so the
            // direct path and the factory path share one construction rule.
            @JvmStatic
            fun create(
                paymentsAvailabilityConfig: PaymentAvailability,
                userVerificationController: UserVerificationController,
                verificationStatusesObserver: VerificationStatusObserver
            ): VerificationLifecycleObserver = providePaymentsVerification(
                paymentsAvailabilityConfig = paymentsAvailabilityConfig,
                userVerificationController = userVerificationController,
                verificationStatusesObserver = verificationStatusesObserver,
            )

            // Only stores the providers without calling them, so no dependency is resolved until
            // invoke. Building the factory therefore does not require its targets to exist yet.
            @JvmStatic
            fun createFactory(
                paymentsAvailabilityConfigProvider: Provider<PaymentAvailability>,
                userVerificationControllerProvider: Provider<UserVerificationController>,
                verificationStatusesObserverProvider: Provider<VerificationStatusObserver>,
            ): Factory<VerificationLifecycleObserver> {
                return PaymentsVerificationProvider(
                    paymentsAvailabilityConfigProvider = paymentsAvailabilityConfigProvider,
                    userVerificationControllerProvider = userVerificationControllerProvider,
                    verificationStatusesObserverProvider = verificationStatusesObserverProvider,
                )
            }

        }
    }

    // Builds a UserVerificationAvailabilityUseCase lazily from its dependency providers.
    @Suppress("MaxLineLength")
    @Deprecated(
        message = "This synthesized declaration should not be used directly",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Works the same way as PaymentsVerificationProvider, with two providers instead of three, and
     * yields the availability use case built by provideReviewerMode.
     */
    class UserVerificationAvailabilityProvider private constructor(
        private val verificationStatusRepositoryProvider: Provider<UserVerificationStatusManager>,
        private val reviewerModeAvailabilityUseCaseProvider: Provider<ReviewerModeAvailabilityUseCase>,
    ) : Factory<UserVerificationAvailabilityUseCase> {
        /**
         * On every call, the status manager is resolved first and then the reviewer-mode use case,
         * and both go to create.
         */
        override fun invoke(): UserVerificationAvailabilityUseCase = create(
            verificationStatusRepository = verificationStatusRepositoryProvider(),
            reviewerModeAvailabilityUseCase = reviewerModeAvailabilityUseCaseProvider(),
        )

        companion object {
            // Delegates to provideReviewerMode rather than calling the constructor itself, so the
            // module function stays the single place where this use case is assembled.
            @JvmStatic
            fun create(
                verificationStatusRepository: UserVerificationStatusManager,
                reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase,
            ): UserVerificationAvailabilityUseCase = provideReviewerMode(
                verificationStatusRepository = verificationStatusRepository,
                reviewerModeAvailabilityUseCase = reviewerModeAvailabilityUseCase,
            )

            // Wraps the two providers without invoking them; the returned Factory resolves them
            // only when invoked.
            @JvmStatic
            fun createFactory(
                verificationStatusRepositoryProvider: Provider<UserVerificationStatusManager>,
                reviewerModeAvailabilityUseCaseProvider: Provider<ReviewerModeAvailabilityUseCase>,
            ): Factory<UserVerificationAvailabilityUseCase> {
                return UserVerificationAvailabilityProvider(
                    verificationStatusRepositoryProvider = verificationStatusRepositoryProvider,
                    reviewerModeAvailabilityUseCaseProvider = reviewerModeAvailabilityUseCaseProvider,
                )
            }

        }
    }


    // Builds a UserVerificationController lazily from its dependency providers.
    @Suppress("MaxLineLength")
    @Deprecated(
        message = "This synthesized declaration should not be used directly",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Named for a flow, but it produces a UserVerificationController from four providers whose
     * names follow provideUserVerificationController's parameters, including
     * userVerificationDataLoader.
     */
    class VerificationFlowProvider private constructor(
        private val scopeProvider: Provider<AppScope>,
        private val verifiableDocumentsRepositoryProvider: Provider<VerificationDocumentsViewModel>,
        private val verificationStatusRepositoryProvider: Provider<UserVerificationStatusManager>,
        private val userVerificationDataLoaderProvider: Provider<VerificationDataLoader>,
    ) : Factory<UserVerificationController> {
        /**
         * The scope provider is queried on every invoke just like the others; whether repeated
         * calls share one AppScope depends on what that provider returns.
         */
        override fun invoke(): UserVerificationController = create(
            scope = scopeProvider(),
            verifiableDocumentsRepository = verifiableDocumentsRepositoryProvider(),
            verificationStatusRepository = verificationStatusRepositoryProvider(),
            userVerificationDataLoader = userVerificationDataLoaderProvider(),
        )

        companion object {
            // Passes the four ready values by name to provideUserVerificationController, which
            // maps userVerificationDataLoader onto the constructor's verificationDataLoader.
            @JvmStatic
            fun create(
                scope: AppScope,
                verifiableDocumentsRepository: VerificationDocumentsViewModel,
                verificationStatusRepository: UserVerificationStatusManager,
                userVerificationDataLoader: VerificationDataLoader,
            ): UserVerificationController = provideUserVerificationController(
                scope = scope,
                verifiableDocumentsRepository = verifiableDocumentsRepository,
                verificationStatusRepository = verificationStatusRepository,
                userVerificationDataLoader = userVerificationDataLoader,
            )

            // Stores the four providers unresolved; the controller and its dependencies are
            // produced only when the returned Factory is invoked.
            @JvmStatic
            fun createFactory(
                scopeProvider: Provider<AppScope>,
                verifiableDocumentsRepositoryProvider: Provider<VerificationDocumentsViewModel>,
                verificationStatusRepositoryProvider: Provider<UserVerificationStatusManager>,
                userVerificationDataLoaderProvider: Provider<VerificationDataLoader>,
            ): Factory<UserVerificationController> {
                return VerificationFlowProvider(
                    scopeProvider = scopeProvider,
                    verifiableDocumentsRepositoryProvider = verifiableDocumentsRepositoryProvider,
                    verificationStatusRepositoryProvider = verificationStatusRepositoryProvider,
                    userVerificationDataLoaderProvider = userVerificationDataLoaderProvider,
                )
            }
        }
    }

    // Builds a VerificationStatusObserver lazily from its dependency providers.
    @Suppress("MaxLineLength")
    @Deprecated(
        message = "This synthesized declaration should not be used directly",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Produces the VerificationStatusObserver from providers for the scope, the SessionProfileSync
     * and the documents view model, mirroring provideVerificationStatusesObserver.
     */
    class VerificationStatusesObserverProvider private constructor(
        private val scopeProvider: Provider<AppScope>,
        private val authManagerProvider: Provider<SessionProfileSync>,
        private val verifiableDocumentsRepositoryProvider: Provider<VerificationDocumentsViewModel>,
    ) : Factory<VerificationStatusObserver> {
        /**
         * Resolves scope, then authManager, then the documents view model on each call, and builds
         * through create.
         */
        override fun invoke(): VerificationStatusObserver = create(
            scope = scopeProvider(),
            authManager = authManagerProvider(),
            verifiableDocumentsRepository = verifiableDocumentsRepositoryProvider(),
        )

        companion object {
            // Forwards to provideVerificationStatusesObserver, so the parameter renaming there
            // applies to both paths.
            @JvmStatic
            fun create(
                scope: AppScope,
                authManager: SessionProfileSync,
                verifiableDocumentsRepository: VerificationDocumentsViewModel,
            ): VerificationStatusObserver = provideVerificationStatusesObserver(
                scope = scope,
                authManager = authManager,
                verifiableDocumentsRepository = verifiableDocumentsRepository,
            )

            // Captures the three providers without calling them; nothing is resolved until invoke.
            @JvmStatic
            fun createFactory(
                scopeProvider: Provider<AppScope>,
                authManagerProvider: Provider<SessionProfileSync>,
                verifiableDocumentsRepositoryProvider: Provider<VerificationDocumentsViewModel>,
            ): Factory<VerificationStatusObserver> {
                return VerificationStatusesObserverProvider(
                    scopeProvider = scopeProvider,
                    authManagerProvider = authManagerProvider,
                    verifiableDocumentsRepositoryProvider = verifiableDocumentsRepositoryProvider,
                )
            }
        }
    }

    // Builds a VerificationStatusLoader lazily from its dependency provider.
    @Suppress("MaxLineLength")
    @Deprecated(
        message = "This synthesized declaration should not be used directly",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * The smallest factory here: it holds a single provider, for the status manager.
     */
    class VerificationStatusProvider private constructor(
        private val verificationStatusRepositoryProvider: Provider<UserVerificationStatusManager>,
    ) : Factory<VerificationStatusLoader> {
        /**
         * For example, invoke calls the provider once for a manager, create passes it to
         * provideVerificationStatusLoader, and that runs VerificationStatusLoader(manager), so
         * every call yields a new loader.
         */
        override fun invoke(): VerificationStatusLoader = create(verificationStatusRepository = verificationStatusRepositoryProvider())

        companion object {
            // Takes a ready manager and returns provideVerificationStatusLoader's result, with no
            // provider involved.
            @JvmStatic
            fun create(
                verificationStatusRepository: UserVerificationStatusManager,
            ): VerificationStatusLoader = provideVerificationStatusLoader(
                verificationStatusRepository = verificationStatusRepository,
            )

            // Wraps the one provider unresolved, so the manager is not requested until the
            // returned Factory is invoked.
            @JvmStatic
            fun createFactory(
                verificationStatusRepositoryProvider: Provider<UserVerificationStatusManager>,
            ): Factory<VerificationStatusLoader> {
                return VerificationStatusProvider(
                    verificationStatusRepositoryProvider = verificationStatusRepositoryProvider,
                )
            }
        }
    }

}
