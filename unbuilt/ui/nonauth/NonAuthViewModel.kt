package ui.nonauth

import androidx.lifecycle.ViewModel
import contract.Intent
import dev.zacsweers.metro.Inject
import launcher.createState
import app.lifecycle.LifecycleObserverGroup
import app.navigation.host.NavigationRouter
import scope.ScopeLauncher
import scope.ScopeState

/**
 * The lifecycle group is private, so callers reach it only through handleIntent;
 * fullscreenController stays public.
 */
@Inject
class NonAuthViewModel(
  val fullscreenController: NavigationRouter,
  private val activityLifecycleUseCase: LifecycleObserverGroup,
) : ViewModel(),
  ScopeLauncher<Unit, Unit, Intent> {

  /**
   * Both state and side-effect types are Unit, so this container carries no screen data.
   */
  override val container: ScopeState<Unit, Unit, Intent> = createState(Unit)

  // Forwards enabled activity lifecycle events to the lifecycle use case.
  fun handleIntent(intent: Intent) {
    // Disabled intents are dropped silently.
    when (intent) {
      is Intent.Start -> if (intent.enabled) activityLifecycleUseCase.dispatchStart()
      is Intent.Resume -> if (intent.enabled) activityLifecycleUseCase.dispatchResume()
      is Intent.Pause -> if (intent.enabled) activityLifecycleUseCase.dispatchPause()
      is Intent.Stop -> if (intent.enabled) activityLifecycleUseCase.dispatchStop()
    }
  }
}
