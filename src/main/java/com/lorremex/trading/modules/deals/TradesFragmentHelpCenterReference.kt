package com.lorremex.trading.modules.deals

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The bound receiver must be a TradesPresenter, or invoke throws.
 */
internal class TradesFragmentHelpCenterReference(o: Any?) :
    FunctionReferenceImpl(0, o, TradesPresenter::class.java, "openHelpCenter", "openHelpCenter()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as TradesPresenter).openHelpCenter()
    }
}
