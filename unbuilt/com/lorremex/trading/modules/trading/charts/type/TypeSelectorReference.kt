/*
 * Function object forwarding each ChartTypeVO to the fragment's selectType method.
 */
package com.lorremex.trading.modules.trading.charts.type

import typeadapter.ChartTypeVO

internal class TypeSelectorReference(private val receiver: ChartTypeFragment) :
    (ChartTypeVO) -> Unit by receiver::selectType
