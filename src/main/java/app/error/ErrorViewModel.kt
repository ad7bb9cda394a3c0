/*
 * A ViewModel hosting an Orbit container with Unit state and no side effects; retry requests only
 * report a try-again click stream event.
 */
package app.error

import androidx.lifecycle.ViewModel
import com.lorremex.trading.modules.clickstream.metric.ClickStreamEvent2
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container as stateContainer

class ErrorViewModel @Inject constructor(
    private val clickStreamMetricUseCase: ClickStreamMetricUseCase
) : ViewModel(), ContainerHost<Unit, Nothing> {

    /**
     * With Unit state, the container holds no screen data to render.
     */
    override val container: Container<Unit, Nothing> = stateContainer(Unit)

    /**
     * Records the metric only; it changes no state.
     */
    fun onTryAgain() {
        clickStreamMetricUseCase.trackEvent(ClickStreamEvent2.SCREEN_TRY_AGAIN)
    }

}
