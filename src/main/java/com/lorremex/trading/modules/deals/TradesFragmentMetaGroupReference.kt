/*
 * Exposes TradesFragment.onClickMetaGroup as a one-argument function on MetaGroup, bound to the
 * fragment instance passed at construction.
 */
package com.lorremex.trading.modules.deals

import com.lorremex.trading.views.components.metagroup.common.MetaGroup
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TradesFragmentMetaGroupReference(o: Any?) : FunctionReferenceImpl(
    1,
    o,
    TradesFragment::class.java,
    "onClickMetaGroup",
    "onClickMetaGroup(Lcom/lorremex/trading/views/components/metagroup/common/MetaGroup;)V",
    0
), Function1<MetaGroup, Any?> {
    /**
     * A receiver that is not a TradesFragment makes this cast throw.
     */
    override fun invoke(metaGroup: MetaGroup) {
        (this.receiver as TradesFragment).onClickMetaGroup(metaGroup)
    }
}
