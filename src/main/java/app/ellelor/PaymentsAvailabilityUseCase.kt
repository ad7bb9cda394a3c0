/*
 * Maps an ElleLorState onto an ElleLorUiState: an add-tab button item, then one AssetTabListItem
 * per entry of elleLorWithAsset in the map's iteration order. The profit label depends on the
 * asset's subtype and the tab's resolved option type. Selection, lock and close-button flags come
 * from comparing each tab with the state's current tab and availability map. The ralme-vo flag
 * disables the button and every tab together. toUiState is the entry point, and formatTime only
 * delegates to the timer formatter.
 */
package app.ellelor

import app.asset.state.AssetItemFactory
import app.ixledex.AddAssetTabButtonListItem
import app.ixledex.AssetTabListItem
import app.sytaro.AssetTab
import app.compose.ext.Identifiable
import app.datetime.TimerFormatter
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.TradingAsset
import app.expiration.OptionType
import PredictionMarketAssets.AssetImageData

/**
 * Building asset tabs list item for the logic [ElleLorState]
 *
 * This item contains information: type of asset and it's name and necessity to show asset as disabled
 * and information about additional payment info for the asset.
 *
 * Information about additional payment info:
 * additional payment info, payment info for selected asset and show/not show add asset button
 * */
class PaymentsAvailabilityUseCase(
    private val assetsMapper: AssetItemFactory,
    private val timerFormatter: TimerFormatter
) {

    fun formatTime(timeMs: Long): String = timerFormatter.format(timeMs)

    private fun createAssetInfo(
        tabType: AssetTab,
        asset: Asset,
        optionType: OptionType,
        accountType: String,
    ): AssetTabListItem.Profit? {
        // If this resolves to null, a bin asset skips the first branch, so it gets a profit only
        // if it is also a TradingAsset; otherwise the result is null.
        val assetOptionType = tabType.resolveOptionType(optionType)

        return when {
            asset is BinAsset && assetOptionType != null -> {
                asset.buildBinProfit(assetOptionType, accountType)
            }
            asset is TradingAsset -> {
                AssetTabListItem.Profit.Normal(assetsMapper.formatDrtPayment(asset))
            }
            else -> null
        }
    }

    private fun BinAsset.buildBinProfit(
        optionType: OptionType,
        accountType: String,
    ): AssetTabListItem.Profit {
        val text = assetsMapper.getPaymentText(this, accountType, optionType)

        // Increased needs the account string to equal exactly "real" and a personal rate to exist;
        // it also carries that rate's end time.
        return if (accountType == "real" && personalPaymentRate != null) {
            AssetTabListItem.Profit.Increased(text, personalPaymentRate.endTime.time)
        } else {
            AssetTabListItem.Profit.Normal(text)
        }
    }

    /**
     * Any tab type string other than these four throws, so a new tab type needs a TradeType
     * mapping here.
     */
    private fun String.toTradeType(): AssetTabListItem.TradeType = when (this) {
        "CFD" -> AssetTabListItem.TradeType.CFD
        "DRT" -> AssetTabListItem.TradeType.DRT
        "FTT" -> AssetTabListItem.TradeType.FTT
        "BLITZ" -> AssetTabListItem.TradeType.BLITZ
        else -> throw IllegalStateException("Unsupported asset type: $this")
    }

    private fun buildTabItems(state: ElleLorState): List<AssetTabListItem> =
        state.elleLorWithAsset.map { (tab, asset) ->
            val isSelected = tab == state.currentAssetTab

            AssetTabListItem(
                id = tab.toString(),
                assetTab = tab,
                iconImageData = AssetImageData(asset.icon.url.orEmpty()),
                name = asset.name,
                profit = createAssetInfo(tab, asset, state.currentOptionType, state.currentAccountType),
                type = tab.type.toTradeType(),
                isEnabled = state.isRalmeVoNotSelected(),
                isSelected = isSelected,
                isLocked = !state.elleLorAvailability.getValue(tab),
                isCloseButtonVisible = state.elleLorWithAsset.size > 1 && isSelected
            )
        }

    private fun buildUiItems(state: ElleLorState): List<Identifiable> = buildList {
        add(createAddButtonItem(state.isRalmeVoNotSelected()))
        addAll(buildTabItems(state))
    }

    fun toUiState(state: ElleLorState): ElleLorUiState = ElleLorUiState(buildUiItems(state))

    companion object {
        // Lives on the companion, so an add-button item can be built without an instance or a
        // state.
        fun createAddButtonItem(isEnabled: Boolean) = AddAssetTabButtonListItem(isEnabled = isEnabled)
    }

}
