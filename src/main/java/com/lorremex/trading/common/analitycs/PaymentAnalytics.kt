package com.lorremex.trading.common.analitycs

import app.profile2.StatusUseCase
import app.status.StatusStore
import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName
import currency.CurrencyManager as CurrencyRepository
import payment.provider.PaymentProviderInfo

/**
 * The payment screens' analytics events, sent through the app's event sender. The analytics module
 * builds it with the currency, the profile and the status too, which none of its events reads.
 */
class PaymentAnalytics(
    currencyRepository: CurrencyRepository,
    private val userEventCatcher: AnalyticsEventSender,
    profileRepository: StatusUseCase,
    statusUseCase: StatusStore,
) {
    /** The payment status screen was shown for the first time (not on a restore). */
    fun trackScreenShown() {
        userEventCatcher.track(EventName.PAYMENT_STATUS_SHOWN)
    }

    /** A paywall of the given [type] (as "vip") was opened from [source], the feature that it keeps. */
    fun logPaywallShown(source: String, type: String) {
        userEventCatcher.send(EventName.PAYWALL_MODAL_SHOWN, mapOf("source" to source, "type" to type))
    }

    /** A paywall's plan was chosen to show ([event]: the screen, [type]: the paywall). */
    fun logEvent(event: String, type: String) {
        userEventCatcher.send(EventName.PAYWALL_MODAL_SHOWN, mapOf("screen" to event, "type" to type))
    }

    /** The paywall's deposit (the purchase) was clicked. */
    fun logPurchaseClick(type: String) {
        userEventCatcher.send(EventName.PAYWALL_MODAL_DEPOSIT, mapOf("type" to type))
    }

    /** The processing-deposit paywall went away for good (its presenter was destroyed). */
    fun trackDestroyed() {
        userEventCatcher.track(EventName.PAYWALL_PROCESSING_MODAL_CLOSED)
    }

    /** A deposit's payment provider page was opened. */
    fun trackPayment(paymentProviderInfo: PaymentProviderInfo) {
        userEventCatcher.send(
            EventName.PAYMENT_OPEN,
            mapOf("handler" to paymentProviderInfo.handler, "amount" to paymentProviderInfo.amount),
        )
    }

    /** The web cashier closed; [source] tells how ("redirect" after a finished page, "close_button"). */
    fun isPaymentRateForVipVisible(source: String) {
        userEventCatcher.send(EventName.PAYMENT_CLOSE, mapOf("source" to source))
    }

    /** The cashier's traffic tracker refused the visit (status 422); whether the web view takes cookies. */
    fun isAssetLockIconVisible(cookiesAccepted: Boolean) {
        userEventCatcher.send(EventName.CASHIER_TRAFFIC_TRACKER_ERROR, mapOf("cookies_accepted" to cookiesAccepted))
    }

    /** The cashier page asked to hide the keyboard. */
    fun onKeyboardHidden() {
        userEventCatcher.track(EventName.CASHIER_KEYBOARD_HIDDEN)
    }

    /** The native cashier listed its payment methods. */
    fun trackPaymentMethodsShown() {
        userEventCatcher.track(EventName.CASHIER_PAYMENT_METHODS_SHOWN)
    }

    /** A payment method was chosen in the native cashier's list. */
    fun trackPaymentMethodClicked(paymentSystem: String, title: String) {
        userEventCatcher.send(EventName.CASHIER_PAYMENT_METHODS_ITEM_CLICK, mapOf("payment_system" to paymentSystem, "title" to title))
    }

    /** The native cashier's repeat-last-deposit button was pressed. */
    fun trackRalsaLorClicked() {
        userEventCatcher.track(EventName.CASHIER_REPEAT_LAST_DEPOSIT_CLICK)
    }

    /** A deposit form was sent: its method, whether it repeats the last deposit, and where it was opened from. */
    fun trackSubmit(paymentSystem: String, paymentMethodTitle: String, ralsaLor: Boolean, from: String) {
        userEventCatcher.send(
            EventName.CASHIER_PAYMENT_METHOD_DEPOSIT_BUTTON_CLICK,
            mapOf("payment_system" to paymentSystem, "title" to paymentMethodTitle, "repeat" to ralsaLor, "from" to from),
        )
    }

    /** The native cashier's deposit form opened for a payment method (its handler). */
    fun onPaymentOpened(handler: String) {
        userEventCatcher.send(EventName.CASHIER_PAYMENT_METHOD_OPEN, mapOf("payment_system" to handler))
    }

    /** A deposit form's deposit was sent: its method, amount, whether it repeats the last deposit and where from. */
    fun trackDeposit(paymentSystem: String, amount: Long, ralsaLor: Boolean, from: String) {
        userEventCatcher.send(
            EventName.CASHIER_PAYMENT_METHOD_DEPOSIT_BUTTON_CLICK,
            mapOf("payment_system" to paymentSystem, "amount" to amount, "repeat" to ralsaLor, "from" to from),
        )
    }

    /** The demo account's balance was renewed. */
    fun trackRefresh() {
        userEventCatcher.track(EventName.PAYMENT_DEMO_ACCOUNT_RENEW)
    }
}
