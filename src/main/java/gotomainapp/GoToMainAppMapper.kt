package gotomainapp

import android.content.Context
import app.money.MoneyFormatter
import com.lorremex.trading.R

/**
 * Words the go-to-main-app paywall's deposit left to its status, VIP or standard (null: not known). Written because no file
 * holds it: the first commit's paywall module (di3/PaywallFactory) builds it from these two.
 */
class GoToMainAppMapper(
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
) {
    fun map(depositLeft: Long?, isStandard: Boolean): CharSequence =
        depositLeft?.let { context.getString(if (isStandard) R.string.standard_paywall_text else R.string.vip_paywall_text, moneyFormatter.format(it)) }
            ?: context.getString(if (isStandard) R.string.standard_paywall_text_unknown else R.string.vip_paywall_text_unknown)
}
