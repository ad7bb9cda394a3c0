/*
 * Single shared PredictionScreenState with no fields of its own.
 */
package app.ixnefen

object EmptyDealState2 : PredictionScreenState()
