package fendaDex.banner

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.runtime.Composable
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

internal object FendaDexBannerSingletons {

    /**
     * Held once in this object so every caller passes the same lambda instance instead of a new
     * one.
     */
    val buttonContentLambda: @Composable ILsCZil3ua.() -> Unit = { ButtonContent(this) }
    @Composable
    private fun ButtonContent(customButton: ILsCZil3ua) {
        Text(stringResource(ResourceIds5.fendaDexButton))
    }

    private val bannerLambda: @Composable () -> Unit = { BannerContent() }
    @Composable
    private fun BannerContent() {
        spinButton(::doNothing)
    }

    /**
     * No-op click handler given to spinButton.
     */
    private fun doNothing() {

    }
}
