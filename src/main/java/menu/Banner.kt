/*
 * Draws a menu entry as a compact tile: its icon above its title, with a dot while its badge is a
 * dot. A click hands the entry's section to the caller.
 */
package menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.text.text
import app.ui.badge.BadgeStyle
import menu.listitem.DrawingToolPanelItem
import menu.listitem.MenuEntry
import IxmeVo.AppThemeAccessors as AppTheme

/** A menu entry as a tile in a row: its icon over its title, a dot while it has a badge; a click hands back its entry. */
@Composable
fun Banner(item: DrawingToolPanelItem, onItemClick: (MenuEntry) -> Unit, modifier: Modifier = Modifier) {
    // Clickable comes before padding, so the whole padded tile responds to taps.
    Column(
        modifier = modifier.clickable { onItemClick(item.Section) }.padding(AppTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so it has no content description.
        Image(painterResource(item.Icon), contentDescription = null, modifier = Modifier.size(AppTheme.sizes.icon))
        Text(item.Title.text(), style = AppTheme.typography.caption, color = AppTheme.colors.textPrimary)
        // Only a dot badge shows on a tile. Any other badge style, such as a count or new, draws
        // nothing here.
        if (item.Badge is BadgeStyle.Dot) Text("●", style = AppTheme.typography.caption, color = AppTheme.colors.error)
    }
}
