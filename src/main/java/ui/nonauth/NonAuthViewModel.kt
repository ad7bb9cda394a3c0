package ui.nonauth

import androidx.lifecycle.ViewModel
import intents.NonAuthIntent as Intent
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.lifecycle.LifecycleObserverGroup
import app.navigation.host.NavigationRouter
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container

/**
 * The lifecycle group is private, so callers reach it only through handleIntent;
 * fullscreenController stays public.
 */
@Inject
class NonAuthViewModel(
  val fullscreenController: NavigationRouter,
  private val activityLifecycleUseCase: LifecycleObserverGroup,
) : ViewModel(),
  ContainerHost<Unit, Unit> {

  /**
   * Both state and side-effect types are Unit, so this container carries no screen data.
   */
  override val container: Container<Unit, Unit> = stateContainer(Unit)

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
