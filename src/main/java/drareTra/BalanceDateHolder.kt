/*
 * Supplies one shared sample DrareTraState that the balance preview reuses and copies.
 */
package drareTra

import calleLio.DrareTraState

internal object BalanceDateHolder {
    val balanceDate = DrareTraState(balance = 619_990L, inactiveFeeDate = "10 Jun 2025")
}
