package app.resources

import com.lorremex.trading.R

/** Texts of a withdrawal's detail: its steps and how long the handler takes. */
@Suppress("ObjectPropertyName")
object Res {
    val withdraw_info: Int = R.string.transaction_withdraw_info
    val processing_text: Int = R.string.transaction_processing_text
    val verification_complete_text: Int = R.string.transaction_verification_complete
    val pending_time_format: Int = R.string.transaction_pending_time_format
    val pending_unknown_text: Int = R.string.transaction_pending_unknown
    val support_time_text: Int = R.string.transaction_support_time
}
