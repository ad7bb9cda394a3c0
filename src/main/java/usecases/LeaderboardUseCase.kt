package usecases

import android.content.Context
import androidx.core.content.ContextCompat
import app.cookies.TradingApiServices
import app.money.MoneyFormatter
import com.lorremex.trading.R
import bgG99Fpem1kI4kx8sO2hq214W.LeaderboardAdapterItem as LeaderboardItem
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.data.types.TournamentParticipant
import currency.CurrencyManager as CurrencyRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.job
import net.ellazo.client.await

/**
 * A tournament's leaderboard as the backend ranks it: each trader's place, name, tournament balance
 * and the prize that place wins, the user's own row in the highlight colour of the prize places. The last loaded list is kept for
 * every screen that observes it.
 */
class LeaderboardUseCase(
    private val context: Context,
    private val apiServices: () -> TradingApiServices,
    private val moneyFormatter: MoneyFormatter,
    private val currencyRepository: CurrencyRepository,
) {
    private val items = MutableStateFlow<List<LeaderboardItem>?>(null)

    /** The running load of each tournament, so that a closed screen can cancel it. */
    private val loads = ConcurrentHashMap<Long, Job>()

    /** The tournament whose leaderboard the user last picked. */
    var selectedTournamentId: Long? = null
        private set

    fun observeItems(): Flow<List<LeaderboardItem>> = items.filterNotNull()

    suspend fun loadItems(tournamentId: Long): List<LeaderboardItem> = coroutineScope {
        val job = coroutineContext.job
        loads[tournamentId] = job
        try {
            val api = apiServices().tradingApi
            val tournament = api.getTournament(tournamentId).await().data
            val participants = api.getTournamentParticipants(tournamentId).await().data
            participants.sortedBy { it.place }.map { toItem(tournament, it) }.also { items.value = it }
        } finally {
            loads.remove(tournamentId, job)
        }
    }

    /** The top of the leaderboard that a collapsed list shows. */
    fun collapseItems(items: List<LeaderboardItem>): List<LeaderboardItem> = items.take(COLLAPSED_SIZE)

    fun cancelLeaderboardLoad(tournamentId: Long) {
        loads.remove(tournamentId)?.cancel()
    }

    fun setSelectedTournament(tournamentId: Long) {
        selectedTournamentId = tournamentId
    }

    private fun toItem(tournament: Tournament, participant: TournamentParticipant): LeaderboardItem {
        // Places past the last prize win nothing.
        val prize = tournament.prizes.getOrNull(participant.place - 1)?.amounts?.get(currencyRepository.getIsoCode())
        return LeaderboardItem(
            id = participant.userId,
            place = participant.place.toString(),
            name = participant.name,
            balance = moneyFormatter.formatTugrikCode(participant.balance),
            prize = prize?.let(moneyFormatter::formatSmart).orEmpty(),
            textColor = ContextCompat.getColor(
                context,
                if (participant.isCurrentUser) R.color.highlightColor else R.color.defaultColor,
            ),
            isCurrentUser = participant.isCurrentUser,
        )
    }

    companion object {
        const val COLLAPSED_SIZE = 10
    }
}
