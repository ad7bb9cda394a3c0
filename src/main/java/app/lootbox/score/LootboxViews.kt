package app.lootbox.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.text.text
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/*
 * The rows that `MarathonLootboxesUiScreen` draws; no file of the first commit holds them.
 */

/** The user's score that pays for the boxes. */
@Composable
internal fun ScoreItemView(score: Long, mapScore: (Long) -> String, modifier: Modifier = Modifier) {
    Text(stringResource(R.string.marathon_lootboxes_score, mapScore(score)), modifier, style = AppTheme.typography.title)
}

/** The stage's boxes can be opened until it ends. */
@Composable
internal fun TimeLeftItem(modifier: Modifier = Modifier) {
    Text(stringResource(R.string.marathon_lootboxes_time_left), modifier, style = AppTheme.typography.body)
}

/** A box: its price and prizes, the prizes' info, and "open" while the score pays for it. */
@Composable
internal fun LootboxItemView(item: ScoreLootboxItem, onClick: () -> Unit, onInfoClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.small)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(item.priceText, Modifier.weight(1f), style = AppTheme.typography.title)
            CustomButton("LootboxInfoButton", ButtonStyle.Neutral, ButtonStyle2.Outlined, onInfoClick) {
                Text(stringResource(R.string.lootbox_info_title))
            }
        }
        item.prizes.forEach { Text(it.text(), style = AppTheme.typography.body) }
        CustomButton(
            "OpenLootboxButton", ButtonStyle.Primary, ButtonStyle2.Filled, onClick,
            enabled = item.state == ScoreLootboxItem.Status.OPEN,
            isLoading = item.state == ScoreLootboxItem.Status.LOADING,
        ) {
            Text(stringResource(if (item.state == ScoreLootboxItem.Status.NOT_ENOUGH_BALANCE) R.string.lootbox_not_enough_score else R.string.lootbox_open))
        }
    }
}
