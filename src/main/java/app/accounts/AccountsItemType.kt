/*
 * Lists the actions an account row can offer, including none.
 */
package app.accounts

enum class AccountsItemType {
    NO_ACTION,
    MAKE_DEPOSIT,
    REFRESH_DEMO_BALANCE,
}
