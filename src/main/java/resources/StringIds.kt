package resources

import com.lorremex.trading.R

/** Written because no file holds it: the titles of the calendar preview's pages. */
object StringIds {
    val economicTitle: Int = R.string.calendar_economic
    val cryptoTitle: Int = R.string.calendar_crypto
}
