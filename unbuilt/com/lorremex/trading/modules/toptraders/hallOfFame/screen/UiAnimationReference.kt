/*
 * Float callback forwarding each received value unchanged to the presenter's
 * updateUiAnimationState.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.screen

internal class UiAnimationReference(private val receiver: HallOfFamePresenter) : (Float) -> Unit {
    override fun invoke(p1: Float): Unit = receiver.updateUiAnimationState(p1)
}
