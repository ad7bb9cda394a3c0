/*
 * Keeps the repository's FTT-enabled flag in step with the availability checker while the
 * lifecycle runs. onStart collects observeFttAllowed in the given scope and passes each value to
 * setFttEnabled. onDestroy cancels the scope's context, which stops that collection along with any
 * other work in the same scope. Factory calls invoke on each injected holder, so dependencies are
 * fetched when an observer is built.
 */
package app.deals.meta

import app.core.functional.g5E0V083wXFXqSx18Mpt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.LifecycleListener
import app.domain.trading.ToolAvailabilityChecker
import app.core.functional.Provider as vY4HVs95qt

class DealsMetaGroupLifecycleObserver(
    private val scope: CoroutineScope,
    private val dealsMetaGroupRepository: DealsMetaGroupRepository,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker
): LifecycleListener {

    /**
     * Each call launches a new collector, so a second onStart before onDestroy adds a second
     * collector that writes the same flag.
     */
    override fun onStart() {
        tradingToolsAvailabilityConfig.observeFttAllowed()
            .onEach { dealsMetaGroupRepository.setFttEnabled(it) }
            .launchIn(scope)
    }

    override fun onDestroy() {
        // If the context holds a Job, that Job is cancelled, and later launches in this scope end
        // at once.
        scope.coroutineContext.cancel()
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    class Factory private constructor(
        private val scope: vY4HVs95qt<CoroutineScope>,
        private val dealsMetaGroupRepository: vY4HVs95qt<DealsMetaGroupRepository>,
        private val tradingToolsAvailabilityConfig: vY4HVs95qt<ToolAvailabilityChecker>
    ): g5E0V083wXFXqSx18Mpt<DealsMetaGroupLifecycleObserver> {

        /**
         * Every call resolves the three holders again and returns a new observer.
         */
        override fun invoke(): DealsMetaGroupLifecycleObserver {
            return newInstance(scope.invoke(), dealsMetaGroupRepository.invoke(), tradingToolsAvailabilityConfig.invoke())
        }

        companion object {
            /**
             * JvmStatic exposes this as a static method to Java callers.
             */
            @JvmStatic
            fun newInstance(
                scope: CoroutineScope,
                dealsMetaGroupRepository: DealsMetaGroupRepository,
                tradingToolsAvailabilityConfig: ToolAvailabilityChecker
            ): DealsMetaGroupLifecycleObserver {
                return DealsMetaGroupLifecycleObserver(scope, dealsMetaGroupRepository, tradingToolsAvailabilityConfig)
            }

            @JvmStatic
            fun create(
                scope: vY4HVs95qt<CoroutineScope>,
                dealsMetaGroupRepository: vY4HVs95qt<DealsMetaGroupRepository>,
                tradingToolsAvailabilityConfig: vY4HVs95qt<ToolAvailabilityChecker>
            ): g5E0V083wXFXqSx18Mpt<DealsMetaGroupLifecycleObserver> {
                return Factory(scope, dealsMetaGroupRepository, tradingToolsAvailabilityConfig)
            }
        }
    }
}
