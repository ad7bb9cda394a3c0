package com.lorremex.trading.modules.brironia.bonus

import android.content.Context
import app.delegate.DelegateItem
import app.textitem.TextAdapterItem
import com.lorremex.trading.R
import extensions.resolveColor

/**
 * The rows of the cashier's bonus info tab: one paragraph a rule of the deposit bonus, in the order
 * the user reads them. Built from the string resources, so each call follows the current locale.
 */
object CashierBonusInfoItems {

    private val paragraphs = listOf(
        R.string.cashier_bonus_info_credit,
        R.string.cashier_bonus_info_turnover,
        R.string.cashier_bonus_info_withdrawal,
        R.string.cashier_bonus_info_single,
    )

    fun createDelegate(context: Context): List<DelegateItem> {
        val textColor = context.resolveColor(R.color.white)
        return paragraphs.map { resId ->
            TextAdapterItem(
                id = context.resources.getResourceEntryName(resId),
                text = context.getString(resId),
                textColor = textColor,
                textAppearanceStyleRes = R.style.TextAppearance_AppCompat_Body1,
            )
        }
    }
}
