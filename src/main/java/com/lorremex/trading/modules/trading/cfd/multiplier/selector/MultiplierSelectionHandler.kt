/*
 * Serves as a (MultiplierVO) -> Unit callback that forwards each chosen item to the fragment.
 */
package com.lorremex.trading.modules.trading.cfd.multiplier.selector

import multipliermodel.MultiplierVO

internal class MultiplierSelectionHandler(
    private val fragment: MultiplierFragment,
) : (MultiplierVO) -> Unit {

    override fun invoke(viewObject: MultiplierVO) {
        fragment.selectMultiplier(viewObject)
    }

}
