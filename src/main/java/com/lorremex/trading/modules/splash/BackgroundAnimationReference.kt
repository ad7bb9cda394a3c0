/*
 * Binds SplashScreenActivity.animateBackground to one activity as a callback that takes a Float;
 * each call passes the value through unchanged and returns nothing.
 */
package com.lorremex.trading.modules.splash

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BackgroundAnimationReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    SplashScreenActivity::class.java,
    "animateBackground",
    "animateBackground(F)V",
    0
), Function1<Float, Any?> {
    override fun invoke(p1: Float) {
        (this.receiver as SplashScreenActivity).animateBackground(p1)
    }
}
