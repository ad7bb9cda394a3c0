/*
 * Defines the settings list's footer row and draws its content. FooterItem gives the row a fixed
 * id, and PeriodValues renders the red delete-profile text. A click hands the DeleteProfile
 * destination to the caller's onItemClick, so the caller decides what happens next.
 */
package dashboard.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.ext.Identifiable
import app.settings.SettingsDestination
import com.lorremex.trading.R
import menu.listitem.MenuEntry
import IxmeVo.AppThemeAccessors as AppTheme

/** The settings list's last row: the way to delete the profile. */
class FooterItem : Identifiable {
    /**
     * Every FooterItem returns this same constant id, so no two instances can be told apart by id.
     */
    override val id: String get() = "Footer"
}

/** The footer's content: a click asks for [SettingsDestination.DeleteProfile]. */
@Composable
fun PeriodValues(onItemClick: (MenuEntry) -> Unit, modifier: Modifier = Modifier) {
    Text(
        stringResource(R.string.delete_profile_button),
        style = AppTheme.typography.body,
        color = AppTheme.colors.error,
        modifier = modifier.clickable { onItemClick(SettingsDestination.DeleteProfile) }.padding(vertical = AppTheme.spacing.small),
    )
}
