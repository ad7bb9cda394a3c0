package app.popups

import app.common2.FenbeRioData
import app.popup2.PopupCallback
import app.popup2.PopupManager
import fenberio.FenbeRioUseCase
import fenberio.FenbeRioVO

/**
 * Written because no file holds it: the trading screen's popup source that `PopupProviders.createCouponPopup`
 * builds, here with the increased-profit popup's observer: each popup it hands on goes to the stack, in place
 * of one with the same id. The coupons' popups (`CouponCollector`) are not joined: the one
 * `app.payments.config.PaymentsAvailabilityUseCase` in the files, `PaymentsAvailabilityUseCaseImpl`, always
 * answers restricted; the finished deals' popups wait for `PelsaTiaFilter` and `DealPopupFactory`.
 */
class CouponPopup(
    private val fenbeRioObserver: FenbeRioUseCase,
    private val popupsInteractor: PopupManager,
) : BannerView {

    private val fenbeRioListener = object : PopupCallback<FenbeRioVO> {
        override fun onItemSelected(item: FenbeRioVO) {
            onItemIdSelected(item.id)
            popupsInteractor.showPopup(FenbeRioData(item))
        }

        override fun onItemIdSelected(id: String) {
            popupsInteractor.findPopupById(id)?.let(popupsInteractor::removePopup)
        }
    }

    override fun show() {
        fenbeRioObserver.setListener(fenbeRioListener)
        fenbeRioObserver.startCollecting()
    }

    /** The observer goes on for the app's run: a popup it hands on while no container shows waits on the stack. */
    override fun hide() {
    }
}
