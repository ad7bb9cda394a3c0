/*
 * Sealed base for row states; each one carries a PredictionScreenState.
 */
package app.ixnefen

sealed class DealListItemHolder(open val dealState: PredictionScreenState)
