/*
 * Backs the active-indicator list: it builds row models from the stored configs through the mapper
 * and answers the limit checks made before another indicator is added. Listing and the active
 * check read the config controller, while both limits are counted by the indicator manager.
 */
package indicators.list

import app.indicator.config.IndicatorConfigController
import app.indicators2.AvailableIndicatorsInteractor
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisLabelMode
import gpix5Nine14CvsMzKTEKnv7PAdmno.FendaLixController

class IndicatorListPresenter(
    private val indicatorsManager: FendaLixController,
    private val activeIndicatorMapper: ActiveIndicatorMapper,
    private val indicatorConfigsUseCase: IndicatorConfigController,
    private val availableIndicatorsProvider: AvailableIndicatorsInteractor
) {
    fun selectIndicator(id: Int) {
        indicatorsManager.deleteIndicator(id)
    }

    fun removeIndicator(id: Int) {
        indicatorsManager.toggleIndicator(id)
    }

    /**
     * Each map entry's key is used as the instance id and its value as the config. asReversed
     * returns a reversed view, so the last entry in the map's iteration order appears first in the
     * list.
     */
    fun getIndicatorItems(): List<ActiveIndicatorVO> =
        indicatorConfigsUseCase
            .getAvailableConfigs()
            .map {
                activeIndicatorMapper.createIndicatorItem(it.key, it.value)
            }.asReversed()

    /**
     * This is true only for TECHNICAL kinds when three or more technical indicators are already
     * active. With three technical and two other indicators, adding a technical one is blocked,
     * but a non-technical one is not blocked by this check.
     */
    fun isTechnicalLimitReached(key: String): Boolean = availableIndicatorsProvider
        .getIndicatorByKey(key)
        .type == AxisLabelMode.TECHNICAL
            && indicatorsManager.countIndicatorsOfType(AxisLabelMode.TECHNICAL) >= MAX_TECHNICAL_INDICATORS

    /**
     * The check uses >=, so it reports the limit from the sixth active indicator onward.
     */
    fun isIndicatorLimitReached(): Boolean = indicatorsManager.getIndicatorCount() >= MAX_ACTIVE_INDICATORS

    /** Whether an indicator of this kind is on the chart already. */
    fun isIndicatorActive(key: String): Boolean =
        indicatorConfigsUseCase.getAvailableConfigs().values.any { it.key == key }

    /**
     * Counts the entries held by the config controller, not the manager's own count.
     */
    fun availableConfigCount(): Int =
        indicatorConfigsUseCase.getAvailableConfigs().size

    companion object {
        const val MAX_ACTIVE_INDICATORS = 6
        const val MAX_TECHNICAL_INDICATORS = 3
    }
}
