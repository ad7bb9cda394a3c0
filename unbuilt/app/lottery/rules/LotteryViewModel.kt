package app.lottery.rules

import androidx.lifecycle.ViewModel
import com.lorremex.trading.modules.lottery.LotteryUseCase
import lotteryrulesui.DortaVio
import dortavio.DortaVioMapper
import app.lottery.LotteryTranslations
import stateholders.createStateHolder
import stateholders.execute
import org.orbitmvi.orbit.ContainerHost as ScopeLauncher
import org.orbitmvi.orbit.Container as StateHolder

class LotteryViewModel @javax.inject.Inject constructor(
    val uiStateMapper: DortaVioMapper,
    private val lotteryUseCase: LotteryUseCase,
    private val lotteryTranslationsUseCase: LotteryTranslations,
) : ViewModel(), ScopeLauncher {

    /**
     * loadLotteryInfo is private and called only from this lambda, so the rules are loaded only
     * when the state holder invokes it.
     */
    override val stateHolder: StateHolder = createStateHolder(this) { loadLotteryInfo() }

    /**
     * Every DortaVio field except translations is copied unchanged from the lottery info. The
     * result is handed to execute with this view model.
     */
    private fun loadLotteryInfo() {
        launch {
            // Builds the rules state from the lottery info and the lottery translations
            MQ1ez8PBViXL2nO9Y7shl.ngqD9sa9Vq4XfGqDG1A4FHJSCr.gexcW06Hd4UWoVJiT(
                lotteryUseCase.getLotteryInfo(),
                MQ1ez8PBViXL2nO9Y7shl.ngqD9sa9Vq4XfGqDG1A4FHJSCr.bmiyM1ibwXaFR2wo2uhLoiSgrah(
                    lotteryTranslationsUseCase.getTranslations(),
                ),
            ) { info, translations ->
                DortaVio(
                    ticketPrice = info.ticketPrice,
                    ticketActivationTurnover = info.ticketActivationTurnover,
                    registrationStartAt = info.registrationStartAt,
                    ticketIssueEndAt = info.ticketIssueEndAt,
                    ticketActivationEndAt = info.ticketActivationEndAt,
                    prizeDrawAt = info.prizeDrawAt,
                    translations = translations,
                )
            }.execute(this)
        }
    }
}
