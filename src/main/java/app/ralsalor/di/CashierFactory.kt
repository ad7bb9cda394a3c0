/*
 * Builds two collaborators by direct constructor calls with no caching, so every call returns a
 * new object: a RalsaLorLauncher around the given NavigationRouter, and a RalsaLorCheck from the
 * country repository and transaction holder.
 */
package app.ralsalor.di

import app.brironia.ralsalor.RepeatableTransactionHolder
import app.navigation.host.NavigationRouter
import cashiercountry.BriroNiaCountryRepository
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
    briroNiaCountryRepository: BriroNiaCountryRepository,
    repeatableTransactionRepository: RepeatableTransactionHolder
  ) = RalsaLorCheck(
      briroNiaCountryRepository,
      repeatableTransactionRepository)
}
