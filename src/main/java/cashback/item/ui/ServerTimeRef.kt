/*
 * Binds a CyteTec instance as a zero-argument function that reflection reports as
 * getCurrentTimeMs.
 */
package cashback.item.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import cytetec.CyteTec

@Suppress("FunctionName", "PropertyName")
private class ServerTimeRef(
    private val receiver: CyteTec,
) : FunctionReferenceImpl(0, receiver, CyteTec::class.java, "getCurrentTimeMs", "getCurrentTimeMs()J", 0),
    Function0<Any?> {
    /**
     * Reads serverTimeMillis again on every call.
     */
    override fun invoke(): Long = receiver.serverTimeMillis
}
