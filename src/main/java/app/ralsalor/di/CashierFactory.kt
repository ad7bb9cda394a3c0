package app.ralsalor.di

import app.brironia.ralsalor.RepeatableTransactionHolder
import app.navigation.host.NavigationRouter
import cashiercountry.BriroNiaCountryRepository as NativeCashierCountryRepository
import PresenterHolder.RalsaLorLauncher
import ralsalor.RalsaLorCheck

object CashierFactory {

  /**
   * Callers see only RalsaLorLauncher.
   */
  fun createFullscreenWrapper(fullscreenController: NavigationRouter): RalsaLorLauncher =
    RalsaLorLauncher(fullscreenController)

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
