/*
 * Binds a MoneyFormatter as a one-argument Long-to-String function that reflection reports as
 * mapBalance.
 */
package cashback.item.ui

import app.compose.ext.MoneyFormatter
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "PropertyName")
private class BalanceFormatRef(
    private val receiver: MoneyFormatter,
) : FunctionReferenceImpl(1, receiver, MoneyFormatter::class.java, "mapBalance", "mapBalance(J)Ljava/lang/String;", 0),
    Function1<Long, Any?> {
    /**
     * Calls mapBalance on the bound formatter.
     */
    override fun invoke(obj: Long): String = receiver.mapBalance(obj)
}
