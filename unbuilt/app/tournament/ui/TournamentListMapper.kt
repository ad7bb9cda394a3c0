/*
 * Turns a list of tournaments into the sections of a tournament list screen: available (upcoming
 * and not joined), active (joined and starting soon or ongoing) and finished (joined and
 * finished), plus flags saying which sections have content. Each section is built by filtering on
 * the timeline status helper and the user's involvement, then mapping each match to an item with
 * names, images, prize, ranking and timer text. Resource strings are read once at construction,
 * while time left, balances and the currency code are read again on every mapping call, so calling
 * buildSections again refreshes timers.
 */
package app.tournament.ui

import accounts.AccountManager
import android.content.Context
import extensions.dimensionPixelOffset
import app.datetime.TimerFormatter
import app.money.MoneyFormatter
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import currency.CurrencyRepository
import tournament.items.AvailableTournamentItem
import tournament.items.FinishedTournamentAdapterItem
import tournament.items.ParticipatingItem
import tournament.ui.mapping.TimelineStatusFormatter
import images.ImageLoader
import app.cfd.asset.AssetImages.ImageRequest

class TournamentListMapper(
    context: Context,
    private val timerFormatter: TimerFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val currencyRepository: CurrencyRepository,
    private val accountTypeManager: AccountManager,
    private val imageLoader: ImageLoader,
    private val tournamentStatusMapper: TimelineStatusFormatter,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper
) {

    private val context = context

    /**
     * Resolved once when the mapper is created, so these texts stay in the language of the context
     * passed to the constructor.
     */
    private val notAvailableText = context.getString(ResourceIds5.notAvailable)

    private val placeLabel = context.getString(ResourceIds5.place)
    private val bannerPlaceholderColor = context.dimensionPixelOffset(ResourceIds3.thumbnailPlaceholder)
    private val bannerPlaceholderSize = context.dimensionPixelOffset(ResourceIds3.bannerPlaceholder)

    /**
     * Each section is filtered separately. Ongoing or finished tournaments the user did not join,
     * and joined upcoming ones not yet starting soon, land in no section. An empty input sets
     * showEmptyState to true.
     */
    fun buildSections(tournaments: List<Tournament>): Flow {
        val availableItems = buildAvailableItems(tournaments)
        val activeItems = buildActiveItems(tournaments)
        val involvedItems = buildInvolvedItems(tournaments)
        val isEmpty = availableItems.isEmpty() && activeItems.isEmpty() && involvedItems.isEmpty()
        return Flow(
            availableItems = availableItems,
            activeItems = activeItems,
            involvedItems = involvedItems,
            hasAvailableTournaments = availableItems.isNotEmpty(),
            hasActiveTournaments = activeItems.isNotEmpty(),
            hasFinishedTournaments = involvedItems.isNotEmpty(),
            showEmptyState = isEmpty
        )
    }

    /**
     * Public so a single tournament can be mapped outside buildSections; the status is formatted
     * without emphasis.
     */
    fun toAvailableItem(tournament: Tournament): AvailableTournamentItem {
        return AvailableTournamentItem(
            tournamentId = tournament.id,
            thumbnail = loadThumbnail(tournament),
            name = tournament.name,
            statusText = tournamentStatusMapper.formatStatus(tournament, includeEmphasis = false),
            prizeFundText = formatPrizeFund(tournament)
        )
    }

    /**
     * Keeps joined tournaments that are starting soon or ongoing, the statuses that
     * resolveStatusText handles for them.
     */
    private fun buildActiveItems(tournaments: List<Tournament>): List<ParticipatingItem> {
        return tournaments
            .filter {
                (tournamentTimelineStatusHelper.isStartingSoon(it) ||
                    tournamentTimelineStatusHelper.isOngoing(it)) && it.isUserInvolved
            }
            .map { toParticipatingItem(it) }
    }

    /**
     * Ranking comes from formatPosition, timerText from the account balance kept for this
     * tournament id, and timerHint from resolveStatusText, which handles both statuses this item's
     * filter admits.
     */
    private fun toParticipatingItem(tournament: Tournament): ParticipatingItem {
        return ParticipatingItem(
            tournamentId = tournament.id,
            banner = loadBanner(tournament),
            name = tournament.name,
            rankingText = formatPosition(tournament),
            statusText = tournamentTimelineStatusHelper.isOngoing(tournament),
            timerText = formatEntryFee(tournament),
            timerHint = resolveStatusText(tournament),
            isClickable = tournamentTimelineStatusHelper.isClickable(tournament),
        )
    }

    /**
     * Keeps only tournaments the helper reports as finished and the user joined; their items carry
     * just banner, name and ranking, with no timer.
     */
    private fun buildInvolvedItems(tournaments: List<Tournament>): List<FinishedTournamentAdapterItem> {
        return tournaments
            .filter { tournamentTimelineStatusHelper.isFinished(it) && it.isUserInvolved }
            .map { toFinishedItem(it) }
    }

    private fun buildAvailableItems(tournaments: List<Tournament>): List<AvailableTournamentItem> {
        return tournaments
            .filter { tournamentTimelineStatusHelper.isUpcoming(it) && !it.isUserInvolved }
            .map { toAvailableItem(it) }
    }

    private fun toFinishedItem(tournament: Tournament): FinishedTournamentAdapterItem {
        return FinishedTournamentAdapterItem(
            tournamentId = tournament.id,
            banner = loadBanner(tournament),
            name = tournament.name,
            rankingText = formatPosition(tournament),
        )
    }

    /**
     * Starting soon is checked before ongoing, so a tournament the helper reports as both gets the
     * starting-in text. A tournament matching none of the three throws IllegalStateException;
     * buildActiveItems only passes starting-soon or ongoing tournaments, so that branch is not
     * reached from there.
     */
    private fun resolveStatusText(tournament: Tournament): String {
        return when {
            tournamentTimelineStatusHelper.isStartingSoon(tournament) -> formatStartingIn(tournament)
            tournamentTimelineStatusHelper.isOngoing(tournament) -> formatEndingIn(tournament)
            tournamentTimelineStatusHelper.isFinished(tournament) -> notAvailableText
            else -> error("Unsupported timeline tournament status.")
        }
    }

    /**
     * Thumbnail and banner load the same bannerPreview URL and differ only in the placeholder
     * value passed to the loader.
     */
    private fun loadThumbnail(tournament: Tournament): ImageRequest {
        return imageLoader.load(
            url = tournament.bannerPreview,
            placeholderColor = bannerPlaceholderColor,
        )
    }

    private fun loadBanner(tournament: Tournament): ImageRequest {
        return imageLoader.load(
            url = tournament.bannerPreview,
            placeholderColor = bannerPlaceholderSize,
        )
    }

    private fun formatEntryFee(tournament: Tournament): String {
        // The balance is looked up per tournament id at mapping time and formatted with
        // formatTugrikCode.
        return moneyFormatter.formatTugrikCode(accountTypeManager.getTournamentBalance(tournament.id))
    }

    private fun formatPrizeFund(tournament: Tournament): String {
        // The prize fund is looked up by the ISO code the currency repository returns at call
        // time, converted to Long, then formatted with formatSmart.
        val amount = tournament.prizeFund.getValue(currencyRepository.getIsoCode()).toLong()
        return moneyFormatter.formatSmart(amount)
    }

    private fun formatPosition(tournament: Tournament): String {
        // With userPosition 3 and usersCount 120 this gives the place label, a space, then 3/120.
        return "$placeLabel ${tournament.userPosition}/${tournament.usersCount}"
    }

    private fun formatStartingIn(tournament: Tournament): String {
        // The formatted time left fills the argument of the starting-in resource string;
        // formatEndingIn does the same with the ending-in string.
        return context.getString(ResourceIds5.startingIn, formatTimeLeft(tournament))
    }

    private fun formatEndingIn(tournament: Tournament): String {
        return context.getString(ResourceIds5.endingIn, formatTimeLeft(tournament))
    }

    private fun formatTimeLeft(tournament: Tournament): String {
        // The remaining milliseconds are asked from the helper on each call, so the text reflects
        // the moment of mapping.
        return timerFormatter.format2(tournamentTimelineStatusHelper.getTimeLeftMillis(tournament))
    }
}
