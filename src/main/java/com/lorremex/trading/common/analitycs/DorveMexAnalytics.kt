/*
 * Turns user actions on the trading-signals screens into analytics events sent through the
 * injected sender. Most methods send a fixed event name with no parameters. The signal-related
 * methods attach the signal's expiry offset and asset ric, and the confirm event also adds a trade
 * id. The unavailable-screen event derives a reason string from the trading state, and the click
 * event reads the account type from the account manager at call time. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.lorremex.trading.common.analitycs

import accounts.AccountManager
import app.expiration.OptionType
import app.signals.expiryOffsetSeconds
import com.lorremex.trading.data.types.Signal
import trading.state.CfdTradingState
import trading.state.OptionTradingState
import trading.state.TradingState

class DorveMexAnalytics(
    private val userEventCatcher: AnalyticsEventSender,
    private val accountTypeManager: AccountManager
) {

    fun trackHowItWorksClick() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_HOW_IT_WORKS_CLICK
        )
    }

    fun trackUpgradeToVipClick() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_UPGRADE_TO_VIP_CLICK
        )
    }

    /**
     * Sends the same two signal fields as trackUseClick plus the given trade id, which is passed
     * through as is without checking for an empty value.
     */
    fun trackUseConfirmDeal(signal: Signal, tradeId: String) {
        val params = mapOf(
            "expiration_time" to signal.expiryOffsetSeconds,
            "asset_ric" to signal.assetRic,
            "trade_id" to tradeId
        )


        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_USE_CONFIRM_DEAL,
            params = params
        )
    }

    fun trackShown() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_SHOWN
        )
    }

    fun trackTryItClick() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_TRY_IT_CLICK
        )
    }

    fun trackClose() {
        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_CLOSE
        )
    }

    /**
     * Like trackUseCancel, this sends expiration_time and asset_ric, and each value is read from
     * the signal when the call is made.
     */
    fun trackUseClick(signal: Signal) {
        val params = mapOf(
            "expiration_time" to signal.expiryOffsetSeconds,
            "asset_ric" to signal.assetRic
        )


        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_USE_CLICK,
            params = params
        )
    }

    fun trackUseCancel(signal: Signal) {
        val params = mapOf(
            "expiration_time" to signal.expiryOffsetSeconds,
            "asset_ric" to signal.assetRic
        )


        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_USE_CANCEL,
            params = params
        )
    }

    fun trackUnavailableScreenShown(tradingState:TradingState) {
        // The branches are tested in order. A CfdTradingState always yields "cfd", whatever its
        // other fields are. An OptionTradingState whose option type is neither FREE nor BLITZ
        // falls through to else and reports its own accountType. For example, an option state with
        // type BLITZ reports "5st".
        val accountType = when {
            tradingState is CfdTradingState -> "cfd"
            tradingState is OptionTradingState && tradingState .optionType == OptionType.FREE -> "rft"
            tradingState is OptionTradingState && tradingState .optionType == OptionType.BLITZ -> "5st"

            else -> tradingState.accountType
        }

        // The derived string is sent under the key "reason", not "account".
        val params = mapOf(
            "reason" to accountType
        )


        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_UNAVAILABLE_SCREEN_SHOWN,
            params = params
        )
    }

    fun trackSignalShown() {


        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_SIGNALS_SIGNAL_SHOWN
        )
    }

    /**
     * The account type is fetched from accountTypeManager on every click rather than cached, so it
     * reflects any account switch made before the click.
     */
    fun trackDorveMexClick() {
        val params = mapOf(
            "account" to accountTypeManager.getAccountType()
        )


        userEventCatcher.track(
            eventName = AnalyticsEventSender.EventName.TRADING_TRADING_SIGNALS_CLICK,
            params = params
        )
    }


    companion object
}
