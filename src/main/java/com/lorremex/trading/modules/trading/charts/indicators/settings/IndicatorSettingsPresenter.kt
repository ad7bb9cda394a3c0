/*
 * Backs the indicator settings sheet. On attach it fills the view from edits cached at the last
 * detach, else from the controller's settings for the view's chart index, else from defaults. On
 * save it builds settings from the view's values, updates the indicator at that index or adds a
 * new one when there is no index, and then dismisses the sheet. The badge for the plot is cleared
 * only on the view's first creation.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import indicator.badges.BadgeCountCalculator
import com.lorremex.trading.presentation.Presenter
import gpix5Nine14CvsMzKTEKnv7PAdmno.FendaLixController
import app.indicators.settings.IndicatorSettingsMapper
import app.indicators.settings.SettingsHolder as IndicatorSettingsView
import indicator.settings.IndicatorSettings
import app.sheet.SheetController

internal class IndicatorSettingsPresenter(
    private val indicatorsManager: FendaLixController,
    private val indicatorsDefaultSettingsProvider: IndicatorDefaults,
    private val sheetController: SheetController,
    private val indicatorBadgesInteractor: BadgeCountCalculator
) : Presenter<IndicatorSettingsView>() {

    // Edited settings kept while the view is detached, restored on the next attach
    private var cachedSettings: IndicatorSettings? = null

    override fun onViewCreated(view: IndicatorSettingsView, isFirstCreation: Boolean) {
        if (isFirstCreation) {
            indicatorBadgesInteractor.clearBadge(view.getPlotData())
        }
    }

    override fun onViewAttached(view: IndicatorSettingsView) {
        super.onViewAttached(view)
        applySettings(view)
    }

    override fun onViewDetached() {
        // Both calls throw IllegalStateException if no view is attached; refresh runs before the
        // settings are read, in the same order saveSettings uses.
        checkNotNull(view).refresh()
        cachedSettings = checkNotNull(view).getSettings()
        super.onViewDetached()
    }

    fun resetToDefaults() {
        view?.run {
            val plot = getPlotData()

            // Defaults come from the provider for this plot and are mapped into the view's value
            // form before being shown.
            val defaultSettings = indicatorsDefaultSettingsProvider.settingsFor(plot)
            setSettings(IndicatorSettingsMapper.toVo(plot, defaultSettings))
        }
    }

    fun saveSettings() {
        view?.run {
            refresh()

            val plot = getPlotData()
            val newSettings = IndicatorSettingsMapper.toSettings(plot, getSettings(), indicatorsDefaultSettingsProvider)

            val index = optionalValue()

            // A non-null index means an existing indicator is being edited; null means a new one
            // is added.
            if (index != null) {
                indicatorsManager.updateIndicatorSettings(index, newSettings)
            } else {
                indicatorsManager.addIndicator(plot, newSettings)
            }

            sheetController.dismiss()
        }
    }


    private fun applySettings(view: IndicatorSettingsView) {
        // A local copy lets the mutable property be smart-cast below.
        val cachedSettings = cachedSettings
        val chartIndex = view.optionalValue()

        // Cached edits win over stored settings, and stored settings win over defaults; cached
        // values go to the view unmapped.
        if (cachedSettings != null) {
            view.setSettings(cachedSettings)
        } else if (chartIndex != null) {
            val plot = view.getPlotData()
            val indicatorSettings = indicatorsManager.createSettings(plot, chartIndex)
            view.setSettings(IndicatorSettingsMapper.toVo(plot, indicatorSettings))
        } else resetToDefaults()
    }
}
