/*
 * Renders an asset promotion banner with Jetpack Compose. CyraZoUiScreen gets a view model from
 * provide, collects its Orbit state and maps it to an AssetState. It then passes that state to
 * CyraZoContent with a clock, a time formatter and an intent callback taken from the same view
 * model. A CyraZoAsset state draws a countdown, icon, title, description and an action button that
 * sends OpenAssetClick back to onIntent. An EmptyAsset state closes the hosting screen instead,
 * and AssetImage loads the icon through Glide with a placeholder fallback.
 */
package cyraZo.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import cyrazo.banner.AssetBannerEvent
import cyrazo.banner.AssetState
import cyrazo.banner.ui.titleContent as Title
import modules.cyrazo.banner.CyraZoAssetBannerViewModel as CyraZoUiViewModel
import androidx.activity.compose.LocalActivity
import org.orbitmvi.orbit.compose.collectAsState
import navigation.triggerBackPressed
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.TimerText

@Composable
fun CyraZoUiScreen(
    from: String,
) {
    // The `from` argument is used only here, to pick the view model through provide.
    val viewModel: CyraZoUiViewModel =
        CyraZoUiViewModel.provide(from)

    // Each new Orbit state recomposes this function, so the mapping below runs again on every
    // state change.
    val state by viewModel.collectAsState()

    // getUiStateMapper is called once to map the state and again for the formatTime reference.
    // Function references keep the content composable unaware of the view model.
    CyraZoContent(
        state = viewModel.getUiStateMapper().map(state),
        currentTimeProvider = viewModel::getTimeMillis,
        messageMapper = viewModel.getUiStateMapper()::formatTime,
        intentListener = viewModel::onIntent,
        modifier = Modifier.testTag(tag = "CyraZoRoot"),
    )
}

@Composable
private fun CyraZoContent(
    state: AssetState,
    currentTimeProvider: () -> Long,
    messageMapper: (Long) -> String,
    intentListener: (AssetBannerEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (state) {
        is AssetState.CyraZoAsset -> Box(
            modifier = modifier.padding(AppTheme.dimens.contentPadding),
            contentAlignment = Alignment.TopEnd,
        ) {
            // The timer receives the end timestamp plus a clock and a formatter, not a precomputed
            // remaining time.
            TimerText(
                endTimeMs = state.increasedPaymentRateEndMs,
                getCurrentTimeMs = currentTimeProvider,
                mapTime = messageMapper,
                modifier = Modifier.align(Alignment.TopEnd),
                color = AppTheme.colors.timer,
            )

            // Box stacks its children, so this top padding keeps the column's content clear of the
            // timer in the top-end corner.
            Column(
                modifier = Modifier.padding(top = AppTheme.dimens.topPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AssetImage(
                    url = state.iconUrl,
                )

                // Title receives both the old and the increased rate for ric.
                Title(
                    name = state.ric,
                    oldPercent = state.paymentRate,
                    newPercent = state.increasedPaymentRate,
                )

                Spacer(modifier = Modifier.size(AppTheme.dimens.titleSpacing))

                // The increased rate is inserted through toString, so its text follows the type's
                // default formatting, not a locale number format.
                Text(
                    text = stringResource(
                        R.string.increased_profit_description,
                        state.ric,
                        state.increasedPaymentRate.toString(),
                    ),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )

                Spacer(modifier = Modifier.size(AppTheme.dimens.contentPadding))

                CustomButton(
                    testTag = "MainActionButton",
                    style = ButtonStyle.Primary,
                    scale = ButtonStyle2.Filled,
                    onClick = { intentListener(AssetBannerEvent.OpenAssetClick(state.ric)) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(R.string.increased_profit_button))
                }
            }
        }

        is AssetState.EmptyAsset -> {
            // Nothing to show: close the hosting screen
            val activity = LocalActivity.current as? ComponentActivity
            // This runs during composition, so it can fire again on any recomposition while the
            // state stays EmptyAsset. If the activity is not a ComponentActivity, nothing happens
            // and the screen stays empty.
            activity?.let { it.triggerBackPressed() }
        }
    }
}

@Composable
private fun AssetImage(
    url: String?,
) {
    // The same placeholder drawable serves both the preview and any failed load.
    GlideImage(
        imageModel = { url },
        modifier = Modifier.size(AppTheme.sizes.assetIcon),
        imageOptions = ImageOptions(
            contentScale = ContentScale.Fit,
        ),
        previewPlaceholder = painterResource(id = R.drawable.ic_asset_placeholder),
        failure = {
            Image(
                painter = painterResource(id = R.drawable.ic_asset_placeholder),
                contentDescription = null,
            )
        },
    )
}
