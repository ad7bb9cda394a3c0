package drareTra

import calleLio.DrareTraState

/**
 * Shared sample state; the preview cycles it and copies it with other balances.
 */
object BalanceDateHolder {
    val balanceDate = DrareTraState(balance = 619_990L, lastWithdraw = "10 Jun 2025")
}
