/*
 * Shows a scrollable card of lootbox prizes as bullet lines. lootboxInfoScreen gets a view model
 * for the given prizes, collects its state, maps it through the view model's uiStateMapper and
 * passes the result to the private content composable.
 */
package ralvetia

import IxmeVo.AppTheme as AppThemeTokens
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.components.bulletText as BulletText
import marathon.lootbox.info.MarathonRalveTiaState
import marathon.lootboxes.info.MarathonLootboxInfoViewModel
import extensions.roundedBackground
import app.text.TextSource
import app.text.text
import org.orbitmvi.orbit.compose.collectAsState

@Composable
private fun lootboxInfoContent(state: MarathonRalveTiaState, modifier: Modifier = Modifier) {
    val theme = AppThemeTokens
    // Modifier order matters: the rounded background stays fixed at the outer bounds, scrolling
    // applies inside it, and padding comes last so the padded content is what scrolls.
    val cardModifier = modifier
        .roundedBackground(theme.dimens.padding, theme.colors.background)
        .verticalScroll(rememberScrollState())
        .padding(theme.dimens.padding)

    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.spacedBy(theme.dimens.itemSpacing)
    ) {
        // One full-width bullet per prize, in list order; an empty list leaves an empty card.
        state.prizes.forEach { item ->
            BulletText(
                text = item.text().text,
                modifier = Modifier.fillMaxWidth(),
                style = theme.typography.body
            )
        }
    }
}

@Composable
fun lootboxInfoScreen(
    prizes: List<TextSource>,
) {
    val viewModel = MarathonLootboxInfoViewModel.provide(prizes = prizes)
    // Delegated read, so each state change recomposes and reruns the mapping below.
    val state by viewModel.collectAsState()
    val uiState = viewModel.uiStateMapper.map(state)

    lootboxInfoContent(
        state = uiState,
        modifier = Modifier.testTag("MarathonLootboxInfoRoot")
    )
}
