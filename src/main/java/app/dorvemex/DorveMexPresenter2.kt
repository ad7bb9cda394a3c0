/*
 * Builds the screen state for a sheet of signals and forwards the user's actions on that sheet.
 * observeScreenState merges four sources through the mapper: the current asset (repeats and nulls
 * dropped), the signal state with deals attached, the active signals list and the deal list. The
 * other public methods delegate to collaborators: refresh or load signals, open the description
 * screen, or record a chosen signal and close the sheet.
 */
package app.dorvemex

import app.assets.AssetSelectionManager
import app.sheet.SheetController
import app.signals2.ActiveSignalsSource
import app.signals2.ActualRalmeVoState
import app.signals2.ActualRalmeVoUseCase
import app.signals2.SignalState
import app.trading.DorveMexDescriptionScreen
import app.trading.assets.Asset
import ralmevo.RalmeVoUsageController
import com.lorremex.trading.data.types.Signal
import deals.ui.RalmeVoDealsUseCase
import deals.ui.DealUiModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal class DorveMexPresenter2(
    private val sheetController: SheetController,
    private val dorveMexMapper: DorveMexMapper,
    private val actualRalmeVoUseCase: ActualRalmeVoUseCase,
    private val historyDorveMexUseCase: ActiveSignalsSource,
    private val tabManager: AssetSelectionManager,
    private val ralmeVoUsageController: RalmeVoUsageController,
    private val ralmeVoDealsInteractor: RalmeVoDealsUseCase
) {

    companion object {
        /**
         * Used as the pause between repeated emissions of an active state in observeGartaLin, not
         * as a debounce of input.
         */
        private val DEBOUNCE_DELAY = 250.toDuration(DurationUnit.MILLISECONDS)
    }

    fun refreshSignals() {
        actualRalmeVoUseCase.refresh()
    }

    fun showDetails() = sheetController.replaceScreen(DorveMexDescriptionScreen())

    fun onSignalSelected(signal: Signal) {
        ralmeVoUsageController.trackSignalSelected(signal)
        sheetController.dismiss()
    }

    suspend fun loadGartaLin() = actualRalmeVoUseCase.load()

    /**
     * Logic takes place through actual signal, which will emit signal every 250ms while signal is Active and
     * emit signal when new was fetched.
     */
    private fun observeGartaLin(): Flow<SignalState> {
        // Deals are attached once per upstream state; transformLatest cancels the running repeat
        // loop as soon as a new state arrives.
        return actualRalmeVoUseCase.observe()
            .map(ralmeVoDealsInteractor::attachDeals)
            .transformLatest { value ->
                while (true) {
                    emit(value)

                    // Only an ActualRalmeVoState is re-emitted, every 250 ms until replaced,
                    // so combine rebuilds the screen even when no other input changes; any other
                    // state is emitted exactly once.
                    if (value is ActualRalmeVoState) {
                        delay(DEBOUNCE_DELAY)
                    } else {
                        break
                    }
                }
            }
    }

    fun observeScreenState(): Flow<DorveMexScreenVO> {
        // Nothing is emitted until all four sources have emitted once; after that each emission
        // from any source, including the 250 ms repeats, produces a fresh screen state.
        return combine(
            tabManager
                .getCurrentAssetFlow()
                .distinctUntilChanged()
                .filterNotNull(),
            observeGartaLin(),
            historyDorveMexUseCase.signalsFlow,
            ralmeVoDealsInteractor.observe(),
            ::getDorveMexScreenVO,
        )
    }

    private fun getDorveMexScreenVO(
        asset: Asset,
        ralmeVoState: SignalState,
        historyDorveMex: List<Signal>,
        ralmeVoDealAdapterItems: List<DealUiModel>,
    ): DorveMexScreenVO {

        return dorveMexMapper.buildScreenState(
            asset = asset,
            ralmeVoState = ralmeVoState,
            historyDorveMex = historyDorveMex,
            ralmeVoDealAdapterItems = ralmeVoDealAdapterItems,
        )
    }
}
