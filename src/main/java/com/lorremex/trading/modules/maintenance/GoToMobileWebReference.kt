/*
 * Wraps a receiver as a no-argument callback that calls goToMobileWeb on it.
 */
package com.lorremex.trading.modules.maintenance

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GoToMobileWebReference(receiver: Any?) : FunctionReferenceImpl(
    0, receiver,
    MaintenancePresenter::class.java,
    "goToMobileWeb",
    "goToMobileWeb()V",
    0
), Function0<Any?> {

    /**
     * The cast throws if the receiver is null or not a MaintenancePresenter.
     */
    override fun invoke() {
        (receiver as MaintenancePresenter).goToMobileWeb()
    }

}
