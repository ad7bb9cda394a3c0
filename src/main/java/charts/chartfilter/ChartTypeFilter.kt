/*
 * Filters every chart type against the option type from the expirations manager, either once from
 * its current value or as a flow that recomputes on each emitted option type. Both paths share the
 * same filter, so the blitz restriction always applies.
 */
package charts.chartfilter

import app.expiration.ExpirationsManager
import app.expiration.OptionType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import com.lorremex.trading.modules.trading.charts.ChartType

/**
 * Provides the chart types available for the current option type;
 * blitz options only offer [supportedBlitzTypes].
 */
class ChartTypeFilter(
    private val currentOptionTypeUseCase: ExpirationsManager,
) {
    companion object {
        val supportedBlitzTypes: List<ChartType> = listOf(ChartType.MOUNTAIN, ChartType.LINE)
    }

    /**
     * Reads the option type once, so the result does not follow later changes.
     */
    fun currentTypes(): List<ChartType> = collectTypes(currentOptionTypeUseCase.optionType)

    fun observeCurrentTypes(): Flow<List<ChartType>> {
        val optionTypes = currentOptionTypeUseCase.optionTypeFlow
        // Emits the chart types available for each option type the source emits
        return object : Flow<List<ChartType>> {
            /**
             * Collection is cold: each collector subscribes to the source flow anew and receives
             * nothing until the source emits.
             */
            override suspend fun collect(collector: FlowCollector<List<ChartType>>) {
                optionTypes.collect(object : FlowCollector<OptionType> {
                    override suspend fun emit(value: OptionType) {
                        collector.emit(collectTypes(value))
                    }
                })
            }
        }
    }

    private fun collectTypes(currentOptionType: OptionType): List<ChartType> =
        filterByOptionType(ChartType.entries, currentOptionType)

    private fun filterByOptionType(types: List<ChartType>, optionType: OptionType): List<ChartType> =
        types.filter { chartType ->
            when (optionType) {
                // The result keeps the order of ChartType.entries, not supportedBlitzTypes, and
                // any other option type keeps every entry.
                OptionType.BLITZ -> chartType in supportedBlitzTypes
                else -> true
            }
        }
}
