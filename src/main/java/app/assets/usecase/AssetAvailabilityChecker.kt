/*
 * Decides whether an asset can be traded under an account type by combining visibility, account
 * tags or the isDrt tool flag, whether the schedule is open now, and checks specific to each asset
 * subtype. isAvailable first requires isAccountAllowed, then branches by subtype. Binary assets
 * also need the current option type to be among their enabled trading types, and isTradable adds
 * the remaining subtype checks. The when expressions have no else branch, so each one covers
 * BinAsset, CfdAsset and TradingAsset.
 */
package app.assets.usecase

import app.expiration.ExpirationsManager
import app.logo.toTradingType
import accounts.AccountManager
import app.logo.isDrt
import app.money.TradingSchedule
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.CfdAsset
import app.trading.assets.TradingAsset
import app.trading.assets.hasPaymentRateRange
import app.trading.assets.isAccountTypeEnabled

class AssetAvailabilityChecker(
    private val expirationsManager: ExpirationsManager,
    private val accountTypeManager: AccountManager,
    private val assetScheduleHelper: TradingSchedule,
    private val assetAvailabilityUseCase: AssetAvailabilityUseCase
) {
    /**
     * A hidden asset gives false without consulting the schedule; a visible one gives whether its
     * schedule is open at the moment of the call.
     */
    private fun Asset.isScheduled(): Boolean {
        return if (assetAvailabilityUseCase.isAssetVisible(this)) {
            assetScheduleHelper.isOpenNow(schedule)
        } else false
    }

    /**
     * The default account type is read from the manager on each call, so omitting the argument
     * means the account active at that moment.
     */
    fun isAvailable(asset: Asset, accountType: String = accountTypeManager.currentAccountType): Boolean {
        return when (asset) {
            is BinAsset -> {
                isAccountAllowed(asset, accountType) && isBinAssetAvailable(asset)
            }
            is CfdAsset -> {
                isAccountAllowed(asset, accountType) && asset.isScheduled()
            }
            is TradingAsset -> {
                isAccountAllowed(asset, accountType) && isTradable(asset)
            }
        }
    }

    fun isBinAssetAvailable(binAsset: BinAsset): Boolean {
        // The expiration manager's current option type is mapped to a trading type and must appear
        // in the asset's enabled types before isTradable is evaluated.
        return binAsset.enabledTradingTypes.contains(expirationsManager.optionType.toTradingType()) &&
            isTradable(binAsset)
    }

    fun isTradable(asset: Asset): Boolean {
        val isScheduled = asset.isScheduled()
        return when (asset) {
            is BinAsset -> {
                // This check always uses the manager's current account type, not the accountType
                // argument that isAvailable may have received.
                isScheduled && asset.isAccountTypeEnabled(
                    accountTypeManager.currentAccountType
                )
            }
            is CfdAsset -> {
                isScheduled
            }
            is TradingAsset -> {
                isScheduled && asset.hasPaymentRateRange()
            }
        }
    }

    fun isAccountAllowed(asset: Asset, accountType: String = accountTypeManager.currentAccountType): Boolean {
        // Visibility is always required; after that, either a tag equal to the account type or a
        // tool for which isDrt is true is enough.
        return assetAvailabilityUseCase.isAssetVisible(asset) && (accountType in asset.tags || asset.tradingTool.isDrt())
    }
}
