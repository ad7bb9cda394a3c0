/*
 * Wraps private composables in stored lambda values that callers can pass as content slots: the
 * button lambda shows a localized label, and the preview lambda stacks two ActualCashbackItem
 * renders.
 */
package cashback.ui

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.money.MoneyFormatter
import app.resources.Strings
import androidx.compose.material3.Text

// Shared composable lambdas for the actual cashback item: button content and preview column.
object CashbackItemComposables {
    @Composable
    private fun RowScope.CustomButtonContent() {
        // stringResource resolves the label from resources, so it follows the current locale.
        Text(stringResource(Strings.actualCashbackButton))
    }

    /**
     * Created once with the object, so every caller receives the same lambda instance rather than
     * a new one per composition.
     */
    val customButtonLambda: @Composable RowScope.() -> Unit = {
        CustomButtonContent()
    }

    @Composable
    private fun ColumnScope.PreviewColumnContent() {
        // Two fixed statuses with no-op clicks, each formatting its balance through
        // MoneyFormatter.Companion::mapBalance.
        ActualCashbackItem(
            vo = CashbackUpgradeStatuses.unavailablePremiumStatus,
            mapBalance = MoneyFormatter.Companion::mapBalance,
            onGetCashbackButtonClick = { }
        )
        // The available status follows the unavailable premium one, so both states render
        // together.
        ActualCashbackItem(
            vo = CashbackUpgradeStatuses.availableStatus,
            mapBalance = MoneyFormatter.Companion::mapBalance,
            onGetCashbackButtonClick = { }
        )
    }

    private val previewColumnLambda: @Composable ColumnScope.() -> Unit = {
        PreviewColumnContent()
    }
}
