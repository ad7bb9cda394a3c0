/*
 * Builds the status objects of this module: a StatusChecker backed by StatusAvailabilityUseCase, a
 * StatusPresenter and a StatusService. Each has a plain factory function on the object and a
 * nested provider class that wraps one Provider per dependency. Control runs from createProvider,
 * which only stores the providers, to invoke(), which pulls each dependency, then to the companion
 * create, then to the top-level factory function, and finally to the constructor. Nothing is
 * cached anywhere, so every invoke() builds a new object. Which dependency instances are shared is
 * decided by the providers passed in.
 */
package app.status.factory

import DdgvPVCSmGo.bIkbfHAouqI2
import accounts.TradingAccessController
import app.assets.AssetSelectionManager
import app.install.ConversionFilter
import app.payments.config.PaymentAvailability
import app.preloading.AsyncPreloadingUseCase
import app.profile2.SessionProfileSync
import app.reviewer.ReviewerModeDomain
import app.socket4.WebSocketClient
import app.status.FeatureGate
import app.status.StatusAvailabilityUseCase
import app.status.StatusChecker
import app.status.StatusPresenter
import app.status.StatusService
import app.status.StatusStore as StatusStore2
import app.status.UserStatusPreferences
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import app.core.functional.Provider as g5E0V083wXFXqSx18Mpt
import app.core.functional.Provider as vY4HVs95qt

/**
 * The object holds no state; each function returns a fresh constructor call, so calling one twice
 * yields two distinct instances.
 */
object PredictionScreenState {


    /**
     * The declared return type is the StatusChecker interface, not StatusAvailabilityUseCase, so
     * callers stay tied only to the interface. The arguments are passed positionally in
     * constructor order; because all five types differ, swapping two would fail to compile rather
     * than miswire.
     */
    fun createStatusesScreen(
        tabManager: AssetSelectionManager,
        trafficTypeUseCase: ConversionFilter,
        paymentsAvailabilityConfig: PaymentAvailability,
        reviewerModeAvailabilityUseCase: ReviewerModeDomain,
        statusesAvailabilityConfig: FeatureGate
    ): StatusChecker {
        return StatusAvailabilityUseCase(
            tabManager,
            trafficTypeUseCase,
            paymentsAvailabilityConfig,
            reviewerModeAvailabilityUseCase,
            statusesAvailabilityConfig
        )
    }

    /**
     * This takes the same scope, WebSocketClient and StatusStore2 types as createStatusService.
     * Whether the presenter and the service end up sharing one instance of each depends entirely
     * on what the caller supplies.
     */
    fun createStatusPresenter(
        scope: bIkbfHAouqI2,
        statusPrefs: UserStatusPreferences,
        authManager: SessionProfileSync,
        statusUseCase: StatusStore2,
        currentAccountValidator: TradingAccessController,
        webSocketClient: WebSocketClient,
        tabManager: AssetSelectionManager,
        userAnalyticProperties: UserPropertiesAnalytics,
        asyncPreloadingUseCase: AsyncPreloadingUseCase
    ): StatusPresenter {
        return StatusPresenter(
            scope,
            statusPrefs,
            authManager,
            statusUseCase,
            currentAccountValidator,
            webSocketClient,
            tabManager,
            userAnalyticProperties,
            asyncPreloadingUseCase
        )
    }

    /**
     * This is the smallest of the three factories: the service is built only from the scope, the
     * socket client and the StatusStore2.
     */
    fun createStatusService(
        scope: bIkbfHAouqI2,
        webSocketClient: WebSocketClient,
        statusUseCase: StatusStore2
    ): StatusService {
        return StatusService(
            scope,
            webSocketClient,
            statusUseCase
        )
    }

    // Builds a StatusChecker lazily from the injected providers.
    class StatusesScreenProvider private constructor(
        private val tabManagerProvider: vY4HVs95qt<AssetSelectionManager>,
        private val trafficTypeUseCaseProvider: vY4HVs95qt<ConversionFilter>,
        private val paymentsAvailabilityConfigProvider: vY4HVs95qt<PaymentAvailability>,
        private val reviewerModeAvailabilityUseCaseProvider: vY4HVs95qt<ReviewerModeDomain>,
        private val statusesAvailabilityConfigProvider: vY4HVs95qt<FeatureGate>
    ) : g5E0V083wXFXqSx18Mpt<StatusChecker> {
        /**
         * All five providers are called on every invoke(), in parameter order, so a second call
         * builds a second StatusAvailabilityUseCase. If a provider throws, the later providers are
         * not called and no checker is built.
         */
        override fun invoke(): StatusChecker {
            return create(
                tabManagerProvider.invoke(),
                trafficTypeUseCaseProvider.invoke(),
                paymentsAvailabilityConfigProvider.invoke(),
                reviewerModeAvailabilityUseCaseProvider.invoke(),
                statusesAvailabilityConfigProvider.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                tabManager: AssetSelectionManager,
                trafficTypeUseCase: ConversionFilter,
                paymentsAvailabilityConfig: PaymentAvailability,
                reviewerModeAvailabilityUseCase: ReviewerModeDomain,
                statusesAvailabilityConfig: FeatureGate
            ): StatusChecker {
                return createStatusesScreen(
                    tabManager,
                    trafficTypeUseCase,
                    paymentsAvailabilityConfig,
                    reviewerModeAvailabilityUseCase,
                    statusesAvailabilityConfig
                )
            }

            /**
             * This is the only way to obtain a StatusesScreenProvider, since its constructor is
             * private. It stores the five providers without invoking any of them, so no dependency
             * is built until invoke() runs.
             */
            @JvmStatic
            fun createProvider(
                tabManager: vY4HVs95qt<AssetSelectionManager>,
                trafficTypeUseCase: vY4HVs95qt<ConversionFilter>,
                paymentsAvailabilityConfig: vY4HVs95qt<PaymentAvailability>,
                reviewerModeAvailabilityUseCase: vY4HVs95qt<ReviewerModeDomain>,
                statusesAvailabilityConfig: vY4HVs95qt<FeatureGate>
            ): g5E0V083wXFXqSx18Mpt<StatusChecker> {
                return StatusesScreenProvider(
                    tabManager,
                    trafficTypeUseCase,
                    paymentsAvailabilityConfig,
                    reviewerModeAvailabilityUseCase,
                    statusesAvailabilityConfig
                )
            }
        }
    }

    /**
     * This has the same lazy shape as StatusesScreenProvider, but for StatusService. It holds
     * three providers, and its private constructor is reached only through createProvider.
     */
    class StatusServiceProvider private constructor(
        private val scopeProvider: vY4HVs95qt<bIkbfHAouqI2>,
        private val webSocketClientProvider: vY4HVs95qt<WebSocketClient>,
        private val statusUseCaseProvider: vY4HVs95qt<StatusStore2>
    ) :
        g5E0V083wXFXqSx18Mpt<StatusService> {
        /**
         * The dependencies are resolved in the order scope, socket client, store, fresh on each
         * call. Nothing is kept between calls.
         */
        override fun invoke(): StatusService {
            return create(
                scopeProvider.invoke(),
                webSocketClientProvider.invoke(),
                statusUseCaseProvider.invoke()
            )
        }

        companion object {
            /**
             * This is the eager path for callers that already hold the three dependencies. It
             * forwards to createStatusService without adding any logic.
             */
            @JvmStatic
            fun create(
                scope: bIkbfHAouqI2,
                webSocketClient: WebSocketClient,
                statusUseCase: StatusStore2
            ): StatusService {
                return createStatusService(
                    scope,
                    webSocketClient,
                    statusUseCase
                )
            }

            /**
             * This wraps the three providers without calling them. Each later invoke() on the
             * result resolves them anew.
             */
            @JvmStatic
            fun createProvider(
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                webSocketClient: vY4HVs95qt<WebSocketClient>,
                statusUseCase: vY4HVs95qt<StatusStore2>
            ): g5E0V083wXFXqSx18Mpt<StatusService> {
                return StatusServiceProvider(
                    scope,
                    webSocketClient,
                    statusUseCase
                )
            }
        }
    }

    /**
     * This is the lazy wrapper for StatusPresenter. Its nine providers mirror, one for one and in
     * the same order, the parameters of createStatusPresenter.
     */
    class StatusPresenterProvider private constructor(
        private val scopeProvider: vY4HVs95qt<bIkbfHAouqI2>,
        private val statusPrefsProvider: vY4HVs95qt<UserStatusPreferences>,
        private val authManagerProvider: vY4HVs95qt<SessionProfileSync>,
        private val statusUseCaseProvider: vY4HVs95qt<StatusStore2>,
        private val currentAccountValidatorProvider: vY4HVs95qt<TradingAccessController>,
        private val webSocketClientProvider: vY4HVs95qt<WebSocketClient>,
        private val tabManagerProvider: vY4HVs95qt<AssetSelectionManager>,
        private val userAnalyticPropertiesProvider: vY4HVs95qt<UserPropertiesAnalytics>,
        private val asyncPreloadingUseCaseProvider: vY4HVs95qt<AsyncPreloadingUseCase>
    ) :
        g5E0V083wXFXqSx18Mpt<StatusPresenter> {
        /**
         * Nine provider calls run here in constructor order on every invoke(), so the cost of
         * building a presenter includes resolving each dependency. An exception from any provider
         * aborts the build before later providers run.
         */
        override fun invoke(): StatusPresenter {
            return create(
                scopeProvider.invoke(),
                statusPrefsProvider.invoke(),
                authManagerProvider.invoke(),
                statusUseCaseProvider.invoke(),
                currentAccountValidatorProvider.invoke(),
                webSocketClientProvider.invoke(),
                tabManagerProvider.invoke(),
                userAnalyticPropertiesProvider.invoke(),
                asyncPreloadingUseCaseProvider.invoke()
            )
        }

        companion object {
            /**
             * This forwards unchanged to createStatusPresenter. Adding a presenter dependency
             * means changing the constructor list, this signature, the top-level function and
             * invoke() together.
             */
            @JvmStatic
            fun create(
                scope: bIkbfHAouqI2,
                statusPrefs: UserStatusPreferences,
                authManager: SessionProfileSync,
                statusUseCase: StatusStore2,
                currentAccountValidator: TradingAccessController,
                webSocketClient: WebSocketClient,
                tabManager: AssetSelectionManager,
                userAnalyticProperties: UserPropertiesAnalytics,
                asyncPreloadingUseCase: AsyncPreloadingUseCase
            ): StatusPresenter {
                return createStatusPresenter(
                    scope,
                    statusPrefs,
                    authManager,
                    statusUseCase,
                    currentAccountValidator,
                    webSocketClient,
                    tabManager,
                    userAnalyticProperties,
                    asyncPreloadingUseCase
                )
            }

            /**
             * This is the only public route to a StatusPresenterProvider. The nine providers are
             * stored in the same order as the private constructor's parameters, which invoke()
             * relies on when it passes the results to create.
             */
            @JvmStatic
            fun createProvider(
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                statusPrefs: vY4HVs95qt<UserStatusPreferences>,
                authManager: vY4HVs95qt<SessionProfileSync>,
                statusUseCase: vY4HVs95qt<StatusStore2>,
                currentAccountValidator: vY4HVs95qt<TradingAccessController>,
                webSocketClient: vY4HVs95qt<WebSocketClient>,
                tabManager: vY4HVs95qt<AssetSelectionManager>,
                userAnalyticProperties: vY4HVs95qt<UserPropertiesAnalytics>,
                asyncPreloadingUseCase: vY4HVs95qt<AsyncPreloadingUseCase>
            ): g5E0V083wXFXqSx18Mpt<StatusPresenter> {
                return StatusPresenterProvider(
                    scope,
                    statusPrefs,
                    authManager,
                    statusUseCase,
                    currentAccountValidator,
                    webSocketClient,
                    tabManager,
                    userAnalyticProperties,
                    asyncPreloadingUseCase
                )
            }
        }
    }
}
