/*
 * Holds one account row's display data, action and selection state; reservedIds lists ids -1 and
 * -2.
 */
package app.accounts

data class AccountVO(
        val id: Long,
        val name: String,
        val value: String,
        val type: String,
        val background: Int,
        val action: AccountsItemAction,
        val isSelected: Boolean
) {
    companion object {
        val reservedIds = setOf(-1L, -2L)
    }
}
