/*
 * Shows the demo-account deal-limit screen. The public screen gets a view model from the factory
 * in LocalViewModelConfig and passes its loadDemoAlriLix method to the private content composable
 * as the deposit handler. The content builds an EmptyStateView from a Lottie animation, a title, a
 * description and a full-width button that calls that handler. The preview renders the same
 * content with a no-op handler.
 */
package QuadeVo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lorremex.trading.R
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import app.ui.components.CustomLottieAnimation
import components.EmptyStateView
import IxmeVo.AppTheme
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import demo.deals.limit.DemoAlriLixViewModel as DemoDealsLimitInfoViewModel

/**
 * Экран с информацией о лимите сделок на демо-счёте.
 */
@Composable
fun DemoAlriLixInfoUiScreen() {
    // The factory comes from LocalViewModelConfig, so a provider for it must be in the
    // composition. The instance is kept by the nearest ViewModelStoreOwner and survives
    // recomposition.
    val viewModel: DemoDealsLimitInfoViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    DemoAlriLixInfoContent(
        onDepositClick = viewModel::loadDemoAlriLix,
        modifier = Modifier.testTag("DemoAlriLixInfoRoot")
    )
}

/**
 * UI‑слой экрана: анимация, заголовок, описание и кнопка пополнения.
 */
@Composable
private fun DemoAlriLixInfoContent(
    onDepositClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // nestedScroll comes before verticalScroll so this scroll can work with a View-based parent.
    // Padding is placed after verticalScroll, so it sits inside the scrolling content and scrolls
    // with it.
    EmptyStateView(
        modifier
            .fillMaxWidth()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
            .animateContentSize()
            .padding(AppTheme.dimens.screenPadding),
        {
            // The composition loads asynchronously, so value is null until the raw resource is
            // parsed, and a later recomposition brings the loaded animation.
            CustomLottieAnimation(
                rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.demo_deals_limit_animation)).value,
                Modifier.size(dimensionResource(R.dimen.demo_deals_limit_image_size))
            )
        },
        stringResource(R.string.demo_deals_limit_title),
        stringResource(R.string.demo_deals_limit_description)
    ) {
        // The trailing lambda fills the empty state's action slot.
        CustomButton(
            "DepositButton",
            ButtonStyle.Primary,
            ButtonStyle2.Filled,
            onDepositClick,
            Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.deposit))
        }
    }
}

/**
 * The no-op handler lets the preview render without a view model or factory.
 */
@Preview
@Composable
fun DemoAlriLixInfoContentPreview() {
    DemoAlriLixInfoContent(
        onDepositClick = {},
        modifier = Modifier
    )
}
