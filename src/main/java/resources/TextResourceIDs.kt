package resources

import com.lorremex.trading.R

/** The trading access check's snackbar text (TradingAccessController). */
object TextResourceIDs {
    val demo_account_after_open_cfd: Int = R.string.demo_account_after_open_cfd
}
