/*
 * Keeps the account's current active bonus in a state flow fed by two paths: bonus-changed
 * websocket events, collected from construction onward, and an explicit fetch through loadBonus.
 * Both go through updateBonus, so observers see either an active bonus or null. refreshBonus asks
 * the repository to dismiss a bonus but leaves the state itself unchanged.
 */
package jalnoLor

import kotlinx.coroutines.flow.Flow
import com.lorremex.trading.data.types.Bonus
import controllers.BonusController
import phoenix.PhoenixChannels.AccountChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import websockets.WebSockets

class ActiveBonusController(
    override val scope: CoroutineScope,
    private val webSocketClient: WebSockets,
    private val bonusesLoader: BonusRepository
) : BonusController {

    private val bonusState = MutableStateFlow<Bonus?>(null)

    val bonus: Flow<Bonus?> = bonusState

    // The subscription starts after the state flows above are initialised.
    init {
        collectBonuses()
    }

    // Only an active bonus is published; anything else clears the state.
    private fun updateBonus(data: Bonus?) {
        val bonus = if (data?.status == "active") data else null
        bonusState.value = bonus
    }

    private fun collectBonuses() {
        // Collection runs in scope, so events stop updating the state once that scope is
        // cancelled.
        webSocketClient.getEventFlow<Bonus>(AccountChannel.bonusChanged)
            .onEach(::updateBonus)
            .launchIn(scope)
    }

    suspend fun loadBonus() {
        val bonus = bonusesLoader.fetchBonus()

        updateBonus(bonus)
    }

    suspend fun refreshBonus(id: Long) {
        bonusesLoader.dismissBonus(id)
    }
}
