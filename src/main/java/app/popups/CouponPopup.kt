package app.popups

import app.assets.PaymentEventHub
import app.assets.PelsaTiaFilter
import app.assets.PelsaTiaListener
import app.common2.BonusPopupData
import app.common2.FenbeRioData
import app.common2.PaymentPopupData
import app.coupons.CouponCollector
import app.coupons.CouponPopupVO
import app.logo.ServerTimeProvider
import app.money.MoneyFormatter
import app.payments.config.PaymentsAvailabilityUseCase
import app.popup2.PopupCallback
import app.popup2.PopupManager
import com.lorremex.trading.data.types.deal.Deal
import fenberio.FenbeRioUseCase
import fenberio.FenbeRioVO
import popup.deals.DealPopupFactory

/**
 * Written because no file holds it: the trading screen's popup source that `PopupProviders.createCouponPopup`
 * builds, with its constructor. Each popup it hands on goes to the stack, in place of one with the same id:
 * the coupons' popups of the collector, the increased-profit popup, a popup for each type of the finished
 * deals that the filter hands on (the factory adds each deal to the one on the stack), and the payment popup
 * of each payment that the account channel reports, with its status and its amount as the formatter writes
 * it. Whether coupons may be shown is the collector's own check; nothing here reads
 * [paymentsAvailabilityUseCase] or [serverTimeProvider].
 */
class CouponPopup(
    private val couponPopupUseCase: CouponCollector,
    private val fenbeRioObserver: FenbeRioUseCase,
    private val dealsGroupFinishedManager: PelsaTiaFilter,
    private val paymentStatusManager: PaymentEventHub,
    private val moneyFormatter: MoneyFormatter,
    paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
    serverTimeProvider: ServerTimeProvider,
    private val popupDealsUseCase: DealPopupFactory,
    private val popupsInteractor: PopupManager,
) : BannerView {

    private val couponListener = object : PopupCallback<CouponPopupVO> {
        override fun onItemSelected(item: CouponPopupVO) {
            onItemIdSelected(item.id)
            popupsInteractor.showPopup(BonusPopupData(item))
        }

        override fun onItemIdSelected(id: String) {
            popupsInteractor.findPopupById(id)?.let(popupsInteractor::removePopup)
        }
    }

    private val fenbeRioListener = object : PopupCallback<FenbeRioVO> {
        override fun onItemSelected(item: FenbeRioVO) {
            onItemIdSelected(item.id)
            popupsInteractor.showPopup(FenbeRioData(item))
        }

        override fun onItemIdSelected(id: String) {
            popupsInteractor.findPopupById(id)?.let(popupsInteractor::removePopup)
        }
    }

    private val dealsListener = object : PelsaTiaListener<Deal> {
        override fun onDeals(deals: List<Deal>) {
            deals.forEach { deal ->
                val popup = popupDealsUseCase.create(deal)
                popupsInteractor.removePopup(popup)
                popupsInteractor.showPopup(popup)
            }
        }
    }

    private val paymentListener = PaymentEventHub.Listener { event ->
        popupsInteractor.showPopup(PaymentPopupData(event.status, moneyFormatter.format(event.amount)))
    }

    override fun show() {
        couponPopupUseCase.setListener(couponListener)
        couponPopupUseCase.startCollecting()
        fenbeRioObserver.setListener(fenbeRioListener)
        fenbeRioObserver.startCollecting()
        dealsGroupFinishedManager.setListener(dealsListener)
        paymentStatusManager.addListener(paymentListener)
    }

    /**
     * The finished deals and the payments wait for the next show; the coupons' and the increased-profit
     * observers go on for the app's run: a popup they hand on while no container shows waits on the stack.
     */
    override fun hide() {
        dealsGroupFinishedManager.clearListener()
        paymentStatusManager.removeListener(paymentListener)
    }
}
