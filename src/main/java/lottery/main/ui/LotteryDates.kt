/*
 * Draws a list of lottery dates as one themed card, with a title and date per row and dividers
 * between rows. LotteryDates walks the list and hands each entry to the private row composable.
 */
package lottery.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.Divider
import app.text.text
import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.material3.Text

@Composable
private fun LotteryDateRow(
    date: LotteryDateVO,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all width the date does not need, so the date keeps its
        // natural width at the row's end.
        Text(
            text = date.title.text(),
            modifier = Modifier.weight(1f).padding(end = AppTheme.paddings.medium),
            style = AppTheme.typography.bodyMedium,
        )
        Text(
            text = date.date,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.labelMedium,
        )
    }
}

@Composable
fun LotteryDates(
    vos: List<LotteryDateVO>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier
            .background(AppTheme.colors.surface, AppTheme.shapes.medium)
            .padding(AppTheme.paddings.medium),
    ) {
        vos.forEachIndexed { index, item ->
            LotteryDateRow(item)

            // Dividers go only between rows: with three items they follow indices 0 and 1 but not
            // 2, and an empty list draws just the padded background.
            if (index < vos.lastIndex) {
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.paddings.medium),
                )
            }
        }
    }
}
