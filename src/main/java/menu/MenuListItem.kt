/*
 * Draws one menu row from a panel item: the icon, a text column that takes the spare width, a
 * badge chosen by its style and an optional trailing arrow. The H4 style switches the title to
 * titleMedium, and the NEGATIVE tone colors it with the error color. A click anywhere on the row
 * hands the item's section to the caller.
 */
package menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.text.text
import app.ui.badge.AttentionBadge
import app.ui.badge.BadgeStyle
import app.ui.badge.NewBadge
import menu.listitem.DrawingToolPanelItem
import menu.listitem.MenuEntry
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * One menu row: the item's icon, title and description, its badge and trailing arrow. A click
 * hands the item's entry to [onClick].
 */
@Composable
fun MenuListItem(item: DrawingToolPanelItem, onClick: (MenuEntry) -> Unit, modifier: Modifier = Modifier) {
    // Clickable comes before padding, so the whole row, padding included, responds to taps.
    Row(
        modifier = modifier.clickable { onClick(item.Section) }.padding(vertical = AppTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(item.Icon), contentDescription = null, modifier = Modifier.size(AppTheme.sizes.icon))
        // The weight takes the remaining width, which pushes the badge and arrow to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                item.Title.text(),
                style = if (item.style == DrawingToolPanelItem.MenuStyle.H4) AppTheme.typography.titleMedium else AppTheme.typography.body,
                color = if (item.tone == DrawingToolPanelItem.Tone.NEGATIVE) AppTheme.colors.error else AppTheme.colors.textPrimary,
            )
            // An item with no description shows its title alone.
            item.Description?.let { Text(it.text(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
        }
        // The badge is chosen by its style. A count shows its number in the error color.
        when (val badge = item.Badge) {
            is BadgeStyle.Attention -> AttentionBadge()
            is BadgeStyle.New -> NewBadge()
            is BadgeStyle.Count -> Text(badge.count.toString(), style = AppTheme.typography.caption, color = AppTheme.colors.error)
            // Done and Dot are matched by equality rather than type and drawn as single symbols.
            BadgeStyle.Done -> Text("✓", style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            BadgeStyle.Dot -> Text("●", style = AppTheme.typography.caption, color = AppTheme.colors.error)
            // An item without a badge draws nothing in this slot.
            null -> Unit
        }
        // The arrow is drawn only when the item has an arrow icon.
        item.Arrow?.let {
            // The arrow is tinted only when the end badge is a colored badge, whose color is read
            // as an ARGB integer. Otherwise the filter is null and the icon keeps its own colors.
            val tint = (item.endIconBadge as? DrawingToolPanelItem.MenuBadge.MenuBadgeColored)?.let { badge -> ColorFilter.tint(Color(badge.color)) }
            Image(painterResource(it), contentDescription = null, modifier = Modifier.size(AppTheme.sizes.small), colorFilter = tint)
        }
    }
}
