/*
 * Forwards each MetaGroup passed in to the held fragment's onClickAssetsMetaGroup, so the
 * fragment's handler fits a (MetaGroup) -> Unit callback.
 */
package com.lorremex.trading.modules.trading.assets

import com.lorremex.trading.views.components.metagroup.common.MetaGroup

// Bound reference to AssetsFragment.onClickAssetsMetaGroup.
internal class MetaGroupClickReference(private val receiver: AssetsFragment) : kotlin.jvm.functions.Function1<MetaGroup, Unit> {
    override fun invoke(p1: MetaGroup) = receiver.onClickAssetsMetaGroup(p1)
}
