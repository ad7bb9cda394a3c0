/*
 * Internal interface pairing a show action with a close action.
 */
package app.cashier

internal interface PaymentSession {
    fun show()

    fun close()
}
