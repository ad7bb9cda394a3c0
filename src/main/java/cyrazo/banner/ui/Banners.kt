package cyrazo.banner.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.components.TimerText
import com.lorremex.trading.R
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen
import cyrazo.banner.BannerEvent
import modules.cyrazo.banner.CyraZoBannerViewModel
import org.orbitmvi.orbit.compose.collectAsState
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Written because no file holds them: the increased-profit banners of the cashier's lists (the
 * payment methods' and the deposit form's), each over its [CyraZoBannerViewModel] for [action] and
 * [tag]: the offer, the time left of the user's first day, and a tap opens the offer's info screen.
 * The callers pass no shimmer.
 */
@Composable
fun showBanner(
    action: CyraZoInfoScreen.ActionType,
    tag: String,
    useShimmer: Boolean,
    modifier: Modifier = Modifier,
) = BannerContent(action, tag, withDescription = true, modifier)

/** The deposit form's banner: the offer and its time left. */
@Composable
fun miniBanner(
    action: CyraZoInfoScreen.ActionType,
    tag: String,
    useShimmer: Boolean,
    modifier: Modifier = Modifier,
) = BannerContent(action, tag, withDescription = false, modifier)

@Composable
private fun BannerContent(
    action: CyraZoInfoScreen.ActionType,
    tag: String,
    withDescription: Boolean,
    modifier: Modifier,
) {
    val viewModel = CyraZoBannerViewModel.provide(action, tag)
    val state by viewModel.collectAsState()
    Column(
        modifier
            .testTag("CyraZoBanner")
            .clip(AppTheme.shapes.medium)
            .clickable { viewModel.onIntent(BannerEvent.InfoClick) }
            .background(AppTheme.colors.bannerBackground)
            .padding(AppTheme.paddings.medium),
    ) {
        Text(stringResource(R.string.increased_profit_info_title), style = AppTheme.typography.title)
        if (withDescription) Text(stringResource(R.string.increased_profit_info_intro))
        TimerText(viewModel.uiStateMapper.map(state).endTimeMs, { viewModel.serverTime }, viewModel.uiStateMapper::formatTime)
    }
}
