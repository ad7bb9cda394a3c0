/*
 * Draws a blank, rounded, tinted card as a benefit's loading placeholder.
 */
package app.market.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import IxmeVo.AppTheme

/** A benefit card's placeholder while the benefits load. */
@Composable
internal fun MarketLoadingItem(modifier: Modifier = Modifier) {
    // Clip comes before background, so the tint fills only the card shape. The size comes entirely
    // from the caller's modifier.
    Box(modifier.testTag("MarketLoading").clip(AppTheme.shapes.card).background(AppTheme.colors.tagBackground))
}
