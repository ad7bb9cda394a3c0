package app.brivitec.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object PrinoRaButtonComposables {

    /**
     * Shows targetText directly. Unlike BriviTecPanelComposables.buttonLambda, a new text
     * replaces the old one without a transition.
     */
    val buttonLabelLambda: @Composable RowScope.(String) -> Unit = { targetText ->
        prinoRaButtonLabel(targetText)
    }

    @Composable
    private fun RowScope.prinoRaButtonLabel(targetText: String) {
        PrinoRaTextLabel(targetText)
    }
}
