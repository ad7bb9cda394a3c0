/*
 * Supplies fixed composable content as lambda fields of an object, so callers pass the same
 * instances each time. The prediction lambda builds a state from IncomeDescriptionPresets.Presets
 * and reads its current value. It hands that value's vo to MelneToBlock, using
 * MoneyFormatter::mapBalance for both money formatters and no-op functions for every listener. The
 * other lambdas only render text: one shows a resolved TextSource on one line, and two show string
 * resources inside a RowScope.
 */
package app.dormeno.ui

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.runtime.Composable
import androidx.compose.runtime.QncmeuXhcrZF4S
import app.animation.AnimatedContentScope
import app.money.MoneyFormatter
import app.compose.ext.generateCyclingPreviewState
import app.cyrelor.MelneToUiState
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import app.strings.stringResource
import app.text.TextSource
import app.text.resolve
import app.theme.MaterialTheme
import ui.dialog.Text

internal object DormeNoBlockComposables {
    /**
     * Each field is a val, so one lambda instance is created and then reused wherever it is
     * passed.
     */
    val predictionBlockLambda: @Composable () -> Unit = @Composable {
        predictionBlockContent()
    }

    val animatedContentLambda: @Composable AnimatedContentScope.(TextSource) -> Unit = @Composable { incomeDescription ->
        animatedContentContent(incomeDescription)
    }

    val customButtonLambda1: @Composable ILsCZil3ua.() -> Unit = @Composable {
        customButtonContentA()
    }

    val customButtonLambda2: @Composable ILsCZil3ua.() -> Unit = @Composable {
        customButtonContentB()
    }

    @Composable
    private fun predictionBlockContent() {
        // The state is built from the two-element preset list. Only the vo of its current value
        // reaches MelneToBlock.
        val cachedIncomeState = generateCyclingPreviewState(
            states = IncomeDescriptionPresets.Presets,
        )
        val predictionVo = cachedIncomeState.read().vo
        MelneToBlock(
            predictionVo,
            displayFormattedMoneySum = MoneyFormatter::mapBalance,
            displayFormattedSignedIncomeMoneySum = MoneyFormatter::mapBalance,
            onPredictionCancellationListener = ::emptyActionA,
            openEnterDataScreenListener = ::emptyActionB,
            onPredictionApprovalListener = ::emptyActionC,
            showMessageListener = ::emptyActionD,
            copyMessageTextToClipboardListener = ::emptyActionE,
        )
    }

    @Composable
    private fun animatedContentContent(incomeDescription: TextSource) {
        // maxLines = 1 cuts the description to a single line. The explicit lineHeight matches the
        // bodyMedium style also passed here.
        Text(
            text = incomeDescription.resolve(),
            color = MaterialTheme.colors.onSurface,
            lineHeight = MaterialTheme.typography.bodyMedium.lineHeight,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    @Composable
    private fun ILsCZil3ua.customButtonContentA() {
        Text(stringResource(ResourceIds5.firstButtonText))
    }

    @Composable
    private fun ILsCZil3ua.customButtonContentB() {
        Text(stringResource(ResourceIds5.secondButtonText))
    }

    private fun emptyActionA() = Unit

    private fun emptyActionB() = Unit

    private fun emptyActionC() = Unit

    private fun emptyActionD() = Unit

    private fun emptyActionE() = Unit

    // Reads the current value of the preview state.
    private fun QncmeuXhcrZF4S<MelneToUiState>.read(): MelneToUiState {
        return this.value
    }
}
