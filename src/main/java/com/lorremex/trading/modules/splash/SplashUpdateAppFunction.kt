/*
 * Wraps a SplashScreenPresenter's updateApp as a no-argument callback with reflection metadata;
 * the receiver here is non-null, and each call makes one updateApp call.
 */
package com.lorremex.trading.modules.splash

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SplashUpdateAppFunction(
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
