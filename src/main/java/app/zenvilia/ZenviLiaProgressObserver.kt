/*
 * Keeps the repository's event progress in sync with websocket pushes while the lifecycle is
 * started: onStart waits until availability first reports true, then subscribes to
 * progress-updated events and forwards matching progress to the repository.
 */
package app.zenvilia

import com.lorremex.trading.data.websockets.phoenix.response.ZenviLiaProgressUpdatedEventData
import phoenix.PhoenixChannels
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lifecycle.LifecycleListener
import websockets.WebSockets

class ZenviLiaProgressObserver @Inject constructor(
  private val scope: CoroutineScope,
  private val webSocketClient: WebSockets,
  private val zenviLiaRepository: ZenviLiaController2,
  private val zenviLiaAvailabilityUseCase: ZenviLiaAvailability,
) : LifecycleListener {

  private var progressJob: Job? = null

  override fun onStart() {
    // Cancelling first means a repeated onStart leaves only one waiting or collecting job.
    progressJob?.cancel()
    progressJob = scope.launch {
      zenviLiaAvailabilityUseCase.availability.first { isAvailable -> isAvailable }
      observeProgress()
    }
  }

  private fun observeProgress() {
    // Reassigning progressJob to the collector job lets the next onStart cancel the subscription
    // itself, not just the already finished waiting coroutine.
    progressJob = webSocketClient.getEventFlow<ZenviLiaProgressUpdatedEventData>(PhoenixChannels.PromoChannel.zenviLiaUserProgressUpdated)
      // Only progress updates for the event currently held by the repository
      .filter { data -> data.eventId == zenviLiaRepository.event?.eventId }
      .onEach { data ->
        zenviLiaRepository.updateProgress(data.progress)
      }
      .launchIn(scope)
  }

  override fun onDestroy() {
    // Cancels every coroutine in the injected scope, including progressJob, rather than only this
    // observer's job.
    scope.coroutineContext.cancel()
  }
}
