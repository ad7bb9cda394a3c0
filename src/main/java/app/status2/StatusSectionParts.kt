package app.status2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.R
import app.status.mapper.ProfileStatusEvent.InfoClick
import IxmeVo.AppThemeAccessors as AppTheme

/*
 * Written because no file holds them: the parts of StatusSection between its title and its perks.
 */

/** The free user's way to the standard status. */
@Composable
internal fun UnlockStatusButton(onUnlockClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onUnlockClick, modifier.testTag("UnlockStatusButton")) {
        Text(stringResource(R.string.status_unlock))
    }
}

/** Until when the user's temporary status holds; while it is not yet kept, a tap tells how to keep it. */
@Composable
internal fun ExpiredStatuses(vo: StatusSectionVO, onInfoClick: (String, String) -> Unit) {
    val expiration = vo.expiration ?: return
    val title = stringResource(R.string.status_keep_title)
    val text = stringResource(R.string.status_keep_text)
    Text(
        stringResource(R.string.status_active_until, expiration.date),
        Modifier.clickable(enabled = !expiration.isExtended) { onInfoClick(title, text) },
        style = AppTheme.typography.body,
        color = if (expiration.isExtended) AppTheme.colors.textSecondary else AppTheme.colors.error,
    )
}

/** The deposits and turnover still needed for the status, the deposits with a way to the cashier. */
@Composable
internal fun StatusDeposit(
    vo: StatusSectionVO,
    mapBalance: (Long) -> String,
    onDepositClick: (StatusSectionVO.Progress) -> Unit,
    @Suppress("UNUSED_PARAMETER") onInfoClick: (InfoClick) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
        listOfNotNull(vo.depositProgress, vo.turnoverProgress).forEach { progress ->
            val label = if (progress.type == StatusSectionVO.Progress.Type.DEPOSIT) R.string.status_deposits else R.string.status_turnover
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(label, mapBalance(progress.currentAmount), mapBalance(progress.totalAmount)),
                    Modifier.weight(1f),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                )
                if (progress.type == StatusSectionVO.Progress.Type.DEPOSIT && progress.remainingAmount > 0) {
                    TextButton({ onDepositClick(progress) }, Modifier.testTag("StatusDepositButton")) {
                        Text(stringResource(R.string.status_deposit))
                    }
                }
            }
            LinearProgressIndicator(progress = { progress.progressRatio.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
        }
    }
}
