/*
 * Binds a CashbackItemMapper as a one-argument Long-to-String function object that reflection
 * reports as mapBalance.
 */
package cashback.item.ui

import cashback.item.CashbackItemMapper
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "PropertyName")
private class BalanceMapperRef(
    private val receiver: CashbackItemMapper,
) : FunctionReferenceImpl(1, receiver, CashbackItemMapper::class.java, "mapBalance", "mapBalance(J)Ljava/lang/String;", 0),
    Function1<Long, Any?> {
    /**
     * Delegates to formatMoney on the bound mapper.
     */
    override fun invoke(obj: Long): String = receiver.formatMoney(obj)
}
