package app.hallOfFame.data

import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import app.lifecycle.LifecycleObserver
import app.toptraders.availability.TopTradersAvailability
import diagnostics.Diagnostics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Fetches the hall of fame as the app comes to the foreground, while the top traders are offered to the user. A failed
 * request is reported and left for the hall of fame's screen, which fetches it again.
 */
class HallOfFamePreloaderImpl(
    private val scope: CoroutineScope,
    private val hallOfFamePreloader: HallOfFamePreloader,
    private val topTradersAvailabilityUseCase: TopTradersAvailability,
) : LifecycleObserver {

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        if (exception !is ApiErrorException && exception !is ApiException && exception !is RequestException) {
            throw exception
        }
        Diagnostics.recordException(exception)
    }

    override fun onStart() {
        scope.launch(exceptionHandler) {
            if (topTradersAvailabilityUseCase.isAvailable()) {
                hallOfFamePreloader.preload()
            }
        }
    }

    override fun onDestroy() {
        scope.coroutineContext.cancel()
    }
}
