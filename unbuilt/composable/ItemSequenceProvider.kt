/*
 * Declares a sequence source of rate-app widget UI states with no members of its own.
 */
package composable

import app.sequence.SequenceSource
import evvofen.RateAppWidgetUiState

class ItemSequenceProvider : SequenceSource<RateAppWidgetUiState>
