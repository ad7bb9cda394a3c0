/*
 * Builds the contacts screen from ContactsViewModel. It collects the view model's state, carries
 * out its intent side effects with the local context, and picks one of three bodies inside a
 * toolbar screen. Loaded contacts are mapped by uiStateMapper into rows keyed by id. Selecting a
 * row calls selectChannel, and a failure offers a button that calls sendContacts.
 */
package ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.contacts.IntentAction
import app.contacts2.ContactsViewModel
import app.model.AsyncState
import app.ui.toolbar.ToolbarScreen
import com.lorremex.trading.R
import menu.MenuListItem
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import text.TextSources
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * The contacts screen: the support e-mail, the channels and the social networks, each row opening
 * its link; a progress indicator until the contacts have loaded, and a retry when they could not be.
 */
@Composable
fun HomeScreen2() {
    val viewModel: ContactsViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    val context = LocalContext.current
    // Each OpenIntent the view model posts is started as an activity with the composition's
    // current context.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            is IntentAction.OpenIntent -> context.startActivity(effect.intent)
        }
    }
    ToolbarScreen(TextSources.fromResource(R.string.profile_menu_contacts), Modifier.testTag("ContactsRoot")) {
        val contacts = state.value
        // The branches are checked in order. A loaded value wins even when the state is also a
        // Failure that still carries one, so earlier contacts stay visible. The retry shows only
        // when there is no value.
        when {
            contacts != null -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = AppTheme.dimens.screenPadding)) {
                // Keying rows by id keeps each row's composition matched to its contact when the
                // list changes.
                items(viewModel.uiStateMapper.toUiState(contacts).items, key = { it.id }) { item ->
                    MenuListItem(item, viewModel::selectChannel)
                }
            }
            state is AsyncState.Failure -> TextButton(viewModel::sendContacts) { Text(stringResource(R.string.try_again)) }
            else -> CircularProgressIndicator()
        }
    }
}
