/*
 * Reports session, account-type, trading-tool, payment-availability and profile-country analytics
 * while the app is started. onStart logs one-off values, starts flow collectors in the given scope
 * and registers a remote-config listener; onStop removes the listener and cancels every child of
 * the scope. Calling onStart twice without onStop between them would run two sets of collectors
 * and log each change twice.
 */
package com.lorremex.trading.common.analitycs

import accounts.AccountManager
import app.domain.trading.TradingToolsAvailabilityMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.lifecycle.LifecycleObserver
import app.payments.config.PaymentAvailability
import app.profile2.StatusUseCase
import app.remoteconfig.RemoteConfig
import tradingtool.TradingToolObserver

class TradingAnalyticsController(
  private val scope: CoroutineScope,
  private val appAnalytics: AppAnalytics,
  private val tradingAnalytics: TradingAnalytics,
  private val profileRepository: StatusUseCase,
  private val remoteConfigLoader: RemoteConfig,
  private val accountTypeManager: AccountManager,
  private val userAnalyticProperties: UserPropertiesAnalytics,
  private val tradingToolObserver: TradingToolObserver,
  private val paymentsAvailabilityConfig: PaymentAvailability,
  private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor
) : LifecycleObserver {

  /**
   * Null means nothing has been logged yet, so the first check after construction logs; the value
   * survives onStop, so a later onStart logs only if availability changed meanwhile.
   */
  private var lastPaymentsAvailable: Boolean? = null

  private fun observeAccountType() {
    accountTypeManager
      .getCurrentTypeFlow()
      .map { it to accountTypeManager.currentTournamentId }
      .distinctUntilChanged()
      .drop(1)
      .onEach { (type, tournamentId) -> tradingAnalytics.logAccountTypeChange(type, tournamentId) }
      .launchIn(scope)
  }

  private fun updateUserAnalyticProperties() {
    // Runs on start and on every remote-config update, logging only when the allowed flag differs
    // from the last logged one.
    if (lastPaymentsAvailable != paymentsAvailabilityConfig.isPaymentAllowed()) {
      userAnalyticProperties.logPaymentsDisabled(paymentsAvailabilityConfig.isPaymentAllowed())
      lastPaymentsAvailable = paymentsAvailabilityConfig.isPaymentAllowed()
    }
  }

  private fun observeTradingTool() {
    tradingToolObserver.toolFlow
      .filterNotNull()
      .onEach(userAnalyticProperties::logTradingPlatform)
      .launchIn(scope)
  }

  override fun onStart() {
    userAnalyticProperties.logTradingTools(tradingToolsAvailabilityUseCase.computeAvailableTools())

    appAnalytics.trackAppSessionStart()
    appAnalytics.trackAppLaunch()
    observeTradingTool()
    observeAccountType()
    updateUserAnalyticProperties()
    remoteConfigLoader.addListener(::updateUserAnalyticProperties)

    val profile = profileRepository.currentMonolithProfileOrNull
    // The country is logged only if a profile is already loaded at start; a profile loaded later
    // is not reported here.
    if (profile != null) {
      userAnalyticProperties.logProfileCountry(profile)
    }
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onStop() {
    remoteConfigLoader.removeListener(::updateUserAnalyticProperties)
    // Stops the collectors started in onStart; the next onStart starts them again in the same scope.
    scope.coroutineContext.cancelChildren()
  }
}
