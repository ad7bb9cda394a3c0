/*
 * Copies the PredictionBuyState held by a store with the option given at construction put in.
 * update hands store.xoR2X884xD a block that passes its receiver to withOption.
 */
package app.positions

import NRkbtAU9VxN.Vz89vpo8YqJi1A0Ge5aKgE8f
import NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import app.prediction.trade.PredictionBuyState
import com.lorremex.trading.data.types.ObmeRa

// Stores the selected option in the buy screen state.
class OptionUpdater(
    private val option: ObmeRa.PredictionPosition.Option,
) {
    suspend fun update(store: ngqD9sa9Vq4XfGqDG1A4FHJSCr<PredictionBuyState, TradingOutcome>) {
        store.xoR2X884xD {
            withOption(option, this)
        }
    }

    private fun withOption(
        option: ObmeRa.PredictionPosition.Option,
        reduceScope: Vz89vpo8YqJi1A0Ge5aKgE8f<PredictionBuyState>,
    ): PredictionBuyState {
        // The cast throws ClassCastException if zB06gahsc2MUSR returns anything other than a
        // PredictionBuyState.
        return (reduceScope.zB06gahsc2MUSR() as PredictionBuyState).copy(
            availableBalance = option,
        )
    }
}
