/*
 * Builds the popup for a deal, or reuses an existing one. The deal's notification type is used to
 * look up a popup in the manager. When none exists, the mapper creates one whose lifetime depends
 * on that type. The deal's amount and income are then added into it, so deals of the same type
 * accumulate in one popup.
 */
package popup.deals

import app.common2.DealPopupData
import app.common2.NotificationType
import app.common2.TimeoutConfig
import app.expiration.OptionType
import app.popup2.PopupManager
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.Deal

class DealPopupFactory(
    private val popupsInteractor: PopupManager,
    private val popupDealsMapper: DealPopupMapper
) {
    fun create(deal: Deal): DealPopupData {
        val popupType = resolvePopupType(deal)
        // A popup found for this type must be a DealPopupData; a popup of any other class makes
        // the cast throw.
        val popupData = popupsInteractor.findPopup(popupType) as DealPopupData? ?: popupDealsMapper.createDealPopupData(
            popupType = popupType,
            assetName = deal.assetName,
            liveTime = resolveLiveTime(popupType)
        )
        popupDealsMapper.updateWithDeal(popupData, deal.amount, deal.income)
        return popupData
    }

    private fun resolvePopupType(deal: Deal): NotificationType {
        var popupType = NotificationType.DEALS

        if (deal is BinDeal) {
            // Enum names are compared rather than values; the blitz check comes first, so a blitz
            // tournament deal gets BLITZ_DEAL.
            if (deal.optionType.name == OptionType.BLITZ.name) {
                popupType = NotificationType.BLITZ_DEAL
            } else if (deal.dealType == "tournament") {
                popupType = NotificationType.TOURNAMENT_DEALS
            }
        }
        return popupType
    }

    private fun resolveLiveTime(popupType: NotificationType): Long {
        return when (popupType) {
            // Only blitz popups get their own timeout; every other type uses the medium timeout.
            NotificationType.BLITZ_DEAL -> DealPopupData.blitzTimeout()
            else -> TimeoutConfig.mediumTimeout
        }
    }
}
