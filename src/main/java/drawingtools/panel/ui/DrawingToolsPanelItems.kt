/*
 * Implements ItemsProvider for the drawing tools panel state and adds no members of its own.
 */
package drawingtools.panel.ui

import drawingtools.panel.DrawingToolsPanelUiState
import items.ItemsProvider

class DrawingToolsPanelItems : ItemsProvider<DrawingToolsPanelUiState>
