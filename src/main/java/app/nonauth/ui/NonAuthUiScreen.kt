/*
 * Hosts a NavigationHolderFragment inside Compose and stores the fragment instance in remembered
 * state once AndroidFragment reports it. The back handler and the NavigationManipulator registered
 * on the view model's fullscreenController both act through that state. Until the fragment exists,
 * or after disposal, their calls do nothing. Activity lifecycle events are forwarded to the view
 * model as intents.
 */
package app.nonauth.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.compose.ext.LifecycleObserver
import app.navigation.host.NavigationManipulator
import com.lorremex.trading.modules.navigation.tab.NavigationHolderFragment
import intents.NonAuthIntent
import nonauth.predictions.JalbeRiaScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import ui.nonauth.NonAuthViewModel

@Composable
fun NonAuthUiScreen() {
    // The view model is built with the factory supplied by LocalViewModelConfig.
    val viewModel: NonAuthViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // The cast yields null when the host is not a ComponentActivity, and finish is then skipped.
    val activity = LocalActivity.current as? ComponentActivity
    // Every reader uses a null-safe call, because the value is null before onUpdate first fires
    // and after disposal.
    val fragmentState = remember { mutableStateOf<NavigationHolderFragment?>(null) }

    // The hosted navigation handles back first; the activity finishes when it has nothing to pop.
    BackHandler {
        fragmentState.value.let {
            // A null fragment counts as nothing to pop, so back finishes the activity directly.
            if (it == null || !it.onBackPressed()) {
                activity?.finish()
            }
        }
    }
    // Keyed on Unit, so the manipulator is set once per entry into composition. On dispose only
    // the fragment reference is cleared.
    DisposableEffect(Unit) {
        viewModel.fullscreenController.setManipulator(object : NavigationManipulator {
            override fun openScreen(screen: FragmentScreen) {
                fragmentState.value?.openScreen(screen)
            }

            fun onScreenClosed(screen: FragmentScreen) {
                fragmentState.value?.closeScreen(screen)
            }

            override fun goBack() {
                fragmentState.value?.onBackPressed()
            }
        })
        onDispose {
            fragmentState.value = null
        }
    }
    // Each callback's argument is wrapped in the matching intent.
    LifecycleObserver(
        onStart = { viewModel.handleIntent(NonAuthIntent.Start(it)) },
        onResume = { viewModel.handleIntent(NonAuthIntent.Resume(it)) },
        onPause = { viewModel.handleIntent(NonAuthIntent.Pause(it)) },
        onStop = { viewModel.handleIntent(NonAuthIntent.Stop(it)) }
    )

    NonAuthUiScreenContent(
        onFragmentCreated = { fragmentState.value = it },
        modifier = Modifier.testTag("NonAuthRoot").fillMaxSize().systemBarsPadding()
    )
}

@Composable
private fun NonAuthUiScreenContent(
    onFragmentCreated: (NavigationHolderFragment) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the arguments are built once. newInstance is used here only for its argument
    // Bundle.
    val args = remember {
        NavigationHolderFragment.newInstance(JalbeRiaScreen())
            .requireArguments()
    }
    // onUpdate hands the created fragment back, which fills fragmentState.
    AndroidFragment<NavigationHolderFragment>(
        modifier = modifier,
        arguments = args,
        onUpdate = onFragmentCreated
    )
}
