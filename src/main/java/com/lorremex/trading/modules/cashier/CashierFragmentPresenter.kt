/*
 * Drives a cashier web view fragment. Opening builds a URL and headers from the opening arguments
 * and loads them into the attached fragment, and intercepted requests are routed back into that
 * same fragment. Page progress updates switch the progress and loading indicators and stop a
 * payment trace that starts only when the cashier is opened from "payment_action". Exit paths go
 * through the navigator and record analytics before closing. Errors on cashier URLs are logged,
 * and one specific traffic-tracker rejection is reported once.
 */
package com.lorremex.trading.modules.cashier

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebViewClient
import android.widget.Toast
import app.cashier.ActionPageMapper
import app.cashier.CashierError
import app.cashier.CashierOpeningArguments
import app.cashier.LorremexLinkNavigator
import app.cashier.CashierUrlBuilder
import resources.ResourceIds
import app.featureflags.FeatureFlagDefinitions
import app.featureflags.FeatureFlags
import app.stopwatch.ScreenTraces
import app.stopwatch.Stopwatch
import app.stories.scope.ScreenScope
import diagnostics.Diagnostics
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.delay
import cashier.CashierClientCallback
import cashier.CashierRequestHandler
import cashier.CashierWebViewClient
import app.ui.textview.hideKeyboard
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CashierFragmentPresenter(
    coroutineScopeFactory: ScreenScope,
    private val context: Context,
    private val paymentAnalytics: PaymentAnalytics,
    private val profilerFacade: ScreenTraces,
    private val cashierUseCase: CashierUrlBuilder,
    private val cashierTransitionsNavigator: LorremexLinkNavigator,
    private val featureFlagsUseCase: FeatureFlags,
    private val cashierToolbarMapper: ActionPageMapper,
    private val cashierWebViewRequestInterceptor: CashierRequestHandler,
) : AsyncPresenter<CashierFragment>(coroutineScopeFactory) {

    /**
     * Starts true, and onApiError clears it, so isTrafficTrackerError returns false for every
     * later call.
     */
    private var trafficTrackingEnabled = true

    /**
     * Url.path excludes the query, so a 422 for "/traffic-tracker/v1/track?a=1" still matches,
     * while a 500 on that path does not.
     */
    private fun isTrafficTrackerError(url: Uri, statusCode: Int): Boolean =
        trafficTrackingEnabled && statusCode == 422
                && url.path == "/traffic-tracker/v1/track"

    /**
     * Holds a trace only from handleOpeningArguments until the first progress of 100, and is null
     * otherwise.
     */
    private var paymentAction: Stopwatch? = null

    /**
     * Clearing the field after stopping means later progress-100 events find null and stop
     * nothing.
     */
    private fun stopPaymentAction() {
        paymentAction?.stop()
        paymentAction = null
    }

    /**
     * Shared by closeWithResult, onPaymentCompleted and hideCloseButtonAction, all of which record
     * the "redirect" label.
     */
    private fun finishCashier() {
        view?.close()
        paymentAnalytics.isPaymentRateForVipVisible("redirect")
    }

    fun hideCloseButtonAction() {
        finishCashier()
    }

    /**
     * Closes directly instead of using finishCashier, so the analytics label is "close_button"
     * rather than "redirect".
     */
    fun onCloseButtonClicked() {
        view?.close()
        paymentAnalytics.isPaymentRateForVipVisible("close_button")
    }

    private var openFrom: String? = null

    /**
     * Latch that freezes the indicator state once progress first reaches 80.
     */
    private var progressHandled = false

    fun showError() {
        view?.showError()
    }

    /**
     * Lets the next onProgressChanged recompute the indicators from scratch.
     */
    fun resetProgress() {
        this.progressHandled = false
    }

    override fun bindView(view: CashierFragment) {
        super.bindView(view)
        // Replays the fragment's current progress so the indicators match it as soon as the view
        // is bound.
        onProgressChanged(view.progress)
    }

    fun handleOpeningArguments(arguments: CashierOpeningArguments) {
        if (arguments.openFrom == "payment_action") {
            paymentAction = profilerFacade.getCashierPaymentTrace()
            paymentAction?.start()
        }
    }

    /**
     * At progress 50 the progress bar is hidden, loading is shown and the latch stays open. At 85
     * the bar is shown, loading stops and the latch closes, so later values skip this block. At
     * 100 the loader is shown and the trace stops regardless of the latch.
     */
    fun onProgressChanged(progress: Int) {
        if (!progressHandled) {
            val value = progress < 80
            view?.setProgressVisible(!value)
            view?.setLoading(value)
            progressHandled = !value
        }

        if (progress == 100) {
            view?.setLoaderVisible(true)
            stopPaymentAction()
        }
    }

    override fun onViewAttached(view: CashierFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        if (isFirstCreation) {
            showLoaderWithDelay()
        }
    }

    private fun showLoaderWithDelay() {
        // The loader is hidden at once and reappears after loaderDelay, or earlier if progress
        // reaches 100.
        view?.setLoaderVisible(false)
        launch {
            delay(loaderDelay)
            view?.setLoaderVisible(true)
        }
    }

    fun closeWithResult(id: String?) {
        cashierTransitionsNavigator.openTransaction(id)
        finishCashier()
    }

    fun applyToolbarAction(actionOrPage: String) {
        cashierToolbarMapper.getPageId(actionOrPage)?.let {
            view?.showToolbarAction(it)
        }
    }

    fun isFeatureFlagEnabled(): Boolean {
        return featureFlagsUseCase.isFlagEnabled(FeatureFlagDefinitions.DEBUG_WEBVIEW)
    }

    fun openMailTo(mailTo: MailTo) {
        cashierTransitionsNavigator.sendMail(mailTo)
        view?.onMailSent()
    }

    fun openExternalUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // This flag is needed when the activity is started from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                ResourceIds.ERROR_OPEN_URL,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun onPaymentCompleted() {
        cashierTransitionsNavigator.onPaymentCompleted()
        finishCashier()
    }

    fun open(cashierOpeningArguments: CashierOpeningArguments) {
        // The fragment used for binding is the one that runWhenAttached passes in, not the view
        // field.
        runWhenAttached { view -> bindFragment(cashierOpeningArguments, view) }
    }

    private fun bindFragment(
        cashierOpeningArguments: CashierOpeningArguments,
        fragment: CashierFragment,
    ) {
        openFrom = cashierOpeningArguments.openFrom
        val url = cashierUseCase.buildUrl(cashierOpeningArguments)
        // The listener is registered before the first load, and it reloads intercepted URLs
        // without the cashier headers.
        cashierWebViewRequestInterceptor.setRequestListener { fragment.loadUrl(it) }
        fragment.loadUrl(url, cashierUseCase.getHeaders())
    }

    fun onApiError(url: Uri, statusCode: Int) {
        // API errors on non-cashier URLs are ignored completely.
        if (cashierUseCase.isCashierUrl(url)) {
            Diagnostics.log(
                3,
                CashierFragmentPresenter::class.java,
                "Cashier api error request url:$url status code:$statusCode"
            )
            // Report the traffic tracker rejection only once per presenter
            if (isTrafficTrackerError(url, statusCode)) {
                trafficTrackingEnabled = false
                // Passes whether CookieManager currently accepts cookies.
                paymentAnalytics.isAssetLockIconVisible(
                    CookieManager.getInstance().acceptCookie()
                )
                Diagnostics.report(CashierError())
            }
        }
    }

    fun hideKeyboard() {
        view?.let { it.requireView().hideKeyboard() }
        paymentAnalytics.onKeyboardHidden()
    }

    /**
     * Each call returns a new client, but all clients share one interceptor, so their requests
     * reach the listener set in bindFragment.
     */
    fun createWebViewClient(cashierClientCallback: CashierClientCallback): WebViewClient =
        CashierWebViewClient(
            cashierClientCallback,
            cashierWebViewRequestInterceptor
        )

    companion object {
        // Ten seconds is the wait before showLoaderWithDelay shows the loader again.
        private val loaderDelay = 10.toDuration(DurationUnit.SECONDS)
    }
}
