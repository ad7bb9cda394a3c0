/*
 * Holds a deal list item, starting from EmptyDealState2 unless another state is given.
 */
package app.ixnefen

class DealStateHolder(
    dealState: PredictionScreenState = EmptyDealState2
) : DealListItemHolder(dealState)
