package predictions.buy.ui

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import res.ButtonTextTokens
import IxmeVo.AppThemeAccessors as AppTheme
import resources.painterResource
import androidx.compose.ui.res.stringResource
import app.money.MoneyFormatter
import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.dialog.Icon
import ui.dialog.Text
import model.PredictionBuyAction

/**
 * Holds the Compose lambda singletons used by the prediction buy screen and its previews.
 */
object PredictionBuyUiScreenSingletonsKt {

    /**
     * Each lambda is built once, when the object initializes, so every read below returns the same
     * instance rather than a new one.
     */
    private val buyScreenLambda: @Composable () -> Unit = { buildBuyScreen() }

    private val iconButtonLambda: @Composable () -> Unit = { buildIconButton() }

    private val customButtonLambda: @Composable (ILsCZil3ua.() -> Unit) = { buildCustomButton() }

    private val priceButtonLambda: @Composable () -> Unit = { buildTradeCard() }

    private val sellButtonLambda: @Composable () -> Unit = { buildSellButton() }

    private val balanceTextLambda: @Composable (ILsCZil3ua.() -> Unit) = { buildBalanceText() }

    private val closeButtonLambda: @Composable (ILsCZil3ua.() -> Unit) = { buildCloseButton() }

    private val balanceRowLambda: @Composable () -> Unit = { buildBalanceRow() }

    /**
     * The getter returns the stored lambda and never allocates another, so callers comparing by
     * identity see one value every time.
     */
    val priceButtonLambdaValue: @Composable () -> Unit get() = priceButtonLambda

    val sellButtonLambdaValue: @Composable () -> Unit get() = sellButtonLambda

    val balanceTextLambdaValue: @Composable (ILsCZil3ua.() -> Unit) get() = balanceTextLambda

    val iconButtonLambdaValue: @Composable () -> Unit get() = iconButtonLambda

    val customButtonLambdaValue: @Composable (ILsCZil3ua.() -> Unit) get() = customButtonLambda

    val closeButtonLambdaValue: @Composable (ILsCZil3ua.() -> Unit) get() = closeButtonLambda

    /* ────────────── helpers ────────────── */

    private fun currentMillis(): Long = System.currentTimeMillis()

    private fun noopOnRequest(@Suppress("UNUSED_PARAMETER") it: PredictionBuyAction) = Unit

    private fun noopOnAction(@Suppress("UNUSED_PARAMETER") it: PredictionBuyAction) = Unit

    @Composable
    private fun buildTradeCard() {
        Text(text = stringResource(ButtonTextTokens.priceButtonText))
    }

    @Composable
    private fun buildIconButton() {
        Icon(
            painter = painterResource(ResourceIds4.buyIcon),
            contentDescription = null,
            tint = AppTheme.colors.iconTint(),
        )
    }

    @Composable
    private fun ILsCZil3ua.buildCustomButton() {
        Text(text = stringResource(ButtonTextTokens.customButtonText))
    }

    @Composable
    private fun ILsCZil3ua.buildBalanceText() {
        Text(text = stringResource(ButtonTextTokens.balanceText))
    }

    @Composable
    private fun ILsCZil3ua.buildCloseButton() {
        Text(text = stringResource(ButtonTextTokens.closeButtonText))
    }

    @Composable
    private fun buildSellButton() {
        Text(text = stringResource(ButtonTextTokens.sellButtonText))
    }

    @Composable
    private fun buildBuyScreen() {
        PredictionBuyContentScreen(
            market = PredictionMarketPresets.marketFactory,
            currentMillis = remember { { currentMillis() } },
            formatBalance = remember { { _ -> "10" } },
            formatCurrencyCents = remember(MoneyFormatter) { MoneyFormatter::mapBalance },
            onSetAction = remember { { noopOnRequest(it) } },
        )
    }

    @Composable
    private fun buildBalanceRow() {
        PredictionBuyContentScreen(
            market = PredictionMarketPresets.market,
            currentMillis = remember { { currentMillis() } },
            formatBalance = remember { { _ -> "10" } },
            formatCurrencyCents = remember(MoneyFormatter) { MoneyFormatter::mapBalance },
            onSetAction = remember { { noopOnAction(it) } },
        )
    }
}
