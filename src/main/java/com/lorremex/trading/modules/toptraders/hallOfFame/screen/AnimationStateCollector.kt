/*
 * Collects animation states for HallOfFameFragment, handing every emitted state straight to its
 * renderAnimationState method.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.screen

import kotlinx.coroutines.flow.FlowCollector

internal class AnimationStateCollector(private val fragment: HallOfFameFragment) : FlowCollector<HallOfFameFragment.AnimationState> {
    override suspend fun emit(p1: HallOfFameFragment.AnimationState): Unit = fragment.renderAnimationState(p1)
}
