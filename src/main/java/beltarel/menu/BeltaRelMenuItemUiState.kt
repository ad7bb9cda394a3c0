/*
 * Carries the balance, copied unchanged from the item state, for display.
 */
package beltarel.menu

data class BeltaRelMenuItemUiState(
    val balance: Long,
)
