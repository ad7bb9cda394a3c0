/*
 * Builds the lottery guide screen state by pairing the lottery data stream with the translations
 * stream and turning each pair into a GuideState. The container starts loading through
 * loadLottery, whose intent hands the combined flow to execute together with the intent's scope.
 */
package app.lottery.guide

import androidx.lifecycle.ViewModel
import app.mvi.execute
import app.mvi.launchState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import app.model.Async
import lottery.guide.GuideState
import app.lottery.state.UiStateMapper
import app.lottery.LotteryTranslations
import com.lorremex.trading.modules.lottery.LotteryUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.combine

/**
 * The side-effect type is Nothing, so this host can post no side effects, only state.
 */
class LotteryViewModel @Inject constructor(
    val uiStateMapper: UiStateMapper,
    private val lotteryUseCase: LotteryUseCase,
    private val lotteryTranslationsUseCase: LotteryTranslations,
) : ViewModel(), ContainerHost<Async<GuideState>, Nothing> {

    // The block runs once the launcher state starts and begins loading the lottery.
    override val container: Container<Async<GuideState>, Nothing> = launchState(this) { loadLottery() }

    private fun loadLottery() {
        intent {
            // combine emits only after both sources have produced a value, so no state is built
            // until translations are non-null. After that, a new value from either source rebuilds
            // GuideState using the latest value of the other.
            combine(
                lotteryUseCase.lotteryFlow,
                lotteryTranslationsUseCase.translationsState.filterNotNull()
            ) { loadedValue, translations ->
                GuideState(
                    ticketPrice = loadedValue.ticketPrice,
                    ticketActivationTurnover = loadedValue.ticketActivationTurnover,
                    prizeDrawAt = loadedValue.prizeDrawAt,
                    translations = translations
                )
            }.execute(this)
        }
    }
}
