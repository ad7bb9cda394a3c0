/*
 * Passes NonAuthIntent lifecycle intents on to a LifecycleObserverGroup, but only when the
 * intent's enabled flag is set. The Orbit container uses Unit for both state and side effects.
 */
package ui.nonauth

import androidx.lifecycle.ViewModel
import intents.NonAuthIntent
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.lifecycle.LifecycleObserverGroup
import app.navigation.host.NavigationRouter
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container

/**
 * Metro builds this class and injects its router and observer group.
 */
@Inject
class NonAuthViewModel(
  val fullscreenController: NavigationRouter,
  private val activityLifecycleUseCase: LifecycleObserverGroup,
) : ViewModel(),
  ContainerHost<Unit, Unit> {

  /**
   * With Unit state, no state or side effect flows through Orbit.
   */
  override val container: Container<Unit, Unit> = stateContainer(Unit)

  // Forwards enabled activity lifecycle events to the lifecycle use case.
  fun handleIntent(intent: NonAuthIntent) {
    // A Pause intent with enabled false skips dispatchPause entirely.
    when (intent) {
      is NonAuthIntent.Start -> if (intent.enabled) activityLifecycleUseCase.dispatchStart()
      is NonAuthIntent.Resume -> if (intent.enabled) activityLifecycleUseCase.dispatchResume()
      is NonAuthIntent.Pause -> if (intent.enabled) activityLifecycleUseCase.dispatchPause()
      is NonAuthIntent.Stop -> if (intent.enabled) activityLifecycleUseCase.dispatchStop()
    }
  }
}
