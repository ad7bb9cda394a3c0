/*
 * Binds a CashbackItemMapper as a one-argument Long-to-String function that reflection reports as
 * mapTime.
 */
package cashback.item.ui

import cashback.item.CashbackItemMapper
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "PropertyName")
private class TimeMapperRef(
    private val receiver: CashbackItemMapper,
) : FunctionReferenceImpl(1, receiver, CashbackItemMapper::class.java, "mapTime", "mapTime(J)Ljava/lang/String;", 0),
    Function1<Long, Any?> {
    /**
     * Delegates to formatTime on the bound mapper.
     */
    override fun invoke(obj: Long): String = receiver.formatTime(obj)
}
