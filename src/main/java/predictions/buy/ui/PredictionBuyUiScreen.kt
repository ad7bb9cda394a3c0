/*
 * Renders the prediction purchase screen. The view model's state is collected and mapped to a UI
 * state, and that state picks one of two layouts: a prompt to switch account type, or the purchase
 * form. The purchase form has a countdown, a question header, yes/no options, an amount field,
 * income, a buy button and an optional deposit button. Every user action goes back to the view
 * model as a PurchaseEvent through a single intent callback, so the composables below hold no
 * business state of their own.
 */
package predictions.buy.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.lorremex.trading.data.types.ObmeRa
import minoMex.IncomeBlock
import app.ui.components.CustomButton
import designsystem.AppTextField
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.TimerText
import designsystem.InfoCard
import app.ui.components.getButtonMinHeight
import app.ui.components.PredictionPositionHeader
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme
import app.datetime.TimerFormatter
import org.orbitmvi.orbit.compose.collectAsState
import app.prediction.trade.PurchaseEvent
import app.prediction.trade.TradeAction as PredictionBuyUiState
import app.positions.PredictionBuyViewModel

@androidx.compose.runtime.Composable
fun PredictionBuyUiScreen(
    eventId: String,
    marketId: String,
    initialOption: ObmeRa.PredictionPosition.Option,
    from: String,
) {
    // The view model is obtained for this specific event, market and initial option. The from
    // value is handed to it unchanged.
    val viewModel = PredictionBuyViewModel.provide(eventId, marketId, initialOption, from)
    // Delegation through getValue makes every new emitted state recompose this function and re-run
    // the mapping below.
    val state by viewModel.collectAsState()
    // The raw state is mapped on every recomposition. The clock is passed as a function reference,
    // so the timer reads server time whenever it needs it rather than a value frozen at
    // composition.
    PredictionBuyContent(
        uiState = viewModel.getUiState().map(state),
        currentTimeMs = viewModel::getServerTime,
        mapAmount = viewModel.getUiState()::formatAmount,
        mapIncome = viewModel.getUiState()::formatMoney,
        onIntent = viewModel::intent,
        modifier = Modifier
            .testTag("PredictionBuyRoot")
            .padding(AppTheme.spacing.screenPadding),
    )
}

/**
 * Takes the already mapped UI state plus plain function parameters instead of the view model, so
 * it can be composed with any state and callbacks.
 */
@androidx.compose.runtime.Composable
internal fun PredictionBuyContent(
    uiState: PredictionBuyUiState,
    currentTimeMs: Function0<Long>,
    mapAmount: Function1<Long, String>,
    mapIncome: Function1<Long, String>,
    onIntent: Function1<PurchaseEvent, Unit>,
    modifier: Modifier = Modifier,
) {
    // animateContentSize smooths the height change when the UI state switches between the
    // account-type prompt and the purchase form.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
    ) {
        // PredictionBuyUiState is an import alias, so these branches are the ChangeAccountType and
        // Purchase cases of that type.
        when (uiState) {
            is PredictionBuyUiState.ChangeAccountType -> {
                ChangeAccountTypeBlock(onIntent = onIntent, modifier = Modifier.fillMaxWidth())
            }
            is PredictionBuyUiState.Purchase -> {
                PurchaseBlock(
                    state = uiState,
                    currentTimeMs = currentTimeMs,
                    mapAmount = mapAmount,
                    mapIncome = mapIncome,
                    onIntent = onIntent,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

@androidx.compose.runtime.Composable
private fun ChangeAccountTypeBlock(
    onIntent: Function1<PurchaseEvent, Unit>,
    modifier: Modifier = Modifier,
) {
    // InfoCard takes positional arguments: modifier, icon slot, title, description, then trailing
    // content. The two padding calls stack, so the top edge gets screenPadding plus sectionGap.
    InfoCard(
        modifier
            .padding(AppTheme.spacing.screenPadding)
            .padding(top = AppTheme.spacing.sectionGap),
        { Icon(painter = painterResource(R.drawable.ic_change_account_type), contentDescription = null) },
        stringResource(R.string.prediction_change_account_type_title),
        stringResource(R.string.prediction_change_account_type_description),
    ) {
        // This confirm button is the only action in the block, and it sends
        // SwitchToRealAccountClick.
        CustomButton(
            "ConfirmButton",
            ButtonStyle.Primary,
            ButtonStyle2.ButtonRole,
            { onIntent(PurchaseEvent.SwitchToRealAccountClick) },
            Modifier.fillMaxWidth(),
            content = { Text(stringResource(R.string.prediction_change_account_type_confirm)) },
        )
    }
}

@androidx.compose.runtime.Composable
private fun PurchaseBlock(
    state: PredictionBuyUiState.Purchase,
    currentTimeMs: Function0<Long>,
    mapAmount: Function1<Long, String>,
    mapIncome: Function1<Long, String>,
    onIntent: Function1<PurchaseEvent, Unit>,
    modifier: Modifier = Modifier,
) {
    // Vertical scrolling keeps the lower controls reachable when the form is taller than the space
    // available.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        PredictionTimer(
            endTimeMs = state.endTimeMs,
            currentTimeMs = currentTimeMs,
            modifier = Modifier.padding(bottom = AppTheme.spacing.itemGap),
        )
        PredictionPositionHeader(
            title = state.question,
            subtitle = state.marketType,
            image = state.imageData,
            modifier = Modifier.padding(bottom = AppTheme.spacing.itemGap),
        )
        // The arguments are positional, so the two prices, the selection and the two click lambdas
        // must stay in the order the callee declares. The first lambda sends YesClick and the
        // second sends NoClick.
        PredictionOptionsBlock(
            state.noPrice,
            state.yesPrice,
            state.selectedOption,
            { onIntent(PurchaseEvent.YesClick) },
            { onIntent(PurchaseEvent.NoClick) },
            Modifier.padding(bottom = AppTheme.spacing.itemGap),
        )
        // isDepositButtonVisible also drives the error state, so the insufficient-balance text and
        // the deposit button always appear and disappear together.
        AmountInput(
            amount = state.amountText,
            isError = state.isDepositButtonVisible,
            mapAmount = mapAmount,
            onAmountChange = { text -> onIntent(PurchaseEvent.AmountChange(text)) },
            modifier = Modifier.padding(bottom = AppTheme.spacing.itemGap),
        )
        IncomeBlock(
            state.income,
            state.incomeDescription,
            mapIncome,
            Modifier.padding(bottom = AppTheme.spacing.itemGap),
        )
        // Enabled and loading are separate flags, so the button can be disabled without a spinner,
        // or show progress while a deal is being created.
        BuyButton(
            buyEnabled = state.isBuyButtonEnabled,
            showProgress = state.isDealCreationInProgress,
            onBuyClick = { onIntent(PurchaseEvent.BuyClick) },
        )
        // Entering fades in and expands, and leaving fades out and shrinks, so the form below does
        // not jump when the deposit button toggles.
        AnimatedVisibility(
            visible = state.isDepositButtonVisible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            DepositButton(
                onDepositClick = { onIntent(PurchaseEvent.DepositClick) },
                modifier = Modifier.padding(top = AppTheme.spacing.itemGap),
            )
        }
    }
}

@androidx.compose.runtime.Composable
private fun PredictionTimer(
    endTimeMs: Long,
    currentTimeMs: Function0<Long>,
    modifier: Modifier = Modifier,
) {
    // The context is read in composition because remember's lambda runs inside composition, but
    // the formatter creation stays inside remember.
    val context = LocalContext.current
    // Because remember has no key, the formatter is built once and kept for as long as this call
    // stays in the composition.
    val timerFormatter = remember { TimerFormatter(context) }
    // TimerText receives the end time, the clock function and the formatter's format method.
    // Computing the remaining time is left to TimerText.
    TimerText(
        endTimeMs,
        currentTimeMs,
        timerFormatter::format,
        modifier,
        style = AppTheme.typography.title,
    )
}

@androidx.compose.runtime.Composable
private fun AmountInput(
    amount: String,
    isError: Boolean,
    mapAmount: Function1<Long, String>,
    onAmountChange: Function1<String, Unit>,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // Keyed on mapAmount, the transformation is rebuilt only when a mapAmount that is not equal to
    // the previous one arrives. Bound references to the same receiver and method compare equal.
    val visualTransformation = remember(mapAmount) {
        AmountInputFormatter.createVisualTransformation(mapAmount)
    }
    // heightIn takes the dimension resource as the minimum and the filled-button minimum height as
    // the maximum.
    AppTextField(
        value = amount,
        onValueChange = onAmountChange,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(
                dimensionResource(R.dimen.prediction_amount_input_min_height),
                ButtonStyle2.Filled.getButtonMinHeight(),
            ),
        textAlign = TextAlign.Center,
        label = { Text(stringResource(R.string.prediction_buy_amount)) },
        placeholder = { Text(mapAmount(0L)) },
        isError = isError,
        supportingText = if (isError) {
            { Text(stringResource(R.string.prediction_buy_insufficient_balance)) }
        } else {
            // With no error, no supporting text composable is supplied at all.
            null
        },
        valueTransformer = AmountInputFormatter::mapTextFieldValue,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        singleLine = true,
        showBorder = true,
        shape = AppTheme.shapes.medium,
    )
}

@androidx.compose.runtime.Composable
private fun DepositButton(
    onDepositClick: Function0<Unit>,
    modifier: Modifier = Modifier,
) {
    // Neutral style sets it apart from the primary buy button. The test tag is "DepositButton".
    CustomButton(
        "DepositButton",
        ButtonStyle.Neutral,
        ButtonStyle2.Filled,
        onDepositClick,
        modifier.fillMaxWidth(),
        AppTheme.shapes.medium,
        content = { Text(stringResource(R.string.prediction_buy_deposit)) },
    )
}

@androidx.compose.runtime.Composable
private fun BuyButton(buyEnabled: Boolean, showProgress: Boolean, onBuyClick: Function0<Unit>) {
    // The button fills the width, and its "MainActionButton" tag is what tests target to find the
    // main action.
    CustomButton(
        "MainActionButton",
        ButtonStyle.Primary,
        ButtonStyle2.Filled,
        onBuyClick,
        Modifier.fillMaxWidth(),
        AppTheme.shapes.medium,
        enabled = buyEnabled,
        isLoading = showProgress,
        content = { Text(stringResource(R.string.prediction_buy_button)) },
    )
}
