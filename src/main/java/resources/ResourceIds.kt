package resources

import com.lorremex.trading.R

/** Resource ids that the cashier's pages, the trade panel, the transaction history and the bonus list show. */
object ResourceIds {
    val ERROR_OPEN_URL: Int = R.string.cashier_cannot_open_link
    val NOT_ENOUGH_DEMO_MONEY: Int = R.string.not_enough_demo_money
    val NOT_ENOUGH_TOURNAMET_MONEY: Int = R.string.not_enough_tournament_money

    /** The transaction history's colours: the empty-history tint, the statuses and the default icon. */
    val tintColor: Int = R.color.transaction_stub
    val successColorRes: Int = R.color.transaction_success
    val pendingColorRes: Int = R.color.transaction_pending
    val errorColorRes: Int = R.color.transaction_error
    val defaultIconColor: Int = R.color.transaction_system
    val primaryTextColor: Int = R.color.transaction_text

    /** How far a CFD deal's income label on the chart sits from the deal's open point. */
    val chartLabelOffset: Int = R.dimen.cfd_deal_label_offset

    /** The in-app update menu row's title (InAppUpdateUiStateMapper). */
    val InAppUpdateTitle: Int = R.string.in_app_update_title

    /** The bonus list's messages and the icons that show an applied bonus (BonusListPresenter). */
    val couponUnavailableError: Int = R.string.bonus_list_coupon_unavailable
    val couponAlreadyUsedError: Int = R.string.bonus_list_coupon_used
    val applyBonusError: Int = R.string.bonus_list_apply_error
    val bonusRes: Int = R.drawable.img_bonus
    val riskFreeTradesRes: Int = R.drawable.icon_risk_free_bonus
}
