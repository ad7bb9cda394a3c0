/*
 * Builds deposit banner state by formatting the deposit amount, without a currency symbol, into a
 * string resource template.
 */
package ixvaVia

import android.content.Context
import app.money.MoneyFormatter
import com.lorremex.trading.R

class DepositBannerStateMapper(
    context: Context,
    private val moneyFormatter: MoneyFormatter
) {
    /**
     * Read once at construction; the context itself is not kept.
     */
    private val template = context.getString(R.string.depositAmountTemplate)

    fun createState(isVisible: Boolean, deposit: Long): DepositBannerState {
        val text = String.format(template, moneyFormatter.formatNoSymbol(deposit))
        return DepositBannerState(isVisible = isVisible, text = text)
    }
}
