package app.lottery.guide

import androidx.lifecycle.ViewModel
import app.core.coroutines.collectIn
import app.core.coroutines.createLauncherState
import app.core.launcher.LauncherState
import app.core.launcher.ScopeLauncher
import app.lottery.ui.LotteryUiState
import app.lottery.state.UiStateMapper
import app.lottery.LotteryTranslations
import com.lorremex.trading.modules.lottery.LotteryUseCase
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine

class LotteryViewModel @Inject constructor(
    val uiStateMapper: UiStateMapper,
    private val lotteryUseCase: LotteryUseCase,
    private val lotteryTranslationsUseCase: LotteryTranslations,
) : ViewModel(), ScopeLauncher {

    // The block runs once the launcher state starts and begins loading the lottery.
    override val launcherState: LauncherState = createLauncherState(this) { loadLottery() }

    /**
     * Each call launches another collection; the only caller here is the launcher block above.
     */
    private fun loadLottery() {
        launch {
            // No state is built until both sources have emitted once; after that, a new value from
            // either rebuilds the whole state, paired with the latest value of the other.
            combine(
                lotteryUseCase.observeLotteryInfo(),
                lotteryTranslationsUseCase.observeTranslations().asFlow()
            ) { loadedValue, translations ->
                LotteryUiState(
                    ticketPrice = loadedValue.ticketPrice,
                    ticketActivationTurnover = loadedValue.ticketActivationTurnover,
                    prizeDrawAt = loadedValue.prizeDrawAt,
                    translations = translations
                )
            }.collectIn(this)
        }
    }
}
