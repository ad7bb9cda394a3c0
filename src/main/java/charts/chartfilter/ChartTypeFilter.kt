package charts.chartfilter

import app.expiration.ExpirationsManager as CurrentOptionTypeUseCase
import app.expiration.OptionType
import kotlinx.coroutines.flow.FlowCollector as ATaZhpmhermKzw
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import com.lorremex.trading.modules.trading.charts.ChartType

/**
 * Provides the chart types available for the current option type;
 * blitz options only offer [supportedBlitzTypes].
 */
class ChartTypeFilter(
    private val currentOptionTypeUseCase: CurrentOptionTypeUseCase,
) {
    companion object {
        val supportedBlitzTypes: List<ChartType> = listOf(ChartType.MOUNTAIN, ChartType.LINE)
    }

    /**
     * Reads the option type once; later changes are not reflected.
     */
    fun currentTypes(): List<ChartType> = collectTypes(currentOptionTypeUseCase.optionType)

    fun observeCurrentTypes(): g5E0V083wXFXqSx18Mpt<List<ChartType>> {
        val optionTypes = currentOptionTypeUseCase.optionTypeFlow
        // Emits the chart types available for each option type the source emits
        return object : g5E0V083wXFXqSx18Mpt<List<ChartType>> {
            // The source is subscribed on each call, so every collector gets its own subscription
            // and one list per emitted option type, repeats included.
            override suspend fun collect(collector: ATaZhpmhermKzw<List<ChartType>>) {
                optionTypes.collect(object : ATaZhpmhermKzw<OptionType> {
                    override suspend fun emit(value: OptionType) {
                        collector.emit(collectTypes(value))
                    }
                })
            }
        }
    }

    private fun collectTypes(currentOptionType: OptionType): List<ChartType> =
        filterByOptionType(ChartType.entries, currentOptionType)

    /**
     * Every option type other than BLITZ keeps all entries; only BLITZ narrows the list.
     */
    private fun filterByOptionType(types: List<ChartType>, optionType: OptionType): List<ChartType> =
        types.filter { chartType ->
            when (optionType) {
                // Result keeps the order of ChartType.entries, not the order of
                // supportedBlitzTypes.
                OptionType.BLITZ -> chartType in supportedBlitzTypes
                else -> true
            }
        }
}
