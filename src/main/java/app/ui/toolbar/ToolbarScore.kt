package app.ui.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import IxmeVo.AppThemeAccessors as AppTheme

/** Written because no file holds it: a score shown at the toolbar's end (the marathon's lootboxes). */
@Composable
fun ToolbarScore(score: String, modifier: Modifier = Modifier) {
    Text(score, modifier.testTag("ToolbarScore"), style = AppTheme.typography.title)
}
