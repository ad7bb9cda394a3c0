package stateprovider

import predictionstate.PredictionScreenState
import sequenceprovider.SequenceProvider

/**
 * Exposes PredictionScreenState values through the default sequence of SequenceProvider.
 */
internal class PredictionScreenStateSequence : SequenceProvider<PredictionScreenState>
