/*
 * Shows an information screen inside a toolbar, with a scrollable image and text sections above a
 * timer and a main action button. The public composable gets its state holder from
 * CyraZoInfoViewModel.provide using the action type and source string. It collects the state and
 * side effects, maps the state to content state and passes the server clock, time formatter and
 * intent handler down as functions. Pressing the button sends OpenRequested, and an
 * OpenPaymentMethods side effect dispatches a back press to the hosting activity.
 */
package app.cyrazo.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoViewModel
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen
import com.lorremex.trading.modules.cyraZo.info.state.CyraZoInfoContentState
import infoscreen.InfoIntent as CyraZoInfoIntent
import infoscreen.InfoEffect as CyraZoInfoSideEffect
import app.compose.ext.isPortraitOrientation
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import com.lorremex.trading.R
import app.text.fromRes
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.TimerText
import app.ui.components.CustomButton
import app.ui.toolbar.ToolbarScreen

@Composable
fun CyraZoInfoUiScreen(
    actionType: CyraZoInfoScreen.ActionType,
    from: String,
) {
    // This one object supplies the state, side effects, mapper, server time and intent handling
    // used below.
    val accountState = CyraZoInfoViewModel.provide(actionType, from)
    val viewState by accountState.collectAsState()
    // The as? cast gives null when the context is not a ComponentActivity, and the ?. calls below
    // then skip the back press.
    val activity = LocalContext.current as? ComponentActivity
    // The when has a single branch, so OpenPaymentMethods is the only side effect that triggers
    // any action here.
    accountState.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is CyraZoInfoSideEffect.OpenPaymentMethods -> activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
    ToolbarScreen(
        fromRes(R.string.increased_profit_info_title),
        Modifier.testTag("CyraZoInfoRoot"),
    ) {
        // The view state is re-mapped on every recomposition. The clock and formatter are passed
        // as functions, so TimerText reads the time and formats it itself.
        CyraZoInfoContent(
            accountState.uiStateMapper.map(viewState),
            accountState::getServerTime,
            accountState.uiStateMapper::mapTime,
            accountState::handleIntent,
        )
    }
}

@Composable
private fun CyraZoInfoContent(
    state: CyraZoInfoContentState,
    currentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    onIntent: (CyraZoInfoIntent) -> Unit,
) {
    // The scrolling column takes the remaining height through weight 1f, so the timer and button
    // block stays below it and in view while the text scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        // Padding comes before verticalScroll, so the padding stays fixed around the scrolling
        // area and does not scroll with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(AppTheme.dimens.paddingDefault)
                .verticalScroll(rememberScrollState()),
        ) {
            // Landscape drops the image and uses a spacer of paddingDefault height, so the intro
            // paragraph does not touch the top edge.
            if (isPortraitOrientation()) {
                Image(
                    painter = painterResource(R.drawable.img_increased_profit_info),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            } else {
                Spacer(modifier = Modifier.height(AppTheme.dimens.paddingDefault))
            }
            Paragraph(R.string.increased_profit_info_intro)
            Title(R.string.increased_profit_info_section_1_title)
            // The highlight string is the single format argument for the section text, so this
            // call goes through the formatted branch of Paragraph.
            Paragraph(
                R.string.increased_profit_info_section_1_text,
                stringResource(R.string.increased_profit_info_section_1_highlight),
            )
            Title(R.string.increased_profit_info_section_2_title)
            Paragraph(R.string.increased_profit_info_section_2_text)
        }
        // The trailing lambda becomes onClick, so a tap sends OpenRequested through handleIntent.
        ButtonWithTimer(state, currentTimeMs, mapTime) {
            onIntent(CyraZoInfoIntent.OpenRequested)
        }
    }
}

// Formats the text with the given arguments only when there are any.
@Composable
private fun Paragraph(textRes: Int, vararg formatArgs: Any) {
    val text = if (formatArgs.isEmpty()) {
        stringResource(textRes)
    } else {
        // The spread operator passes each argument on its own; passing the array unspread would
        // give the formatter one array argument.
        stringResource(textRes, *formatArgs)
    }
    // Paragraphs get paddingDefault below them, while Title uses paddingSmall, so each heading
    // sits closer to its paragraph than to the text before it.
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = AppTheme.dimens.paddingDefault)
            .padding(bottom = AppTheme.dimens.paddingDefault),
        style = AppTheme.typography.body,
    )
}

@Composable
private fun Title(textRes: Int) {
    Text(
        text = stringResource(textRes),
        modifier = Modifier
            .padding(horizontal = AppTheme.dimens.paddingDefault)
            .padding(bottom = AppTheme.dimens.paddingSmall),
        style = AppTheme.typography.title,
    )
}

@Composable
private fun ButtonWithTimer(
    state: CyraZoInfoContentState,
    currentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimens.paddingDefault,
                vertical = AppTheme.dimens.paddingSmall,
            ),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.paddingSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TimerText receives the end time together with the clock and formatter functions, not a
        // ready-made string.
        TimerText(state.timerEndTime, currentTimeMs, mapTime)
        CustomButton(
            "MainActionButton",
            ButtonStyle.Primary,
            ButtonStyle2.Filled,
            onClick,
            Modifier.fillMaxWidth(),
        ) {
            // The label resource id comes from the mapped state, so the button text can differ
            // between states.
            Text(stringResource(state.buttonTextRes))
        }
    }
}
