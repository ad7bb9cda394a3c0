/*
 * Renders a rules panel as one column: a title row with an info icon, an indented bullet list
 * built from a single multi-line string resource, a footer paragraph, and a full-width button
 * whose only content is an icon. The caller supplies the button's click handler and a modifier for
 * the outer column, and the private TitleInfo helper draws the heading row.
 */
package app.marathon.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.bulletText as BulletText
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import kotlin.text.lines

@Composable
internal fun MarathonRules(onInfoButtonClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only this outer Column receives the caller's modifier; each child builds its own fresh
    // Modifier for padding.
    Column(modifier = modifier) {
        TitleInfo(
            text = stringResource(R.string.marathon_rules_title),
            modifier = Modifier.padding(
                bottom = AppTheme.spacing.regular
            ),
        )

        // The start padding indents the bullets relative to the title and footer, and spacedBy
        // puts gaps only between bullets, not before the first or after the last.
        Column(
            modifier = Modifier.padding(start = AppTheme.spacing.regular),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.listItem)
        ) {
            // One bullet per line of the rules text
            stringResource(R.string.marathon_rules_items).lines().forEach {
                // Because lines() splits on \n, \r\n and \r, an empty line in the resource,
                // including one left by a trailing newline, still becomes a bullet with empty
                // text.
                BulletText(
                    text = it,
                    color = AppTheme.colors.bodyText,
                    style = AppTheme.typography.body,
                )
            }
        }

        Text(
            text = stringResource(R.string.marathon_rules_footer),
            modifier = Modifier.padding(
                top = AppTheme.spacing.regular,
                bottom = AppTheme.spacing.screenBottom
            ),
            color = AppTheme.colors.bodyText,
            style = AppTheme.typography.body,
        )

        // The test tag lets UI tests find this button, which reuses the title's info drawable as
        // its only content.
        CustomButton(
            testTag = "InfoButton",
            style = ButtonStyle.Neutral,
            scale = ButtonStyle2.Filled,
            onClick = onInfoButtonClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_title_info),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun TitleInfo(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_title_info),
            contentDescription = null,
            tint = AppTheme.colors.icon,
        )
        // The explicit lineHeight equals the title style's own value, so it restates what the
        // style already sets.
        Text(
            text = text,
            lineHeight = AppTheme.typography.title.lineHeight,
            style = AppTheme.typography.title,
        )
    }
}
