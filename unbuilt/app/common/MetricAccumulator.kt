/*
 * Tracks a parsing-error click-stream metric for each new data conversion exception while metric
 * tracking is available. observeAvailability combines the availability flow with the error stream
 * in scope, and each emission of either passes the latest pair to accumulateMetricIfNeed.
 */
package app.common

import kotlinx.coroutines.CoroutineScope
import com.lorremex.trading.data.types.clickstream.ClickStreamMetric
import com.lorremex.trading.data.types.ClickStreamEvent
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricAvailabilityUseCase
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import com.lorremex.trading.modules.clickstream.metric.ClickstreamMetric
import flows.combine
import flows.launchIn

internal class MetricAccumulator(
    private val scope: CoroutineScope,
    private val clickStreamMetricUseCase: ClickStreamMetricUseCase,
    private val clickStreamMetricMapper: ClickstreamMetric,
    private val dataConversionExceptionRepository: ErrorFlow,
    private val clickStreamMetricAvailabilityUseCase: ClickStreamMetricAvailabilityUseCase
) {
    /**
     * Compared by identity, so a re-emission caused only by an availability change does not track
     * the same exception twice.
     */
    private var lastSeenCause: ErrorFlow.DataConversionException? = null

    fun observeAvailability() {
        combine(
            clickStreamMetricAvailabilityUseCase.availability(),
            dataConversionExceptionRepository.errorStream(),
            ::accumulateMetricIfNeed
        ).launchIn(scope)
    }

    private fun accumulateMetricIfNeed(
        isClickStreamMetricAvailable: Boolean,
        cause: ErrorFlow.DataConversionException
    ) {
        val isNewCause = cause !== lastSeenCause
        // Updated even when tracking is unavailable: if cause A arrives while availability is
        // false and availability then turns true with A still the latest, nothing is sent.
        lastSeenCause = cause
        if (isClickStreamMetricAvailable && isNewCause) {
            val metric: ClickStreamMetric = clickStreamMetricMapper.toMetric(
                event = ClickStreamEvent.PARSING_ERROR,
                exception = cause,
                details = cause.details
            )

            clickStreamMetricUseCase.track(metric)
        }
    }
}
