package dalviNor

import android.content.Context
import coins.MarketCoinFormatter
import app.logo.CurrencyFormatter
import app.logo.MobileStaticUrlBuilder
import app.marathon.ui.MarathonPrizeItem
import resources.R
import app.text.fromString
import app.text.resWithArgs
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.modules.marathon.MarathonPathsProvider

/**
 * Formats prize values.
 *
 * Prize values arrive in cents: "$" and "rft" prizes are converted to dollars and formatted with
 * [currencyFormatter], coin prizes are formatted with the market coin formatter.
 */

internal class PrizeFormatter(
    context: Context,
    private val marketCoinFormatter: MarketCoinFormatter,
    private val mobileStaticUrlMapper: MobileStaticUrlBuilder,
    private val marathonPathsProvider: MarathonPathsProvider,
) {

    // Dollar formatter for prize amounts
    private val currencyFormatter = CurrencyFormatter(
        "$",
        CurrencyFormatter.FractionDigits.WithFraction(0, 1),
    )

    // Labels resolved once at construction
    private val rftLabel = context.getString(R.string.marathon_prize_rft)
    /**
     * Both labels are resolved once with the construction Context, so they keep the language
     * active at that moment.
     */
    private val coinsLabel = context.getString(R.string.marathon_prize_coins)

    /**
     * Converts a value in cents to dollars and formats it with [currencyFormatter].
     *
     * @param valueInCents Value in raw cents (e.g., 5000 for $50)
     * @param withSuffix whether to use the formatter's suffixed form
     */
    private fun formatValue(valueInCents: Long, withSuffix: Boolean): String {
        // Dividing by 100.0 gives a Double, so cents keep their fraction: 5050 becomes 50.5, and a
        // negative value stays negative.
        val value = valueInCents / 100.0
        return if (withSuffix) {
            currencyFormatter.formatSigned(value)
        } else {
            currencyFormatter.formatPlain(value)
        }
    }

    /**
     * Formats a marathon prize value by its unit:
     * - "$" → the amount alone
     * - "rft" → rft label followed by the amount
     * - "benefit_coins" → coins label followed by the coin amount
     *
     * @param withSuffix passed on to the amount formatting of "$" and "rft" prizes
     * @return the formatted value, or an empty string for an unknown unit
     */
    fun formatPrizeValue(prize: MarathonEvent.Prize, withSuffix: Boolean = false): String {
        // Units are matched as exact strings; any other unit yields an empty string rather than an
        // error.
        return when (prize.unit) {
            "$" -> formatValue(prize.value, withSuffix)
            "rft" -> "$rftLabel ${formatValue(prize.value, withSuffix)}"
            "benefit_coins" -> "$coinsLabel ${marketCoinFormatter.formatCents(prize.value)}"
            else -> ""
        }
    }

    /**
     * Creates MarathonPrizeItem from MarathonEvent.Prize.
     *
     * @param prize Prize from MarathonEvent (place, value, unit, image)
     * @param eventId Event ID for building image URL path
     * @return MarathonPrizeItem with the place as title and the formatted value as prize name
     */
    fun createPrizeItem(
        prize: MarathonEvent.Prize,
        eventId: String,
    ): MarathonPrizeItem {
        // A null image leaves the item without an image URL; otherwise the image path is appended
        // to the prize base path by plain concatenation, so any separator must come from one of
        // the two parts.
        val imageUrl = prize.image?.let { imagePath ->
            val basePath = marathonPathsProvider.getPrizeImageBasePath(eventId)
            val fullPath = basePath + imagePath
            mobileStaticUrlMapper.build(fullPath)
        }

        // The first argument is null here, unlike the shared banner in MarathonItemsBuilder; the
        // value is formatted with withSuffix false.
        return MarathonPrizeItem(
            null,
            imageUrl,
            resWithArgs(R.string.chest_details_place, prize.place.toString()),
            fromString(formatPrizeValue(prize)),
        )
    }
}
