/*
 * Builds the VIP paywall objects, the go-to-main-app paywall objects and the account menu router,
 * each by passing its arguments straight to a constructor. The create functions form chains. The
 * availability config feeds the availability use case, which feeds VipPaywallUseCase. The mapper
 * and standard app launcher feed VipPaywallInteractor, and GoToMainAppMapper feeds
 * GoToMainAppPaywallInteractor. The nested provider factories wrap some of these functions as
 * g5E0V083wXFXqSx18Mpt instances that resolve their vY4HVs95qt inputs on each invoke and then call
 * the matching function. Nothing is cached, so every call builds a new instance.
 */
package app.di3

import app.navigation2.AccountMenuRouter
import android.content.Context
import apptype.AppTypeConfig
import app.di3.CashierStatusUseCase
import featuretoggle.FeatureToggle
import gotomainapp.GoToMainAppMapper
import gotomainapp.GoToMainAppPaywallInteractor
import dev.zacsweers.metro.internal.Factory as g5E0V083wXFXqSx18Mpt
import app.money.MoneyFormatter
import navigation.TabNavigationController
import app.payments.config.PaymentAvailability
import app.di3.ProfileRepository
import app.di3.RemoteConfigLoader
import app.di3.SheetControllerImpl
import app.di3.StatusDepositUseCase
import app.di3.StatusUseCase
import dev.zacsweers.metro.Provider as vY4HVs95qt
import vippaywall.BonusesAvailabilityState
import vippaywall.PaywallForegroundObserver
import vippaywall.VipPaywallAvailabilityConfig
import vippaywall.VipPaywallAvailabilityUseCase
import vippaywall.VipPaywallInteractor
import vippaywall.VipPaywallMapper
import vippaywall.VipPaywallStandardAppLauncher
import vippaywall.VipPaywallUseCase

/**
 * Holds no fields, so the only ordering rule is that each argument exists before its function
 * runs, e.g. a VipPaywallAvailabilityConfig before createPaywallAvailabilityUseCase.
 */
object PaywallFactory {
    /**
     * Returns an AccountMenuRouter rather than a config object, passing the tab controller first
     * and the sheet controller second.
     */
    fun createTabNavigationConfig(
        tabNavigationController: TabNavigationController,
        sheetController: SheetControllerImpl
    ): AccountMenuRouter {
        return AccountMenuRouter(tabNavigationController, sheetController)
    }

    /**
     * GoToMainAppMapper below is built from the same Context and MoneyFormatter pair, but the two
     * mappers are separate types.
     */
    fun createPaywallMapper(
        context: Context,
        moneyFormatter: MoneyFormatter
    ): VipPaywallMapper {
        return VipPaywallMapper(context, moneyFormatter)
    }

    /**
     * The BonusesAvailabilityState goes in as the third constructor argument, and the result is
     * the input createPaywallAvailabilityUseCase expects.
     */
    fun createVipPaywallAvailabilityConfig(
        featureToggle: FeatureToggle,
        appTypeConfig: AppTypeConfig,
        vipPaywallRestrictionConfig: BonusesAvailabilityState
    ): VipPaywallAvailabilityConfig {
        return VipPaywallAvailabilityConfig(featureToggle, appTypeConfig, vipPaywallRestrictionConfig)
    }

    /**
     * Takes no arguments and returns a new PaywallForegroundObserver;
     * GoToMainAppMapperProviderFactory wraps it.
     */
    fun createGoToMainAppMapper(): PaywallForegroundObserver {
        return PaywallForegroundObserver()
    }

    fun createGoToMainAppPaywallMapper(
        context: Context,
        moneyFormatter: MoneyFormatter
    ): GoToMainAppMapper {
        return GoToMainAppMapper(context, moneyFormatter)
    }

    /**
     * Returns a VipPaywallUseCase whose availability input comes from
     * createPaywallAvailabilityUseCase.
     */
    fun createVipPaywallViewModel(
        vipPaywallAvailabilityUseCase: VipPaywallAvailabilityUseCase,
        sheetController: SheetControllerImpl
    ): VipPaywallUseCase {
        return VipPaywallUseCase(vipPaywallAvailabilityUseCase, sheetController)
    }

    fun createVipPaywallStandardAppLauncher(
        context: Context,
        remoteConfigLoader: RemoteConfigLoader
    ): VipPaywallStandardAppLauncher {
        return VipPaywallStandardAppLauncher(context, remoteConfigLoader)
    }

    /**
     * Two of the six inputs, the mapper and the launcher, are built by the functions above; the
     * CashierStatusUseCase arrives under the name upgradeToVipCashierLauncher.
     */
    fun createVipPaywallInteractor(
        profileRepository: ProfileRepository,
        statusDepositUseCase: StatusDepositUseCase,
        vipPaywallMapper: VipPaywallMapper,
        vipPaywallStandardAppLauncher: VipPaywallStandardAppLauncher,
        sheetController: SheetControllerImpl,
        upgradeToVipCashierLauncher: CashierStatusUseCase
    ): VipPaywallInteractor {
        return VipPaywallInteractor(
            profileRepository,
            statusDepositUseCase,
            vipPaywallMapper,
            vipPaywallStandardAppLauncher,
            sheetController,
            upgradeToVipCashierLauncher
        )
    }

    fun createPaywallAvailabilityUseCase(
        statusUseCase: StatusUseCase,
        paymentsAvailabilityConfig: PaymentAvailability,
        vipPaywallAvailabilityConfig: VipPaywallAvailabilityConfig
    ): VipPaywallAvailabilityUseCase {
        return VipPaywallAvailabilityUseCase(statusUseCase, paymentsAvailabilityConfig, vipPaywallAvailabilityConfig)
    }

    /**
     * Shares StatusDepositUseCase with createVipPaywallInteractor, while its mapper comes from
     * createGoToMainAppPaywallMapper.
     */
    fun createGoToMainAppPaywallInteractor(
        statusDepositUseCase: StatusDepositUseCase,
        goToMainAppPaywallMapper: GoToMainAppMapper
    ): GoToMainAppPaywallInteractor {
        return GoToMainAppPaywallInteractor(statusDepositUseCase, goToMainAppPaywallMapper)
    }

    /**
     * The private constructor means instances come only from provider(), and the three vY4HVs95qt
     * fields stay unresolved until invoke.
     */
    class VipPaywallAvailabilityConfigProviderFactory private constructor(
        private val featureToggle: vY4HVs95qt<FeatureToggle>,
        private val appTypeConfig: vY4HVs95qt<AppTypeConfig>,
        private val vipPaywallRestrictionConfig: vY4HVs95qt<BonusesAvailabilityState>
    ) : g5E0V083wXFXqSx18Mpt<VipPaywallAvailabilityConfig> {
        /**
         * Resolves each provider again on every call and then goes through create, so two invokes
         * give two separate configs even when the inputs are shared.
         */
        override fun invoke() = create(featureToggle(), appTypeConfig(), vipPaywallRestrictionConfig())

        companion object {
            // @JvmStatic exposes provider and create as static methods on the class for Java
            // callers.
            @JvmStatic
            fun provider(
                featureToggle: vY4HVs95qt<FeatureToggle>,
                appTypeConfig: vY4HVs95qt<AppTypeConfig>,
                vipPaywallRestrictionConfig: vY4HVs95qt<BonusesAvailabilityState>
            ): g5E0V083wXFXqSx18Mpt<VipPaywallAvailabilityConfig> = VipPaywallAvailabilityConfigProviderFactory(featureToggle, appTypeConfig, vipPaywallRestrictionConfig)

            // Callers that already hold resolved values can use create to skip the providers and
            // reach PaywallFactory directly.
            @JvmStatic
            fun create(
                featureToggle: FeatureToggle,
                appTypeConfig: AppTypeConfig,
                vipPaywallRestrictionConfig: BonusesAvailabilityState
            ) = PaywallFactory.createVipPaywallAvailabilityConfig(featureToggle, appTypeConfig, vipPaywallRestrictionConfig)
        }
    }

    /**
     * Has the same shape as the config factory; its third provider's type matches what
     * VipPaywallAvailabilityConfigProviderFactory.provider returns.
     */
    class PaywallUseCaseProviderFactory private constructor(
        private val statusUseCase: vY4HVs95qt<StatusUseCase>,
        private val paymentsAvailabilityConfig: vY4HVs95qt<PaymentAvailability>,
        private val vipPaywallAvailabilityConfig: vY4HVs95qt<VipPaywallAvailabilityConfig>
    ) : g5E0V083wXFXqSx18Mpt<VipPaywallAvailabilityUseCase> {
        override fun invoke() = create(statusUseCase(), paymentsAvailabilityConfig(), vipPaywallAvailabilityConfig())

        companion object {
            @JvmStatic
            fun provider(
                statusUseCase: vY4HVs95qt<StatusUseCase>,
                paymentsAvailabilityConfig: vY4HVs95qt<PaymentAvailability>,
                vipPaywallAvailabilityConfig: vY4HVs95qt<VipPaywallAvailabilityConfig>
            ): g5E0V083wXFXqSx18Mpt<VipPaywallAvailabilityUseCase> = PaywallUseCaseProviderFactory(statusUseCase, paymentsAvailabilityConfig, vipPaywallAvailabilityConfig)

            @JvmStatic
            fun create(
                statusUseCase: StatusUseCase,
                paymentsAvailabilityConfig: PaymentAvailability,
                vipPaywallAvailabilityConfig: VipPaywallAvailabilityConfig
            ) = PaywallFactory.createPaywallAvailabilityUseCase(statusUseCase, paymentsAvailabilityConfig, vipPaywallAvailabilityConfig)
        }
    }

    /**
     * With no inputs to hold, the factory is a single object, and provider() hands back that same
     * object instead of constructing one.
     */
    object GoToMainAppMapperProviderFactory : g5E0V083wXFXqSx18Mpt<PaywallForegroundObserver> {
        /**
         * Each invoke still builds a new PaywallForegroundObserver; only the factory itself is
         * shared.
         */
        override fun invoke() = create()

        @JvmStatic
        fun provider(): g5E0V083wXFXqSx18Mpt<PaywallForegroundObserver> = GoToMainAppMapperProviderFactory

        @JvmStatic
        fun create() = PaywallFactory.createGoToMainAppMapper()
    }

    /**
     * The field named vipPaywallUseCase holds the provider of VipPaywallAvailabilityUseCase,
     * filled from the provider() parameter vipPaywallAvailabilityUseCase.
     */
    class VipPaywallUseCaseProviderFactory private constructor(
        private val vipPaywallUseCase: vY4HVs95qt<VipPaywallAvailabilityUseCase>,
        private val sheetController: vY4HVs95qt<SheetControllerImpl>
    ) : g5E0V083wXFXqSx18Mpt<VipPaywallUseCase> {
        /**
         * Resolves the availability use case and the sheet controller, then builds through
         * createVipPaywallViewModel.
         */
        override fun invoke() = create(vipPaywallUseCase(), sheetController())

        companion object {
            @JvmStatic
            fun provider(
                vipPaywallAvailabilityUseCase: vY4HVs95qt<VipPaywallAvailabilityUseCase>,
                sheetController: vY4HVs95qt<SheetControllerImpl>
            ): g5E0V083wXFXqSx18Mpt<VipPaywallUseCase> = VipPaywallUseCaseProviderFactory(vipPaywallAvailabilityUseCase, sheetController)

            @JvmStatic
            fun create(
                vipPaywallAvailabilityUseCase: VipPaywallAvailabilityUseCase,
                sheetController: SheetControllerImpl
            ) = PaywallFactory.createVipPaywallViewModel(vipPaywallAvailabilityUseCase, sheetController)
        }
    }
}
