/*
 * Exception built either around a causing throwable or around a URL, each with a fixed message.
 */
package app.cashier

class CashierException : java.lang.Exception {
    constructor(cause: Throwable) : super("Cashier intercept error.", cause)
    constructor(url: String) : super(String.format("Cashier URL error. URL: %s", url))

    companion object
}
