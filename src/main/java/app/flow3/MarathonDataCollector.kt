package app.flow3

import com.lorremex.trading.data.websockets.phoenix.response.MarathonEventData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Сбрасывает флаг загрузки регистрации при каждом полученном событии марафона.
 */
private class MarathonDataCollector(
    private val viewModel: MarathonViewModel2,
) : FlowCollector<MarathonEventData> {
    override suspend fun emit(value: MarathonEventData) {
        // The payload is ignored; any marathon event ends the registration loading state.
        viewModel.setRegisterLoading(isRegisterLoading = false)
    }
}
