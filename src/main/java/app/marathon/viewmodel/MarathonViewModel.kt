/*
 * Drives a marathon leaderboard screen whose state lives in an Orbit container as an Async of
 * MarathonLeaderboardState. Every reload goes through applyStage, which shows loading, fetches the
 * leaderboard for a top and around position, and then builds a success state. Three paths reach
 * it: the use case's event flow, collected from container creation; socket stage updates, started
 * on Resume; and the retry intent. The last requested positions are kept in fields, so each later
 * reload reuses them. A nested Factory builds instances from providers.
 */
package app.marathon.viewmodel

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.ViewModel
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.getRemainingTimeToNextStage
import com.lorremex.trading.data.types.marathon.isFinalType
import com.lorremex.trading.modules.marathon.MarathonSocketObserver
import app.core.functional.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import marathon.leaderboard.LeaderboardEvent as MarathonIntent
import marathon.leaderboard.MarathonLeaderboardState
import marathon.leaderboard.MarathonLeaderboardMapper as MarathonUiStateMapper
import org.orbitmvi.orbit.ContainerHost
import app.mvi.launchAndIgnoreError
import app.mvi.launchState
import app.mvi.setLoading
import app.logo.ServerTimeProvider
import app.logo.SystemClock2
import app.model.Async
import app.flow3.MarathonViewModel as MarathonUseCase
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Shows the marathon leaderboard. After each received event the leaderboard
 * is reloaded once the current stage ends; the wait is computed from [ServerTimeProvider.now].
*/
internal class MarathonViewModel(
    private val uiStateMapper: MarathonUiStateMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val systemTimeProvider: SystemClock2,
    private val marathonUseCase: MarathonUseCase,
    private val marathonSocketObserver: MarathonSocketObserver
) : ViewModel(),
    ContainerHost<Async<MarathonLeaderboardState>, Nothing>
{

    /**
     * Holds the socket collection started by observeStageUpdates, so that Pause can cancel it.
     */
    private var stageJob: Job? = null
    /**
     * Both positions start at 0 and only applyStage changes them, so a retry or event reload
     * before any Resume fetches with top 0 and around 0.
     */
    private var runningProfileStageTopPosition = 0
    private var runningProfileStageAroundPosition = 0

    // the event subscription starts when the store is created
    override val container = launchState<MarathonLeaderboardState, Nothing>(this, CoroutineExceptionHandler { _, _ -> }) { refreshStageInfo() }

    private fun cancelStageJob() {
        stageJob?.cancel()
    }

    private fun observeStageUpdates() {
        // Each call launches a new collection and stores its job here, replacing the job kept
        // before.
        stageJob = launchAndIgnoreError {
            marathonSocketObserver.observeStages().collect {
                // each stage update reloads the leaderboard with the last requested positions
                applyStage(runningProfileStageTopPosition, runningProfileStageAroundPosition)
            }
        }
    }

    /**
     * The positions are stored before the launch, so a retry or a later stage update reuses them
     * even if this fetch fails.
     */
    private fun applyStage(
        top: Int,
        around: Int
    ) {
        runningProfileStageTopPosition = top
        runningProfileStageAroundPosition = around
        launchAndIgnoreError {
            // Loading is set before the request, so the screen stays in the loading state until
            // the reduce below replaces it.
            setLoading()
            val reduced = marathonUseCase.fetchLeaderboard(
                top,
                around
            )
            reduce {
                // The current stage is read inside reduce, after the fetch returns, so the final
                // flag and prizes match the stage at that moment.
                val stage = marathonUseCase.getCurrentStage()
                Async.Success(
                    MarathonLeaderboardState(
                        systemTimeProvider.now(),
                        marathonUseCase.getStageIndexText(),
                        stage.isFinalType(),
                        stage.prizes,
                        reduced
                    )
                )
            }
        }
    }

    /**
     * Waits out the current stage measured on the server clock, then reloads with the stored
     * positions; for example, a remaining time of 30000 ms delays the reload by 30 seconds, and a
     * zero or negative value lets delay return at once.
     */
    private suspend fun applyEventWithDelay(marathonEvent: MarathonEvent) {
        val remainingTimeToNextStage = marathonEvent.getRemainingTimeToNextStage(
            serverTimeProvider.currentTimeMs()
        )
        delay(remainingTimeToNextStage)
        applyStage(
            runningProfileStageTopPosition,
            runningProfileStageAroundPosition
        )
    }

    private fun refreshStageInfo() {
        launchAndIgnoreError {
            // collectLatest cancels a pending delay when a newer event arrives, so only the newest
            // event's wait ends in a reload; null events are dropped first.
            marathonUseCase.getEventFlow().filterNotNull().collectLatest {
                applyEventWithDelay(it)
            }
        }
    }

    fun dispatchIntent(intent: MarathonIntent) {
        when (intent) {
            is MarathonIntent.RetryClick -> applyStage(
                runningProfileStageTopPosition,
                runningProfileStageAroundPosition
            )

            is MarathonIntent.Resume -> {
                // Resume and Pause do nothing unless needReloadData is true.
                if (intent.needReloadData) {
                    // Socket observation starts before the first fetch, so later stage updates
                    // reload with the positions that applyStage is about to store.
                    observeStageUpdates()
                    applyStage(
                        intent.top,
                        intent.around
                    )
                }
            }

            is MarathonIntent.Pause -> {
                if (intent.needReloadData) cancelStageJob()
            }
        }
    }

    /**
     * Lets the screen turn the container state into UI models with the same mapper instance that
     * was injected.
     */
    fun getUiStateMapper(): MarathonUiStateMapper = uiStateMapper

    /**
     * The constructor is private, so instances come from create; each invoke asks every provider
     * for a value once and passes them to newInstance.
     */
    class Factory private constructor(
        private val uiStateMapper: Provider<MarathonUiStateMapper>,
        private val serverTimeProvider: Provider<ServerTimeProvider>,
        private val systemTimeProvider: Provider<SystemClock2>,
        private val marathonUseCase: Provider<MarathonUseCase>,
        private val marathonSocketObserver: Provider<MarathonSocketObserver>
    ) : Provider<MarathonViewModel> {
        override fun `invoke`(): MarathonViewModel {
            return newInstance(
                uiStateMapper.`invoke`(),
                serverTimeProvider.`invoke`(),
                systemTimeProvider.`invoke`(),
                marathonUseCase.`invoke`(),
                marathonSocketObserver.`invoke`()
            )
        }

        companion object {

            @JvmStatic
            fun create(
                uiStateMapper: Provider<MarathonUiStateMapper>,
                serverTimeProvider: Provider<ServerTimeProvider>,
                systemTimeProvider: Provider<SystemClock2>,
                marathonUseCase: Provider<MarathonUseCase>,
                marathonSocketObserver: Provider<MarathonSocketObserver>
            ): Provider<MarathonViewModel> {
                return Factory(uiStateMapper,
                    serverTimeProvider,
                    systemTimeProvider,
                    marathonUseCase,
                    marathonSocketObserver
                )
            }

            @JvmStatic
            fun newInstance(
                uiStateMapper: MarathonUiStateMapper,
                serverTimeProvider: ServerTimeProvider,
                systemTimeProvider: SystemClock2,
                marathonUseCase: MarathonUseCase,
                marathonSocketObserver: MarathonSocketObserver
            ): MarathonViewModel {
                return MarathonViewModel(uiStateMapper,
                    serverTimeProvider,
                    systemTimeProvider,
                    marathonUseCase,
                    marathonSocketObserver
                )
            }
        }
    }
}
