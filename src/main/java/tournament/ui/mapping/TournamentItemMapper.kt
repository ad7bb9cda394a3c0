/*
 * Builds the participation state shown for one tournament item, picking one of two layouts by
 * whether the user takes part. The involved layout shows the rebuy fee, the user's balance for
 * this tournament, the prize for the user's current position and a timeline status label. The
 * other layout shows the rebuy fee, the initial balance, the whole prize fund and a participation
 * fee text. Amounts stored per currency are read with the current ISO code, and getValue throws if
 * that code is absent.
 */
package tournament.ui.mapping

import accounts.AccountManager
import android.content.Context
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentCertificateUseCase
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import currency.CurrencyManager as CurrencyRepository
import app.logo.strikeThroughSubstring
import app.money.MoneyFormatter
import resources.R
import tournament.TournamentParticipationStateVO as TournamentParticipationState

internal class TournamentItemMapper(
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
    private val currencyRepository: CurrencyRepository,
    private val accountTypeManager: AccountManager,
    private val tournamentCertificateUseCase: TournamentCertificateUseCase,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper
) {

    fun toItem(tournament: Tournament): TournamentParticipationState = when {
        tournament.isUserInvolved -> buildInvolvedItem(tournament)
        else -> buildNotInvolvedItem(tournament)
    }

    private fun buildInvolvedItem(tournament: Tournament) =
        TournamentParticipationState(
            tournamentPrice = formatRebuyFee(tournament),
            tournamentPriceLabel = getInvolvedPriceLabel(),
            tournamentBalance = formatTournamentBalance(tournament),
            tournamentBalanceLabel = getEmptyLabel(),
            tournamentPrize = formatUserPrize(tournament),
            tournamentPrizeLabel = getTimelineStatusLabel(tournament),
            changeStatus = tournamentTimelineStatusHelper.isUpcoming(tournament).not()
        )

    private fun buildNotInvolvedItem(tournament: Tournament) =
        TournamentParticipationState(
            tournamentPrice = formatRebuyFee(tournament),
            tournamentPriceLabel = getFeeLabel(),
            tournamentBalance = formatInitialBalance(tournament),
            tournamentBalanceLabel = describeStatus(tournament),
            tournamentPrize = formatPrizeFund(tournament),
            tournamentPrizeLabel = buildFeeText(tournament),
            changeStatus = true
        )

    private fun describeStatus(tournament: Tournament): String = when {
        // The label under the initial balance is filled only for upcoming tournaments and is empty
        // otherwise.
        tournamentTimelineStatusHelper.isUpcoming(tournament) -> context.getString(R.string.userInvolvedLabel)
        else -> getEmptyLabel()
    }

    private fun buildFeeText(tournament: Tournament): CharSequence {
        val participationFee = tournament.participationFees.getValue(currencyRepository.getIsoCode())
        // A zero fee returns the free label before the certificate check, so the certificate
        // setting never changes how free tournaments are shown.
        if (participationFee == 0L) {
            return context.getString(R.string.freeFeeLabel)
        }
        return when (tournamentCertificateUseCase.shouldShowBalance()) {
            true -> formatFeeWithBalance(participationFee)
            else -> formatParticipationFee(participationFee)
        }
    }

    // The fee is shown struck through, followed by a zero amount.
    private fun formatFeeWithBalance(participationFee: Long): CharSequence {
        val feeText = moneyFormatter.formatSmart(participationFee)
        val balanceText = moneyFormatter.formatSmart(0L)
        // Both amounts go into the fee placeholder as one string, for example "<fee> <zero>".
        // Strike-through is then applied to the fee text within the result.
        return context.getString(R.string.feeFormat, "$feeText $balanceText")
            .strikeThroughSubstring(feeText)
    }

    private fun formatUserPrize(tournament: Tournament): String =
        getUserPrizeAmount(tournament).let(moneyFormatter::formatSmart)

    private fun formatPrizeFund(tournament: Tournament): String =
        getPrizeFund(tournament).let(moneyFormatter::formatSmart)

    private fun getUserPrizeAmount(tournament: Tournament): Long {
        // With no user position, the prize is zero.
        val position = tournament.userPosition ?: return 0
        return when {
            // Positions start at 1, so position 3 reads prizes[2]. A position past the end of the
            // list, such as 4 with three prizes, yields 0.
            position <= tournament.prizes.size -> {
                tournament.prizes[position - 1].amounts.getValue(currencyRepository.getIsoCode())
            }
            else -> 0
        }
    }

    private fun formatRebuyFee(tournament: Tournament): String =
        tournament.rebuyFees.getValue(currencyRepository.getIsoCode())
            .let(moneyFormatter::formatSmart)

    private fun formatParticipationFee(participationFee: Long): String =
        context.getString(R.string.feeFormat, moneyFormatter.formatSmart(participationFee))

    private fun formatInitialBalance(tournament: Tournament): String =
        moneyFormatter.formatTugrikCode(tournament.initialBalance)

    private fun getPrizeFund(tournament: Tournament): Long =
        tournament.prizeFund.getValue(currencyRepository.getIsoCode())

    /**
     * The balance comes from the account manager by tournament id and is formatted with
     * formatTugrikCode.
     */
    fun formatTournamentBalance(tournament: Tournament): String =
        tournament.id
            .let(accountTypeManager::getTournamentBalance)
            .let(moneyFormatter::formatTugrikCode)

    private fun getTimelineStatusLabel(tournament: Tournament): String {
        // The checks run in order (upcoming, ongoing, finished), and the first match wins. If none
        // matches, an IllegalStateException is thrown, so mapping an involved item fails.
        val statusResId = when {
            tournamentTimelineStatusHelper.isUpcoming(tournament) -> R.string.statusScheduled
            tournamentTimelineStatusHelper.isOngoing(tournament) -> R.string.statusInProgress
            tournamentTimelineStatusHelper.isFinished(tournament) -> R.string.default_label_res
            else -> throw IllegalStateException("Incorrect tournament timeline status.")
        }
        return context.getString(statusResId)
    }

    private fun getInvolvedPriceLabel(): String = context.getString(R.string.involvedPriceLabel)
    private fun getFeeLabel(): String = context.getString(R.string.feeLabel)
    private fun getEmptyLabel(): String = context.getString(R.string.emptyLabel)

    companion object
}
