package resources

import com.lorremex.trading.R

/** Resource ids that the cashier's pages show. */
object ResourceIds {
    val ERROR_OPEN_URL: Int = R.string.cashier_cannot_open_link
}
