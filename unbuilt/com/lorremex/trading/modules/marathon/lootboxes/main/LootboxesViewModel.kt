/*
 * Runs the marathon lootboxes screen as an Orbit MVI container whose state holds the score, the
 * lootbox data as an Lce and the ids of lootboxes being opened. When the container is created it
 * tracks the screen and starts folding the combined lootbox and progress streams into state.
 * loadLootboxes shows cached data as loading and fires a repository fetch. The UI starts and stops
 * a socket subscription that re-runs loadLootboxes on each update, and openLootbox marks the id,
 * opens it through the use case, then shows the prize sheet.
 */
package com.lorremex.trading.modules.marathon.lootboxes.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorremex.trading.common.analitycs.MarathonAnalytics
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox
import com.lorremex.trading.modules.marathon.MarathonRepository
import com.lorremex.trading.modules.marathon.MarathonSocketObserver
import com.lorremex.trading.modules.marathon.lootboxes.info.LootboxInfoSheet
import com.lorremex.trading.modules.marathon.lootboxes.prize.LootboxPrizeSheet
import coroutines.LaunchedJob
import coroutines.launch
import di.ViewModelFactory
import flow.combine
import kotlinx.coroutines.CoroutineExceptionHandler
import lce.Lce
import lootboxes.MarathonLootboxesUseCase
import marathon.MarathonUseCase
import model.LootboxItem
import model.LootboxItemId
import org.orbitmvi.orbit.Container as MviContainer
import org.orbitmvi.orbit.ContainerHost as MviHost
import screen.Effect
import screen.State
import screen.UiStateMapper
import app.sheet.SheetController
import org.orbitmvi.orbit.syntax.Syntax as IntentSyntax
import org.orbitmvi.orbit.viewmodel.container

internal class LootboxesViewModel(
    savedStateHandle: SavedStateHandle,
    val uiStateMapper: UiStateMapper,
    private val marathonLootboxesUseCase: MarathonLootboxesUseCase,
    private val marathonUseCase: MarathonUseCase,
    private val sheetController: SheetController,
    private val marathonRepository: MarathonRepository,
    private val marathonAnalytics: MarathonAnalytics,
    private val marathonSocketObserver: MarathonSocketObserver
) : ViewModel(), MviHost<State, Effect> {

    /**
     * Only the job from the latest startObservingSocket call is kept, so stopObservingSocket
     * cancels that one.
     */
    private var lootboxesJob: LaunchedJob? = null

    /**
     * These values are required navigation arguments; if one is missing, checkNotNull throws
     * IllegalStateException while the view model is being constructed.
     */
    private val eventId: String = checkNotNull(savedStateHandle.get<String>("event_id")) {
        "Missing key 'event_id' in SavedStateHandle"
    }
    private val stageId: String = checkNotNull(savedStateHandle.get<String>("stage_id")) {
        "Missing key 'stage_id' in SavedStateHandle"
    }
    private val score: Long = checkNotNull(savedStateHandle.get<Long>("score")) {
        "Missing key 'score' in SavedStateHandle"
    }

    /**
     * Both handlers discard exceptions, so a failed fetch or intent ends without changing state or
     * emitting an effect.
     */
    private val loadErrorHandler = CoroutineExceptionHandler { _, _ -> }
    private val containerErrorHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The trailing lambda runs when the container is created, so the screen is tracked once and
     * observation starts without a call from the UI.
     */
    override val container: MviContainer<State, Effect> = container(
        initialState(),
        { exceptionHandler = containerErrorHandler }
    ) {
        marathonAnalytics.trackLootboxesScreen(score)

        startObservingLootboxes()
    }

    /**
     * Starts with the navigation score, Loading with no data and an empty set of opening ids.
     */
    private fun initialState() = State(score, Lce.Loading(), emptySet())

    /**
     * An extension on the intent syntax, so openLootbox can reduce inside its own intent before
     * the network call; because opened is a set, adding an id twice keeps one entry.
     */
    private suspend fun IntentSyntax<State, Effect>.addOpenedLootbox(id: String) {
        reduce {
            state.copy(
                opened = state.opened + id
            )
        }
    }

    /**
     * Starts its own intent because it is called from invokeOnCompletion, outside any intent
     * syntax.
     */
    private fun removeOpenedLootbox(id: String) {
        intent {
            reduce {
                state.copy(
                    opened = state.opened - id
                )
            }
        }
    }

    private fun startObservingLootboxes() {
        // combine emits only after both flows have emitted once, then on each later emission of
        // either; Content holds the Pair of lootboxes and progress.
        intent {
            marathonLootboxesUseCase.observeLootboxes()
                .combine(marathonUseCase.observeProgress(), ::Pair)
                .collect {
                    reduce {
                        state.copy(
                            lootboxes = Lce.Content(it)
                        )
                    }
                }
        }
    }

    fun loadLootboxes() {
        intent {
            reduce {
                state.copy(
                    lootboxes = Lce.Loading(marathonRepository.cachedLootboxes)
                )
            }
            // Launched separately and not awaited, so this intent ends right after the Loading
            // reduce.
            viewModelScope.launch(loadErrorHandler) {
                marathonRepository.loadLootboxes(eventId, stageId)
            }
        }
    }

    fun openLootboxInfo(lootboxVO: LootboxItem) {
        intent {
            marathonAnalytics.trackLootboxInfo(
                state.score,
                LootboxItemId.from(lootboxVO.kind),
                lootboxVO.score
            )
            sheetController.open(LootboxInfoSheet(lootboxVO.type))
        }
    }

    fun startObservingSocket() {
        // Every socket update triggers a full reload with the stored event and stage ids.
        lootboxesJob = intent {
            marathonSocketObserver.observeUpdates()
                .collect { loadLootboxes() }
        }
    }

    fun openLootbox(lootboxVO: LootboxItem) {
        val id = lootboxVO.id
        intent {
            marathonAnalytics.trackLootboxOpen(
                state.score,
                LootboxItemId.from(lootboxVO.kind),
                lootboxVO.score
            )
            addOpenedLootbox(id)
            val openedLootbox = marathonLootboxesUseCase.openLootbox(eventId, stageId, id)
            // Each prize type yields its amount; only DepositBonus carries a code, so the other
            // types pass null.
            val (amount, code) = when (openedLootbox) {
                is MarathonOpenedLootbox.Rft -> openedLootbox.usdSum to null
                is MarathonOpenedLootbox.DepositBonus -> openedLootbox.percent to openedLootbox.code
                is MarathonOpenedLootbox.NoDepositBonus -> openedLootbox.usdAmount to null
                is MarathonOpenedLootbox.BenefitCoins -> openedLootbox.amount to null
            }
            // The score is replaced by the one returned with the opened lootbox.
            reduce {
                state.copy(
                    score = openedLootbox.score
                )
            }
            sheetController.open(LootboxPrizeSheet(amount, code, openedLootbox.type))
        }.invokeOnCompletion {
            // The id only marks an opening in progress, so it is dropped however the opening ended
            removeOpenedLootbox(id)
        }
    }

    /**
     * Does nothing if the socket was never observed.
     */
    fun stopObservingSocket() {
        lootboxesJob?.cancel()
    }

    interface Factory : ViewModelFactory
}
