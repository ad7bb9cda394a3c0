/*
 * Holds fixed sample state for Compose previews. One market header is shared by an active market
 * with a single YES position and by a resolved market. All timestamps are read from the system
 * clock when the object is initialized. End and close times are then set two hours later, so
 * previews always show an open two-hour window relative to that moment.
 */
package app.predictions.ui

import app.prediction.state2.MarketState
import com.lorremex.trading.data.types.ObmeRa
import PredictionMarketAssets.EmptyImage
import app.predictions.ui.PredictionMarketHeaderVO as PredictionMarketHeader
import resources.R
import java.util.concurrent.TimeUnit

/**
 * Kotlin initializes these properties once, on first access to the object, so every preview
 * recomposition reuses the same timestamps and lists.
 */
object PredictionPreviewData
{
    // Both market states below share this header. Its eventId matches the position item's eventId,
    // and its end time is its start time plus two hours.
    private val previewEvent =
            PredictionMarketHeader(eventId = "event_id",
                                 marketId = "market_id",
                                 imageData = EmptyImage(resId = R.drawable.ic_placeholder_image),
                                 eventTitle = "Really long event title for preview",
                                 marketTitle = "Really long market title for preview",
                                 startTimeMs = System.currentTimeMillis(),
                                 endTimeMs = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2))
    // Amounts are cents, so sellPrice 300 is $3.00 and amount 89 is $0.89. closesAtMs is two
    // hours after createdAtMs.
    val previewPositionList =
            MarketState.ActiveMarket(
                    previewEvent,
                    needShowEventButton = true,
                    listItems =
                            listOf(
                                    PredictionPositionItem(
                                            id = "position_id",
                                            eventId = "event_id",
                                            vo =
                                                    ActivePredictionDetailedPositionVO(
                                                            id = "position_id",
                                                            positionOption = ObmeRa.PredictionPosition.Option.YES,
                                                            contractsAmount = 10.0,
                                                            amount = 89L,
                                                            sellPrice = 300L,
                                                            payout = 500L,
                                                            profit = 800L,
                                                            createdAtMs = System.currentTimeMillis(),
                                                            closesAtMs = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2),
                                                    ),
                                    ),
                            ),
            )
    // Carries only the header, so the resolved preview shows the same titles and placeholder image
    // without any position rows.
    val previewResolvedMarket =
            MarketState.ResolvedMarket(previewEvent)
}
