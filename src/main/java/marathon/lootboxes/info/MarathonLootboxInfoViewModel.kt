/*
 * Holds the state for a lootbox info screen, built once from a list of prize texts inside an Orbit
 * container whose side-effect type is Nothing, so no side effects can be posted. The composable
 * provide function gets the instance through a Dagger assisted factory.
 */
package marathon.lootboxes.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.compose.ext.HashCodeStringifier
import app.compose.ext.assistedViewModel
import app.text.TextSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import marathon.lootbox.info.LootboxInfoMapper
import marathon.lootbox.info.MarathonLootboxInfoState as LootboxInfoState
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import viewmodel.AssistedFactory as AssistedViewModelFactory

internal class MarathonLootboxInfoViewModel @AssistedInject constructor(
    @Assisted prizes: List<TextSource>,
    val uiStateMapper: LootboxInfoMapper,
) : ViewModel(), ContainerHost<LootboxInfoState, Nothing> {

    /**
     * The initial state is built from prizes only here, at construction.
     */
    override val container: Container<LootboxInfoState, Nothing> = stateContainer(LootboxInfoState(prizes))

    companion object {
        @Composable
        fun provide(
            prizes: List<TextSource>,
        ): MarathonLootboxInfoViewModel {
            return assistedViewModel(
                Factory::class,
                MarathonLootboxInfoViewModel::class,
                key = arrayOf<Any>(prizes).joinToString(transform = remember { HashCodeStringifier }) +
                    MarathonLootboxInfoViewModel::class.java.canonicalName,
            ) { factory ->
                factory.create(prizes)
            }
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory {
        /**
         * Only prizes is passed by the caller; Dagger supplies the mapper.
         */
        fun create(
            prizes: List<TextSource>,
        ): MarathonLootboxInfoViewModel
    }
}
