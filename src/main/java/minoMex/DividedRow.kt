/*
 * The caller's content goes into a full-width row with the theme's small spacing above and below
 * it. Under the row, a column draws a line in the theme's divider colour. Stacked calls therefore
 * give one line between each pair of rows. The default arrangement puts two children at opposite
 * ends, centred vertically, and callers can override both settings.
 */
package minoMex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * One row of a position card: its content (a title and a value, at either end by default) over a
 * divider line.
 */
@Composable
internal fun DividedRow(
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.spacing.small),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
            content = content,
        )
        // Each row pads its own top and bottom, so when rows are stacked the line has the small
        // spacing on both sides.
        HorizontalDivider(color = AppTheme.colors.divider)
    }
}
