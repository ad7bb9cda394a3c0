package predictions.buy.ui

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compose.ext.MoneyFormatter
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.prediction.trade.PurchaseEvent

/**
 * Holds the Compose lambda singletons used by the prediction buy screen and its previews.
 */
object PredictionBuyUiScreenSingletonsKt {

    /**
     * Each lambda is created once, when the object is initialised, so every caller receives the
     * same instance and Compose sees an unchanged parameter across recompositions.
     */
    private val buyScreenLambda: @Composable () -> Unit = { buildBuyScreen() }

    private val iconButtonLambda: @Composable () -> Unit = { buildIconButton() }

    /**
     * The RowScope receiver lets this content fill a Row-scoped slot; the built text makes no use
     * of the receiver itself.
     */
    private val customButtonLambda: @Composable (RowScope.() -> Unit) = { buildCustomButton() }

    private val priceButtonLambda: @Composable () -> Unit = { buildTradeCard() }

    private val sellButtonLambda: @Composable () -> Unit = { buildSellButton() }

    private val balanceTextLambda: @Composable (RowScope.() -> Unit) = { buildBalanceText() }

    private val closeButtonLambda: @Composable (RowScope.() -> Unit) = { buildCloseButton() }

    private val balanceRowLambda: @Composable () -> Unit = { buildBalanceRow() }

    /**
     * Each getter returns the stored private lambda instead of building a new one per access,
     * which keeps its identity stable.
     */
    val priceButtonLambdaValue: @Composable () -> Unit get() = priceButtonLambda

    val sellButtonLambdaValue: @Composable () -> Unit get() = sellButtonLambda

    val balanceTextLambdaValue: @Composable (RowScope.() -> Unit) get() = balanceTextLambda

    val iconButtonLambdaValue: @Composable () -> Unit get() = iconButtonLambda

    val customButtonLambdaValue: @Composable (RowScope.() -> Unit) get() = customButtonLambda

    val closeButtonLambdaValue: @Composable (RowScope.() -> Unit) get() = closeButtonLambda

    /* ────────────── helpers ────────────── */

    private fun currentMillis(): Long = System.currentTimeMillis()

    /**
     * Accepts and discards a PurchaseEvent, so the screen below can be given an onIntent handler
     * that reacts to no event.
     */
    private fun noopOnRequest(@Suppress("UNUSED_PARAMETER") it: PurchaseEvent) = Unit

    private fun noopOnAction(@Suppress("UNUSED_PARAMETER") it: PurchaseEvent) = Unit

    @Composable
    private fun buildTradeCard() {
        Text(text = stringResource(R.string.prediction_buy_amount))
    }

    @Composable
    private fun buildIconButton() {
        // A null contentDescription makes accessibility services treat the icon as decorative, and
        // the tint comes from the app theme rather than the drawable.
        Icon(
            painter = painterResource(ResourceIds4.buyIcon),
            contentDescription = null,
            tint = AppTheme.colors.iconTint,
        )
    }

    @Composable
    private fun RowScope.buildCustomButton() {
        Text(text = stringResource(R.string.prediction_change_account_type_confirm))
    }

    @Composable
    private fun RowScope.buildBalanceText() {
        Text(text = stringResource(R.string.prediction_buy_deposit))
    }

    @Composable
    private fun RowScope.buildCloseButton() {
        Text(text = stringResource(R.string.prediction_buy_button))
    }

    @Composable
    private fun buildSellButton() {
        Text(text = stringResource(R.string.prediction_buy_insufficient_balance))
    }

    /**
     * Renders the buy content with the marketFactory preset; the currentTimeMs lambda reads the
     * wall clock on every call, not once at composition.
     */
    @Composable
    private fun buildBuyScreen() {
        // Key-less remember keeps each lambda across recompositions; mapAmount ignores its
        // argument and returns "10" for any input, while mapIncome is keyed on MoneyFormatter, so
        // its method reference is rebuilt only if that key changes.
        PredictionBuyContent(
            uiState = PredictionMarketPresets.marketFactory,
            currentTimeMs = remember { { currentMillis() } },
            mapAmount = remember { { _ -> "10" } },
            mapIncome = remember(MoneyFormatter) { MoneyFormatter::formatDollarsAndCents },
            onIntent = remember { { noopOnRequest(it) } },
        )
    }

    /**
     * Mirrors buildBuyScreen but feeds the market preset and routes intents to noopOnAction.
     */
    @Composable
    private fun buildBalanceRow() {
        PredictionBuyContent(
            uiState = PredictionMarketPresets.market,
            currentTimeMs = remember { { currentMillis() } },
            mapAmount = remember { { _ -> "10" } },
            mapIncome = remember(MoneyFormatter) { MoneyFormatter::formatDollarsAndCents },
            onIntent = remember { { noopOnAction(it) } },
        )
    }
}
