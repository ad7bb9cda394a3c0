/*
 * Wraps a PredictionStateMapper receiver as a function from Long to String whose calls go to the
 * receiver's mapIncome.
 */
package app.dormeno.detailed

import app.prediction.state.PredictionStateMapper
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PredictionStateMapper.mapIncome.
internal class IncomeFormatReference(
    receiver: Any,
) : FunctionReferenceImpl(1, receiver, PredictionStateMapper::class.java, "mapIncome", "mapIncome(J)Ljava/lang/String;", 0),
    Function1<Long, String> {
    override fun invoke(p1: Long): String {
        return mapIncome(p1)
    }

    fun mapIncome(p0: Long): String {
        // The receiver is typed Any, so a wrong type fails with ClassCastException on the first
        // call, not at construction.
        return (this.receiver as PredictionStateMapper).mapIncome(p0)
    }
}
