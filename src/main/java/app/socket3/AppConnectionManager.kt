/*
 * Ties the quote socket to foreground state once onStart begins observing. Coming to the
 * foreground connects and cancels any pending disconnect. Going to the background schedules a
 * disconnect after a delay. stop and onDestroy cancel the shared scope, which ends the
 * observation.
 */
package app.socket3

import lifecycle.AppForegroundTracker as AppForegroundRepository
import app.lifecycle.LifecycleObserver
import scheduler.Scheduler
import app.socket.SocketRunner

import dev.zacsweers.metro.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AppConnectionManager @Inject constructor(
  private val scope: CoroutineScope,
  private val appForegroundRepository: AppForegroundRepository,
  private val appSocketConnection: QuoteSocketClient
) : SocketRunner, LifecycleObserver {

  /**
   * Posted on backgrounding. The disconnect runs inside the scope, so it does nothing once that
   * scope has been cancelled.
   */
  private val foregroundCallback = Runnable {
    scope.launch {
      appSocketConnection.disconnect()
    }
  }

  private fun observeForeground() {
    appForegroundRepository
      .foreground
      .onEach(::onAppInForegroundChanged)
      .launchIn(scope)
  }

  private fun onAppInForegroundChanged(isAppInForeground: Boolean) {
    if (isAppInForeground) {
      // Removing this same Runnable instance drops a pending disconnect, so a quick background and
      // foreground switch keeps the socket open.
      Scheduler.removeCallbacks(foregroundCallback)
      start()
    } else {
      // Disconnect only after the app has stayed in background for the delay.
      Scheduler.postDelayed(SocketRunner.timeoutMillis, foregroundCallback)
    }
  }

  override fun onStart() {
    observeForeground()
  }

  override fun start() {

    appSocketConnection.connect()
  }

  override fun onResume() {
    super<LifecycleObserver>.onResume()
  }

  override fun onPause() {
    super<LifecycleObserver>.onPause()
  }

  fun forceDisconnect() {
    appSocketConnection.disconnect()
  }

  override fun stop() {
    // Cancelling the scope stops the foreground collector, so nothing reconnects after stop.
    scope.coroutineContext.cancel()
    appSocketConnection.disconnect()
  }

  override fun onDestroy() {
    scope.coroutineContext.cancel()
  }

}
