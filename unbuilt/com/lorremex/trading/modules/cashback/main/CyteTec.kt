/*
 * Merges six upstream flows (club status, two UI preference flags, cashback percentages, the
 * cashback list and an account error flag) into one CashbackState and pushes it into the data
 * source as a Ready reduction. After each state it calls the club status use case and schedules a
 * cashback refresh from that state. sendEvent posts an Event side effect on its own path.
 */
package com.lorremex.trading.modules.cashback.main

import cashback.presentation.CashbackState
import cashbackstate.Effect
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import datasource.DataSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import reduction.Reduction

class CyteTec : IosViewModel<CashbackState, Effect>(Provider, null) {
    private val clubStatusUseCase: ClubStatusUseCase = Provider.clubStatusUseCase
    private val cashbackUseCase: CashbackUseCase = Provider.cashbackUseCase
    private val preferencesUseCase: UiPreferencesUseCase = Provider.uiPreferencesUseCase
    private val accountUseCase: AccountUseCase = Provider.accountUseCase

    /**
     * combine waits until all six sources have emitted once. collectLatest cancels an unfinished
     * block when a newer state arrives.
     */
    override suspend fun onInit(dataSource: DataSource<Reduction<CashbackState>, Effect>) {
        // Rebuilds the screen state whenever any of the six sources emits
        combine(
            clubStatusUseCase.status,
            preferencesUseCase.useClub,
            preferencesUseCase.useUserData,
            cashbackUseCase.percentages,
            cashbackUseCase.cashbacks,
            accountUseCase.hasError
        ) { array ->
            val status = array[0] as Status
            // Each index matches the position of its flow in the combine call. Reordering those
            // arguments makes these casts fail at runtime.
            val useCLub: Boolean = array[1] as Boolean
            val useUserData: Boolean = array[2] as Boolean
            val percentageList = array[3] as CashbackPercentages
            // This generic cast is unchecked, so wrong element types only fail later, when
            // elements are used.
            val bankList: List<Cashback> = array[4] as List<Cashback>
            val error = array[5] as Boolean
            buildStateOf(status, useCLub, useUserData, percentageList, bankList, error)
        }.collectLatest { state ->
            dataSource.reduce { Reduction.Ready(state) }
            // This runs again after every state emission, not only once at init.
            clubStatusUseCase.execute()
            scheduleCashbackRefreshOf(state.cashbacks)
        }
    }

    fun sendEvent() {
        intent {
            postSideEffect(Effect.Event)
        }
    }
}
