/*
 * Draws a compact banner with a title, a countdown and an image that sends a click intent only
 * when the user is on the free tier (isFree). The public composable gets a view model for the
 * given action type and source, collects its state and maps it to a BannerUiState. That state, the
 * clock and time-format callbacks and the intent handler then go to one stateless content
 * composable. The preview path feeds that same composable the first sample state, the system clock
 * and a local TimerFormatter.
 */
package cyrazo.banner.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datetime.TimerFormatter
import org.orbitmvi.orbit.compose.collectAsState as collectState
import app.resources.R
import IxmeVo.AppThemeAccessors as AppTheme
import app.theme.AppThemeProvider
import app.compose.ext.ViewWithPreview
import app.ui.text.BannerTitle
import app.ui.timer.CountdownText
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfo
import cyrazo.banner.BannerUiState
import cyrazo.banner.CyraZoBannerIntent
import modules.cyrazo.banner.CyraZoBannerViewModel

@Composable
fun CyraZoMiniBanner(
    infoActionType: CyraZoInfo.InfoActionType,
    from: String,
    isFree: Boolean,
    modifier: Modifier = Modifier
) {
    // Sample content is shown in previews, the live banner everywhere else
    ViewWithPreview(
        { CyraZoMiniBannerContentPreview(modifier) }
    ) {
        val viewModel = CyraZoBannerViewModel.create(infoActionType, from)
        // Turns the view model's state into Compose State, so each new state recomposes this block
        // and is mapped again below.
        val state by viewModel.collectState()
        // The clock and formatter are passed as function references, so the countdown can read the
        // time and format it without holding the view model.
        CyraZoMiniBannerContent(
            uiState = viewModel.uiStateMapper.map(state),
            isFree = isFree,
            getCurrentTimeMs = viewModel::getCurrentTimeMs,
            mapTime = viewModel.uiStateMapper::mapTime,
            onIntent = viewModel::onIntent,
            modifier = modifier
        )
    }
}

@Composable
private fun CyraZoMiniBannerContent(
    uiState: BannerUiState,
    isFree: Boolean,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    onIntent: (CyraZoBannerIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters: clip comes before clickable and background, so the ripple and the
    // fill follow the rounded shape. Padding comes last, so it insets only the content while the
    // background still fills the full width. When isFree is false the click is disabled and no
    // OnBannerClick intent is sent.
    Box(
        modifier = modifier
            .testTag("CyraZo")
            .fillMaxWidth()
            .clip(AppTheme.shapes.medium)
            .clickable(enabled = isFree) { onIntent(CyraZoBannerIntent.OnBannerClick) }
            .background(AppTheme.colors.bannerBackground)
            .padding(start = AppTheme.spacing.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column whatever width is left beside the 106 dp image.
            Column(
                modifier = Modifier
                    .padding(vertical = AppTheme.spacing.medium)
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                BannerTitle(stringResource(R.string.increased_profit_banner_title))
                CountdownText(
                    uiState.timerEndTime,
                    getCurrentTimeMs,
                    mapTime,
                    Modifier.padding(top = AppTheme.spacing.medium),
                    color = AppTheme.colors.textPrimary
                )
            }
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.increased_profit_banner),
                contentDescription = null,
                modifier = Modifier.size(106.dp)
            )
        }
    }
}

@Composable
private fun CyraZoMiniBannerContentPreview(modifier: Modifier = Modifier) {
    AppThemeProvider {
        val context = LocalContext.current
        // remember keeps a single formatter across preview recompositions instead of building one
        // each time.
        val timerFormatter = remember { TimerFormatter(context) }
        // If the provider yields no sample states, firstOrNull gives null and the preview draws
        // nothing.
        val uiState = CyraZoBannerUiStateProvider().values.firstOrNull()
        if (uiState != null) {
            // isFree is true here so the preview shows the clickable state, and the empty handler
            // ignores any click.
            CyraZoMiniBannerContent(
                uiState = uiState,
                isFree = true,
                getCurrentTimeMs = { System.currentTimeMillis() },
                mapTime = timerFormatter::getTimerFormattedTime,
                onIntent = { },
                modifier = modifier
            )
        }
    }
}
