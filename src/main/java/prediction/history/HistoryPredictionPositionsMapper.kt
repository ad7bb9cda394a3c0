/*
 * Converts the history screen's state into what its list displays. The paged prediction positions
 * become a flat list in which each run of positions sharing an expiry day is preceded by a section
 * header. Whether more pages can load is read from the same paged positions. Each position becomes
 * a view object built with injected formatters for dates, money, settle time and images, and its
 * raw status string is translated to a display status. Balances are formatted separately through
 * the money formatter.
 */
package prediction.history

import com.lorremex.trading.data.types.ObmeRa.PredictionPosition
import app.datetime.DateFormatter
import app.datetime.EpochDates
import dev.zacsweers.metro.Inject
import app.history.HistoryPredictionPositionVO as HistoryPredictionPosition
import app.compose.ext.Identifiable
import app.money.MoneyFormatter
import utils.paging.ui.PaginationItemFactory
import app.paging.canLoadMore
import app.predictions.WebImageResolver
import app.predictions4.PositionPnlCalculator
import app.predictions4.PredictionPositionFormatter
import com.lorremex.trading.R
import app.ui.section.SectionHeaderItem
import app.text.TextSource
import app.text.fromString
import app.text.fromRes
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Mapper for converting [HistoryPredictionPositionsState] to [HistoryPredictionPositionsUiState].
 */
@Inject
class HistoryPredictionPositionsMapper(
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val predictionPositionEndDateMapper: PredictionPositionFormatter,
    private val predictionIconMapper: WebImageResolver
) {

    /**
     * The item mapper is handed to the pagination factory together with the paged positions, and
     * the load-more flag is read from that same paged value.
     */
    fun toUiState(state: HistoryPredictionPositionsState): HistoryPredictionPositionsUiState {
        val positions = state.historyPositions
        return HistoryPredictionPositionsUiState(
            PaginationItemFactory.combineItems(
                positions,
                ::mapHistoryPredictionPositionItems
            ),
            positions.canLoadMore
        )
    }

    /**
     * Formats a balance with the money formatter.
     */
    fun formatBalance(balance: Long): String {
        return moneyFormatter.formatPlain(balance)
    }

    private fun mapHistoryPredictionPositionItems(
        items: List<PredictionPosition>
    ): List<Identifiable> {
        return buildList {
            var previousDate: LocalDate? = null
            for (position in items) {
                // Every position must have an expiry time; a null one throws and fails the mapping
                // of the whole list.
                val expiredAt = requireNotNull(position.expiredAt)
                val date = EpochDates.toLocalDate(expiredAt.time)
                // Insert a date header whenever the expiry date changes
                if (date != previousDate) {
                    // The header id is the ISO day string, so days that are not contiguous produce
                    // repeated headers with equal ids: positions expiring on day 1, then day 2,
                    // then day 1 again yield three headers.
                    add(
                        SectionHeaderItem(
                            date.toString(),
                            mapEndDate(expiredAt)
                        )
                    )
                }
                add(mapPosition(position))
                previousDate = date
            }
        }
    }

    private fun mapPosition(position: PredictionPosition): HistoryPredictionPosition {
        return HistoryPredictionPosition(
            position.positionId,
            mapPositionStatus(position.status),
            predictionIconMapper.resolve(position.imageUrl),
            position.eventTitle,
            position.marketTitle,
            PositionPnlCalculator.calculate(position),
            dateFormatter.formatFullDate(position.openedAt),
            predictionPositionEndDateMapper.formatSettledAt(position)
        )
    }

    /**
     * Only these three exact status strings are accepted; any other value, including a different
     * casing, throws IllegalStateException.
     */
    private fun mapPositionStatus(status: String): HistoryPredictionPosition.Status {
        return when (status) {
            "SETTLED" -> HistoryPredictionPosition.Status.RESOLVED
            "CLOSED" -> HistoryPredictionPosition.Status.SOLD
            "AWAITING_SETTLEMENT" -> HistoryPredictionPosition.Status.AWAITING_SETTLEMENT
            else -> error("Unexpected position status: $status")
        }
    }

    private fun mapEndDate(endDate: Date): TextSource {
        return when {
            // An expiry on the current day shows the localized "today" text; any other day uses
            // the medium date format.
            isToday(endDate) -> fromRes(R.string.today)
            else -> fromString(dateFormatter.formatMediumDate(endDate))
        }
    }

    private fun isToday(endDate: Date): Boolean {
        // Compares the expiry day with the current day in the device's default zone, evaluated at
        // the time of mapping.
        return EpochDates.toLocalDate(endDate.time) == LocalDate.now(ZoneId.systemDefault())
    }
}
