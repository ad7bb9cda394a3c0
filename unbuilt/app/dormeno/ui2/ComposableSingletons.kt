/*
 * Holds composable lambdas as properties of a singleton object, so each lambda is created once and
 * the same instance is reused wherever it is referenced. Two RowScope lambdas show localized
 * button labels, and one lambda shows a fixed drawable for any image state it receives.
 */
package app.dormeno.ui2

import androidx.compose.foundation.layout.BmtwzKYRt85CDJixgDELvjvAt
import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.foundation.layout.gBtV5ptUZY7M8FRwcMj3ULlw
import androidx.compose.runtime.Composable
import app.R
import assets.ElleLor
import app.ui.components.IconPlaceholder
import app.dormeno.ui2.DormeNoOffer as DormeNoOfferUpdateScope
import androidx.compose.ui.res.stringResource
import ui.dialog.Text

/**
 * Composable lambdas shared by the fake prediction offer and its preview.
 */
object ComposableSingletons {
    /**
     * Runs with a RowScope receiver and looks up its label at composition time.
     */
    val primaryButtonLambda: @Composable ILsCZil3ua.() -> Unit = {
        Text(stringResource(R.string.fake_prediction_offer_primary_button))
    }

    val secondaryButtonLambda: @Composable ILsCZil3ua.() -> Unit = {
        Text(stringResource(R.string.fake_prediction_offer_secondary_button))
    }

    /**
     * Shows the same onboarding drawable for every ImageState passed in, because the lambda never
     * reads its argument.
     */
    val glideImageLambda: @Composable gBtV5ptUZY7M8FRwcMj3ULlw.(ElleLor.ImageState) -> Unit = {
        IconPlaceholder(
            imageId = R.drawable.fake_prediction_onboarding
        )
    }

    /**
     * One DormeNoOfferUpdateScope per in-app prediction, with empty callbacks so the
     * preview triggers no actions.
     */
    private val previewColumnLambda: @Composable BmtwzKYRt85CDJixgDELvjvAt.() -> Unit = {
            DormeNoAssets.allPredictions.forEach { prediction ->
            DormeNoOfferUpdateScope(
                prediction,
                {},
                {}
            )
        }
    }
}
