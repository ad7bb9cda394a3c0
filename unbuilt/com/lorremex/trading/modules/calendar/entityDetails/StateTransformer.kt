package com.lorremex.trading.modules.calendar.entityDetails

import screen.ScreenState
import state.ReadyState
import store.StateHolder

/**
 * StateTransformer — Gelen state ReadyState.ReadyResult ise block ile dönüştüren, değilse aynen bırakan dönüştürücü.
 */
class StateTransformer(
    private val block: Function1<ReadyState.ReadyResult<ScreenState>, Any?>,
    private val store: StateHolder
) : Function1<Any, Any> {

    override fun invoke(state: Any): Any {
        // Gelen state ReadyState.ReadyResult mi?
        val readyResult = state as? ReadyState.ReadyResult<ScreenState>
        // Non-ready inputs skip both the store check and block and come back unchanged.
        if (readyResult != null) {
            // Güncel state'in de ReadyResult olması beklenir; değilse ClassCastException fırlar
            (store.state() as ReadyState.ReadyResult<*>).value()

            // Block üzerinden ekrana özgü dönüşüm yap
            val transformed = block.invoke(readyResult)
            // A null block result counts as no change. The store check runs first, so a non-ready
            // store state throws before block is ever called.
            if (transformed != null) {
                return transformed
            }
        }

        // Dönüşüm yapılamadıysa orijinal state'i döndür
        return state
    }
}
