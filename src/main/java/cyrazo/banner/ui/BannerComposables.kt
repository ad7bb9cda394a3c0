package cyrazo.banner.ui

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

internal object BannerComposables {

    /**
     * Always shows one string resource, resolved during composition, so the text follows the
     * current locale.
     */
    val bannerLambda: @Composable (ILsCZil3ua.() -> Unit) = {
        Text(
            text = stringResource(R.string.certification_none),
        )
    }
}
