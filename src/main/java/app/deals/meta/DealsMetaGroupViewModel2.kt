/*
 * Decides which deal groups (FTT, CFD, DRT) to offer and which one is selected, and exposes both
 * as flows. The group list depends on trading-tool checks, the account type and an FTT flag that
 * stays null until setFttEnabled is called. The selection prefers the current asset's group and
 * otherwise takes the first built group. Calling refresh, directly or through setFttEnabled,
 * rebuilds both the list and the selection.
 */
package app.deals.meta

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import accounts.AccountManager
import accounts.RealCfdAvailabilityUseCase
import app.assets.AssetSelectionManager
import app.domain.trading.ToolAvailabilityChecker
import app.logo.drtAccountTypes
import app.trading.assets.BinAsset
import app.trading.assets.CfdAsset
import app.trading.assets.TradingAsset
import reviewer.ReviewerModeDomain

class DealsMetaGroupViewModel2(
    private val tabManager: AssetSelectionManager,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
    private val accountTypeManager: AccountManager,
    private val realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {
    /**
     * Null means unknown: FTT is then left out, and an empty list falls back to a group instead of
     * throwing.
     */
    private var fttEnabled: Boolean? = null

    /**
     * Built during construction, while fttEnabled is still null.
     */
    private val mutableGroupTypes = MutableStateFlow(
        buildGroupTypes()
    )

    val groupTypes: Flow<List<DealsMetaGroup>> = mutableGroupTypes

    private fun buildGroupTypes(): List<DealsMetaGroup> = mutableListOf<DealsMetaGroup>().apply {
        if (fttEnabled == true) {
            add(DealsMetaGroup.FTT)
        }
        if (tradingToolsAvailabilityConfig.canTradeCfd() && isCfdAvailable()) add(DealsMetaGroup.CFD)
        if (tradingToolsAvailabilityConfig.canTradeSignals() && isAccountTypeAllowed()) add(DealsMetaGroup.DRT)

        // Reviewers and an unknown FTT state fall back to the current asset's group instead of failing
        if (isEmpty()) {
            if (reviewerModeAvailabilityUseCase.isReviewer || fttEnabled == null) {
                val currentGroupType = resolveCurrentGroupType()
                // With no current asset this adds CFD even when the CFD checks above failed.
                add(currentGroupType ?: DealsMetaGroup.CFD)
            } else {
                // Reached only with an empty list, so this always throws IllegalArgumentException
                // once FTT is known and the user is not a reviewer.
                require(isNotEmpty()) { "Require at least one available DealsMetaGroupType" }
            }
        }
    }

    private fun isCfdAvailable(): Boolean {
        // A tournament account never gets CFD, even when it is a demo account.
        return (realCfdAvailabilityUseCase.isAvailable() || accountTypeManager.isDemoAccount()) &&
                !accountTypeManager.isTournamentAccount
    }

    private fun resolveCurrentGroupType(): DealsMetaGroup? {
        // Branches are checked in order: CfdAsset and BinAsset match first, and every other
        // TradingAsset maps to DRT.
        return when (val currentAsset = tabManager.currentAsset) {
            is CfdAsset -> DealsMetaGroup.CFD
            is BinAsset -> DealsMetaGroup.FTT
            is TradingAsset -> DealsMetaGroup.DRT
            null -> null
        }
    }

    private fun isAccountTypeAllowed(): Boolean {
        return drtAccountTypes.contains(accountTypeManager.currentAccountType)
    }

    /**
     * Lazy, so the selection is first resolved on first read; refresh forces that read.
     */
    private val mutableSelectedType: MutableStateFlow<DealsMetaGroup> by lazy {
        MutableStateFlow(
            resolveSelectedType()
        )
    }

    fun selectType(dealsMetaGroupType: DealsMetaGroup) {
        mutableSelectedType.value = dealsMetaGroupType
    }

    fun refresh() {
        mutableGroupTypes.value = buildGroupTypes()
        // Replaces any choice made through selectType.
        mutableSelectedType.value = resolveSelectedType()
    }

    val selectedType: StateFlow<DealsMetaGroup> by lazy {
        mutableSelectedType
    }

    fun setFttEnabled(isFttEnabled: Boolean) {
        fttEnabled = isFttEnabled
        refresh()
    }

    fun resolveSelectedType(): DealsMetaGroup {
        // Builds the list again instead of reading mutableGroupTypes, so it can throw under the
        // same condition as buildGroupTypes.
        return resolveCurrentGroupType() ?: buildGroupTypes().first()
    }

}
