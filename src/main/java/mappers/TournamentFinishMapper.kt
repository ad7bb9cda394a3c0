package mappers

import android.content.Context
import app.money.MoneyFormatter
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import currency.CurrencyManager

/** The finish screen's banner: the tournament, the user's place among its players and the prize of that place. */
class TournamentFinishMapper(
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
    private val currencyManager: CurrencyManager,
) {
    fun toBanner(tournament: Tournament): TournamentFinishBanner {
        val place = requireNotNull(tournament.userPosition)
        // A place beyond the prize places wins nothing.
        val prize = tournament.prizes.getOrNull(place - 1)?.amounts?.getValue(currencyManager.getIsoCode()) ?: 0
        return TournamentFinishBanner(
            title = tournament.name,
            place = context.getString(R.string.tournament_finish_place, place, tournament.usersCount),
            prize = context.getString(R.string.tournament_card_your_prize, moneyFormatter.formatSmart(prize)),
        )
    }
}

data class TournamentFinishBanner(val title: String, val place: String, val prize: String)
