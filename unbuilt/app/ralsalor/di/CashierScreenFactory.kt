/*
 * Builds the cashier screen's navigator and presenter. createLauncherController wraps a
 * CashierLauncher in LauncherWrapper but returns it typed as CashierNavigator.
 * CashierPresenterProvider defers presenter creation: it holds one vY4HVs95qt per dependency and,
 * on each invoke, calls all four and passes the results through the companion's create to
 * createCashierPresenter.
 */
package app.ralsalor.di

import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.cashier.CashierLauncher
import app.status.StatusUseCase
import app.core.functional.g5E0V083wXFXqSx18Mpt
import launcher.CashierNavigator
import launcher.LauncherWrapper
import payments.PaymentsAvailabilityUseCase
import ralsalor.CashierPresenter
import uTxCJvZJ5VZbZO.vY4HVs95qt

object CashierScreenFactory {

  /**
   * The declared return type hides LauncherWrapper, so callers depend only on CashierNavigator.
   */
  fun createLauncherController(cashierLauncher: CashierLauncher): CashierNavigator =
    LauncherWrapper(cashierLauncher)

  /**
   * Arguments go positionally in CashierPresenter's constructor order; tabManager is an
   * AssetSelectionManager, and accountTypeManager an AccountManager.
   */
  fun createCashierPresenter(
    tabManager: AssetSelectionManager,
    accountTypeManager: AccountManager,
    paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
    statusUseCase: StatusUseCase
  ) = CashierPresenter(
      tabManager,
      accountTypeManager,
      paymentsAvailabilityUseCase,
      statusUseCase)

  // Builds the presenter from providers of its dependencies.
  class CashierPresenterProvider private constructor(
    private val tabManagerProvider: vY4HVs95qt<AssetSelectionManager>,
    private val accountTypeManagerProvider: vY4HVs95qt<AccountManager>,
    private val paymentsAvailabilityProvider: vY4HVs95qt<PaymentsAvailabilityUseCase>,
    private val statusUseCaseProvider: vY4HVs95qt<StatusUseCase>
  ) : g5E0V083wXFXqSx18Mpt<CashierPresenter> {

    // Every invoke calls all four holders anew, in the order written, and builds a fresh
    // CashierPresenter from their results.
    override fun invoke() = create(
        tabManager = tabManagerProvider(),
        accountTypeManager = accountTypeManagerProvider(),
        paymentsAvailabilityUseCase = paymentsAvailabilityProvider(),
        statusUseCase = statusUseCaseProvider())

    companion object {
      // Static for Java callers, and it delegates to createCashierPresenter so construction stays
      // in one place.
      @JvmStatic
      fun create(
        tabManager: AssetSelectionManager,
        accountTypeManager: AccountManager,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        statusUseCase: StatusUseCase
      ) = CashierScreenFactory.createCashierPresenter(
          tabManager = tabManager,
          accountTypeManager = accountTypeManager,
          paymentsAvailabilityUseCase = paymentsAvailabilityUseCase,
          statusUseCase = statusUseCase)

      // This is the only way to obtain a CashierPresenterProvider, because the constructor is
      // private; these parameters drop the Provider suffix that the fields use.
      @JvmStatic
      fun createProvider(
        tabManager: vY4HVs95qt<AssetSelectionManager>,
        accountTypeManager: vY4HVs95qt<AccountManager>,
        paymentsAvailabilityUseCase: vY4HVs95qt<PaymentsAvailabilityUseCase>,
        statusUseCase: vY4HVs95qt<StatusUseCase>
      ): g5E0V083wXFXqSx18Mpt<CashierPresenter> =
        CashierPresenterProvider(
            tabManagerProvider = tabManager,
            accountTypeManagerProvider = accountTypeManager,
            paymentsAvailabilityProvider = paymentsAvailabilityUseCase,
            statusUseCaseProvider = statusUseCase)
    }
  }
}
