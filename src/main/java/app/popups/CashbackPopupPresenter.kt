/*
 * Collects non-null cashback popup values from a use case and, for each one, pushes any cashback
 * popup the manager already holds, then shows a new one if the use case allows it. show starts the
 * collection in the given scope; hide cancels every child job of that scope, not only this
 * collection.
 */
package app.popups

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filterNotNull
import app.cashback.popup.CashbackPopupUseCase
import cashback.CashbackPopupVO
import app.common2.NotificationType
import app.common2.CashbackPopupData
import app.popup2.PopupManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CashbackPopupPresenter(
    private val scope: CoroutineScope,
    private val popupsInteractor: PopupManager,
    private val cashbackPopupUseCase: CashbackPopupUseCase
): BannerView {

    private fun updatePopup(item: CashbackPopupVO) {
        popupsInteractor.findPopup(NotificationType.CASHBACK)?.let {
            popupsInteractor.pushPopup(it)
        }
        // markShown runs only after showPopup, so an emission that canShow rejects leaves the use
        // case state untouched.
        if (cashbackPopupUseCase.canShow()) {
            popupsInteractor.showPopup(CashbackPopupData(popupVO = item))
            cashbackPopupUseCase.markShown()
        }
    }

    override fun show() {
        scope.launch {
            cashbackPopupUseCase.observe().filterNotNull().collect { updatePopup(it) }
        }
    }

    override fun hide() {
        scope.coroutineContext.cancelChildren()
    }
}
