package jalnoLor

import com.lorremex.trading.data.types.hasTradesLeft
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Builder for constructing the active bonus list based on user state
 */
class ActiveBonusListBuilder(
    activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository,
    activeBonusRepository: ActiveBonusController,
    private val activeBonusMapper: BonusItemMapper
) {

    /**
     * A null or exhausted risk-free value alone gives false; any non-null bonus gives true.
     */
    val hasActiveBonus: Flow<Boolean> =  combine(
        activeBonusRepository.bonus,
        activeRiskFreeTradesRepository.activeRiskFreeTradesFlow,
    ) { bonus, riskFreeTrades ->
        bonus != null || riskFreeTrades?.hasTradesLeft() == true
    }
    /**
     * Build the active bonus items list based on current active bonus and risk-free trades
     */
    val activeBonusItems: Flow<List<BonusBase>> = combine(
        activeBonusRepository.bonus,
        activeRiskFreeTradesRepository.activeRiskFreeTradesFlow,
    ) { bonus, riskFreeTrades ->
        buildList {
            // Deposit bonus comes first, the risk-free item second; with neither present, the list
            // is empty.
            bonus?.let { add(activeBonusMapper.toBonusItem(it)) }
            riskFreeTrades?.let {
                // Exhausted risk-free trades are left out, matching the hasActiveBonus rule.
                if(riskFreeTrades.hasTradesLeft()) add(activeBonusMapper.toRiskFreeItem(riskFreeTrades))
            }
        }
    }
}
