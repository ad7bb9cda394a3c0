/*
 * Renders the screen for selling a prediction position. PredictionSellUiScreen gets a view model
 * for the given ids, collects its Orbit state and maps it to a PredictionSellUiState. It also
 * turns lifecycle callbacks into events. PredictionSellContent is stateless: it lays out one
 * scrolling column of timer, header, position card, amount field, income block, sell button and
 * footer. User input leaves it only through onIntent, and all text formatting comes in as
 * functions taken from the view model's mapper.
 */
package predictions.sell.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import org.orbitmvi.orbit.compose.collectAsState
import app.compose.ext.LifecycleObserver
import extensions.roundedBackground
import app.datetime.TimerFormatter
import app.prediction.model.AmountFormatter
import detailed.PositionDetailsCard
import app.ui.components.PredictionPositionHeader
import minoMex.IncomeBlock as SellIncomeInfo
import app.predictions.ui.ActivePredictionDetailedPositionVO
import app.predictions.ui.toCard
import app.text.fromString
import com.lorremex.trading.R
import androidx.compose.ui.res.stringResource
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import designsystem.AppTextField
import app.ui.components.TimerText
import app.ui.components.getButtonMinHeight
import app.prediction.card.PredictionSellEvent
import app.prediction.card.PredictionSellUiState
import app.predictions.sell.PredictionSellViewModel

@Composable
fun PredictionSellUiScreen(
    positionId: String,
    eventId: String,
    marketId: String,
    from: String,
) {
    val viewModel = PredictionSellViewModel.provide(positionId, eventId, marketId, from)
    // The delegated read subscribes this composable to the view model's state, so every emitted
    // state recomposes it and is remapped by toCardModel on the next line.
    val state by viewModel.collectAsState()
    val mappedState = viewModel.uiStateMapper.toCardModel(state)

    // Only start, resume and stop are observed, and stop is sent as Pause. The view model
    // therefore receives Start and Resume when the screen becomes visible and Pause once it is no
    // longer visible.
    LifecycleObserver(
        onStart = { viewModel.dispatch(PredictionSellEvent.Start) },
        onResume = { viewModel.dispatch(PredictionSellEvent.Resume) },
        onStop = { viewModel.dispatch(PredictionSellEvent.Pause) },
    )

    // The content depends only on the state and on plain function references, not on the view
    // model itself, so it can be driven by any state and callbacks.
    PredictionSellContent(
        state = mappedState,
        getCurrentTimeMs = viewModel::getServerTimeMillis,
        mapBalance = viewModel.uiStateMapper::formatMoney,
        mapDate = viewModel.uiStateMapper::formatDateTime,
        mapIncome = viewModel.uiStateMapper::formatIncome,
        onIntent = viewModel::dispatch,
        modifier = Modifier
            .testTag("PredictionSellRoot"),
    )
}

/**
 * Money, date and income formatters all take a Long and return display text, so the child
 * composables never format numbers themselves.
 */
@Composable
internal fun PredictionSellContent(
    state: PredictionSellUiState,
    getCurrentTimeMs: () -> Long,
    mapBalance: (Long) -> String,
    mapDate: (Long) -> String,
    mapIncome: (Long) -> String,
    onIntent: (PredictionSellEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The interop nested scroll connection is applied before verticalScroll. This lets the
    // column's scrolling be reported to a View-based parent that hosts this Compose content.
    Column(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.spacing.medium),
    ) {
        // The countdown reads time from getCurrentTimeMs, which is the view model's server time,
        // rather than the device clock.
        PredictionTimer(
            endTime = state.endTimeMs,
            getCurrentTimeMs = getCurrentTimeMs,
            modifier = Modifier.padding(bottom = AppTheme.spacing.small),
        )

        PredictionPositionHeader(
            image = state.imageData,
            title = state.eventTitle.fromString(),
            subtitle = state.marketTitle.fromString(),
        )

        ActiveMarketView(
            active = state.positionVO,
            mapBalance = mapBalance,
            mapDate = mapDate,
        )

        // confirmedQty is used twice: it is shown as the field label and it is the cap handed to
        // the truncator.
        AmountInput(
            value = state.contractsText,
            maxAmount = state.confirmedQty,
            onValueChange = { text -> onIntent(PredictionSellEvent.ContractsChanged(text)) },
        )

        SellIncomeInfo(
            income = state.income,
            incomeDescription = state.incomeDescription,
            mapIncome = mapIncome,
            modifier = Modifier.padding(vertical = AppTheme.spacing.medium),
        )

        // While a deal is being created the button shows its loading state. Whether it can be
        // clicked is controlled separately by isSellButtonEnabled.
        SellButton(
            enabled = state.isSellButtonEnabled,
            loading = state.isDealCreationInProgress,
            onClick = { onIntent(PredictionSellEvent.SellClick) },
        )

        FooterText()
    }
}

@Composable
private fun PredictionTimer(
    endTime: Long,
    getCurrentTimeMs: () -> Long,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // remember keeps a single TimerFormatter for this composition, so it is not rebuilt on every
    // timer update.
    val format = remember { TimerFormatter(context) }
    TimerText(
        endTimeMs = endTime,
        getCurrentTimeMs = getCurrentTimeMs,
        mapTime = format::format,
        modifier = modifier,
        color = AppTheme.textColors.primary,
    )
}

@Composable
private fun AmountInput(
    value: String,
    maxAmount: Double,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Captured here so the keyboard's Done action can clear focus and end editing of the amount.
    val focusManager = LocalFocusManager.current
    // Each entered value goes through AmountTruncator together with maxAmount via
    // valueTransformer. The decimal keyboard and singleLine keep input to one numeric line.
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = AppTheme.spacing.medium)
            .defaultMinSize(minHeight = ButtonStyle2.Filled.getButtonMinHeight()),
        textAlign = TextAlign.Center,
        placeholder = {
            Text(text = stringResource(R.string.predictionSellAmountHint))
        },
        label = {
            Text(text = AmountFormatter.formatAmount(maxAmount))
        },
        valueTransformer = { value -> AmountTruncator.truncate(value, maxAmount) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Decimal,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        singleLine = true,
        showBorder = true,
        shape = AppTheme.shapes.medium,
    )
}

@Composable
private fun FooterText() {
    // Static caption under the button, centred in the secondary text colour and separated from the
    // button by a small top padding.
    Text(
        text = stringResource(R.string.predictionSellFooter),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.spacing.small),
        color = AppTheme.textColors.secondary,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.caption,
    )
}

@Composable
private fun SellButton(
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
) {
    // The testTag identifies this button in UI tests. Its Filled scale is the same one the amount
    // field uses for its minimum height, so the two controls share that minimum height.
    CustomButton(
        testTag = "MainActionButton",
        style = ButtonStyle.Primary,
        scale = ButtonStyle2.Filled,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = AppTheme.shapes.medium,
        enabled = enabled,
        isLoading = loading,
        content = {
            Text(text = stringResource(R.string.predictionSellButton))
        },
    )
}

@Composable
private fun ActiveMarketView(
    active: ActivePredictionDetailedPositionVO?,
    mapBalance: (Long) -> String,
    mapDate: (Long) -> String,
) {
    // While positionVO is null the position card is left out, and the rest of the form still
    // renders.
    if (active == null) return
    // The card's own sell button is hidden because this screen supplies its own. That is also why
    // onSellClick below is an empty lambda.
    val card = active.toCard().copy(isSellButtonVisible = false)
    PositionDetailsCard(
        vo = card,
        mapBalance = mapBalance,
        mapDate = mapDate,
        onSellClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .roundedBackground(AppTheme.spacing.medium, AppTheme.backgroundColors.surface)
            .padding(vertical = AppTheme.spacing.medium),
    )
}
