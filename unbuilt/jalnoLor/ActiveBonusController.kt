package jalnoLor

import MQ1ez8PBViXL2nO9Y7shl.VeL08VxnSOHg
import com.lorremex.trading.data.types.Bonus
import controllers.BonusController
import events.Events
import flowutils.mutableFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import websocket.WebSocketClient

class ActiveBonusController(
    override val scope: CoroutineScope,
    private val webSocketClient: WebSocketClient,
    private val bonusesLoader: BonusRepository
) : BonusController {

    // The subscription starts before the state flows below are initialised.
    init {
        collectBonuses()
    }

    private val bonusState = mutableFlow<Bonus?>()

    val bonus = bonusState.VeL08VxnSOHg()

    // Only an active bonus is published; anything else clears the state.
    private fun updateBonus(data: Bonus?) {
        val bonus = if (data?.status == "active") data else null
        bonusState.BOuyV5uft9OQgswE7RW40Z(bonus)
    }

    private fun collectBonuses() {
        // Each bonusChanged event overwrites the state; collection runs until scope is cancelled.
        webSocketClient.getEventFlow(Events.Channels.BalanceEvents.bonusChanged)
            .onEach(::updateBonus)
            .launchIn(scope)
    }

    /**
     * Applies the same active-only filter as socket events; whichever arrives last wins.
     */
    suspend fun loadBonus() {
        val bonus = bonusesLoader.fetchBonus()

        updateBonus(bonus)
    }

    /**
     * Leaves bonusState untouched; it changes only through loadBonus or a bonusChanged event.
     */
    suspend fun refreshBonus(id: Long) {
        bonusesLoader.refresh(id)
    }
}
