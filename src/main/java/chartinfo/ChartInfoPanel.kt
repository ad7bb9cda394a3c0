/*
 * Shows the settings of the drawing being edited. It collects the edited drawing from the trading
 * graph's drawing-tool editor store and maps it through DrawingToolsPanelState into display
 * values. A colour swatch and two icons then show those values. While no drawing is emitted, the
 * composable returns early and draws nothing, so the panel disappears when editing ends.
 */
package chartinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.trading.di.TradingGraph
import drawingtools.panel.DrawingToolsPanelState
import drawingtools.panel.DrawingToolsPanelUiStateMapper

/**
 * Written because no file holds it: the panel shown in place of the chart's tools while a drawing
 * is edited, the edited drawing's line colour, thickness and line type (DrawingToolsPanelUiStateMapper).
 */
@Composable
fun ChartInfoPanel(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // remember keeps one flow reference across recompositions, so the graph is looked up once and
    // collectAsState keeps a single collection.
    val drawingFlow = remember { TradingGraph.get(context).drawingToolEditorStore.drawingToolFlow }
    // The initial value is null, so the panel stays hidden until the flow first emits a drawing.
    val drawing by drawingFlow.collectAsState(null)
    // A null drawing returns before the Row, leaving no layout at all. Otherwise a new mapper
    // turns the drawing into icon resources and a colour.
    val uiState = drawing?.let { DrawingToolsPanelUiStateMapper().toUiState(DrawingToolsPanelState(it)) } ?: return
    Row(
        modifier = modifier.testTag("ChartInfoPanel"),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 24dp circle filled with the drawing's colour, built from its packed colour value.
        Box(Modifier.size(24.dp).background(Color(uiState.color), CircleShape))
        // Both icons pass a null content description, so they are treated as decorative.
        Icon(painterResource(uiState.lineThicknessIconRes), null)
        Icon(painterResource(uiState.lineTypeIconRes), null)
    }
}
