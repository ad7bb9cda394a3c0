/*
 * Maps backend tournaments to the menu's row models. The timeline helper splits the list into
 * finished and current tournaments, and the user's involvement picks the row kind. The formatters,
 * the currency and account managers and the image loader each fill one part of a row.
 */
package tournament.ui.mapping

import accounts.AccountManager
import android.content.Context
import app.money.MoneyFormatter
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import currency.CurrencyManager
import image.ImageLoader
import tournament.items.AvailableItem
import tournament.items.FinishedTournamentAdapterItem
import tournament.items.ParticipatingItem
import tournament.items.TournamentItem

/**
 * The tournaments menu's rows: the tournaments that the user plays first, then those open to
 * join, then the finished ones that the user played; a finished tournament that the user did not
 * play is left out.
 */
class TournamentMenuItemsMapper(
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
    private val currencyManager: CurrencyManager,
    private val accountManager: AccountManager,
    private val imageLoader: ImageLoader,
    private val statusFormatter: TimelineStatusFormatter,
    private val timelineStatusHelper: TournamentTimelineStatusHelper,
) {
    fun map(tournaments: List<Tournament>): List<TournamentItem> {
        // partition puts the tournaments for which isFinished is true into the first list, so the
        // order of the destructured names matters.
        val (finished, current) = tournaments.partition(timelineStatusHelper::isFinished)
        // The three lists are joined in this order, and each keeps the incoming order of its
        // tournaments.
        return current.filter { it.isUserInvolved }.map(::toParticipatingItem) +
            current.filterNot { it.isUserInvolved }.map(::toAvailableItem) +
            finished.filter { it.isUserInvolved }.map(::toFinishedItem)
    }

    /**
     * The prize is the fund's entry for the current currency's ISO code, formatted by formatSmart.
     */
    fun toAvailableItem(tournament: Tournament): AvailableItem {
        val status = statusFormatter.getStatus(tournament, isLightFutureStatus = false)
        return AvailableItem(
            id = tournament.id,
            imageRequest = loadImage(tournament),
            tournamentName = tournament.name,
            status = AvailableItem.Status(status.statusIconRes, status.statusColor, status.status),
            prize = moneyFormatter.formatSmart(tournament.prizeFund.getValue(currencyManager.getIsoCode())),
        )
    }

    /**
     * The place text is always built, but isPlaceVisible hides it while userPosition is null. The
     * balance is looked up in the account manager by tournament id.
     */
    private fun toParticipatingItem(tournament: Tournament) = ParticipatingItem(
        id = tournament.id,
        imageRequest = loadImage(tournament),
        tournamentName = tournament.name,
        place = formatPlace(tournament),
        isPlaceVisible = tournament.userPosition != null,
        balance = moneyFormatter.formatTugrikCode(accountManager.getTournamentBalance(tournament.id)),
        progress = progress(tournament),
        progressText = statusFormatter.getStatus(tournament, isLightFutureStatus = false).status,
    )

    private fun toFinishedItem(tournament: Tournament) = FinishedTournamentAdapterItem(
        id = tournament.id,
        imageRequest = loadImage(tournament),
        name = tournament.name,
        place = formatPlace(tournament),
    )

    /**
     * With no position yet, the place is formatted as 0 against the user count, which the
     * participating row keeps hidden.
     */
    private fun formatPlace(tournament: Tournament): String =
        context.getString(R.string.tournament_place, tournament.userPosition ?: 0, tournament.usersCount)

    /** The share of the tournament's time that has passed, in percent; 0 before its start. */
    private fun progress(tournament: Tournament): Int {
        if (timelineStatusHelper.isUpcoming(tournament)) return 0
        val total = tournament.dateTo.time - tournament.dateFrom.time
        // A span of zero or less would divide by zero, so it counts as complete.
        if (total <= 0) return 100
        // Example: a 10-day tournament with 2.5 days left gives (10 − 2.5) × 100 / 10 = 75.
        return ((total - timelineStatusHelper.getTimeLeftMillis(tournament)) * 100 / total).toInt()
    }

    private fun loadImage(tournament: Tournament) = imageLoader.load(tournament.bannerPreview, 0)
}
