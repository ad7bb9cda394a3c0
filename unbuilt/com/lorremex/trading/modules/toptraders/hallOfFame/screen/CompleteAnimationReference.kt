/*
 * Zero-argument callback that, when invoked, calls completeAnimation on the held
 * HallOfFamePresenter.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.screen

internal class CompleteAnimationReference(private val receiver: HallOfFamePresenter) : () -> Unit {
    override fun invoke() {
        receiver.completeAnimation()
    }
}
