/*
 * Works out which meta groups are available from feature checks (0 with FTT, 1 CFD, 2 Blitz, 3
 * signals), labels them, and records selections. selectMetaGroup updates the in-memory and stored
 * sets of selected ids, stores the last id, then emits it on the flow that the interactor maps to
 * UI items. resolveMetaGroup falls back to a trading tool default when the stored id is not
 * currently available.
 */
package app.assets.metagroups

import app.domain.trading.ToolAvailabilityChecker
import app.flow2.createSharedFlowWithDefaultBuffer
import app.logo.isCfd
import app.logo.isDrt
import app.logo.isFtt
import app.trading.assets.Asset
import com.lorremex.trading.R
import kotlinx.coroutines.flow.Flow
import blitz.BlitzAvailability

class AssetsMetaGroupsRepository(
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
    private val blitzAvailabilityUseCase: BlitzAvailability,
    private val assetsMetaGroupsPrefs: AssetsMetaGroupsPrefs,
) {

    private val mutableMetaGroups = createSharedFlowWithDefaultBuffer<Int>()

    private val metaGroups: Flow<Int> = mutableMetaGroups

    /**
     * Read once at construction; later changes go through saveSelectedMetaGroup so memory and
     * storage stay in step.
     */
    private var selectedMetaGroupIds: Set<Int> = getSelectedMetaGroups()

    private fun saveSelectedMetaGroup(metaGroupIds: Set<Int>) {
        this.selectedMetaGroupIds = metaGroupIds
        assetsMetaGroupsPrefs.selectedMetaGroups = metaGroupIds.map { it.toString() }.toSet()
    }

    /**
     * Throws IllegalStateException for a null asset or one matching none of the three checks; no
     * tool maps to 2.
     */
    private fun getDefaultMetaGroup(asset: Asset?): Int {
        return when {
            asset?.tradingTool.isFtt() -> 0
            asset?.tradingTool.isCfd() -> 1
            asset?.tradingTool.isDrt() -> 3
            else -> error("Undefined trading tool.")
        }
    }

    /**
     * toInt throws NumberFormatException if any stored string is not a number.
     */
    private fun getSelectedMetaGroups(): Set<Int> {
        return assetsMetaGroupsPrefs.selectedMetaGroups.map { it.toInt() }.toSet()
    }

    private fun getAvailableMetaGroupIds(): Set<Int> {
        return buildSet {
            if (tradingToolsAvailabilityConfig.isFttEnabled()) {
                add(0)
            }
            if (blitzAvailabilityUseCase.isAvailable()) {
                add(2)
            }

            if (tradingToolsAvailabilityConfig.canTradeSignals()) {
                add(3)
            }

            if (tradingToolsAvailabilityConfig.canTradeCfd()) {
                add(1)
            }
        }
    }

    fun getMetaGroups(): Flow<Int> = metaGroups

    fun selectMetaGroup(id: Int) {
        saveSelectedMetaGroup(selectedMetaGroupIds.plus(id))
        assetsMetaGroupsPrefs.saveMetaGroup(id)
        // tryEmit never suspends; if the buffer refuses the value, observers miss this id although
        // it is already saved.
        mutableMetaGroups.tryEmit(id)
    }

    fun getMetaGroupLabels(): Map<Int, Int> {
        val ids = getAvailableMetaGroupIds()
        // Insertion order 0, 2, 3, 1 sets the display order of the items, since buildMap keeps
        // insertion order.
        return buildMap {
            if (ids.contains(0)) {
                put(0, R.string.metaGroupOptions)
            }
            if (ids.contains(2)) {
                put(2, R.string.metaGroupBlitz)
            }
            if (ids.contains(3)) {
                put(3, R.string.metaGroupDrt)
            }
            if (ids.contains(1)) {
                put(1, R.string.metaGroupCfd)
            }
        }
    }

    /**
     * Example: a CFD asset gives default 1; a stored 2 with Blitz unavailable returns 1. The
     * default is not checked for availability, and because it is computed first, a null asset
     * throws even when a valid id is stored.
     */
    fun resolveMetaGroup(currentAsset: Asset?): Int {
        val default = getDefaultMetaGroup(currentAsset)
        val selected = assetsMetaGroupsPrefs.getMetaGroup(default)
        return if (selected in getAvailableMetaGroupIds()) {
            selected
        } else {
            default
        }
    }
}
