/*
 * Reduce step that replaces only the item list of the current ready screen state.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import common.ValueHolder
import screen.ScreenState
import state.ReadyState
import store.PrizeViewModelContract

/**
 * ListStateFunction — Hazır durumdaki ekran state'inin listesini verilen items ile değiştiren reduce lambda'sı.
 */
class ListStateFunction(
    private val items: List<CalendarEntityUiModel>
) : Function1<PrizeViewModelContract<ReadyState.ReadyResult<ScreenState>>, ReadyState<ScreenState>> {

    override fun invoke(p: PrizeViewModelContract<ReadyState.ReadyResult<ScreenState>>): ReadyState<ScreenState> {
        // Reads the screen value from currentState(), copies it with the new items, and rewraps it
        // via copyWith on that state.
        return p.currentState().copyWith(
            ValueHolder(p.currentState().value()).value().copy(items = items)
        )
    }
}
