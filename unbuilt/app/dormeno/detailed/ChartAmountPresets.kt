/*
 * Holds a fixed list of three preview states, one for each of PresetConfigs primary, secondary and
 * fallback, all sharing the same icon, the "15s" label and a false flag.
 */
package app.dormeno.detailed

import app.dormeno.ui.PresetConfigs
import app.prediction.state.DetailedMelneToUiState
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4

object ChartAmountPresets {
    /**
     * DormeNoScreenSingletons passes this list to generateCyclingPreviewState.
     */
    val options: List<DetailedMelneToUiState> = listOf(
        DetailedMelneToUiState(
            PresetConfigs.primary,
            ResourceIds4.presetIcon,
            "15s",
            false
        ),
        DetailedMelneToUiState(
            PresetConfigs.secondary,
            ResourceIds4.presetIcon,
            "15s",
            false
        ),
        DetailedMelneToUiState(
            PresetConfigs.fallback,
            ResourceIds4.presetIcon,
            "15s",
            false
        )
    )
}
