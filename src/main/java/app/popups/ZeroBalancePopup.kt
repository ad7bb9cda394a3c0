package app.popups

import app.common2.ZeroBalancePopupData
import app.popup2.PopupManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import popups.zerobalance.ZeroBalanceUseCase

/**
 * The make-deposit popup's source: while a popups container is on screen, each make-deposit state
 * of the zero-balance use case puts one popup on the stack, unless one is already there, and is
 * then reset. Written because no file holds it: the first commit's popup providers name it.
 */
class ZeroBalancePopup(
    private val scope: CoroutineScope,
    private val popupsInteractor: PopupManager,
    private val zeroBalancePopupsUseCase: ZeroBalanceUseCase,
) : BannerView {

    override fun show() {
        scope.launch {
            zeroBalancePopupsUseCase.getPopupTypeFlow().filterNotNull().collect { popupType ->
                if (!popupsInteractor.isPending(popupType)) popupsInteractor.showPopup(ZeroBalancePopupData())
                zeroBalancePopupsUseCase.clearPopupType()
            }
        }
    }

    override fun hide() {
        scope.coroutineContext.cancelChildren()
    }
}
