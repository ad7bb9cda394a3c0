package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.status.mapper.ProfileStatusEvent.InfoClick
import app.text.text
import IxmeVo.AppThemeAccessors as AppTheme

/*
 * Written because no file holds them: the rows of a status's perks that StatusSection lists, one
 * for each kind of the first commit's UiModel.
 */

/** The top perks, side by side. */
@Composable
fun StatusInfoTitle(item: UiModel.TopFeatures, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
        item.importantInfoVOs.forEach { feature ->
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(feature.iconRes), contentDescription = null, modifier = Modifier.size(AppTheme.sizes.icon))
                Text(feature.title.text(), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
                Text(feature.text.text(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            }
        }
    }
}

/** A main perk; where it has a description, a tap hands it on as the info sheet's title and text. */
@Composable
fun StatusInfoImportant(item: UiModel.Important, onInfoClick: (InfoClick) -> Unit, modifier: Modifier = Modifier) {
    val title = item.descriptionTitle?.text()?.text
    val text = item.descriptionText?.text()?.text
    val clickable = if (title != null && text != null) {
        Modifier.clickable { onInfoClick(InfoClick(item.analyticsInfo, title, text)) }
    } else {
        Modifier
    }
    Row(
        modifier.then(clickable),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(AppTheme.sizes.icon))
        Column {
            Text(item.title.text(), style = AppTheme.typography.subtitle, color = AppTheme.colors.textPrimary)
            Text(item.text.text(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
    }
}

/** A perk's name and its value. */
@Composable
fun StatusInfoText(item: UiModel.Common, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(item.title.text(), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        Text(item.value.text(), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    }
}

/** A feature that the status has or lacks. */
@Composable
fun StatusInfoNote(item: UiModel.Advantage, modifier: Modifier = Modifier) {
    Text(
        (if (item.isActive) "✓ " else "✗ ") + item.text.text().text,
        modifier,
        style = AppTheme.typography.body,
        color = if (item.isActive) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
    )
}
