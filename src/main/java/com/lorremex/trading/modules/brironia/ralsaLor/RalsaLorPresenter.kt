package com.lorremex.trading.modules.brironia.ralsaLor

import app.brironia.ralsalor.NoRepeatablePaymentMethodError
import app.brironia.ralsalor.RalsaLorViewModel
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.navigation.host.NavigationRouter
import app.stories.scope.ScreenScope
import com.lorremex.trading.presentation.AsyncPresenter
import diagnostics.Diagnostics
import renleVex.DeviceInfoCollector

/**
 * The repeat deposit: loads the user's last repeatable deposit, shows its method with the amount
 * (editable within the method's limits) and submits it, which opens the provider's page. Without a
 * repeatable deposit, or when it can't be loaded, the screen offers the payment methods instead.
 * Written because no file holds it: the DI names it (SettingsStateCache.ralsaLorPresenter) and
 * RalsaLorAmountListener calls its onAmountChanged.
 */
class RalsaLorPresenter(
    coroutineScopeFactory: ScreenScope,
    private val viewModel: RalsaLorViewModel,
    private val fingerprintMapper: DeviceInfoCollector,
    private val router: NavigationRouter,
) : AsyncPresenter<RalsaLorFragment>(coroutineScopeFactory) {

    private val loadingExceptionHandler = createLoadingExceptionHandler { cause ->
        when (cause) {
            is NoRepeatablePaymentMethodError -> view?.showUnavailable()
            is ApiErrorException, is RequestException -> {
                Diagnostics.logError(cause)
                view?.showUnavailable()
            }
            else -> throw cause
        }
    }

    private val submitExceptionHandler = createLoadingExceptionHandler { cause ->
        view?.setDepositLoading(false)
        when (cause) {
            is ApiErrorException, is RequestException -> view?.showSubmitError()
            else -> throw cause
        }
    }

    /** The screen's flow keeps no last value: each attached view collects it, then the deposit is loaded again. */
    override fun onViewAttached(view: RalsaLorFragment) {
        super.onViewAttached(view)
        launch {
            viewModel.screenFlow.collect { vo -> this@RalsaLorPresenter.view?.showForm(vo) }
        }
        refresh()
    }

    override fun refresh() {
        view?.showLoading()
        launchAsync(loadingExceptionHandler) { viewModel.refresh() }
    }

    fun onAmountChanged(amount: Long) {
        viewModel.amount = amount
    }

    fun onDepositClicked() {
        val view = view ?: return
        val root = view.requireView()
        val fingerprint = fingerprintMapper.buildBrowserInfo(root.height, root.width)
        view.setDepositLoading(true)
        launchAsync(submitExceptionHandler) {
            viewModel.submit(view.from, fingerprint)
            viewModel.awaitResult()
            this@RalsaLorPresenter.view?.setDepositLoading(false)
        }
    }

    /** Back to the payment methods, where another method can be chosen. */
    fun onCashierClicked() = router.goBack()
}
