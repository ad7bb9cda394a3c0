package app.ixnefen

/**
 * The state a deal row is in; DealListItemHolder wraps one, and EmptyDealState2 stands for a row
 * with no state yet. Rows compare states by type (`is EmptyDealState2`).
 */
abstract class PredictionScreenState
