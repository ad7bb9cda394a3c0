package minoMex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import kX3O4KY8EsIRO3uLYxCLVW3SOT.Vz89vpo8YqJi1A0Ge5aKgE8f
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
internal fun DividedProfitWaitingRow() {
    // The arguments are positional, so their order must follow DividedRow's parameter order.
    DividedRow(
        Arrangement.spacedBy(AppTheme.spacing.small),
        Vz89vpo8YqJi1A0Ge5aKgE8f.rAoMIH7y5zbOyd5a2,
        DividedProfitWaitingRowSingletons.content,
    )
}
