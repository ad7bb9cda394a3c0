/*
 * Defines three composable lambdas that serve as slot content for the marathon screen: a
 * grand-prize list and a banner, both run inside an animated-visibility scope, and a button label
 * run inside a row. The list and the banner fill the width and use theme paddings.
 */
package app.marathon.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.animation.AnimatedVisibilityScope
import app.resources.Strings
import androidx.compose.ui.res.stringResource
import dalviNor.MarathonUiState
import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.material3.Text

/**
 * Passes the received list straight to MarathonGrandPrizes and adds only top padding, with no
 * horizontal padding.
 */
internal val grandPrizeListLambda: @Composable AnimatedVisibilityScope.(List<MarathonPrizeItem>) -> Unit = @androidx.compose.runtime.Composable { marathonGrandPrizeVOs: List<MarathonPrizeItem> -> MarathonGrandPrizes(prizeVOs = marathonGrandPrizeVOs, modifier = Modifier.fillMaxWidth().padding(top = AppTheme.paddings.vertical)) }

/**
 * The string resource receives 20 as its format argument.
 */
internal val buttonLambda: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable { Text(text = stringResource(id = Strings.marathonUiScreenButton, 20)) }

/**
 * The click handler is empty, so tapping the banner does nothing. Horizontal padding is applied
 * before top padding.
 */
internal val bannerLambda: @Composable AnimatedVisibilityScope.(MarathonUiState.BannerState) -> Unit = @androidx.compose.runtime.Composable { bannerState: MarathonUiState.BannerState -> Banner(banner = bannerState, onClick = {}, modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.paddings.horizontal).padding(top = AppTheme.paddings.vertical)) }
