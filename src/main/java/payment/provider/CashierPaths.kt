/*
 * Holds the fixed, ordered list of cashier URL paths in a single shared read-only list.
 */
package payment.provider

object CashierPaths {
    val paths = listOf(
        "/cashier/success_ftd",
        "/cashier/success",
        "/cashier/decline",
        "/cashier/enqueued",
        "/cashier/cancel",
    )
}
