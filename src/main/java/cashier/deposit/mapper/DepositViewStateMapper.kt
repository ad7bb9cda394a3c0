/*
 * Turns the deposit screen's inputs into a DepositViewState. The state holds a flat, ordered list
 * of adapter items, the payment method title, an optional payback line, the deposit button model
 * and the position of the selected preset. buildViewState is the public entry point: it has
 * buildItems append items in a fixed order through the add helpers, then finds the selected preset
 * in that finished list. Colors and strings are read from the Context once, at construction, and
 * the Context is not kept as a property. Money amounts are formatted through the injected
 * formatter's formatPrimary.
 */
package cashier.deposit.mapper

import android.content.Context
import app.additionalinfo.AdditionalFieldsVO as AdditionalFieldsVo
import TordaTro.AdditionalInfoDropdownItem
import extensions.getColor
import app.delegate.DelegateItem
import app.deposit.DepositOffer
import app.deposit.paybackPercent
import app.deposit2.MimeRaInfoVO
import app.deposit2.InfoMessageVO
import footer.FooterItem
import app.titleitem.TitleAdapterItem
import infomessage.InfoMessageItem
import app.wide.WideItem
import cashier.deposit.DepositAmountAdapterItem
import cashier.cyrazo.banner.CyraZoBannerAdapterItem
import cashier.cyrazo.banner.CyraZoBannerType
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen.ActionType as CyraZoInfoActionType
import deposit.AvailabilityResult
import deposit.DepositAmountVO
import deposit.DepositButtonVO
import deposit.DepositVO
import deposit.DepositViewState
import deposit.PaybackVO
import deposit.PaymentPresetVO
import Formatters.Formatters
import com.lorremex.trading.R
import ui.amountpreset.AmountPresetAdapterItem

class DepositViewStateMapper(context: Context, private val cashierMoneyFormatter: Formatters) {

    /**
     * These values are resolved once here, so each later call only reuses them.
     */
    private val headerColor = getColor(context, R.color.oliveBeige)
    private val accentColor = getColor(context, R.color.celadonGreen)
    private val chooseAmountHeader = context.getString(R.string.choose_amount)
    private val additionalInfoTitle = context.getString(R.string.additional_info)
    private val bonusFormat = context.getString(R.string.format_deposit_bonus)
    private val cashbackFormat = context.getString(R.string.format_cashback)
    private val cyraZoTitle = context.getString(R.string.cyraZoHeaderHeader)
    private val percentSuffix = context.getString(R.string.percent_suffix)

    /**
     * The order of the list is fixed: an optional promo title and banner, the amount title, the
     * presets, the amount item, an optional info message, an optional block of additional fields,
     * and a footer that is always added last.
     */
    private fun buildItems(
        presetsVO: List<PaymentPresetVO>,
        messageVO: InfoMessageVO,
        additionalFieldsVO: AdditionalFieldsVo,
        amountVO: DepositAmountVO,
        bonusesVO: AvailabilityResult,
        mimeRaInfoVO: MimeRaInfoVO,
        isCyraZoPromoAvailable: Boolean,
    ): List<DelegateItem> {

        val items = mutableListOf<DelegateItem>()

        if (isCyraZoPromoAvailable) {
            addCyraZoBanner(items)
        }

        items.add(TitleAdapterItem("choose_amount_header_id", null, chooseAmountHeader, headerColor))
        addPresets(items, presetsVO)
        addLotteryItem(items, amountVO, bonusesVO, mimeRaInfoVO)
        addInfoMessage(items, messageVO)
        addAdditionalFields(items, additionalFieldsVO)
        items.add(FooterItem())
        return items
    }

    /**
     * This returns null when payback is zero or negative, so no payback line is built in that
     * case. Otherwise it returns the percent text followed by percentSuffix, together with the
     * payback amount prefixed by "+ ".
     */
    private fun buildBonusInfo(offer: DepositOffer): PaybackVO? {
        if (offer.payback > 0) {
            val percent = offer.paybackPercent()
            return PaybackVO("$percent% $percentSuffix", "+ ${cashierMoneyFormatter.formatPrimary(offer.payback)}")
        }
        return null
    }

    private fun buildOfferItem(
        isDepositInProgress: Boolean,
        isDepositAvailable: Boolean,
        offer: DepositOffer,
    ): DepositButtonVO = DepositButtonVO(
        isDepositInProgress, isDepositAvailable,
        formatBonusText(offer), formatCashbackText(offer), accentColor
    )

    private fun formatBonusText(offer: DepositOffer): String {
        return bonusFormat.format(cashierMoneyFormatter.formatPrimary(offer.depositSum))
    }

    /**
     * The cashback text is empty only when commission is exactly 0. A negative commission is still
     * formatted.
     */
    private fun formatCashbackText(offer: DepositOffer): String = if (offer.commission != 0L) {
        cashbackFormat.format(cashierMoneyFormatter.formatPrimary(offer.commission))
    } else {
        ""
    }

    private fun addPresets(items: MutableList<DelegateItem>, presetsVO: List<PaymentPresetVO>) {
        // Ids come from each preset's position, giving "preset_0", "preset_1" and so on. An empty
        // list adds no items.
        items.addAll(presetsVO.mapIndexed { index, paymentPresetVO -> AmountPresetAdapterItem("preset_$index", paymentPresetVO) })
    }

    private fun addLotteryItem(
        items: MutableList<DelegateItem>,
        amount: DepositAmountVO,
        bonuses: AvailabilityResult,
        lotteryInfo: MimeRaInfoVO,
    ) {
        items.add(DepositAmountAdapterItem(DepositVO(amount, bonuses, lotteryInfo)))
    }

    private fun addInfoMessage(items: MutableList<DelegateItem>, messageVO: InfoMessageVO) {
        if (messageVO.isInfoMessageExist) {
            items.add(InfoMessageItem("info_message_id", messageVO))
        }
    }

    private fun addAdditionalFields(items: MutableList<DelegateItem>, additionalFieldVO: AdditionalFieldsVo) {
        if (additionalFieldVO.isFieldsExist) {
            items.add(TitleAdapterItem("additional_info_header_id", null, additionalInfoTitle, headerColor))
            // The index here counts positions within fields, not within items. Only the field
            // whose index equals requestFocusFieldIndex is built with its focus flag set to true.
            items.addAll(additionalFieldVO.fields.mapIndexed { index, additionalFieldItem ->
                if (!additionalFieldItem.dropdownItems.isNullOrEmpty()) {
                    AdditionalInfoDropdownItem(additionalFieldItem.id, additionalFieldItem)
                } else {
                    WideItem(
                        additionalFieldItem,
                        additionalFieldItem.id, additionalFieldVO.requestFocusFieldIndex == index
                    )
                }
            })
        }
    }

    /**
     * This returns -1 when there are no presets or none is selected. The index counts the whole
     * list, banner included. For example, with the banner shown and the second preset selected,
     * the positions are: banner title 0, banner 1, amount title 2, preset_0 3, preset_1 4. The
     * result is 4.
     */
    private fun indexOfSelectedItem(items: List<DelegateItem>): Int {
        return items.indexOfFirst { delegateItem ->
            delegateItem is AmountPresetAdapterItem && delegateItem.vo.isSelected
        }
    }

    fun buildViewState(
        isDepositInProgress: Boolean,
        isDepositAvailable: Boolean,
        isCyraZoPromoAvailable: Boolean,
        offer: DepositOffer,
        presetsVO: List<PaymentPresetVO>,
        messageVO: InfoMessageVO,
        additionalFieldsVO: AdditionalFieldsVo,
        amountVO: DepositAmountVO,
        bonusesVO: AvailabilityResult,
        mimeRaInfoVO: MimeRaInfoVO,
        paymentMethodTitle: String,
    ): DepositViewState {
        val items = buildItems(
            presetsVO, messageVO, additionalFieldsVO,
            amountVO, bonusesVO, mimeRaInfoVO, isCyraZoPromoAvailable
        )
        // The selected index is computed from the same list that goes into the state, so the two
        // always agree.
        return DepositViewState(
            paymentMethodTitle,
            buildBonusInfo(offer), buildOfferItem(isDepositInProgress, isDepositAvailable, offer),
            items,
            indexOfSelectedItem(items)
        )
    }


    /**
     * This adds exactly two items, a title and then the mini banner, both with fixed ids. As a
     * result, every item after them shifts by two positions.
     */
    private fun addCyraZoBanner(items: MutableList<DelegateItem>) {
        items.add(TitleAdapterItem("increased_profit_mini_banner_header_id", null, cyraZoTitle, headerColor))
        items.add(
            CyraZoBannerAdapterItem(
                "increased_profit_mini_banner_id",
                CyraZoInfoActionType.OPEN_CASHIER,
                CyraZoBannerType.MINI
            )
        )
    }

    companion object
}
