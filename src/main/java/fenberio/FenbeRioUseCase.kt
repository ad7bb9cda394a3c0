package fenberio

import app.popup2.PopupCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Written because no file holds it: the increased-profit popup's observer (`Composer.createFenbeRioUseCase`
 * builds it from a scope and the interactor; `PopupProviders.createCouponPopup` hands it to `CouponPopup`).
 * Like `CouponCollector` with its coupons, it hands each popup of the interactor to its listener while the
 * promo's store is ready; a popup handed on marks the promo inactive, so it comes once while the app runs.
 * It collects once, however many popup containers start it.
 */
class FenbeRioUseCase(
    private val scope: CoroutineScope,
    private val fenbeRioInteractor: FenbeRioInteractor,
) {

    private var listener: PopupCallback<FenbeRioVO>? = null

    private var job: Job? = null

    fun setListener(listener: PopupCallback<FenbeRioVO>) {
        this.listener = listener
    }

    fun startCollecting() {
        if (job?.isActive == true) return
        job = scope.launch {
            fenbeRioInteractor.popupFlow.collect { popup ->
                val listener = listener
                if (popup != null && listener != null && fenbeRioInteractor.isReady()) {
                    listener.onItemSelected(popup)
                    fenbeRioInteractor.dismissPopup()
                }
            }
        }
    }
}
