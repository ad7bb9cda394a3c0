package com.lorremex.trading.modules.stories.viewer

import app.stories.domain.StoriesScreenVO
import kotlinx.coroutines.flow.FlowCollector

class FrameCollector(
    private val presenter: StoriesPresenter
) : FlowCollector<StoriesScreenVO> {
    /**
     * When no view is attached, no fragment receives the frame and it is dropped.
     */
    override suspend fun emit(value: StoriesScreenVO) {
        presenter.view?.showFrame(value)
    }
}
