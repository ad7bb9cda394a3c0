package marathon.lootboxes.info

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.compose.ext.assistedViewModel
import app.text.TextSource
import dev.zacsweers.metro.Assisted
import dev.zacsweers.metro.AssistedFactory
import dev.zacsweers.metro.AssistedInject
import launching.launchOnce
import marathon.lootbox.info.LootboxInfoMapper
import marathon.lootbox.info.LootboxInfoState
import scope.ScopeLauncher
import scope.ScopeState
import viewmodel.AssistedViewModelFactory

/**
 * Prizes are passed in by the caller through Factory; only the mapper comes from the dependency
 * graph.
 */
class MarathonLootboxInfoViewModel @AssistedInject constructor(
    @Assisted prizes: List<TextSource>,
    val uiStateMapper: LootboxInfoMapper,
) : ViewModel(), ScopeLauncher {

    /**
     * State is built once from the constructor's prizes, so this instance never picks up a
     * different list.
     */
    override val state: ScopeState = launchOnce(LootboxInfoState(prizes))

    companion object {
        @Composable
        fun provide(
            prizes: List<TextSource>,
        ): MarathonLootboxInfoViewModel {
            // The same prizes go to the helper and to the factory.
            return assistedViewModel<Factory, _>(prizes) { factory ->
                factory.create(prizes)
            }
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory {
        fun create(
            prizes: List<TextSource>,
        ): MarathonLootboxInfoViewModel
    }
}
