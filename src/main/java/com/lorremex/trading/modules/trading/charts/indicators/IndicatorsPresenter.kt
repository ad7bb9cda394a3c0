/*
 * Shows the indicators sheet: each load asks the interactor for a meta-group's chart types and
 * groups, sends them to the attached view and switches between the list and the empty state. Tap
 * handlers pass through one id-keyed debouncer, then change indicator state and reload, or replace
 * the sheet screen. View calls use `view?`, so nothing is shown while the view is detached.
 */
package com.lorremex.trading.modules.trading.charts.indicators

import android.content.Context
import com.lorremex.trading.modules.trading.charts.indicators.settings.IndicatorSettingsScreen
import com.lorremex.trading.presentation.Presenter
import lanmeria.restriction.LanmeRiaRestrictionSet as IndicatorRestriction
import indicators.IndicatorGroups
import resources.R
import SetHolder.RestrictionExecutor
import app.sheet.SheetController
import timing.Debouncer
import app.logo.SystemClock2

class IndicatorsPresenter(
    private val context: Context,
    private val sheetController: SheetController,
    private val restrictionExecutor: RestrictionExecutor,
    private val metaGroupIndicatorsInteractor: IndicatorGroups,
    systemTimeProvider: SystemClock2
) : Presenter<IndicatorsFragment>() {

    // Swallows repeated taps on the same id within 200 ms
    private val debouncer = Debouncer<Int>(200L, systemTimeProvider)
    /**
     * Starts from the interactor's getActiveCount value and is overwritten on each load, so
     * re-attaching the view reloads the last loaded group.
     */
    private var selectedMetaGroupId = metaGroupIndicatorsInteractor.getActiveCount()

    override fun onViewAttached(view: IndicatorsFragment) {
        super.onViewAttached(view)
        loadMetaGroup(selectedMetaGroupId)
    }

    fun loadMetaGroup(metaGroupId: Int) {
        val indicators = metaGroupIndicatorsInteractor.getChartTypes(metaGroupId)
        view?.showIndicators(indicators)
        // The list and empty flags are exact opposites, so an empty result hides the list and
        // shows the placeholder.
        view?.setListVisible(indicators.isNotEmpty())
        view?.setEmptyVisible(indicators.isEmpty())
        view?.showGroups(metaGroupIndicatorsInteractor.getGroups(metaGroupId))
        selectedMetaGroupId = metaGroupId
    }

    fun onIndicatorToggled(id: Int) {
        debouncer.debounce(id) {
            metaGroupIndicatorsInteractor.toggleIndicator(id)
            // Reloads meta-group 1, not selectedMetaGroupId, and this load also makes 1 the
            // selected group.
            loadMetaGroup(1)
        }
    }

    fun onBadgeVisibilityChanged(id: Int) {
        debouncer.debounce(id) {
            metaGroupIndicatorsInteractor.setActiveIndicator(id)
            loadMetaGroup(1)
        }
    }

    fun onIndicatorSettingsClicked(key: String, id: Int) {
        debouncer.debounce(id) {
            sheetController.replaceScreen(IndicatorSettingsScreen(key, id))
        }
    }

    fun onIndicatorSelected(key: String) {
        // The checks run in order: an already-enabled key shows that message even when the limit
        // is also reached, and only a key that passes both checks reaches the restriction
        // executor.
        when {
            metaGroupIndicatorsInteractor.isIndicatorEnabled(key) -> {
                val disableMessage = context.getString(R.string.indicator_already_enabled)
                view?.showMessage(disableMessage)
            }
            metaGroupIndicatorsInteractor.isLimitReached() -> {
                val limitMessage = context.getString(R.string.indicators_limit_reached)
                view?.showMessage(limitMessage)
            }
            else -> {
                restrictionExecutor.execute(
                    IndicatorRestriction(
                        key
                    )
                ) {
                    // Runs only from the executor's callback and passes a null id, whereas
                    // onIndicatorSettingsClicked passes the indicator's id.
                    sheetController.replaceScreen(
                        IndicatorSettingsScreen(key, null)
                    )
                }
            }
        }
    }

    companion object
}
