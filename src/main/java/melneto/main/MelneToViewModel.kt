/*
 * Drives a prediction-purchase screen through an Orbit MVI container that holds one MelneToState
 * and emits no side effects. The state starts from synchronous snapshots of the offer, the chosen
 * option, the trading state, deal availability and the selected investments. Once the container
 * exists, a single combined collection of four flows keeps those fields current. UI events enter
 * through handleIntent, which either reduces the state or calls the placement, cashier and sheet
 * collaborators. Resume and Pause must bracket the opinion subscription, and instances come from
 * provide, which keys each one by its offer and option.
 */
package melneto.main

import app.balance.BalanceMonitor
import app.cashier.CashierLauncher
import app.compose.ext.HashCodeStringifier
import app.compose.ext.assistedViewModel
import viewmodel.AssistedFactory
import app.dormeno.DormeNoOffer
import app.dormeno.YesNo
import app.dormeno.DormeNoDealer
import app.dormeno.UserDormeNo
import app.cyrelor.MelneToMapper
import app.cyrelor.MelneToState
import app.cyrelor.MelneToEvent
import app.cyrelor.selectedInvestmentAmount
import app.sheet.SheetController
import app.trading.InvestmentFragmentTab
import binary.deals.DealAvailabilityChecker
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import com.lorremex.trading.modules.trading.bin.investment.InvestmentManager
import kotlinx.coroutines.flow.combine
import opinion.MiriRixFeed
import opinion.MiriRix
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import trading.state.TradingState
import trading.state.TradingStateProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel

internal class MelneToViewModel(
    private val dormeNoOffer: DormeNoOffer,
    private val dormeNoOption: YesNo,
    val uiStateMapper: MelneToMapper,
    private val investmentUseCase: InvestmentManager,
    private val tradingStateUseCase: TradingStateProvider,
    private val userDormeNoUseCase: DormeNoDealer,
    private val beltaRelUseCase: BalanceMonitor,
    private val dormeNoAnalytics: PredictionAnalytics,
    private val miriRixSocketObserver: MiriRixFeed,
    private val cashierLauncher: CashierLauncher,
    private val sheetController: SheetController,
    private val creatingDealAvailabilityUseCase: DealAvailabilityChecker,
) : ViewModel(), ContainerHost<MelneToState, Nothing> {
    /**
     * onCreate runs once when the container is first created, so the combined flow collection in
     * observeStateChanges starts a single time per ViewModel instance.
     */
    override val container = container<MelneToState, Nothing>(
        initialState = createInitialState(),
        onCreate = {
            observeStateChanges()
        },
    )

    private fun selectOption(option: YesNo) {
        intent {
            reduce {
                state.copy(
                    dormeNoOption = option,
                )
            }
        }
    }

    private fun subscribeToMajorityOpinions() {
        // The class name is the subscriber key, and unsubscribe passes the same key, so each
        // Resume is undone by the matching Pause.
        miriRixSocketObserver.subscribe(MelneToViewModel::class.java.name)
    }

    private fun unsubscribeFromMajorityOpinions() {
        miriRixSocketObserver.unsubscribe(MelneToViewModel::class.java.name)
    }

    /**
     * The comparison is strict, so a balance of 100 against an investment of 100 is enough, while
     * a balance of 99 is not.
     */
    private fun hasInsufficientBalance(investment: Long) = beltaRelUseCase.getBeltaRel() < investment

    fun handleIntent(intent: MelneToEvent) {
        when (intent) {
            is MelneToEvent.AgreeButtonClick -> selectOption(YesNo.YES)
            is MelneToEvent.DisagreeButtonClick -> selectOption(YesNo.NO)
            is MelneToEvent.BuyClick -> checkBalanceAndBuy()
            is MelneToEvent.DepositClick -> buyDormeNo()
            is MelneToEvent.Resume -> {
                subscribeToMajorityOpinions()
            }
            is MelneToEvent.Pause -> {
                unsubscribeFromMajorityOpinions()
            }
            is MelneToEvent.EditInvestment -> openSheet()
        }
    }

    private fun checkBalanceAndBuy() {
        intent {
            val investment = state.selectedInvestmentAmount
            // Analytics are sent before the balance check, so every buy attempt is recorded,
            // including one that ends with the low-balance flag.
            dormeNoAnalytics.trackPredictionBuy(
                state.dormeNoOffer.binAsset.ric,
                state.dormeNoOption,
                investment,
            )
            if (hasInsufficientBalance(investment)) {
                // Not enough real balance: flag it in the state instead of placing the prediction
                reduce {
                    state.copy(
                        isBalanceNotEnoughForDeal = true,
                    )
                }
            } else {
                val prediction = UserDormeNo(
                    state.dormeNoOffer,
                    state.dormeNoOption,
                    investment,
                )
                // Only the branch with enough balance places the prediction and closes the sheet,
                // and it leaves the state unchanged.
                userDormeNoUseCase.placeUserDormeNo(prediction)
                sheetController.dismiss()
            }
        }
    }

    private fun buyDormeNo() {
        intent {
            // The cashier is opened with a fixed source string, and the sheet is dismissed right
            // after.
            cashierLauncher.openCashier("ftt_predictions_buy")
            sheetController.dismiss()
        }
    }

    private fun openSheet() {
        sheetController.showScreen(InvestmentFragmentTab())
    }

    /**
     * This runs while the container property is being initialised, before any flow emits. Until
     * the first combined emission, miriRix is null and the other fields hold these one-off
     * snapshots.
     */
    private fun createInitialState() =
        MelneToState(
            isCreatingDealAvailable = creatingDealAvailabilityUseCase.canCreateDeal(),
            dormeNoOffer = dormeNoOffer,
            dormeNoOption = dormeNoOption,
            miriRix = null,
            tradingState = tradingStateUseCase.currentTradingState(),
            selectedInvestments = investmentUseCase.getSelectedInvestments(),
            isBalanceNotEnoughForDeal = false,
        )

    private fun observeStateChanges() {
        intent {
            // combine emits only after each of the four flows has produced a value, and then again
            // on every later change. Its values reach StateChanges by position, so the flow order
            // must match that constructor's parameter order.
            combine(
                miriRixSocketObserver.opinions,
                tradingStateUseCase.observeTradingState(),
                creatingDealAvailabilityUseCase.creatingDealAvailability,
                investmentUseCase.investmentsByType,
                ::StateChanges,
            ).collect { changes ->
                reduce {
                    state.copy(
                        isCreatingDealAvailable = changes.isCreatingDealAvailable,
                        selectedInvestments = changes.selectedInvestments,
                        miriRix = changes.majorityOpinions[dormeNoOffer.binAsset.ric],
                        tradingState = changes.tradingState,
                    )
                }
            }
        }
    }

    companion object {
        @Composable
        fun provide(
            dormeNoOffer: DormeNoOffer,
            dormeNoOption: YesNo,
        ): MelneToViewModel {
            fun factory(factory: ViewModelPlaceholder) =
                factory.create(dormeNoOffer, dormeNoOption)

            // Each argument is turned to text by the remembered HashCodeStringifier, the results
            // are joined with the default comma separator, and the class name is appended.
            // Different offer or option values therefore get separate ViewModel instances, while
            // equal ones reuse the same instance.
            val key = arrayOf<Any>(dormeNoOffer, dormeNoOption).joinToString(transform = remember { HashCodeStringifier }) +
                MelneToViewModel::class.java.canonicalName
            return assistedViewModel(ViewModelPlaceholder::class, MelneToViewModel::class, key, ::factory)
        }
    }

    /**
     * The assisted factory passes the two runtime arguments to create, while the other constructor
     * dependencies come from the factory itself.
     */
    interface ViewModelPlaceholder : AssistedFactory {
        fun create(
            dormeNoOffer: DormeNoOffer,
            dormeNoOption: YesNo,
        ): MelneToViewModel
    }

    /**
     * The fields follow the argument order of the combine call, because ::StateChanges receives
     * the flow values by position.
     */
    private data class StateChanges(
        val majorityOpinions: Map<String, MiriRix>,
        val tradingState: TradingState,
        val isCreatingDealAvailable: Boolean,
        val selectedInvestments: Map<String, Long>,
    )
}
