package predictions.buy.ui

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import PredictionMarketAssets.EmptyImage
import app.prediction.trade.TradeAction
import app.text.fromString
import com.lorremex.trading.data.types.ObmeRa
import java.util.concurrent.TimeUnit

internal object PredictionMarketPresets {
    /**
     * The end timestamp is read once, when this object is first accessed, so it stays five
     * minutes after that first access rather than after each use. The outcome prices in the titles
     * add up to $1.00 (0.16 + 0.84).
     */
    val market = TradeAction.Purchase(
        isBuyButtonEnabled = true,
        isDealCreationInProgress = false,
        isDepositButtonVisible = false,
        imageData = EmptyImage(ResourceIds4.previewImage),
        question = "Most humans will spew forth a variety of rebuttals as to why a civilization can't function without money and taxes because they've been conditioned and brainwashed so thoroughly that they're unknowingly offering up lies they were programmed to speak when a divergent human expressed ideas that differed from the programming.".fromString(),
        marketType = "While money can't buy happiness, it certainly lets you choose your own form of misery..".fromString(),
        noPrice = "Say no to everything $0.16",
        yesPrice = "Say yes to life $0.84",
        selectedOption = ObmeRa.PredictionPosition.Option.YES,
        endTimeMs = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5),
        amountText = "10",
        income = 1240L,
        incomeDescription = "If Yes".fromString()
    )

    val marketFactory = TradeAction.ChangeAccountType
}
