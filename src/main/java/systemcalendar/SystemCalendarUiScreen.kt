package systemcalendar

import LambdaCacheHolder.painterResource
import LambdaCacheHolder.stringResource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.components.ButtonStyle
import components.CustomButton
import components.InfoContent
import components.SecondaryButtonStyle
import model.PredictionScreenState
import model.ScreenType
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import IxmeVo.AppTheme
import uistate.collectAsState
import calendar.systemcalendar.SystemCalendarViewModel

@Composable
fun SystemCalendarUiScreen(
    initialScreenType: ScreenType,
    onConfirmActionClick: () -> Unit,
) {
    val viewModel = SystemCalendarViewModel.rememberViewModel(initialScreenType)
    val uiState by viewModel.collectAsState()
    // Runs on each recomposition, turning uiState into the string resources read below.
    val state = viewModel.uiStateMapper().map(uiState)

    CalendarSystemContent(
        state = state,
        onConfirmClick = {
            onConfirmActionClick()
            viewModel.dismissSheet()
        },
        modifier = Modifier.testTag("SystemCalendarRoot")
    )
}

@Composable
private fun CalendarSystemContent(
    state: PredictionScreenState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The paddings stack: the top inset is contentPadding plus topPadding, and the other sides get
    // only contentPadding.
    InfoContent(
        modifier
            .fillMaxWidth()
            .padding(AppTheme.dimens.contentPadding)
            .padding(top = AppTheme.dimens.topPadding),
        {
            // The null description marks the icon as decorative, so accessibility services skip it
            // and rely on the title and body text.
            Icon(
                painter = painterResource(ResourceIds4.systemCalendarIcon),
                contentDescription = null,
                tint = AppTheme.colors.iconTint()
            )
        },
        stringResource(state.titleRes),
        stringResource(state.bodyRes),
    ) {
        CustomButton(
            style = ButtonStyle.Primary,
            secondaryStyle = SecondaryButtonStyle.Default,
            onClick = onConfirmClick,
            text = "ConfirmButton",
            modifier = Modifier.fillMaxWidth(),
            content = {
                Text(
                    text = stringResource(state.labelRes),
                )
            }
        )
    }
}
