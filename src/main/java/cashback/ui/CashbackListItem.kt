/*
 * Draws one cashback list row, chosen by the item's runtime type. Every row shares one modifier.
 * Each row's callback wraps onAction with its own action, and the get-cashback click carries that
 * item's id. The time and balance formatters, together with the current-time source, are handed
 * only to the rows that show them: the actual row takes the balance formatter, and the future row
 * takes all three. Section titles and info percents are plain text, and history entries and the
 * empty placeholder are drawn right here instead of in their own composables.
 */
package cashback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.ext.Identifiable
import app.text.text
import cashback.presentation.CashbackAction
import cashback.ui.history.CashbackHistoryUIItem
import com.lorremex.trading.R
import sections.MenuSection
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Written because no file holds it: one row of the cashback list, drawn by its type. Taking today's
 * cashback, trading for tomorrow's and upgrading the status go to the screen's actions.
 */
@Composable
internal fun CashbackListItem(
    item: Identifiable,
    onAction: (CashbackAction) -> Unit,
    mapTime: (Long) -> String,
    getCurrentTimeMs: () -> Long,
    mapBalance: (Long) -> String,
) {
    // One full-width modifier with small vertical padding, so every row type gets the same
    // spacing.
    val modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.spacing.small)
    // There is no else branch, so an Identifiable of any type not listed here draws nothing.
    when (item) {
        is MenuSection -> Text(item.title.text(), modifier, color = AppTheme.colors.textPrimary, style = AppTheme.typography.sectionTitle)
        is CashbackInfoItemVO -> Text(
            stringResource(R.string.cashback_info_percent, item.cashbackPercent), modifier,
            color = AppTheme.colors.textPrimary, style = AppTheme.typography.title,
        )
        is ActualCashbackItemVO -> ActualCashbackItem(item, mapBalance, { onAction(CashbackAction.GetCashbackClick(item.id)) }, modifier)
        is FutureCashbackItemVO -> FutureCashbackItem(item, getCurrentTimeMs, mapTime, mapBalance, { onAction(CashbackAction.TradeClick) }, modifier)
        is CashbackUpgradeStatusItemVO -> CashbackUpgradeStatusItem(item, { onAction(CashbackAction.UpgradeStatusClick) }, modifier)
        is CashbackHistoryUIItem.Item -> Row(modifier, horizontalArrangement = Arrangement.SpaceBetween) {
            // SpaceBetween puts the date at the left edge and the amount at the right.
            Text(item.date, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
            // The history status picks both the string, received or expired (each formatted with
            // the amount), and the colour. RECEIVED gets the positive colour and EXPIRED gets the
            // secondary text colour.
            Text(
                stringResource(
                    if (item.status == CashbackHistoryUIItem.Item.Status.RECEIVED) R.string.cashback_history_received else R.string.cashback_history_expired,
                    item.amount,
                ),
                color = if (item.status == CashbackHistoryUIItem.Item.Status.RECEIVED) AppTheme.colors.positive else AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
        is CashbackHistoryUIItem.Placeholder -> Text(stringResource(R.string.cashback_history_empty), modifier, color = AppTheme.colors.textSecondary)
    }
}
