/*
 * Holds reusable composable lambdas that draw list-item badges, one per BadgeStyle subtype plus an
 * empty one. Each public lambda takes a qKuXn2bLDLDY03o2Cz receiver and its badge style, then
 * forwards both to a private composable that draws the matching badge. Because the lambdas are
 * properties of an object, every caller gets the same instance each time.
 */
package menu.listitem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ILsCZil3ua
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.badge.AttentionBadge
import app.ui.badge.BadgeStyle
import badge.CountBadge
import badge.DoneBadge
import badge.DotBadge
import app.ui.badge.NewBadge
import theme.AppTheme
import P9dAXgdG4sak2RpzwlHyy6Fm3xD.qKuXn2bLDLDY03o2Cz

internal object MenuListItemSingletons {
    /**
     * Draws nothing, for slots that take ILsCZil3ua content but have no badge.
     */
    val emptyContent: @Composable ILsCZil3ua.() -> Unit = {}

    @Composable
    private fun countBadgeContent(
        scope: qKuXn2bLDLDY03o2Cz,
        countBadge: BadgeStyle.Count,
    ) {
        // Pads only the start and top edges by the theme dimension, so the count badge is pushed
        // toward the bottom-end.
        Box(
            modifier = Modifier.padding(
                start = AppTheme.shapes.dimens,
                top = AppTheme.shapes.dimens,
            )
        ) {
            CountBadge(countBadge.count)
        }
    }

    @Composable
    private fun attentionBadgeContent(
        scope: qKuXn2bLDLDY03o2Cz,
        it: BadgeStyle.Attention,
    ) {
        AttentionBadge()
    }

    @Composable
    private fun doneBadgeContent(
        scope: qKuXn2bLDLDY03o2Cz,
        it: BadgeStyle.Done,
    ) {
        DoneBadge()
    }

    @Composable
    private fun newBadgeContent(
        scope: qKuXn2bLDLDY03o2Cz,
        it: BadgeStyle.New,
    ) {
        NewBadge()
    }

    @Composable
    private fun dotBadgeContent(
        scope: qKuXn2bLDLDY03o2Cz,
        it: BadgeStyle.Dot,
    ) {
        // Unlike the count badge, the dot is padded equally on all four sides.
        Box(modifier = Modifier.padding(AppTheme.shapes.dimens)) {
            DotBadge()
        }
    }

    /**
     * Passes the receiver scope along as an explicit argument, so the private function can be
     * called directly.
     */
    val countContent: @Composable qKuXn2bLDLDY03o2Cz.(BadgeStyle.Count) -> Unit = {
            countBadge ->
        countBadgeContent(this, countBadge)
    }

    val attentionContent: @Composable qKuXn2bLDLDY03o2Cz.(BadgeStyle.Attention) -> Unit = {
        attentionBadgeContent(this, it)
    }

    val doneContent: @Composable qKuXn2bLDLDY03o2Cz.(BadgeStyle.Done) -> Unit = {
        doneBadgeContent(this, it)
    }

    val newContent: @Composable qKuXn2bLDLDY03o2Cz.(BadgeStyle.New) -> Unit = {
        newBadgeContent(this, it)
    }

    val dotContent: @Composable qKuXn2bLDLDY03o2Cz.(BadgeStyle.Dot) -> Unit = {
        dotBadgeContent(this, it)
    }
}
