package app.brironia.ralsalor

import com.lorremex.trading.R

/** The repeat deposit's button and commission texts (formats of one amount). Written because no file holds it. */
object DepositStrings {
    val DEPOSIT_SUMMARY: Int = R.string.ralsa_lor_deposit_summary
    val COMMISSION_TEMPLATE: Int = R.string.ralsa_lor_commission
}
