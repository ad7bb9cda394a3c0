package com.lorremex.trading.modules.deals

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The empty deals list's action: its openHelpCenter is the presenter's onEmptyAction, which opens
 * the help center. The bound receiver must be a TradesPresenter, or invoke throws.
 */
internal class TradesFragmentHelpCenterReference(o: Any?) :
    FunctionReferenceImpl(0, o, TradesPresenter::class.java, "onEmptyAction", "onEmptyAction()V", 0),
    Function0<Any?> {
    override fun invoke() {
        (this.receiver as TradesPresenter).onEmptyAction()
    }
}
