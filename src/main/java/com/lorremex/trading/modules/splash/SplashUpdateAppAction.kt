/*
 * Binds SplashScreenPresenter.updateApp to one presenter as a no-argument callback; each call
 * casts the stored receiver and calls updateApp once.
 */
package com.lorremex.trading.modules.splash

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SplashUpdateAppAction(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    SplashScreenPresenter::class.java,
    "updateApp",
    "updateApp()V",
    0
), Function0<Any?> {
    override fun invoke() {
        (this.receiver as SplashScreenPresenter).updateApp()
    }
}
