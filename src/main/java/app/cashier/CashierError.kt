/*
 * Internal Error subclass that adds no members or message of its own.
 */
package app.cashier

internal class CashierError : Error()
