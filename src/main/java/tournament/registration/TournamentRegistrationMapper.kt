/*
 * Maps a Tournament to a TournamentRegistrationVO for the registration view. toRegistration looks
 * up the fee for the current currency code and passes it to one of three builders: free, pending
 * when a certificate is required, or paid with a fee description. In the paid variant, both the
 * description and the button text depend on whether the real-account balance covers the fee. Every
 * variant uses the same banner icon, whose corner radius is resolved once when the mapper is
 * built.
 */
package tournament.registration

import accounts.AccountManager
import android.content.Context
import extensions.dimensionPixelOffset
import app.logo.strikeThroughSubstring
import app.money.MoneyFormatter
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentCertificateUseCase
import currency.CurrencyManager as CurrencyRepository
import image.ImageLoader
import app.cfd.asset.AssetImages.ImageRequest
import app.resources.Strings

class TournamentRegistrationMapper(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val moneyFormatter: MoneyFormatter,
    private val currencyRepository: CurrencyRepository,
    private val tournamentCertificateUseCase: TournamentCertificateUseCase,
    private val accountTypeManager: AccountManager
) {

    /**
     * Resolved once at construction and reused for every icon request.
     */
    private val bannerCornerRadius = dimensionPixelOffset(context, res.Dimens.bannerCornerRadiusRes)

    fun toRegistration(tournament: Tournament): TournamentRegistrationVO {
        // getValue throws if the map has no entry for the current ISO code, so each tournament
        // must list a fee for that currency.
        val participationFee = tournament.participationFees.getValue(currencyRepository.getIsoCode()).toLong()

        // The free check comes first, so a zero fee yields the free variant even when a
        // certificate is required.
        return when {
            participationFee == 0L -> buildFreeRegistration(tournament)
            tournamentCertificateUseCase.isCertificateRequired() -> buildPendingRegistration(tournament, participationFee)
            else -> buildRegistrationWithDetails(tournament, participationFee)
        }
    }

    private fun buildIcon(tournament: Tournament): ImageRequest {
        return imageLoader.load(tournament.bannerPreview, bannerCornerRadius)
    }

    /**
     * Uses >=, so a balance exactly equal to the fee counts as enough: a balance of 500 and a fee
     * of 500 give the pay-now text.
     */
    private fun hasEnoughBalance(participationFee: Long) = accountTypeManager.getBalance(ALIAS_REAL) >= participationFee

    private fun formatFeeLabel(participationFee: Long): String {
        val formattedInColorFee = moneyFormatter.formatNoSymbol(participationFee)

        return when {
            hasEnoughBalance(participationFee) -> context.getString(Strings.feeWithBalanceFormat, formattedInColorFee)
            else -> context.getString(Strings.feeInsufficientFormat, formattedInColorFee)
        }
    }

    /**
     * Repeats the balance query made by formatFeeLabel, so the label and the button text each call
     * getBalance once.
     */
    private fun buildButtonText(participationFee: Long) = when {
        hasEnoughBalance(participationFee) -> context.getString(Strings.payNowLabel)
        else -> context.getString(Strings.insufficientLabel)
    }

    private fun buildFreeRegistration(tournament: Tournament): TournamentRegistrationVO {
        // The description is blank and hidden, so no fee text appears for a free tournament.
        return TournamentRegistrationVO(
            icon = buildIcon(tournament),
            header = context.getString(Strings.freeHeaderText),
            description = "",
            isDescriptionVisible = false,
            buttonText = context.getString(Strings.buttonLabel)
        )
    }

    private fun buildPendingRegistration(tournament: Tournament, participationFee: Long): TournamentRegistrationVO {
        return TournamentRegistrationVO(
            icon = buildIcon(tournament),
            header = buildPendingHeader(participationFee),
            description = "",
            isDescriptionVisible = false,
            buttonText = context.getString(Strings.buttonLabel)
        )
    }

    // Header showing the fee struck through, followed by a zero amount.
    private fun buildPendingHeader(participationFee: Long): CharSequence {
        val headerPrefix = context.getString(Strings.headerText)
        // The zero amount goes through formatSmart, while the fee uses formatNoSymbol.
        val formattedInColorProfit = moneyFormatter.formatSmart(0L)
        val formattedInColorFee = moneyFormatter.formatNoSymbol(participationFee)
        // Returns the styled result of strikeThroughSubstring, which is why the VO header is a
        // CharSequence rather than a String.
        return "$headerPrefix $formattedInColorFee $formattedInColorProfit".strikeThroughSubstring(formattedInColorFee)
    }

    private fun buildRegistrationWithDetails(tournament: Tournament, participationFee: Long): TournamentRegistrationVO {
        // The paid header is plain text, and the fee appears only in the visible description.
        return TournamentRegistrationVO(
            icon = buildIcon(tournament),
            header = context.getString(Strings.headerText),
            description = formatFeeLabel(participationFee),
            isDescriptionVisible = true,
            buttonText = buildButtonText(participationFee)
        )
    }

    companion object {
        private const val ALIAS_REAL = "real"
    }
}
