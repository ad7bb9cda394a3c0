/*
 * Holds Compose content for a banner as lambdas kept in properties: a button label from a string
 * resource, and banner content showing a SpinButton with a no-op click handler.
 */
package fendaDex.banner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.lorremex.trading.R
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

internal object FendaDexBannerSingletons {

    /**
     * Stored in a val so every use shares one lambda instance.
     */
    val buttonContentLambda: @Composable RowScope.() -> Unit = { ButtonContent(this) }
    @Composable
    private fun ButtonContent(customButton: RowScope) {
        Text(stringResource(R.string.wheel_of_fortune_banner_button))
    }

    private val bannerLambda: @Composable () -> Unit = { BannerContent() }
    @Composable
    private fun BannerContent() {
        SpinButton(::doNothing)
    }

    /**
     * No-op click handler given to SpinButton.
     */
    private fun doNothing() {

    }
}
