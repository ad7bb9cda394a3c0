/*
 * Drives the payment view. On view creation it captures the view's launcher, sets the title, and
 * on first creation only, records analytics and loads the provider URL by POST or GET. A cashier
 * listener is passed into the use case's WebViewClient: a finished payment hides loading, and URL
 * requests open externally through the captured launcher. onViewCreated must run before any URL
 * request, because the launcher is assigned there.
 */
package com.lorremex.trading.modules.brironia.payment

import android.content.Intent
import android.webkit.WebViewClient
import app.featureflags.FeatureFlagDefinitions
import app.featureflags.FeatureFlags
import app.logo.CantOpenUrlError
import app.channel.openUrl
import web.toPostBytes
import renleVex.CashierEventListener
import resources.ResourceIds
import androidx.activity.result.ActivityResultLauncher
import diagnostics.Diagnostics
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.presentation.Presenter
import payment.provider.PaymentProviderInfo
import payment.provider.PaymentView
import payment.provider.PaymentProviderWebViewUseCase

class PaymentProviderPresenter(
    private val paymentAnalytics: PaymentAnalytics,
    private val featureFlagsUseCase: FeatureFlags,
    private val paymentProviderWebViewUserCase: PaymentProviderWebViewUseCase,
) : Presenter<PaymentView>() {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    private val navigationCallbacks = object : CashierEventListener {
        override fun onFinished() {
            handlePaymentFinished()
        }

        override fun openUrl(url: String) {
            openExternalUrl(url)
        }
    }

    private fun handlePaymentFinished() {
        view?.hideLoading()
    }

    /**
     * On CantOpenUrlError, shows an error on the view, logs the provider title with the URL, and
     * reports the exception.
     */
    private fun openExternalUrl(url: String) {
        try {
            activityLauncher.openUrl(url)
        } catch (e: CantOpenUrlError) {
            view?.showError(ResourceIds.ERROR_OPEN_URL)
            Diagnostics.log(6, "com.lorremex.trading", "Can't open ${view?.paymentInfo?.title} $url")
            Diagnostics.report(e)
        }
    }

    fun onDetached() {}

    fun createWebViewClient(paymentProviderInfo: PaymentProviderInfo): WebViewClient {
        return paymentProviderWebViewUserCase.createClient(paymentProviderInfo, navigationCallbacks)
    }

    override fun onViewAttached(view: PaymentView) {
        super.onViewAttached(view)
        // Gives the use case the view's loadUrl as a function reference.
        paymentProviderWebViewUserCase.itemsAlpha(view::loadUrl)
    }

    override fun onViewCreated(view: PaymentView, isFirstCreation: Boolean) {
        super.onViewCreated(view = view, isFirstCreation = isFirstCreation)
        activityLauncher = view.activityResult

        val paymentProviderInfo = view.paymentInfo
        view.setTitle(paymentProviderInfo.title)
        paymentProviderWebViewUserCase.backgroundRes(paymentProviderInfo)

        // The guard stops a recreated view from being tracked again or reloading the page.
        if (isFirstCreation) {
            paymentAnalytics.trackPayment(paymentProviderInfo)
            // The method is compared ignoring case, so "post" also sends the body bytes with
            // postUrl; any other method loads the URL with loadUrl.
            if (paymentProviderInfo.method.equals("POST", true)) {
                view.postUrl(paymentProviderInfo.url, paymentProviderInfo.body.toPostBytes())
            } else {
                view.loadUrl(paymentProviderInfo.url)
            }
        }
    }

    fun isFeatureEnabled(): Boolean {
        // Read by the fragment on each resume to decide whether to show the debug look.
        return featureFlagsUseCase.isFlagEnabled(FeatureFlagDefinitions.DEBUG_WEBVIEW)
    }
}
