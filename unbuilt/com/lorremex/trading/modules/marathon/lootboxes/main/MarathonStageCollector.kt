/*
 * A flow collector that starts a fresh lootbox load each time a marathon stage event arrives.
 */
package com.lorremex.trading.modules.marathon.lootboxes.main

import com.lorremex.trading.data.websockets.phoenix.response.MarathonStageAdditionalInfoEventData
import kotlinx.coroutines.flow.FlowCollector as ValueCollector

internal class MarathonStageCollector(
    private val viewModel: LootboxesViewModel
) : ValueCollector<MarathonStageAdditionalInfoEventData> {
    /**
     * The event's data is ignored, so every emission, duplicates included, triggers a full reload.
     */
    override suspend fun emit(value: MarathonStageAdditionalInfoEventData) {
        viewModel.loadLootboxes()
    }
}
