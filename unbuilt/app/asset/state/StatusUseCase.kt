/*
 * Builds the AssetsState for one asset group: assets interleaved with builder rows, plus
 * visibility flags that depend on metaGroup 1, the account, CFD availability and the current
 * asset's tool.
 */
package app.asset.state

import metagroups.MetaGroup
import accounts.RealCfdAvailabilityUseCase
import app.assets.AssetSelectionManager
import app.assets.usecase.AssetGroup
import app.cfd.asset.AssetRowBuilder
import app.logo.isOption

class StatusUseCase(
    private val tabManager: AssetSelectionManager,
    private val realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
) {
    fun build(account: String, metaGroups: List<MetaGroup>, assetsVO: AssetGroup, isPaymentRateForVipVisible: Boolean): AssetsState {
        // Slippage shows only for metaGroup 1 on non-demo accounts with real CFD available and an
        // isOption current tool.
        val isAssetSpread = assetsVO.metaGroup == 1 && account != "demo" && realCfdAvailabilityUseCase.isAvailable() &&
            tabManager.currentAsset?.tradingTool.isOption()
        val list = assetsVO.assets
        val rowBuilder = AssetRowBuilder(assetsVO.metaGroup)

        val items = mutableListOf<Any>()

        // Interleave the assets with the rows built from each pair of neighbours, edges included
        list.forEachIndexed { i, it ->
            list.getOrNull(i - 1)?.let(items::add)
            // E.g. assets [A, B]: i=0 adds only build(null, A); i=1 adds A, then build(A, B); null
            // rows are skipped.
            rowBuilder.build(list.getOrNull(i - 1), it)?.let(items::add)
        }

        // The loop never adds the last asset or its trailing row; an empty list yields no rows.
        if (list.isNotEmpty()) {
            list.last().let(items::add)
            rowBuilder.build(list.last(), null)?.let(items::add)
        }

        val showPaymentRates = assetsVO.metaGroup != 1 && isPaymentRateForVipVisible
        return AssetsState(
            metaGroups = metaGroups,
            metaGroupSelectorVisible = metaGroups.size >= 2,
            currentMetaGroupId = assetsVO.metaGroup,
            showSwapsRow = assetsVO.metaGroup != 1,
            showSlippageRow = isAssetSpread,
            paymentRatesVisible = showPaymentRates,
            assetRows = items,
        )
    }

    companion object
}
