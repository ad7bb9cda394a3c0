package app.lottery.rules

import androidx.lifecycle.ViewModel
import com.lorremex.trading.modules.lottery.LotteryUseCase
import dortavio.DortaVioState as DortaVio
import app.model.Async
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import dortavio.DortaVioMapper
import app.lottery.LotteryTranslations
import app.mvi.launchState
import app.mvi.execute
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container

class LotteryViewModel @javax.inject.Inject constructor(
    val uiStateMapper: DortaVioMapper,
    private val lotteryUseCase: LotteryUseCase,
    private val lotteryTranslationsUseCase: LotteryTranslations,
) : ViewModel(), ContainerHost<Async<DortaVio>, Nothing> {

    /**
     * loadLotteryInfo is private and called only from this lambda, so the rules are loaded only
     * when the state holder invokes it.
     */
    override val container: Container<Async<DortaVio>, Nothing> = launchState(this) { loadLotteryInfo() }

    /**
     * Every DortaVio field except translations is copied unchanged from the lottery info. The
     * result is handed to execute with this view model.
     */
    private fun loadLotteryInfo() {
        intent {
            // Builds the rules state from the lottery info and the lottery translations
            combine(
                lotteryUseCase.lotteryFlow,
                lotteryTranslationsUseCase.translationsState.filterNotNull(),
            ) { info, translations ->
                DortaVio(
                    deposit = info.ticketPrice,
                    turnover = info.ticketActivationTurnover,
                    registrationStartDate = info.registrationStartAt,
                    ticketIssueEndDate = info.ticketIssueEndAt,
                    ticketActivationEndDate = info.ticketActivationEndAt,
                    prizeDrawDate = info.prizeDrawAt,
                    translations = translations,
                )
            }.execute(this)
        }
    }
}
