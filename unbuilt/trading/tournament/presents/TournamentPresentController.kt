/*
 * Keeps a flow of real-money tournament presents as display items and rebuilds it from the
 * repository after each action. Using or discarding a present first republishes the list with that
 * present marked as selected, then calls the repository. Whether that call succeeds or throws, the
 * list is published again without a chosen present id, and a failure is rethrown to the caller.
 */
package trading.tournament.presents

import CoroutineHelpers.MutableStateFlow2
import CoroutineHelpers.ReadOnlyFlow
import app.flow2.createSharedFlowWithDefaultBuffer
import bonuses.available.PresentItem
import com.lorremex.trading.data.types.TournamentPresent
import mapper.PresentMapper
import tournaments.PresentRepository

class TournamentPresentController(
    private val repository: PresentRepository,
    private val mapper: PresentMapper
) {

    private val mutablePresents: MutableStateFlow2<List<PresentItem>> = createSharedFlowWithDefaultBuffer()

    val presents: ReadOnlyFlow<List<PresentItem>> = mutablePresents

    private fun selectPresent(presentId: String) {
        publish(toPresentItems(repository.getPresents(), presentId))
    }

    // Only real-money presents are shown; the one matching presentId is marked as selected.
    private fun toPresentItems(presents: List<TournamentPresent>, presentId: String = ""): List<PresentItem> =
        presents.asSequence()
            .filter { present -> present.type == "real_money" }
            .map { present -> mapper.map(present, isSelected = presentId == present.id, isActive = true) }.toList()

    private fun publishAll() {
        publish(toPresentItems(repository.getPresents()))
    }

    private fun publish(presents: List<PresentItem>) {
        mutablePresents.value = presents
    }

    /**
     * For example, suppose A and C are real_money presents and B has another type. usePresent(C)
     * first emits [A, C selected], then [A, C] as the repository returns them after the call.
     */
    suspend fun usePresent(presentId: String) {
        selectPresent(presentId)

        try { repository.usePresent(presentId) } catch (ex: Throwable) {
            publishAll()
            throw ex
        }

        publishAll()
    }

    suspend fun discardPresent(presentId: String) {
        selectPresent(presentId)

        try { repository.discardPresent(presentId) } catch (ex: Throwable) {
            publishAll()
            throw ex
        }

        publishAll()
    }

    suspend fun loadPresents() {
        repository.loadPresents()

        publishAll()
    }
}
