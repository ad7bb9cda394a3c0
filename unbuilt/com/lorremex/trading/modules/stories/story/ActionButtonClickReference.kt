/*
 * Binds StoryPresenter.onActionButtonClick to one presenter as a callback that takes a
 * StoryFrameAdapterItem. Each call casts the stored receiver to StoryPresenter and passes the item
 * on, returning Unit.
 */
package com.lorremex.trading.modules.stories.story

import storyframe.StoryFrameAdapterItem

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ActionButtonClickReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    StoryPresenter::class.java,
    "onActionButtonClick",
    "onActionButtonClick(Lcom/lorremex/trading/views/story/frame/StoryFrameAdapterItem;)V",
    0
), Function1<StoryFrameAdapterItem, Unit> {
    override fun invoke(p1: StoryFrameAdapterItem) {
        (this.receiver as StoryPresenter).onActionButtonClick(p1)
    }
}
