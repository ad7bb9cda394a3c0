/*
 * Turns notification settings state into UI state: a list of two rows, each taking its flag
 * straight from the state.
 */
package NorneRo

import app.compose.ext.Identifiable
import notifications.email.EmailNotificationsItemVO
import notifications.email.SwitchItem

class NotificationSettingsMapper {

    /**
     * Row order is fixed, with the push switch first and the email item second, so positions never
     * change between states.
     */
    private fun buildItems(state: NotificationSettingsState): List<Identifiable> = buildList {
        add(SwitchItem(isChecked = state.isPushNotificationsEnabled))
        add(EmailNotificationsItemVO(isEnabled = state.isEmailNotificationsEnabled))
    }

    fun toUiState(state: NotificationSettingsState) = NotificationSettingsUiState(
        listItems = buildItems(state),
    )
}
