/*
 * Shows a static info screen inside the app's toolbar scaffold: three string resources rendered as
 * body-text paragraphs in one padded column, spaced by the theme's medium spacing. It holds no
 * state and takes no callbacks.
 */
package com.lorremex.trading.modules.predictions.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.text.fromRes
import app.ui.toolbar.ToolbarScreen
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/** How predictions work: what is bought, what a contract pays and when it settles. */
@Composable
fun PredictionsInfoScreen() {
    // The root carries the PredictionsInfoRoot test tag, which UI tests use to find the screen.
    ToolbarScreen(R.string.predictions_info_title.fromRes(), Modifier.testTag("PredictionsInfoRoot")) {
        Column(
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        ) {
            // The paragraphs appear in this list's order; a new paragraph needs its string
            // resource added here.
            listOf(R.string.predictions_info_choose, R.string.predictions_info_price, R.string.predictions_info_settle).forEach {
                Text(text = stringResource(it), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            }
        }
    }
}
