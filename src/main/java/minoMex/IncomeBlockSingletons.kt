/*
 * Holds a shared composable lambda that shows an income description as single-line primary text;
 * as an object property, every caller reuses the same lambda instance.
 */
package minoMex

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.text.TextSource
import app.text.text
import IxmeVo.AppThemeAccessors as AppTheme

internal object IncomeBlockSingletons {
    /**
     * The AnimatedContentScope receiver lets this serve as AnimatedContent content, and text()
     * turns the TextSource into the string it shows.
     */
    val incomeBlockContent: @Composable AnimatedContentScope.(TextSource) -> Unit =
        { incomeDescription ->
            Text(
                text = incomeDescription.text(),
                color = AppTheme.colors.textPrimary,
                lineHeight = AppTheme.typography.bodyMedium.lineHeight,
                maxLines = 1,
                style = AppTheme.typography.bodyMedium,
            )
        }
}
