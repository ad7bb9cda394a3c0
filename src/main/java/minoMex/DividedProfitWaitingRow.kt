/*
 * Builds a divided row whose children are spaced by the theme's small spacing, centered
 * vertically, with content from a shared singleton lambda.
 */
package minoMex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
internal fun DividedProfitWaitingRow() {
    DividedRow(
        Arrangement.spacedBy(AppTheme.spacing.small),
        Alignment.CenterVertically,
        DividedProfitWaitingRowSingletons.content,
    )
}
