package app.brivitec.ui

import androidx.compose.foundation.layout.RowScope as BmtwzKYRt85CDJixgDELvjvAt
import androidx.compose.runtime.Composable

object PrinoRaButtonComposables {

    /**
     * Shows targetText directly. Unlike BriviTecPanelComposables.buttonLambda, a new text
     * replaces the old one without a transition.
     */
    val buttonLabelLambda: @Composable BmtwzKYRt85CDJixgDELvjvAt.(String) -> Unit = { targetText ->
        prinoRaButtonLabel(targetText)
    }

    @Composable
    private fun BmtwzKYRt85CDJixgDELvjvAt.prinoRaButtonLabel(targetText: String) {
        PrinoRaTextLabel(targetText)
    }
}
