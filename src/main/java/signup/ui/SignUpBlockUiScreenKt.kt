/*
 * Shows a full-width empty-state view whose title is a format string filled with a second string
 * resource and whose message is filled with the support email. The public screen gets
 * ContactsViewModel from the factory in LocalViewModelConfig, collects its Orbit state and maps it
 * with the view model's uiStateMapper into a SignUpBlockUiState. The private content composable
 * reads only supportEmail from that state.
 */
package signup.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.text.text
import components.EmptyStateView
import O8rSjIRJ7W1LyeOANC6UIFhFD.ContactsViewModel
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import signup.SignUpBlockUiState
import IxmeVo.AppThemeAccessors as Theme
import org.orbitmvi.orbit.compose.collectAsState

@Composable
private fun SignUpBlockContent(
    state: SignUpBlockUiState,
    modifier: Modifier = Modifier,
) {
    EmptyStateView(
        modifier
            .fillMaxWidth()
            .padding(Theme.dimensions.contentPadding),
        Default.color,
        stringResource(
            R.string.sign_up_block_title,
            stringResource(R.string.sign_up_block_title_argument),
        ),
        stringResource(
            R.string.sign_up_block_message,
            state.supportEmail.text().text
        )
    )
}


@Composable
fun SignUpBlockUiScreen() {
    // The view model belongs to the nearest ViewModelStoreOwner, so recompositions reuse the same
    // instance.
    val viewModel: ContactsViewModel = viewModel(
        factory = LocalViewModelConfig.current.viewModelFactory,
    )
    val uiState by viewModel.collectAsState()
    // The mapping is not remembered, so it runs again on every recomposition.
    val restoreState = viewModel.uiStateMapper.map(uiState)

    SignUpBlockContent(
        state = restoreState,
        modifier = Modifier.testTag("SignUpBlockRoot").fillMaxWidth()
    )
}
