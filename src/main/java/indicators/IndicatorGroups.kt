/*
 * Splits indicators into two fixed meta groups, 0 for all available and 1 for active, and draws
 * their counts and items from two presenters; selection and removal go to the active one.
 */
package indicators

import indicators.list.IndicatorListPresenter as ActiveIndicatorListPresenter
import app.indicators2.IndicatorListPresenter
import gpix5Nine14CvsMzKTEKnv7PAdmno.ChartTyped
import indicatormodel.IndicatorGroup
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import java.security.InvalidParameterException

class IndicatorGroups(
    private val availableIndicatorsUseCase: IndicatorListPresenter,
    private val activeIndicatorsUseCase: ActiveIndicatorListPresenter
) {

    companion object {
        /**
         * These are templates that getGroups copies each time, keeping the id and icon and filling
         * in a fresh count and enabled flag.
         */
        private val allGroup = IndicatorGroup(
            metaGroupId = 0,
            iconId = ResourceIds5.ALL_ICON
        )
        private val activeGroup = IndicatorGroup(
            metaGroupId = 1,
            iconId = ResourceIds5.ACTIVE_ICON
        )
    }

    fun getGroups(selectedMetaGroupId: Int): List<IndicatorGroup> {
        return listOf(
            allGroup.copy(
                count = availableIndicatorsUseCase.getAvailableCount(),
                isEnabled = selectedMetaGroupId == 0
            ),
            activeGroup.copy(
                count = activeIndicatorsUseCase.availableConfigCount(),
                isEnabled = selectedMetaGroupId == 1
            )
        )
    }

    fun setActiveIndicator(id: Int) {
        activeIndicatorsUseCase.selectIndicator(id)
    }

    /**
     * This calls removeIndicator, so it removes the id from the active presenter and never adds
     * one.
     */
    fun toggleIndicator(id: Int) {
        activeIndicatorsUseCase.removeIndicator(id)
    }

    fun isLimitReached(): Boolean = activeIndicatorsUseCase.isIndicatorLimitReached()
    fun isIndicatorEnabled(key: String) = activeIndicatorsUseCase.isIndicatorActive(key)
    /**
     * Gives 0 if nothing is active or the available presenter has badges, otherwise 1; for
     * example, 3 active with no badges gives 1.
     */
    fun getActiveCount(): Int = if (activeIndicatorsUseCase.availableConfigCount() == 0 || availableIndicatorsUseCase.hasBadges()) {
        0
    } else 1

    /**
     * Any id other than 0 or 1 throws, so callers must pass an id from getGroups.
     */
    fun getChartTypes(metaGroupId: Int): List<ChartTyped> = when (metaGroupId) {
        0 -> availableIndicatorsUseCase.getIndicatorItems()
        1 -> activeIndicatorsUseCase.getIndicatorItems()
        else -> throw InvalidParameterException("Unknown metaGroupId: $metaGroupId")
    }
}
