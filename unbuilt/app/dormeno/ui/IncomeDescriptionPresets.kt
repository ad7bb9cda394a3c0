/*
 * Builds two MelneToUiState presets from PresetConfigs.Fallback and PresetConfigs.Secondary and
 * exposes them in that order through Presets.
 */
package app.dormeno.ui

import app.cyrelor.MelneToUiState

object IncomeDescriptionPresets {
    private val FirstIncomeDescription = MelneToUiState(
        initialConfig = PresetConfigs.Fallback,
    )

    private val SecondIncomeDescription = MelneToUiState(
        initialConfig = PresetConfigs.Secondary,
    )

    val Presets: List<MelneToUiState> = listOf(
        FirstIncomeDescription,
        SecondIncomeDescription,
    )
}
