/*
 * Builds the payment methods screen state as a flat list of adapter items. buildState passes the
 * groups to buildPaymentItems. That method expands each group into a title, an optional payback
 * text for crypto groups with a bonus, and one item per method. It then places a JalnoRa item, an
 * optional promo banner and an optional payback banner before them, and a footer after. Colours
 * and format strings are read from the Context once, at construction.
 */
package app.brironia.paymentmethod

import com.lorremex.trading.R
import android.content.Context
import extensions.resolveColor
import app.delegate.DelegateItem
import app.logo.colorStrings
import app.paymentmethod.PaymentMethodItem
import app.textitem.TextAdapterItem
import app.titleitem.TitleAdapterItem
import app.jalnora.JalnoRaAdapterItem
import cashier.cyrazo.banner.CyraZoBannerAdapterItem
import cashier.cyrazo.banner.CyraZoBannerType
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen.ActionType as CyraZoInfoActionType
import paymentmodel.PaymentMethodGroup
import paymentmodel.PaymentMethodModel
import footer.FooterItem
import payback.adapter.PaybackBannerItem

class PaymentListFactory(context: Context) {

    private val primaryColor = context.resolveColor(R.color.primaryColor)
    private val secondaryColor = context.resolveColor(R.color.secondaryColor)
    /**
     * The format receives the whole-percent string from maxBonusPercent, for example "12".
     */
    private val bonusPrefixFormat = "+ ${context.getString(R.string.bonusPercentFormat)}"
    private val paybackFormat = context.getString(R.string.cryptoPaybackFormat)

    /**
     * Takes the first group that yields a percent, so group order decides which percent the banner
     * shows.
     */
    private fun buildPaybackBanner(paymentGroups: List<PaymentMethodGroup>): PaybackBannerItem? =
        paymentGroups
            .firstNotNullOfOrNull { it.maxBonusPercent() }
            ?.let { percent -> PaybackBannerItem("PaybackBanner", percent) }

    private fun buildPaymentItems(
        paymentGroups: List<PaymentMethodGroup>,
        isCyraZoPromoAvailable: Boolean
    ): List<DelegateItem> {
        val result = mutableListOf<DelegateItem>()
        val groupItems = paymentGroups.flatMap { it.buildGroupItems() }

        // Each group adds at least a title item, so this happens only when paymentGroups is empty;
        // the screen then gets no leading item, banners or footer.
        if (groupItems.isEmpty()) return emptyList()

        result.add(JalnoRaAdapterItem())

        if (isCyraZoPromoAvailable) {
            result.add(
                CyraZoBannerAdapterItem(
                    "increased_profit_banner",
                    CyraZoInfoActionType.OPEN_PAYMENT_METHODS,
                    CyraZoBannerType.STANDARD
                )
            )
        }

        // Placed after the promo banner and before the group items, so it sits above every group.
        buildPaybackBanner(paymentGroups)?.let(result::add)

        result.addAll(groupItems)
        result.add(FooterItem())

        return result
    }

    /**
     * Passes the percent followed by "%" to colorStrings along with primaryColor.
     */
    private fun formatPaybackText(cryptoPayback: String) =
        String.format(paybackFormat, cryptoPayback).colorStrings(
            primaryColor,
            listOf("$cryptoPayback%")
        )

    private fun PaymentMethodModel.toPaymentMethodItem(): DelegateItem =
        PaymentMethodItem(id = this.paymentSystem, text = this.title, imageUrl = this.iconUrl, category = this.groupKey)

    private fun PaymentMethodGroup.buildGroupItems(): List<DelegateItem> {
        val maxPercent = this.maxBonusPercent()
        val result = mutableListOf<DelegateItem>()

        result.add(
            TitleAdapterItem(
                id = this.title,
                icon = this.icon,
                text = this.title,
                color = primaryColor,
                tagText = maxPercent?.let { bonusPrefixFormat.format(it) }
            )
        )

        // Only crypto groups with a bonus get this row, the same condition that puts a tag on the
        // title.
        maxPercent?.let {
            result.add(
                TextAdapterItem(
                    id = this.title,
                    text = formatPaybackText(it),
                    textColor = secondaryColor,
                    textAppearanceStyleRes = R.style.TextAppearance_AppCompat_Body1
                )
            )
        }

        result.addAll(this.methods.map { it.toPaymentMethodItem() })

        return result
    }

    /**
     * Takes the largest bonus fraction, scales it to a percent and truncates it. For example,
     * bonuses 0.05 and 0.125 give 12.5 and then "12". maxOf needs a non-empty methods list in such
     * groups.
     */
    private fun PaymentMethodGroup.maxBonusPercent(): String? {
        return if (this.isCryptoGroup && this.hasBonus)
            this.methods
                .maxOf { it.bonus }
                .times(100)
                .toInt()
                .toString()
        else null
    }

    fun buildState(
        isRalsaLorAvailable: Boolean,
        paymentGroups: List<PaymentMethodGroup>,
        isCyraZoPromoAvailable: Boolean
    ) = PaymentMethodsScreenVO(
        isRalsaLorButtonVisible = isRalsaLorAvailable,
        adapterItems = buildPaymentItems(paymentGroups, isCyraZoPromoAvailable)
    )
}
