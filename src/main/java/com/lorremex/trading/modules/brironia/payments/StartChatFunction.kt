/*
 * Function value that forwards each invocation to the presenter's onSupportClicked.
 */
package com.lorremex.trading.modules.brironia.payments

internal class StartChatFunction(
    private val presenter: PaymentMethodsPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onSupportClicked()
    }
}
