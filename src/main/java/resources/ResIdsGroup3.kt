package resources

import com.lorremex.trading.R

/** The transaction history's icons: a deposit, a withdrawal and each status's mark. */
object ResIdsGroup3 {
    val depositIconResId: Int = R.drawable.ic_transaction_deposit
    val withdrawIconResId: Int = R.drawable.ic_transaction_withdraw
    val statusSuccessDrawable: Int = R.drawable.ic_transaction_status_success
    val statusPendingDrawable: Int = R.drawable.ic_transaction_status_pending
    val statusErrorDrawable: Int = R.drawable.ic_transaction_status_error
}
