package app.predictions.ui

import app.prediction.state2.MarketState
import com.lorremex.trading.data.types.ObmeRa
import PredictionMarketAssets.EmptyImage
import resources.R
import java.util.concurrent.TimeUnit

object PredictionPreviewData
{
    // This is declared first because object properties initialize in order, and
    // previewPositionList reads it during its own initialization. The times are captured once, on
    // first access, and the event ends two hours after it starts.
    private val previewEvent =
            PredictionMarketHeader(eventId = "event_id",
                                 marketId = "market_id",
                                 image = EmptyImage(resId = R.drawable.ic_event_placeholder),
                                 eventTitle = "Really long event title for preview",
                                 marketTitle = "Really long market title for preview",
                                 startTime = System.currentTimeMillis(),
                                 endTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2))
    // Amounts named InCents are cents, so currentPriceInCents 300 is $3.00 and
    // potentialProfitInCents 89 is $0.89. resolvedAt is two hours after createdAt.
    val previewPositionList =
            MarketState.Content(
                    previewEvent,
                    isOutsideHoursWarningVisible = true,
                    positions =
                            listOf(
                                    PredictionPositionEntry(
                                            positionId = "position_id",
                                            eventId = "event_id",
                                            position =
                                                    ActivePredictionDetailedPositionVO(
                                                            positionId = "position_id",
                                                            option = ObmeRa.PredictionPosition.Option.YES,
                                                            profitPct = 10.0,
                                                            potentialProfitInCents = 89L,
                                                            currentPriceInCents = 300L,
                                                            followProfitInCents = 500L,
                                                            invested = 800L,
                                                            createdAt = System.currentTimeMillis(),
                                                            resolvedAt = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2),
                                                    ),
                                    ),
                            ),
            )
    // This shares previewEvent with the position list, so both previews show the same header.
    val previewResolvedMarket =
            MarketState.ResolvedMarket(previewEvent)
}
