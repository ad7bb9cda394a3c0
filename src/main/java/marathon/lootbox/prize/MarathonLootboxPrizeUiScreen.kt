package marathon.lootbox.prize

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.marathon.lootbox.MarathonLootboxPrizeUiState
import app.text.text
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * The prize of an opened lootbox, the content of `MarathonLootboxPrizeFragment`. No file of the
 * first commit holds it; written from its view model: the prize's card, title and subtitle, the
 * deposit bonus's code with the cashier's button, and close. There is no card animation: it ends at
 * once, and the prize counts as seen.
 */
@Composable
fun MarathonLootboxPrizeUiScreen(amount: Long, code: String?, type: String) {
    val viewModel = MarathonLootboxPrizeViewModel.provide(amount, code, type)
    val state by viewModel.collectAsState()
    val uiState = viewModel.uiStateMapper.map(state)
    LaunchedEffect(uiState.isAnimationVisible) {
        if (uiState.isAnimationVisible) viewModel.onAnimationFinished() else viewModel.onShown()
    }
    Column(
        Modifier.fillMaxWidth().padding(AppTheme.dimens.screenPadding).testTag("LootboxPrizeRoot"),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(uiState.imageRes), contentDescription = null)
        Text(uiState.title.text(), style = AppTheme.typography.title)
        Text(stringResource(uiState.subtitleRes), style = AppTheme.typography.body)
        uiState.code?.let { Text(it, style = AppTheme.typography.title) }
        if (uiState.type == MarathonLootboxPrizeUiState.PrizeType.DEPOSIT_BONUS) {
            CustomButton("ClaimButton", ButtonStyle.Primary, ButtonStyle2.Filled, viewModel::onClaim, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.lootbox_prize_claim))
            }
        }
        CustomButton("CloseButton", ButtonStyle.Neutral, ButtonStyle2.Outlined, viewModel::onDismiss, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.lootbox_prize_close))
        }
    }
}
