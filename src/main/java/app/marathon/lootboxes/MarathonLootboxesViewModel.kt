/*
 * Drives the lootbox screen for one marathon event and stage through an Orbit container whose
 * state holds the lootbox list, the user's score and the ids of lootboxes being opened. When the
 * container starts it logs a screen view and begins collecting lootboxes combined with stage
 * progress; each emission from that pair becomes a Success state. Screen events arrive through
 * handleIntent: resume and pause start and stop a socket subscription that triggers reloads, and
 * clicks open a lootbox or show its info in the shared sheet. A reload only marks the state
 * Loading and asks the repository to refresh, so the list returns through the combined flow.
 */
package app.marathon.lootboxes

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.ext.assistedViewModel
import viewmodel.AssistedFactory as AssistedViewModelFactory
import app.lootbox.score.ScoreLootboxItem
import app.lootbox.model.toAnalyticsValue
import app.lootbox.presentation.LootboxEvent
import app.lootbox.presentation.LootboxItemMapper
import app.lootbox.presentation.ErrorEvent
import app.lootbox.presentation.MarathonLootboxesState as LootboxState
import app.flow3.MarathonViewModel
import app.model.AsyncState
import app.sheet.SheetController
import com.lorremex.trading.common.analitycs.MarathonAnalytics
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox
import com.lorremex.trading.modules.marathon.MarathonSocketObserver
import com.lorremex.trading.modules.marathon.MarathonRepository2
import com.lorremex.trading.modules.marathon.lootboxes.info.MarathonLootboxInfoScreen
import com.lorremex.trading.modules.marathon.lootboxes.prize.MarathonLootboxPrizeScreen as PrizeScreen
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

/**
 * The two String arguments carry distinct assisted identifiers, which Dagger needs to tell
 * same-typed assisted parameters apart.
 */
internal class MarathonLootboxesViewModel @AssistedInject constructor(
    @Assisted("eventId") private val eventId: String,
    @Assisted("stageId") private val stageId: String,
    @Assisted private val score: Long,
    val uiStateMapper: LootboxItemMapper,
    private val marathonLootboxesUseCase: MarathonLootboxesUseCase,
    private val marathonUseCase: MarathonViewModel,
    private val sheetController: SheetController,
    private val marathonRepository: MarathonRepository2,
    private val marathonAnalytics: MarathonAnalytics,
    private val marathonSocketObserver: MarathonSocketObserver,
) : ViewModel(), ContainerHost<LootboxState, ErrorEvent> {

    /**
     * Holds the socket collection started on resume, so a pause can cancel that collection without
     * touching other intents.
     */
    private var socketJob: Job? = null

    /**
     * Handles refresh failures from loadLootboxes by moving the list to Failure, which the screen
     * can answer with a retry click.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        intent {
            reduce { state.copy(lootboxLoadingState = AsyncState.Failure(throwable)) }
        }
    }
    /**
     * Installed as the container's handler, so an exception thrown inside any container intent,
     * including a failed open, shows the error snackbar.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        intent { postSideEffect(ErrorEvent.ShowErrorSnackBar) }
    }

    override val container: Container<LootboxState, ErrorEvent> = container(
        initialState = initialState(),
        buildSettings = { exceptionHandler = errorHandler },
    ) {
        // Runs once when the container starts; observeLootboxesAndProgress keeps collecting for
        // the container's lifetime, unlike the socket job.
        marathonAnalytics.trackLootboxesScreen(score)
        observeLootboxesAndProgress()
    }

    private fun initialState() = LootboxState(
        score = score,
        lootboxLoadingState = AsyncState.Loading(),
        loadingLootboxIds = emptySet(),
    )

    private fun observeUpdates() {
        // Every stage update from the socket triggers a full reload rather than a partial patch of
        // the state.
        socketJob = intent {
            marathonSocketObserver.observeStages().collect { loadLootboxes() }
        }
    }

    private fun stopObservingUpdates() {
        socketJob?.cancel()
    }

    private fun loadLootboxes() {
        intent {
            // Loading carries the repository's current marathon, so already known data can stay
            // visible while the refresh runs.
            reduce { state.copy(lootboxLoadingState = AsyncState.Loading(marathonRepository.currentMarathon())) }
            // Launched in viewModelScope rather than in the intent, so a refresh failure reaches
            // exceptionHandler instead of the container handler.
            viewModelScope.launch(exceptionHandler) {
                marathonRepository.refresh(eventId)
            }
        }
    }

    private fun observeLootboxesAndProgress() {
        intent {
            // combine emits only after both flows have produced a value, then again whenever
            // either changes; only the lootbox half reaches state, so progress changes rewrite
            // Success with the latest lootboxes.
            combine(
                marathonLootboxesUseCase.observeLootboxes(),
                marathonUseCase.getStageProgressFlow(),
                ::Pair,
            ).collect { data ->
                reduce { state.copy(lootboxLoadingState = AsyncState.Success(data.first)) }
            }
        }
    }

    /**
     * Because loadingLootboxIds is a set, marking the same id twice leaves a single entry.
     */
    private suspend fun Syntax<LootboxState, ErrorEvent>.markLootboxOpening(id: String) {
        reduce { state.copy(loadingLootboxIds = state.loadingLootboxIds + id) }
    }

    // Runs after the open attempt finishes, whether it succeeded or not
    private fun onOpenLootboxCompleted(id: String) {
        intent {
            reduce { state.copy(loadingLootboxIds = state.loadingLootboxIds - id) }
        }
    }

    /**
     * Resume and pause only act when needReloadData is set, so a plain resume neither reloads nor
     * adds a socket subscription.
     */
    fun handleIntent(intent: LootboxEvent) {
        when (intent) {
            is LootboxEvent.Resume -> {
                if (intent.needReloadData) {
                    observeUpdates()
                    loadLootboxes()
                }
            }

            is LootboxEvent.Pause -> {
                if (intent.needReloadData) {
                    stopObservingUpdates()
                }
            }

            is LootboxEvent.RetryClick -> loadLootboxes()

            is LootboxEvent.InfoClick -> showLootboxInfo(intent.lootboxVO)

            is LootboxEvent.OpenLootboxClick -> openLootbox(intent.lootboxVO)
        }
    }

    private fun openLootbox(lootbox: ScoreLootboxItem) {
        val id = lootbox.id
        intent {
            marathonAnalytics.trackLootboxOpen(state.score, lootbox.tier.toAnalyticsValue(), lootbox.price)
            markLootboxOpening(id)
            val opened = marathonLootboxesUseCase.openLootbox(eventId, stageId, id)
            // Reduces each prize kind to an amount and an optional code for the prize screen; for
            // example a DepositBonus with percent 10 gives amount 10 and its code, and the other
            // three kinds give no code.
            val (amount, code) = when (opened) {
                is MarathonOpenedLootbox.Rft -> opened.usdSum to null
                is MarathonOpenedLootbox.DepositBonus -> opened.percent.toLong() to opened.code
                is MarathonOpenedLootbox.NoDepositBonus -> opened.usdAmount to null
                is MarathonOpenedLootbox.BenefitCoins -> opened.amount to null
            }
            // The score comes from the open response, so the balance shown reflects what the
            // server charged.
            reduce { state.copy(score = opened.score) }
            // The sheet changes on the main thread; the intent runs off it.
            withContext(Dispatchers.Main) { sheetController.replaceScreen(PrizeScreen(amount, code, opened.type)) }
        }.invokeOnCompletion { onOpenLootboxCompleted(id) }
    }

    /**
     * Logs the info tap with the current score, tier and price before replacing the sheet with the
     * lootbox's prize list.
     */
    private fun showLootboxInfo(lootbox: ScoreLootboxItem) {
        intent {
            marathonAnalytics.trackLootboxInfo(state.score, lootbox.tier.toAnalyticsValue(), lootbox.price)
            withContext(Dispatchers.Main) { sheetController.replaceScreen(MarathonLootboxInfoScreen(lootbox.prizes)) }
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory {
        fun create(
            @Assisted("eventId") eventId: String,
            @Assisted("stageId") stageId: String,
            score: Long,
        ): MarathonLootboxesViewModel
    }

    companion object {
        @Composable
        fun provide(eventId: String, stageId: String, score: Long): MarathonLootboxesViewModel {
            // A separate instance is kept for every distinct set of arguments
            val key = arrayOf<Any>(eventId, stageId, score).joinToString { it.toString() } +
                MarathonLootboxesViewModel::class.java.canonicalName
            // For eventId "e1", stageId "s2" and score 300 the key is "e1, s2, 300" followed by
            // the class's canonical name, since joinToString uses ", " as its default separator.
            return assistedViewModel(
                Factory::class,
                MarathonLootboxesViewModel::class,
                key,
            ) { factory: Factory -> factory.create(eventId, stageId, score) }
        }
    }
}
