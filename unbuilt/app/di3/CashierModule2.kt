/*
 * Builds CashierSelectionPresenter from five dependencies. CashierSelectionProvider holds one
 * provider for each dependency. Each invoke pulls a value from every provider and passes the
 * values through create to createCashierSelection, which calls the presenter constructor. The
 * provider's constructor is private, so createProvider is the only way to obtain one.
 */
package app.di3

import app.cashier.CashierSelectionPresenter
import app.cashier.CountryCashierSelectionUseCase
import dev.zacsweers.metro.Provider as InjectedValue
import dev.zacsweers.metro.internal.Factory
import app.featuretoggle.FeatureToggle
import app.di3.BriroNiaAvailabilityUseCase
import app.brironia.paymentmethod.PaymentMethodsRepository
import app.di3.AppScope

internal abstract class CashierModule2 {
  internal companion object {
    // Generated factory; hidden from direct use by Kotlin callers
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
    class CashierSelectionProvider private constructor(
        private val scopeProvider: InjectedValue<AppScope>,
        private val featureToggleProvider: InjectedValue<FeatureToggle>,
        private val countryCashierSelectionProvider: InjectedValue<CountryCashierSelectionUseCase>,
        private val paymentMethodsRepositoryProvider: InjectedValue<PaymentMethodsRepository>,
        private val nativeAvailabilityProvider: InjectedValue<BriroNiaAvailabilityUseCase>
    ) : Factory<CashierSelectionPresenter> {
      /**
       * Calls the providers in constructor order on every call and keeps no result, so each invoke
       * constructs a new presenter; whether the dependencies themselves are shared depends on the
       * providers passed in.
       */
      override fun invoke(): CashierSelectionPresenter = create(
          scopeProvider.invoke(),
          featureToggleProvider.invoke(),
          countryCashierSelectionProvider.invoke(),
          paymentMethodsRepositoryProvider.invoke(),
          nativeAvailabilityProvider.invoke()
      )
  
      /**
       * The JvmStatic entry points let Java callers use them without going through the Companion
       * instance.
       */
      companion object {
        @JvmStatic
        fun create(scope: AppScope, featureToggle: FeatureToggle,
            countryCashierSelectionUseCase: CountryCashierSelectionUseCase,
            paymentMethodsRepository: PaymentMethodsRepository,
            briroNiaAvailabilityUseCase: BriroNiaAvailabilityUseCase): CashierSelectionPresenter {
            // Delegates to the outer companion's createCashierSelection so the provider path and
            // direct callers share one construction step.
            return createCashierSelection(scope, featureToggle, countryCashierSelectionUseCase,
						paymentMethodsRepository, briroNiaAvailabilityUseCase)
            }
  
        @JvmStatic
        fun createProvider(scope: InjectedValue<AppScope>, featureToggle: InjectedValue<FeatureToggle>,
            countryCashierSelectionUseCase: InjectedValue<CountryCashierSelectionUseCase>,
            paymentMethodsRepository: InjectedValue<PaymentMethodsRepository>,
            briroNiaAvailabilityUseCase: InjectedValue<BriroNiaAvailabilityUseCase>): Factory<CashierSelectionPresenter> {
            // Only stores the providers and invokes none of them; dependencies are resolved later,
            // once for each call to the returned factory's invoke.
            return CashierSelectionProvider(scope, featureToggle,
            countryCashierSelectionUseCase, paymentMethodsRepository, briroNiaAvailabilityUseCase)
           }
      }
    }

    /**
     * Passes its arguments straight to the presenter constructor in the same order; every
     * parameter has a distinct type, so a reordering would fail to compile rather than mix up
     * dependencies.
     */
    fun createCashierSelection(scope: AppScope,
        featureToggle: FeatureToggle,
        countryCashierSelectionUseCase: CountryCashierSelectionUseCase,
        paymentMethodsRepository: PaymentMethodsRepository,
        briroNiaAvailabilityUseCase: BriroNiaAvailabilityUseCase
        ): CashierSelectionPresenter =
      CashierSelectionPresenter(scope, featureToggle, countryCashierSelectionUseCase, paymentMethodsRepository, briroNiaAvailabilityUseCase)

  }
}
