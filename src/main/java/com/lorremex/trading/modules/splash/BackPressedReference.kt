/*
 * Exposes SplashScreenActivity.handleOnBackPressed as a no-argument function bound to one activity
 * instance, so callers can invoke it and receive its Boolean result.
 */
package com.lorremex.trading.modules.splash

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BackPressedReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    SplashScreenActivity::class.java,
    "handleOnBackPressed",
    "handleOnBackPressed()Z",
    0
), Function0<Any?> {
    override fun invoke(): Boolean {
        return (this.receiver as SplashScreenActivity).handleOnBackPressed()
    }
}
