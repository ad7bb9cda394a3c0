/*
 * Holds a lottery landing screen's state, starting at loading and collecting the service's lottery
 * stream; each emission publishes a loaded state, marks that lottery active and preloads its
 * images. Dismissing the entry sheet changes only a loaded state.
 */
package app.flow

import app.config.LotteryConfig
import app.lottery.ui.LotteryEffect
import app.lottery.ui.LotteryState
import app.model.Resource
import app.mvi.MviViewModel
import app.util.Box
import com.lorremex.trading.data.types.lottery.LotteryInfo
import kotlinx.coroutines.flow.collectLatest

class LotteryLandingViewModel(
    private val lotteryService: LotteryService,
) : MviViewModel<Resource<LotteryState>, LotteryEffect>(
    initialState = Resource.Loading,
) {

    init {
        observeLottery()
    }

    private fun observeLottery() = intent {
        // collectLatest cancels the previous emission's block when a new pair arrives, so marking
        // or preloading for an older lottery may not finish.
        lotteryService.observeLottery().collectLatest { (lotteryInfo, config) ->
            reduce { Resource.Success(createState(lotteryInfo, config)) }
            lotteryService.setActiveLottery(lotteryInfo.id)
            loadLotteryImages(lotteryInfo)
        }
    }

    // Only applies while the screen holds loaded data.
    fun dismissEntrySheet() = intent {
        whenState<Resource.Success<LotteryState>> {
            reduce {
                state.copy(
                    data = (Box(state.data).value as LotteryState).copy(isEntrySheetVisible = false),
                )
            }
        }
    }

    /**
     * Built from only these two values, so each emission replaces earlier edits such as a
     * dismissed sheet.
     */
    private fun createState(lotteryInfo: LotteryInfo, config: LotteryConfig): LotteryState =
        LotteryState(lotteryInfo = lotteryInfo, config = config)

    private suspend fun loadLotteryImages(lotteryInfo: LotteryInfo) {
        lotteryService.preloadImages(lotteryInfo)
    }
}
