package chat.messaging

import lifecycle.LifecycleListener
import app.remoteconfig.RemoteConfig
import dev.zacsweers.metro.Inject
import diagnostics.Diagnostics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import zendesk.meta.MetaFieldIdsRepository
import app.cookies.RequestException
import app.cookies.ApiErrorException
import network.ZendeskNetworkException
import support.SupportAvailabilityUseCase

/**
 * PaymentsAvailabilityUseCase waits until support is available, then initializes
 * zendesk messaging with the channel key from the remote config and registers the push token.
 * */
class PaymentsAvailabilityUseCase
@Inject
constructor(
  private val scope: CoroutineScope,
  private val remoteConfigLoader: RemoteConfig,
  private val zendeskMessagingService: ZendeskMessagingManager,
  private val supportAvailabilityUseCase: SupportAvailabilityUseCase,
  private val zendeskMessagingMetaFieldIdsRepository: MetaFieldIdsRepository,
) : LifecycleListener {

  // Handles failures of the coroutines launched with it: the token request's failures (no answer or
  // the backend's refusal) and the messaging exception types are recorded, and anything else is
  // rethrown from the handler so it crashes the app.
  private val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key)

  override fun onStart() {
    collectAvailability()
    scope.launch(exceptionHandler) {
      // Suspends until availability first emits true; false values are skipped.
      supportAvailabilityUseCase.observe().first { it }

      // The config as it stands now (its flow emits the loader itself, and only on later applies);
      // later changes reach only the meta field ids through collectAvailability.
      val remoteConfig = remoteConfigLoader
      // Loaded here as well so the ids are in place before initialization, even if the collector
      // has not emitted yet.
      zendeskMessagingMetaFieldIdsRepository.loadConfig(remoteConfig.zendeskMessagingIds)

      val zendeskChannelKey = remoteConfig.zendeskMessagingChannelKey
      zendeskMessagingService.initialize(zendeskChannelKey)
      warmUpService()
      zendeskMessagingService.registerPushToken()
    }
  }

  private fun warmUpService() {
    // Launched separately so registerPushToken does not wait on it.
    scope.launch { zendeskMessagingService.observeLoginState() }
  }

  private fun collectAvailability() {
    scope.launch(exceptionHandler) {
      // we observe the remote config changes to keep the meta field ids up to date
      remoteConfigLoader.configFlow.collect {
        zendeskMessagingMetaFieldIdsRepository.loadConfig(it.zendeskMessagingIds)
      }
    }
  }

  override fun onDestroy() {
    // Cancels the injected scope's Job, stopping both coroutines and anything else launched in
    // that scope.
    scope.coroutineContext.cancel()
  }

  private class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
      when (exception) {
        is RequestException, is ApiErrorException -> {
          Diagnostics.reporter.recordException(exception)
        }
        is ZendeskNetworkException -> {
          Diagnostics.reporter.recordException(exception)
        }
        is ZendeskMessagingException -> {
          Diagnostics.reporter.recordException(exception)
        }
        else -> {
          /** Unexpected exceptions that deserve to crash */
          throw exception
        }
      }
    }
  }
}
