/*
 * Records a clickstream event for the try-again screen; TryAgainView calls trackTryAgainClick when
 * it changes from hidden to visible.
 */
package com.lorremex.trading.views.components

import com.lorremex.trading.modules.clickstream.metric.ClickStreamEvent2
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import com.lorremex.trading.presentation.Presenter

class TryAgainPresenter(
    private val clickStreamMetricUseCase: ClickStreamMetricUseCase,
) : Presenter<TryAgainView>() {
    fun trackTryAgainClick() {
        clickStreamMetricUseCase.trackEvent(ClickStreamEvent2.SCREEN_TRY_AGAIN)
    }
}
