/*
 * Supplies a reusable composable lambda for a RowScope slot that shows the localized
 * certification_none string.
 */
package cyrazo.banner.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

internal object BannerComposables {

    /**
     * Stored as a value, so callers can pass it directly wherever a RowScope content lambda is
     * expected.
     */
    val bannerLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.certification_none),
        )
    }
}
