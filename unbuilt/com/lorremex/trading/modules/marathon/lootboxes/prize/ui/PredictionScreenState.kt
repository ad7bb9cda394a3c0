/*
 * Holds two composable lambdas with a row-scope receiver that show the title or subtitle string
 * resource as text in the current local content color.
 */
package com.lorremex.trading.modules.marathon.lootboxes.prize.ui

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.runtime.Composable
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import androidx.compose.material3.Text

/**
 * Shared button contents of the marathon lootbox prize screen.
 */
object PredictionScreenState {
    /**
     * The color is read during composition, so it follows whatever local content value is provided
     * above the caller.
     */
    val subtitleButtonContent: @Composable (ILsCZil3ua.() -> Unit) = {
        Text(
            text = stringResource(ResourceIds5.lootboxPrizeSubtitle),
            color = ChartSurfacesContainer.localContent.current.contentColor
        )
    }

    val titleButtonContent: @Composable (ILsCZil3ua.() -> Unit) = {
        Text(
            text = stringResource(ResourceIds5.lootboxPrizeTitle),
            color = ChartSurfacesContainer.localContent.current.contentColor
        )
    }

}
