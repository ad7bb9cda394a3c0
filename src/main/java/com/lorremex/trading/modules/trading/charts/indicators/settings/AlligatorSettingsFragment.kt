/*
 * Edits the three-line Alligator indicator, where the jaw, lips and teeth lines each have a period
 * field, an offset field and a color picker. setSettings unpacks an AlligatorSettings into these
 * widgets through one helper per line. Each helper gives the line's two numeric fields a copy of a
 * shared range config, with the stored value as the default. getSettings reads the widgets back
 * into a new AlligatorSettings. refresh calls reset() on the six numeric fields, and onViewCreated
 * labels the three lines once the view exists.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentIndicatorSettingsAlligatorBinding
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import app.indicators2.IndicatorId
import indicator.settings.AlligatorSettings
import indicator.settings.IndicatorSettings
import com.lorremex.trading.R
import app.fragment.ktx.bindStringResource

class AlligatorSettingsFragment : IndicatorSettingsFragment(R.layout.fragment_indicator_settings_alligator) {

    private val binding: FragmentIndicatorSettingsAlligatorBinding by FragmentViewBindingProperty(
        ViewBindingInflater(FragmentIndicatorSettingsAlligatorBinding::class.java)::bind
    )

    private val titleText = bindStringResource(R.string.indicator_settings_alligator_title)

    override fun observeTitle() = titleText.textState

    /**
     * Only the six period and offset fields are reset. The three color pickers keep whatever color
     * is currently selected.
     */
    override fun refresh() {
        binding.jawSetting.settingOffset.reset()
        binding.jawSetting.settingPeriod.reset()
        binding.lipsSetting.settingOffset.reset()
        binding.lipsSetting.settingPeriod.reset()
        binding.teethSetting.settingOffset.reset()
        binding.teethSetting.settingPeriod.reset()
    }

    override fun setSettings(indicatorSettings: IndicatorSettings) {
        // The cast throws ClassCastException for settings that are not AlligatorSettings, so this
        // fragment must only be given Alligator settings.
        val settings = indicatorSettings as AlligatorSettings
        setJawSettings(settings.jawsOffset, settings.jawsPeriod, settings.jawsColor)
        setLipsSettings(settings.lipsOffset, settings.lipsPeriod, settings.lipsColor)
        setTeethSettings(settings.teethOffset, settings.teethPeriod, settings.teethColor)
    }

    /**
     * Each line's arguments are ordered period, offset, color, while the set helpers take offset
     * before period. Each numeric value comes from getValue() and is converted with toInt().
     */
    override fun getSettings(): IndicatorSettings =
        AlligatorSettings(
            binding.jawSetting.settingPeriod.getValue().toInt(),
            binding.jawSetting.settingOffset.getValue().toInt(),
            binding.jawColorPicker.getSelectedColor(),
            binding.lipsSetting.settingPeriod.getValue().toInt(),
            binding.lipsSetting.settingOffset.getValue().toInt(),
            binding.lipsColorPicker.getSelectedColor(),
            binding.teethSetting.settingPeriod.getValue().toInt(),
            binding.teethSetting.settingOffset.getValue().toInt(),
            binding.teethColorPicker.getSelectedColor()
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The line names come from fixed string resources, so they are set once per created view
        // rather than on every setSettings call.
        bindSettingNames()
    }

    /**
     * For example, a stored offset of 5 gives the offset field a config of min 0, max 99, default
     * 5. The stored color is then selected in the line's picker.
     */
    private fun setTeethSettings(offset: Int, period: Int, color: Int) = with(binding) {
        teethSetting.settingOffset.setConfig(offsetRange.copy(defaultValue = offset))
        teethSetting.settingPeriod.setConfig(periodRange.copy(defaultValue = period))
        teethColorPicker.setSelectedColor(color)
    }

    private fun setLipsSettings(offset: Int, period: Int, color: Int) = with(binding) {
        lipsSetting.settingOffset.setConfig(offsetRange.copy(defaultValue = offset))
        lipsSetting.settingPeriod.setConfig(periodRange.copy(defaultValue = period))
        lipsColorPicker.setSelectedColor(color)
    }

    private fun setJawSettings(offset: Int, period: Int, color: Int) = with(binding) {
        jawSetting.settingOffset.setConfig(offsetRange.copy(defaultValue = offset))
        jawSetting.settingPeriod.setConfig(periodRange.copy(defaultValue = period))
        jawColorPicker.setSelectedColor(color)
    }

    private fun bindSettingNames() = with(binding) {
        jawSetting.settingName.setText(jawName)
        lipsSetting.settingName.setText(lipsName)
        teethSetting.settingName.setText(teethName)
    }

    companion object {

        private val jawName = R.string.jaw_name

        private val lipsName = R.string.lips_name

        private val teethName = R.string.teeth_name

        /**
         * Both configs are shared by all three lines. copy(defaultValue = ...) keeps the bounds and step
         * and sets only the starting value. For example, period accepts 2 to 99 in steps of 1.
         */
        private val periodRange = DigitFieldConfig(minValue = 2, maxValue = 99, step = 1)

        /**
         * Offsets may start at 0, while periods start at 2.
         */
        private val offsetRange = DigitFieldConfig(minValue = 0, maxValue = 99, step = 1)

        /**
         * The id may be null. It is passed with IndicatorId.ALLIGATOR to createArguments, which
         * builds the fragment's arguments.
         */
        fun newInstance(id: Int?): Fragment = AlligatorSettingsFragment().apply {
            arguments = createArguments(IndicatorId.ALLIGATOR, id)
        }
    }
}
