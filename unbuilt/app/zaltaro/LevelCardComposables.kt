/*
 * Supplies composable lambdas for a level card: one draws a themed icon button inside an
 * animated-visibility scope, and two render preview cards. The single-card preview reads a State
 * built from SavingsPlans.tiers, while the list preview draws a card for each entry of topTier
 * followed by tiers. Both previews pass the same MoneyFormatter references, so they differ only in
 * card data.
 */
package app.zaltaro

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import animation.AnimatedVisibilityScope
import app.ui.components.IconCenterInside
import app.core.ButtonStyles
import graphics.ColorValue
import res.PainterResources
import resources.ResourceIds
import theme.Theme
import ui.Modifier
import app.compose.ext.MoneyFormatter
import app.compose.ext.generateCyclingPreviewState

// Composable lambdas shared by the traders' way level card and its previews.
internal object LevelCardComposables {
    /**
     * Held as a val, so every access returns the same lambda instance; the content never uses the
     * visibility scope itself.
     */
    internal val visibilityContentLambda: @Composable AnimatedVisibilityScope.() -> Unit = { levelCardVisibilityContent() }

    internal val previewLevelCardLambda: @Composable ColumnScope.() -> Unit = { previewLevelCardList() }
    internal val previewLevelCardSingleLambda: @Composable ColumnScope.() -> Unit = { previewLevelCard() }

    /**
     * Reading value inside a composable registers the read, so previewLevelCard recomposes
     * whenever the state changes.
     */
    private fun readState(state: State<ZenviLiaLevelCard>): ZenviLiaLevelCard {
        return state.value
    }

    @Composable
    private fun AnimatedVisibilityScope.levelCardVisibilityContent() {
        val painter = PainterResources.painterResource(
            ResourceIds.levelCardIcon
        )
        // Button colours and shape are read from Theme during composition, so the icon follows the
        // current theme.
        val buttonComposeModifier = ButtonStyles.buttonStyle(
            modifier = Modifier,
            colors = Theme.colors.primary,
            shape = Theme.shapes.button
        )
        val colorValue = ColorValue.fromColor(Theme.colors.text)
        IconCenterInside(
            iconPainter = painter,
            buttonStyle = buttonComposeModifier,
            iconTint = colorValue
        )
    }

    // A single card that cycles through the tiers.
    @Composable
    private fun ColumnScope.previewLevelCard() {
        val state = SavingsPlans.tiers.generateCyclingPreviewState()
        val card = readState(state)
        levelCard(
            card = card,
            formatDollars = MoneyFormatter::mapBalanceWithRound,
            formatRatio = MoneyFormatter::mapBalanceWithRound,
            formatPercent = MoneyFormatter::mapPercent,
        )
    }

    // One card per level.
    @Composable
    private fun ColumnScope.previewLevelCardList() {
        // The entries of topTier come first, then all of tiers, each drawn as its own card in the
        // column.
        val state = SavingsPlans.topTier + SavingsPlans.tiers
        for (card in state) {
            levelCard(
                card = card,
                formatDollars = MoneyFormatter::mapBalanceWithRound,
                formatRatio = MoneyFormatter::mapBalanceWithRound,
                formatPercent = MoneyFormatter::mapPercent,
            )
        }
    }
}
