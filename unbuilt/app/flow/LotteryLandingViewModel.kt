/*
 * Keeps a lottery store in step with the clock and opens lottery links when events arrive.
 * observeLottery re-emits each lottery info at every stage start until its winners are announced.
 * Each emission rebuilds the store's Success state and keeps its loading and animation flags.
 * openLinkOnEvent derives a lottery state through two stores for every non-null event and logs the
 * link found under the given label.
 */
package app.flow

import androidx.lifecycle.ViewModel
import app.lottery.details.LotteryDetails
import app.lottery.ui.LotteryState
import app.model.Resource
import app.store.DerivedStore
import app.store.Store
import app.store.StoreState
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.getRemainingTimeToNextStage
import com.lorremex.trading.data.types.lottery.getTimerType
import com.lorremex.trading.data.types.lottery.isWinnersNotAnnounced
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class LotteryLandingViewModel(private val serverTimeProvider: ServerTimeProvider, private val log: LinkLog) : ViewModel() {

    // Re-emits the lottery info each time the next stage starts, until the winners are announced.
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun observeLottery(
        lottery: Flow<LotteryInfo>,
        store: Store<Resource<LotteryState>>,
        details: LotteryDetails
    ) {
        lottery
            .transformLatest { info ->
                emit(info)
                // The condition is checked again with fresh server time after every wait, so the
                // loop ends by itself once the announcement time passes; a newer info cancels it
                // through transformLatest.
                while (info.isWinnersNotAnnounced(serverTimeProvider.getServerTimeMs())) {
                    val remainingTimeToStageStart = info.getRemainingTimeToNextStage(serverTimeProvider.getServerTimeMs())
                    // Example: a next stage 5 000 ms away suspends for five seconds and then
                    // re-emits the same info, so the timer type below is recomputed.
                    delay(remainingTimeToStageStart)
                    emit(info)
                }
            }
            .collect { info ->
                store.reduce {
                    // Each flag defaults to false while the store holds no state yet.
                    Resource.Success(
                        LotteryState(
                            info = info,
                            isLoading = state.getState()?.isLoading == true,
                            isRegisterLoading = state.getState()?.isRegisterLoading == true,
                            isJoinAnimationVisible = state.getState()?.isJoinAnimationVisible == true,
                            timerType = info.getTimerType(serverTimeProvider.getServerTimeMs()),
                            details = details
                        )
                    )
                }
            }
    }

    // Resolves the link stored under the label in the current lottery info and passes it on.
    private fun openLinkOnEvent(
        events: Flow<Any?>,
        firstStore: Store<*>,
        secondStore: Store<*>,
        label: String
    ): Flow<Any?> = events.onEach { value ->
        if (value != null) {
            val firstConfig = firstStore.config
            // The event value becomes the source of a store derived from the first store's config.
            val firstState = StoreState(
                DerivedStore(firstConfig.scope, firstConfig.onChange, { value }, { firstConfig }, firstConfig.dispatcher)
            )
            val secondConfig = secondStore.config
            val firstValue = firstState.value
            // The second derived store reads that value; the result must be a Resource.Success
            // holding a LotteryState, or the casts throw.
            val landing = StoreState(
                DerivedStore(secondConfig.scope, secondConfig.onChange, { firstValue }, { secondConfig to firstState }, secondConfig.dispatcher)
            ).value as Resource.Success<*>
            val links = (landing.getState() as LotteryState).info.links.orEmpty()
            // getValue throws for a label absent from the links, while null events skip all of
            // this and pass through unchanged.
            log.set(links.getValue(label))
        }
    }

}
