/*
 * Turns a payment group name and its API payment methods into a PaymentMethodGroup. The group name
 * selects a title string and an icon from a fixed table. Unknown names get the "others" title and
 * the wallet icon, and the icon is tinted with one shared color. Each method becomes a
 * PaymentMethodModel that carries the group type as its group key and an icon URL from the
 * resolver.
 */
package paymentgroup

import com.lorremex.trading.R

import android.content.Context
import android.graphics.drawable.Drawable

import com.lorremex.trading.data.rest.api.response.PaymentMethod

import app.brironia.paymentmethod.PaymentIconResolver

import app.channel.getTintedDrawable

import paymentmodel.PaymentMethodGroup
import paymentmodel.PaymentMethodModel

class PaymentMethodGroupMapper(
    private val context: Context,
    private val paymentMethodIconMapper: PaymentIconResolver,
) {

    fun buildGroup(groupName: String, groupType: String, paymentMethods: List<PaymentMethod>): PaymentMethodGroup {
        // groupName is looked up twice, once for the icon and once for the title, and both lookups
        // fall back to the default pair together.
        val icon = getGroupIcon(groupName)
        val resolvedTitle = getGroupTitle(groupName)
        // The order of the methods is kept, and each item stores groupType rather than groupName.
        val items = paymentMethods.map { it.toItem(groupType) }
        return PaymentMethodGroup(groupName, icon, resolvedTitle, items)
    }

    /**
     * A null label becomes an empty tag, so PaymentMethodModel never receives a null tag.
     */
    private fun PaymentMethod.toItem(groupKey: String): PaymentMethodModel {
        return PaymentMethodModel(
            id = id,
            tag = label.orEmpty(),
            title = title,
            paymentSystem = paymentSystem,
            iconUrl = paymentMethodIconMapper.getIconUrl(this),
            groupKey = groupKey,
            backLabel = payback
        )
    }

    private fun getGroupIcon(paymentGroupName: String): Drawable? {
        // The pair is (title string resource, icon drawable resource), and only the icon is used
        // here.
        val (_, iconResId) = findGroupInfo(paymentGroupName)
        return context.getTintedDrawable(iconResId, R.color.payment_group_icon)
    }

    private fun getGroupTitle(paymentGroupName: String): String {
        val (titleResId, _) = findGroupInfo(paymentGroupName)
        return context.getString(titleResId)
    }

    private fun findGroupInfo(paymentGroupName: String): Pair<Int, Int> {
        // Keys must match exactly: "deposit.method_types.cards" gives the cards title and icon,
        // while any other key, including a typo, gets defaultGroupInfo.
        return groupInfo[paymentGroupName] ?: defaultGroupInfo
    }

    companion object {
        // Title string and icon drawable per payment group type
        private val groupInfo = mapOf(
            "deposit.method_types.popular" to (R.string.ind_popular to R.drawable.ic_fire),
            "deposit.method_types.crypto_wallets" to (R.string.ind_crypto_wallets to R.drawable.ic_crypto_icon),
            "deposit.method_types.wallet" to (R.string.ind_wallets to R.drawable.ic_wallet),
            "deposit.method_types.bank_transfer" to (R.string.ind_banks_small to R.drawable.ic_banks_icon),
            "deposit.method_types.cards" to (R.string.ind_payments_by_cards to R.drawable.ic_cards_icon)
        )

        private val defaultGroupInfo = R.string.ind_others to R.drawable.ic_wallet
    }
}
