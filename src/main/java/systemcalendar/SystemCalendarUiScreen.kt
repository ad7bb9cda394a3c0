/*
 * Shows a full-width information sheet: an icon, a title, body text and one confirm button, all
 * filled from string resources. The view model is obtained for the given initial screen type, and
 * its Orbit state is collected and mapped into a SystemCalendarUiState that supplies the title,
 * body and label resource ids. A confirm tap first runs the caller's callback and then asks the
 * view model to dismiss the sheet.
 */
package systemcalendar

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import components.InfoScreenLayout as InfoContent
import calendarui.SystemCalendarUiState
import calendarui.SystemCalendarInfoType
import com.lorremex.trading.R
import IxmeVo.AppTheme
import org.orbitmvi.orbit.compose.collectAsState
import calendar.systemcalendar.SystemCalendarViewModel

@Composable
fun SystemCalendarUiScreen(
    initialScreenType: SystemCalendarInfoType,
    onConfirmActionClick: () -> Unit,
) {
    val viewModel = SystemCalendarViewModel.provide(initialScreenType)
    // Collecting the Orbit container as Compose state makes the screen recompose whenever the view
    // model emits a new state.
    val uiState by viewModel.collectAsState()
    // The mapping runs on every recomposition, turning the current raw state into the resource ids
    // the layout reads.
    val state = viewModel.uiStateMapper.map(uiState)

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
    state: SystemCalendarUiState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Arguments are positional: modifier, icon slot, title, body, then the trailing button
    // content; the top padding is added on top of the all-round content padding.
    InfoContent(
        modifier
            .fillMaxWidth()
            .padding(AppTheme.dimens.contentPadding)
            .padding(top = AppTheme.dimens.topPadding),
        {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(R.drawable.system_calendar_icon),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary
            )
        },
        stringResource(state.titleRes),
        stringResource(state.bodyRes),
    ) {
        CustomButton(
            "ConfirmButton",
            ButtonStyle.Primary,
            ButtonStyle2.Filled,
            onConfirmClick,
            Modifier.fillMaxWidth(),
            content = {
                Text(
                    text = stringResource(state.labelRes),
                )
            }
        )
    }
}
