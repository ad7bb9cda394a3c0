package resources

import com.lorremex.trading.R

/** Resource ids that the cashier's pages and the trade panel show. */
object ResourceIds {
    val ERROR_OPEN_URL: Int = R.string.cashier_cannot_open_link
    val NOT_ENOUGH_DEMO_MONEY: Int = R.string.not_enough_demo_money
    val NOT_ENOUGH_TOURNAMET_MONEY: Int = R.string.not_enough_tournament_money
}
