package signup.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelFactoryProvider
import app.text.resolve
import app.ui.components.RoundIconButton
import O8rSjIRJ7W1LyeOANC6UIFhFD.ContactsViewModel
import LambdaCacheHolder.stringResource
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import signup.SignUpBlockUiState
import IxmeVo.AppThemeAccessors as Theme
import viewstate.collectState

@Composable
private fun SignUpBlockContent(
    state: SignUpBlockUiState,
    modifier: Modifier = Modifier,
) {
    RoundIconButton(
        modifier
            .fillMaxWidth()
            .padding(Theme.paddings.contentPadding),
        Default.color,
        stringResource(
            ResourceIds5.sign_up_block_title,
            stringResource(ResourceIds5.sign_up_block_title_argument),
        ),
        stringResource(
            ResourceIds5.sign_up_block_message,
            state.title.resolve().text
        )
    )
}


@Composable
fun SignUpBlockUiScreen() {
    val viewModel: ContactsViewModel = viewModel(
        factory = LocalViewModelFactoryProvider.current.factory,
    )
    val uiState by viewModel.collectState()
    // The UI state is mapped again on every recomposition, and the mapped state is not remembered.
    val restoreState = viewModel.uiStateMapper.map(uiState)

    // Tests find this screen by the "SignUpBlockRoot" tag.
    SignUpBlockContent(
        state = restoreState,
        modifier = Modifier.testTag("SignUpBlockRoot").fillMaxWidth()
    )
}
