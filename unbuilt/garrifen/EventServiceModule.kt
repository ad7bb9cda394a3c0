package garrifen

import app.cookies.TradingApiServices
import dependencies.Dependency
import eventservice.EventService
import eventservice.EventServiceImpl

/**
 * Stateless; each call without a supplied instance builds a new EventServiceImpl.
 */
public object EventServiceModule {

    /** Uses the instance supplied by [dependency]; falls back to the default implementation when it supplies none. */
    public fun provideEventService(
        apiServiceProvider: TradingApiServices,
        dependency: Dependency<EventService>
    ): EventService = dependency.get() ?: EventServiceImpl(apiServiceProvider)
}
