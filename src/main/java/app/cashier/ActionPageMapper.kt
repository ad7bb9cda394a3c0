/*
 * Maps cashier action or page names to resource ids, with two names sharing each id.
 */
package app.cashier

import com.lorremex.trading.R

class ActionPageMapper {
    companion object {
        private val actionToPageMap = mapOf(
            "payment_action" to R.id.paymentActionId,
            "deposit" to R.id.paymentActionId,
            "payout_action" to R.id.payoutActionId,
            "withdrawal" to R.id.payoutActionId
        )
    }

    fun getPageId(actionOrPage: String): Int? {
        // Unknown names return null.
        return actionToPageMap[actionOrPage]
    }
}
