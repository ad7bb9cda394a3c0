/*
 * Renders a one-line percentage-change title, such as "Savings 80% ➝ 90%" with the defaults, in
 * the theme's xs typography.
 */
package cyrazo.banner.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
internal fun titleContent(
    name: String,
    oldPercent: Int = 80,
    newPercent: Int = 90,
) {
    val title = buildAnnotatedString {
        append("$name $oldPercent% ➝ ")
        // Only the new percentage is green; the name, old value and arrow keep the default text
        // color.
        withStyle(SpanStyle(color = AppTheme.colors.green)) {
            append("$newPercent%")
        }
    }
    Text(text = title, style = AppTheme.typography.xs)
}
