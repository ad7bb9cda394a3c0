/*
 * Turns a calendar details state into the screen's UI state, choosing a branch by whether the
 * details are an economic event or a post. Both branches build asset buttons through
 * AssetButtonMapper, format the date with DateFormatter and append an attribution block to the
 * description HTML. Only events get metric values and the system calendar button, and only posts
 * get a loaded image URL. The page-title mapping stands apart from map and just picks a string
 * resource per category.
 */
package app.calendar.state

import app.assets.list.CalendarAssetsUseCase
import app.assets.list.CalendarCategory
import app.assets.list.CalendarItemMapper
import app.calendar.details.AssetButtonMapper
import entitydetails.EconomicEventMetrics
import PredictionMarketAssets.EmptyImage
import PredictionMarketAssets.AssetImageData
import calendar.sync.CalendarImageLoader
import app.datetime.DateFormatter
import app.resources.ResourceIds
import app.text.TextSource
import app.text.fromRes
import com.lorremex.trading.data.types.calendar.CalendarEvent
import com.lorremex.trading.data.types.calendar.CalendarPost

/**
 * Maps domain CalendarEntityDetails to UI CalendarEntityDetailsUiState.
 */
class CalendarStateMapper(
    private val dateFormatter: DateFormatter,
    private val calendarCardMapper: CalendarItemMapper,
    private val cryptoPostImageUseCase: CalendarImageLoader,
    private val calendarAssetsUseCase: CalendarAssetsUseCase,
    private val assetButtonMapper: AssetButtonMapper,
) {

    /**
     * Maps page type to display title.
     */
    fun mapPageType(calendarPageType: CalendarCategory): TextSource {
        // The when has no else branch, so adding a CalendarCategory value requires a new title
        // mapping here.
        val titleRes = when (calendarPageType) {
            CalendarCategory.ECONOMIC -> ResourceIds.economicTitleRes
            CalendarCategory.CRYPTO -> ResourceIds.cryptoTitleRes
        }
        return fromRes(titleRes)
    }

    /**
     * Maps domain state to UI state.
     */
    fun map(state: CalendarEntityDetailsState): CalendarEntityDetailsUiState {
        // The details subtype alone decides which mapper runs; the other three state fields are
        // handed on unchanged by both branches.
        return when (val details = state.calendarEntityDetails) {
            is CalendarEvent -> mapEvent(details, state)
            is CalendarPost -> mapPost(details, state)
        }
    }

    private fun mapPost(
        post: CalendarPost,
        state: CalendarEntityDetailsState
    ): CalendarEntityDetailsUiState {
        // Posts carry no asset list of their own, so buttons are built from every id the assets
        // use case returns, paired with the state's available ids and selection flag.
        val assetButtons = assetButtonMapper.buildAssetButtons(
            allAssetIds = calendarAssetsUseCase.getAssetIds(),
            availableAssetIds = state.availableAssetIds,
            isAssetSelectionEnabled = state.isAssetSelectionEnabled
        )

        // A missing title or publication date becomes an empty string rather than null, so the UI
        // state always receives text for both.
        return CalendarEntityDetailsUiState(
            imageData = AssetImageData(cryptoPostImageUseCase.loadImageUrl(post.id).orEmpty()),
            title = post.title ?: "",
            dateLabel = post.publicationDate?.let { dateFormatter.formatMediumDateShortTime(it) } ?: "",
            economicEventMetricsVO = null,
            assetButtonVOs = assetButtons,
            description = appendCopyright(post.html ?: "", post.copyright),
            isSystemCalendarButtonVisible = false,
            isWebViewDebuggingEnabled = state.isWebViewDebuggingEnabled
        )
    }

    private fun mapEvent(
        event: CalendarEvent,
        state: CalendarEntityDetailsState
    ): CalendarEntityDetailsUiState {
        // Events list their own related assets, which are used here in place of the use case's
        // full asset list.
        val assetButtons = assetButtonMapper.buildAssetButtons(
            allAssetIds = event.assets,
            availableAssetIds = state.availableAssetIds,
            isAssetSelectionEnabled = state.isAssetSelectionEnabled
        )

        // Events show a currency icon resource instead of a remote image, and a null currency is
        // passed on as an empty code.
        return CalendarEntityDetailsUiState(
            imageData = EmptyImage(calendarCardMapper.getCurrencyResId(event.currency.orEmpty())),
            title = event.title,
            dateLabel = dateFormatter.formatMediumDateShortTime(event.date),
            economicEventMetricsVO = eventValues(event),
            assetButtonVOs = assetButtons,
            description = appendCopyright(event.description.orEmpty(), event.copyright),
            isSystemCalendarButtonVisible = true,
            isWebViewDebuggingEnabled = state.isWebViewDebuggingEnabled
        )
    }

    private fun eventValues(event: CalendarEvent): EconomicEventMetrics {
        // A null unit defaults to percent, so an actual value of 1.5 with no unit renders as 1.5%.
        val unit = event.unit ?: "%"
        return EconomicEventMetrics(
            previous = formatValue(event.previous, unit),
            actual = formatValue(event.actual, unit),
            consensus = formatValue(event.consensus, unit),
        )
    }

    companion object {
        private const val ATTRIBUTION_HTML = """<p>This news was provided by <a href="https://www.fxstreet.com/" target="_blank">FXSTREET</a></p>"""

        /**
         * Formats a metric value with its unit.
         * Shows an ellipsis for null values.
         */
        private fun formatValue(value: Double?, unit: String): String {
            // Interpolation uses the Double's string form, so 2.0 with unit K gives 2.0K, while a
            // null value gives a single ellipsis character.
            return if (value != null) "$value$unit" else "\u2026"
        }

        /**
         * Appends copyright or default attribution to description HTML.
         * If copyright is provided, it is used instead of the default FXStreet attribution.
         */
        private fun appendCopyright(description: String, copyright: String?): String {
            val attribution = copyright ?: ATTRIBUTION_HTML
            return "$description<br><br>$attribution"
        }
    }
}
