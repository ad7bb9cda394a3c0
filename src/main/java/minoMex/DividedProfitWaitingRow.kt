package minoMex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment as Vz89vpo8YqJi1A0Ge5aKgE8f
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
internal fun DividedProfitWaitingRow() {
    // The arguments are positional, so their order must follow DividedRow's parameter order.
    DividedRow(
        Arrangement.spacedBy(AppTheme.spacing.small),
        Vz89vpo8YqJi1A0Ge5aKgE8f.CenterVertically,
        DividedProfitWaitingRowSingletons.content,
    )
}
