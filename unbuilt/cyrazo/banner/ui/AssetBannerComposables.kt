package cyrazo.banner.ui

import androidx.compose.foundation.layout.BoxScope as gBtV5ptUZY7M8FRwcMj3ULlw
import androidx.compose.runtime.Composable
import app.ui.components.iconPlaceholder
import assets.ElleLor
import resources.R

internal object AssetBannerComposables {

    /**
     * Every ElleLor.Tab passed in gets the same id_card placeholder icon.
     */
    val assetLambda: @Composable (gBtV5ptUZY7M8FRwcMj3ULlw.(ElleLor.Tab) -> Unit) = {
        iconPlaceholder(R.drawable.id_card)
    }
}
