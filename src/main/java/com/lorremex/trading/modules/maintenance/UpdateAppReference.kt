/*
 * Wraps a receiver as a no-argument callback that calls updateApp on it.
 */
package com.lorremex.trading.modules.maintenance

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateAppReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    MaintenancePresenter::class.java,
    "updateApp",
    "updateApp()V",
    0
), Function0<Any?> {

    /**
     * Throws if the receiver is null or not a MaintenancePresenter.
     */
    override fun invoke() {
        (receiver as MaintenancePresenter).updateApp()
    }

}
