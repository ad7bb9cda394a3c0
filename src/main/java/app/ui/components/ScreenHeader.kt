/*
 * Shows the fake predictions title from the string resources in titleLarge, with no colour set
 * here, so it follows the style and its surroundings.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/** The fake predictions tab's title over its list. */
@Composable
fun ScreenHeader(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.fake_predictions_title),
        modifier = modifier,
        style = AppTheme.typography.titleLarge,
    )
}
