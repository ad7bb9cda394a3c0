// Stand-in for the backend's trading tournaments (not served outside): two tournaments of the
// stand-in's run (one running and free, one upcoming with a fee), the users who registered for
// each with their tournament balance, and the leaderboard ranked by that balance. State lives in
// memory, per stand-in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

internal class BackendTournaments(clock: () -> Long) {

    private class Tournament(
        val id: Long, val name: String, val from: Date, val to: Date, val fee: Long, val prizes: List<Long>,
    ) {
        /** The registered users in registration order, each with their tournament balance. */
        val players = CopyOnWriteArrayList<BackendStandIn.User>()
        val balances = ConcurrentHashMap<Long, Long>()
    }

    private val day = TimeUnit.DAYS.toMillis(1)
    private val now = clock()
    private val tournaments = listOf(
        Tournament(1, "Weekly sprint", Date(now - day), Date(now + 6 * day), 0, listOf(50_000, 20_000, 10_000)),
        Tournament(2, "Monthly cup", Date(now + 2 * day), Date(now + 30 * day), 1_000, listOf(200_000, 100_000)),
    )

    /** GET v2/tournaments. */
    fun list(user: BackendStandIn.User) = JsonArray().apply { tournaments.forEach { add(json(it, user)) } }

    /** GET v2/tournaments/{id}; null for an unknown id. */
    fun one(user: BackendStandIn.User, id: Long): JsonObject? = find(id)?.let { json(it, user) }

    /** GET v2/tournaments/{id}/tournament_users: the leaderboard, first place first; null for an unknown id. */
    fun leaderboard(user: BackendStandIn.User, id: Long): JsonArray? {
        val tournament = find(id) ?: return null
        return JsonArray().apply {
            ranking(tournament).forEachIndexed { index, player ->
                add(JsonObject().apply {
                    addProperty("tournament_id", tournament.id)
                    addProperty("place", index + 1)
                    addProperty("balance", tournament.balances[player.id])
                    addProperty("user_id", player.id)
                    addProperty("name", listOf(player.firstName, player.lastName).filter { it.isNotEmpty() }
                        .joinToString(" ").ifEmpty { player.email.substringBefore('@') })
                    addProperty("is_current_user", player.id == user.id)
                })
            }
        }
    }

    /**
     * POST v2/tournaments/{id}/tournament_users: registers the user, paying the fee from the real
     * balance; the error text when the tournament is unknown, over or the balance is short.
     */
    fun register(user: BackendStandIn.User, id: Long, now: Long): String? {
        val tournament = find(id) ?: return "No such tournament"
        if (tournament.to.time <= now) return "The tournament is over"
        if (tournament.players.any { it.id == user.id }) return null
        synchronized(user.balances) {
            val real = user.balances.getValue("real")
            if (real < tournament.fee) return "Not enough money to pay the fee"
            user.balances["real"] = real - tournament.fee
        }
        tournament.balances[user.id] = INITIAL_BALANCE
        tournament.players.add(user)
        return null
    }

    /**
     * POST trading_accounts/tournament_{id}/rebuy: a player of a running tournament pays the rebuy
     * fee from the real balance and gets the initial tournament balance back; the error text when
     * the tournament is unknown, over, not the user's or the balance is short.
     */
    fun rebuy(user: BackendStandIn.User, id: Long, now: Long): String? {
        val tournament = find(id) ?: return "No such tournament"
        if (tournament.to.time <= now) return "The tournament is over"
        if (tournament.players.none { it.id == user.id }) return "Not a player of the tournament"
        synchronized(user.balances) {
            val real = user.balances.getValue("real")
            if (real < tournament.fee) return "Not enough money to pay the rebuy fee"
            user.balances["real"] = real - tournament.fee
        }
        tournament.balances[user.id] = INITIAL_BALANCE
        return null
    }

    /** The ids of the tournaments the user plays. */
    fun played(user: BackendStandIn.User) = tournaments.filter { t -> t.players.any { it.id == user.id } }.map { it.id }

    /** The user's account in a tournament they play. */
    fun account(user: BackendStandIn.User, id: Long) = JsonObject().apply {
        addProperty("balance", find(id)!!.balances[user.id])
        addProperty("currency", user.currency)
        addProperty("account_type", "tournament")
        addProperty("balance_version", 0L)
        add("relation", JsonObject().apply { addProperty("id", id) })
    }

    private fun find(id: Long) = tournaments.firstOrNull { it.id == id }

    /** Highest tournament balance first; equal balances keep the registration order. */
    private fun ranking(tournament: Tournament) = tournament.players.sortedByDescending { tournament.balances[it.id] }

    private fun json(tournament: Tournament, user: BackendStandIn.User) = JsonObject().apply {
        val ranking = ranking(tournament)
        val place = ranking.indexOfFirst { it.id == user.id }
        val inCurrency = { amount: Long -> JsonObject().apply { addProperty(user.currency, amount) } }
        addProperty("id", tournament.id)
        addProperty("name", tournament.name)
        addProperty("tournament_type", "final_balance")
        addProperty("date_from", BackendStandIn.formatDate(tournament.from))
        addProperty("date_to", BackendStandIn.formatDate(tournament.to))
        addProperty("users_count", ranking.size)
        if (place >= 0) addProperty("user_position", place + 1)
        addProperty("is_user_involved", place >= 0)
        addProperty("initial_balance", INITIAL_BALANCE)
        add("participation_fees", inCurrency(tournament.fee))
        add("rebuy_fees", inCurrency(tournament.fee))
        addProperty("is_rebuy_available", place >= 0)
        addProperty("rebuys_count", 0)
        add("prize_fund", inCurrency(tournament.prizes.sum()))
        add("prizes", JsonArray().apply { tournament.prizes.forEach { add(JsonObject().apply { add("amounts", inCurrency(it)) }) } })
        addProperty("content", "The highest balance at the end wins.")
    }

    companion object {
        const val INITIAL_BALANCE = 1_000_000L
    }
}
