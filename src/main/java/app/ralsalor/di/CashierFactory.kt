package app.ralsalor.di

import app.brironia.ralsalor.RepeatableTransactionHolder
import app.navigation.host.NavigationRouter as FullscreenController
import cashiercountry.BriroNiaCountryRepository as NativeCashierCountryRepository
import PresenterHolder.RalsaLorLauncher as CashierNavigator
import PresenterHolder.RalsaLorLauncher as FullscreenWrapperImpl
import ralsalor.RalsaLorCheck

object CashierFactory {

  /**
   * Callers see only CashierNavigator, not FullscreenWrapperImpl.
   */
  fun createFullscreenWrapper(fullscreenController: FullscreenController): CashierNavigator =
    FullscreenWrapperImpl(fullscreenController)

  /**
   * Arguments are positional, so keep them in RalsaLorCheck's constructor order.
   */
  fun createRalsaLorCheck(
    briroNiaCountryRepository: NativeCashierCountryRepository,
    repeatableTransactionRepository: RepeatableTransactionHolder
  ) = RalsaLorCheck(
      briroNiaCountryRepository,
      repeatableTransactionRepository)
}
