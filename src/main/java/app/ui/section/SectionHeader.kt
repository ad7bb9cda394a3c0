package app.ui.section

import IxmeVo.AppTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ext.Identifiable
import app.text.TextSource
import app.text.text

/** A list row that heads the rows after it (e.g. the day of the settled positions below it). */
data class SectionHeaderItem(
    override val id: String,
    val title: TextSource,
) : Identifiable

@Composable
fun SectionHeader(item: SectionHeaderItem, modifier: Modifier = Modifier) {
    Text(
        text = item.title.text(),
        modifier = modifier,
        style = AppTheme.typography.sectionTitle,
        color = AppTheme.colors.textSecondary,
    )
}
