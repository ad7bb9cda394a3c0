/*
 * Connects the cashier deposit fragment to the DepositViewModel. When the view attaches, the
 * presenter collects the view model's uiState and renders each state. When the view is created, it
 * submits the fragment's deposit arguments, which marks the view as loading and runs
 * processPayment asynchronously. Taps on bonuses, info, coupons and amounts reach the view model
 * or the sheet controller through one shared callback object.
 */
package com.lorremex.trading.modules.brironia.deposit

import cashier.deposit.DepositAmountCallback
import ui.amountpreset.AmountPresetAdapterItem
import renleVex.CashierBonusInfoScreen
import renleVex.CashierCouponScreen
import renleVex.DeviceInfoCollector
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import diagnostics.Diagnostics
import app.brironia.paymentmethod.WrappedError
import belviTro.DepositArguments
import belviTro.DepositViewModel
import belviTro.PaymentFormStateError
import belviTro.PaymentNetworkErrorFormState
import app.stories.scope.ScreenScope
import app.sheet.SheetController
import uistate.ErrorKind
import deposit.DepositViewState

class CashierDepositPresenter(
	coroutineScopeFactory: ScreenScope,
	private val paymentAnalytics: PaymentAnalytics,
	private val depositInteractor: DepositViewModel,
	private val sheetController: SheetController,
	private val fingerprintMapper: DeviceInfoCollector,
) : AsyncPresenter<CashierDepositFragment>(coroutineScopeFactory) {

	// делегат для прослушивания сигналов из фрагментов
	private val viewCallbacks = object : DepositAmountCallback {

		override fun onBonusSelected(bonusType: String) {
			selectBonus(bonusType)
		}

		override fun onInfoClick() {
			sheetController.replaceScreen(CashierBonusInfoScreen())
		}

		override fun onAddCouponClick() {
			sheetController.replaceScreen(CashierCouponScreen())
		}

		override fun onAmountChanged(amount: Long) {
			depositInteractor.onAmountChanged(amount)
		}
	}

	/**
	 * A WrappedError marks the view as failed and is reported to diagnostics; any other cause is
	 * rethrown rather than handled here.
	 */
	private val exceptionHandler = createLoadingExceptionHandler { cause ->
		when (cause) {
			is WrappedError -> {
				view?.markError()
				Diagnostics.report(cause)
			}
			else -> {
				throw cause
			}
		}
	}

	private fun selectBonus(bonusType: String) {
		// Any string other than these three keys is ignored with no action.
		when (bonusType) {
			"coupon_bonus" -> depositInteractor.syncCouponCode()
			"without_bonus" -> depositInteractor.requestDeposit()
			"deposit_bonus" -> depositInteractor.showLotteryInfo()
		}
	}

	override fun onDestroy() {
		depositInteractor.resetDeposit()
		super.onDestroy()
	}

	override fun onViewAttached(view: CashierDepositFragment) {
		super.onViewAttached(view)
		// Runs in the presenter's scope on every attach and renders each state the view model
		// emits.
		launch {
			depositInteractor.uiState.collect(::setDepositContent)
		}
	}

	override fun onViewCreated(view: CashierDepositFragment, isFirstCreation: Boolean) {
		super.onViewCreated(view, isFirstCreation)
		val depositArguments = view.getDepositArguments()

		// Analytics is logged only on the first creation, so a re-created view does not log the
		// opening again.
		if (isFirstCreation) {
			paymentAnalytics.onPaymentOpened(depositArguments.handler)
		}

		submitDepositArguments(depositArguments)

	}

	fun onDepositItemSelected(item: AmountPresetAdapterItem) {
		depositInteractor.onAmountChanged(item.vo.presetAmount)
	}

	fun submitDepositArguments(depositArguments: DepositArguments) {
		view?.markLoading()
		launchAsync(exceptionHandler) {
			depositInteractor.processPayment(
				depositArguments.countryIso,
				depositArguments.handler,
			)
		}
	}

	private fun setDepositContent(content: DepositViewState) {
		// Data is marked first, then overridden with the empty state when the state carries no
		// items.
		view?.markData() // контент успешно загружен
		view?.setDepositContent(content)

		if (content.items.isEmpty()) {
			view?.markEmpty()
		}
	}

	fun getViewCallbacks(): DepositAmountCallback {
		return viewCallbacks
	}

	fun loadDepositForm() {
		launchLoadingJob {
			try {
				// Both requireNotNull calls throw if the view has detached; the view's height is
				// passed before its width.
				val actualFingerprint = fingerprintMapper.buildBrowserInfo(requireNotNull(view).requireView().height, requireNotNull(view).requireView().width)
				depositInteractor.submitFingerprint(actualFingerprint)
			} catch (error: PaymentFormStateError) {
				// Only a network-error form state shows an error; other form-state errors are
				// caught with no UI change.
				if (error.state is PaymentNetworkErrorFormState) {
					view?.showError(ErrorKind.NETWORK)
				}
			}
		}
	}
}
