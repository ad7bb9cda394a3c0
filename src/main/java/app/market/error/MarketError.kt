/*
 * Provides the list row marker for a failed benefits load and the composable drawn for it: a
 * centered message over a retry button. The row carries no data, and the retry click is handed
 * back to the caller untouched.
 */
package app.market.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.ext.Identifiable
import app.resources.StringIds
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import IxmeVo.AppTheme

/** The row shown when the market's benefits could not be loaded. */
data object MarketErrorItem : Identifiable {
    /**
     * A getter that always returns the same constant, so the row's key stays the same across every
     * rebuild of the list.
     */
    override val id: String get() = "MarketError"
}

/** The failed load's message and its retry button. */
@Composable
fun MarketError(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    ) {
        Text(text = stringResource(StringIds.errorMessage), style = AppTheme.typography.body)
        // The button has no width modifier, so it sizes to its label and the column's horizontal
        // alignment centers it under the message.
        CustomButton(testTag = "MarketRetry", style = ButtonStyle.Neutral, scale = ButtonStyle2.Outlined, onClick = onRetry) {
            Text(text = stringResource(StringIds.retry))
        }
    }
}
