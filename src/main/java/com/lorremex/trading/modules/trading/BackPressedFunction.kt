/*
 * Wraps a TradingActivity as a no-argument function that calls its handleOnBackPressed and returns
 * the Boolean result.
 */
package com.lorremex.trading.modules.trading

import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to [TradingActivity.handleOnBackPressed] bound to the given activity. */
internal class BackPressedFunction(boundReceiver: Any?) : FunctionReferenceImpl(
    0,
    boundReceiver,
    TradingActivity::class.java,
    "handleOnBackPressed",
    "handleOnBackPressed()Z",
    0,
), () -> Any? {

    override fun invoke(): Boolean {
        // A receiver that is not a TradingActivity throws ClassCastException here, at invoke time.
        return (receiver as TradingActivity).handleOnBackPressed()
    }
}
