/*
 * Holds the raw balance that the menu mapper turns into UI state.
 */
package beltarel.menu

data class BeltaRelMenuItemState(
    val balance: Long,
)
