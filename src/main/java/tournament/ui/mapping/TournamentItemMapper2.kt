/*
 * Turns a Tournament into the TournamentInfoVO shown in the UI. map fills each field by calling
 * the injected mappers, the image loader and the timeline helper. The certificate flag and
 * subtitle come from TournamentCertificateUseCase, not from the tournament itself. Strings are
 * resolved through the Context, so the result holds localized text, and an unknown tournament type
 * makes map throw.
 */
package tournament.ui.mapping

import android.content.Context
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentCertificateUseCase
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import app.datetime.DateFormatter
import image.ImageLoader
import com.lorremex.trading.R
import tournament.TournamentInfoVO as TournamentInfo
import tournament.ui.mapping.TournamentDetailsMapper as ConditionsMapper

internal class TournamentItemMapper2(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val dateFormatter: DateFormatter,
    private val tournamentCertificateUseCase: TournamentCertificateUseCase,
    private val tournamentPrizesMapper: PrizePlacesMapper,
    private val tournamentParticipationStateMapper: TournamentItemMapper,
    private val tournamentConditionsMapper: ConditionsMapper,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
) {

    private fun isCertificateAvailable(): Boolean {
        return tournamentCertificateUseCase.isCertificateAvailable()
    }

    /**
     * The unavailable case wins over a date, and the date branch is checked only when the
     * certificate is not unavailable. When neither holds, the subtitle is empty. requireNotNull
     * throws if hasCertificateDate is true while certificateDate is null.
     */
    private fun getSubtitle(): String {
        return when {
            tournamentCertificateUseCase.isCertificateUnavailable() -> context.getString(
                R.string.certificate_unavailable
            )

            tournamentCertificateUseCase.hasCertificateDate()    -> context.getString(
                R.string.date_range_format,
                dateFormatter.formatMediumDate(requireNotNull(tournamentCertificateUseCase.certificateDate))
            )

            else -> ""
        }
    }

    /**
     * The certificate fields ignore the tournament argument, so every tournament mapped while the
     * use case is in one state gets the same flag and subtitle. The action button is hidden once
     * the timeline helper reports the tournament finished.
     */
    fun map(tournament: Tournament): TournamentInfo =
        TournamentInfo(
            id = tournament.id,
            name = tournament.name,
            iconRequest = imageLoader.load(tournament.bannerContent, 0, 8388613),
            goal = tournament.tournamentType.getTournamentTypeLabel(),
            prizes = tournamentPrizesMapper.buildPrizeGroups(tournament),
            isActionButtonVisible = !tournamentTimelineStatusHelper.isFinished(tournament),
            isTournamentCertificateAvailable = isCertificateAvailable(),
            tournamentCertificateContent = getSubtitle(),
            participationStateVO = tournamentParticipationStateMapper.toItem(tournament),
            conditions = tournamentConditionsMapper.toDetails(tournament),
        )

    /**
     * Only three type codes are recognized. Any other value throws IllegalStateException through
     * error, which fails the whole map call instead of showing a fallback label.
     */
    private fun String.getTournamentTypeLabel(): String =
        when (this) {
            "sum_deals"       -> context.getString(R.string.sum_deals)
            "max_balance"     -> context.getString(R.string.max_balance)
            "final_balance"   -> context.getString(R.string.final_balance)
            else -> error("Unknown tournament type: $this")
        }
}
