/*
 * Reducer that builds a fresh success state for calendar entity details from the given details and
 * the view model's use cases.
 */
package calendar.sync

import app.calendar.state.CalendarEntityDetailsState
import app.featureflags.FeatureFlagDefinitions
import app.model.Resource
import trading.state.TryUseCase
import NRkbtAU9VxN.Vz89vpo8YqJi1A0Ge5aKgE8f
import com.lorremex.trading.data.types.calendar.CalendarEntityDetails

class CalendarEntityDetailsReducer(
    private val details: CalendarEntityDetails,
    private val viewModel: CalendarEntityDetailsViewModel,
) : Function1<Vz89vpo8YqJi1A0Ge5aKgE8f<Resource<CalendarEntityDetailsState>>, Resource<CalendarEntityDetailsState>> {
    override fun invoke(reduceScope: Vz89vpo8YqJi1A0Ge5aKgE8f<Resource<CalendarEntityDetailsState>>): Resource<CalendarEntityDetailsState> {
        // The incoming scope is not read, so each call replaces any earlier state. sync is true
        // unless the trading state use case currently yields a TryUseCase, and the DEBUG_WEBVIEW
        // flag goes into the field named viewModel.
        return Resource.Success(
            CalendarEntityDetailsState(
                particleProcessor = details,
                sync = viewModel.tradingStateUseCase.get() !is TryUseCase,
                value = viewModel.calendarAssetsUseCase.get(),
                viewModel = viewModel.getFeatureFlagsUseCase.get(definition = FeatureFlagDefinitions.DEBUG_WEBVIEW)
            )
        )
    }
}
