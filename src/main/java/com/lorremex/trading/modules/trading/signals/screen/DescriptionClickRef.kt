package com.lorremex.trading.modules.trading.signals.screen

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [DorveMexPresenter.onDescriptionClick]. */
internal class DescriptionClickRef(payload: Any) : FunctionReferenceImpl(0, payload, DorveMexPresenter::class.java, "onDescriptionClick", "onDescriptionClick()V", 0), Function0<Any?> {
    /**
     * Takes no arguments, matching arity 0. The payload must be a DorveMexPresenter.
     */
    override fun invoke() = (receiver as DorveMexPresenter).onDescriptionClick()
}
