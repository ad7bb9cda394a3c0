/*
 * Holds three composable lambdas as object properties, so each lambda is created once and the same
 * instance is reused. Each lambda forwards its scope and value to a private composable that does
 * the drawing. Both badge lambdas apply a start padding from ThemeTokens.paddings.badge, and the
 * item lambda shows a text placeholder.
 */
package cashback.item.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.ContentScope
import badge.AuthConfigUseCase
import app.ui.badge.BadgeStyle
import app.ui.badge.NewBadge
import model.Stateful
import cashback.item.CashbackItemUiState
import androidx.compose.material3.Text
import theme.ThemeTokens

/**
 * Holds the stateless composable lambdas used by the cashback item.
 */
internal object CashbackItemComposables {

    // ── Lambda #1 — BadgeContent ─────────────────────────────────────────────

    /** Count badge content for BadgeAnimatedVisibility, padded at the start. */
    val badgeLambda:
        @Composable (
            ContentScope,
            BadgeStyle.Count,
        ) -> Unit = { content, badge ->
            badgeContent(content, badge)
        }

    /**
     * Renders a count badge through AuthConfigUseCase.Badge, passing it only the style carried by
     * the BadgeStyle.Count.
     */
    @Composable
    private fun badgeContent(
        content: ContentScope,
        badge: BadgeStyle.Count,
    ) {
        AuthConfigUseCase.Badge(
            style = badge.style,
            modifier = Modifier.padding(start = ThemeTokens.paddings.badge),
        )
    }

    // ── Lambda #2 — AnimatedBadgeContent ─────────────────────────────────────

    /** New badge content for BadgeAnimatedVisibility, padded at the start. */
    val badgeAnimatedLambda:
        @Composable (
            ContentScope,
            BadgeStyle.New,
        ) -> Unit = { content, style ->
            badgeAnimatedContent(content, style)
        }

    /**
     * Draws NewBadge with the same themed start padding as the count badge.
     */
    @Composable
    private fun badgeAnimatedContent(
        content: ContentScope,
        style: BadgeStyle.New,
    ) {
        NewBadge(
            modifier = Modifier.padding(start = ThemeTokens.paddings.badge),
        )
    }

    // ── Lambda #3 — ItemContent ──────────────────────────────────────────────

    /** En-dash placeholder content for AnimatedVisibilityByState. */
    val itemLambda:
        @Composable (
            ContentScope,
            Stateful<CashbackItemUiState>,
        ) -> Unit = { content, state ->
            itemContent(content, state)
        }

    /**
     * Reached through itemLambda, which hands it the Stateful wrapper of CashbackItemUiState.
     */
    @Composable
    private fun itemContent(
        content: ContentScope,
        state: Stateful<CashbackItemUiState>,
    ) {
        // Uses a literal en-dash in the secondary colour with caption typography, so the output is
        // the same for every state passed in.
        Text(
            text = "–",
            color = ThemeTokens.colors.secondary,
            style = ThemeTokens.typography.caption,
        )
    }
}
