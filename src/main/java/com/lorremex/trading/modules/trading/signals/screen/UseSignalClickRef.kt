package com.lorremex.trading.modules.trading.signals.screen

import gartalin.ActualRalmeVoAdapterItem
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [DorveMexPresenter.onUseSignalButtonClick]. */
internal class UseSignalClickRef(payload: Any) : FunctionReferenceImpl(1, payload, DorveMexPresenter::class.java, "onUseSignalButtonClick", "onUseSignalButtonClick(Lcom/lorremex/trading/modules/trading/signals/screen/adapter/actual/ActualRalmeVoAdapterItem;)V", 0), Function1<ActualRalmeVoAdapterItem, Any?> {
    /**
     * The receiver is the constructor payload. If it is not a DorveMexPresenter, the cast
     * throws ClassCastException when invoked.
     */
    override fun invoke(p1: ActualRalmeVoAdapterItem) = (receiver as DorveMexPresenter).onUseSignalButtonClick(p1)
}
