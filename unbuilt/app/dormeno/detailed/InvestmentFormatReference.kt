/*
 * Wraps a PredictionStateMapper receiver as a function from Long to String whose calls go to the
 * receiver's mapInvestmentWithRound.
 */
package app.dormeno.detailed

import app.prediction.state.PredictionStateMapper
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PredictionStateMapper.mapInvestmentWithRound.
internal class InvestmentFormatReference(
    receiver: Any,
) : FunctionReferenceImpl(1, receiver, PredictionStateMapper::class.java, "mapInvestmentWithRound", "mapInvestmentWithRound(J)Ljava/lang/String;", 0),
    Function1<Long, String> {
    override fun invoke(p1: Long): String {
        return mapInvestmentWithRound(p1)
    }

    fun mapInvestmentWithRound(p0: Long): String {
        // The cast runs on every call, so a receiver of another type fails with ClassCastException
        // only once the function is first used.
        return (this.receiver as PredictionStateMapper).mapInvestmentWithRound(p0)
    }
}
