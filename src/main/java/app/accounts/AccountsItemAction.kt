/*
 * Pairs an account action type with its drawable icon and tint colour resource.
 */
package app.accounts

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class AccountsItemAction(
        val type: AccountsItemType,
        @DrawableRes val icon: Int,
        @ColorRes val iconTintRes: Int
)
