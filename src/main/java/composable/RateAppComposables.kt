/*
 * Holds the composable content for the rate-app button, a text showing the localized
 * rate_app_button string.
 */
package composable

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.lorremex.trading.R
import androidx.compose.material3.Text

object RateAppComposables {

    /**
     * Typed as a RowScope extension lambda so it fits a button's content slot.
     */
    val rateAppButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.rate_app_button))
    }
}
