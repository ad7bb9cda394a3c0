package app.marathon.lootboxes

import com.lorremex.trading.data.types.marathon.MarathonLootbox
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox
import com.lorremex.trading.modules.marathon.MarathonRepository2
import kotlinx.coroutines.flow.Flow

/**
 * The lootboxes of the marathon for its view model: MarathonModule builds it over the repository
 * (as `MarathonRepositoryWrapper`); no file holds it, so it is written from the view model's calls.
 */
class MarathonLootboxesUseCase(private val marathonRepository: MarathonRepository2) {

    fun observeLootboxes(): Flow<List<MarathonLootbox>> = marathonRepository.observeLootboxes()

    suspend fun openLootbox(eventId: String, stageId: String, boxId: String): MarathonOpenedLootbox =
        marathonRepository.openLootbox(eventId, stageId, boxId)
}
