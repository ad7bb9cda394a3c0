/*
 * Builds a full-size column: a toolbar row with the title and the actions, then the screen's
 * content below it. Actions default to none, and content runs in the column's scope.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.text.TextSource
import app.text.text
import IxmeVo.AppThemeAccessors as AppTheme

/** A screen under a toolbar that shows its [title] and, at its end, the [actions]; [content] fills the rest. */
@Composable
fun ToolbarScreen(
    title: TextSource,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) makes the title fill whatever width the actions leave, so the actions sit
            // at the row's end.
            Text(
                text = title.text(),
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier.testTag("ToolbarTitle").padding(AppTheme.spacing.medium).weight(1f),
            )
            actions()
        }
        // content runs in the column's scope, so it can use weight to fill the height left under
        // the toolbar.
        content()
    }
}
