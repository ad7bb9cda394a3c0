/*
 * Forwards a back press to the activity and returns its Boolean answer.
 */
package com.lorremex.trading.modules.cashier

internal class BackPressedReference(
    private val activity: CashierActivity
): () -> Boolean {
    override fun invoke(): Boolean {
        return activity.handleOnBackPressed()
    }
}
