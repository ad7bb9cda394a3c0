package inappupdate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import app.compose.ext.AnimatedVisibilityByState
import app.dashboard.inappupdate.PaymentsAvailabilityUseCase as InAppUpdateProgress
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import menu.MenuListItem
import menu.listitem.MenuEntry

/**
 * Written because no file holds it (the first commit's preview of the dashboard's update row calls
 * it with a state and an action): the in-app update's menu row and, while the update downloads, its
 * progress (the first commit's state content). A click hands the row's entry to [onAction].
 */
@Composable
fun InAppUpdateMenuItem(state: InAppUpdateUiState, onAction: (MenuEntry) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier) {
        MenuListItem(state.menuListItemVO, onAction, Modifier.fillMaxWidth())
        AnimatedVisibilityByState(state.progress, content = InAppUpdateProgress)
    }
}
