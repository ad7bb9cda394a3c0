/*
 * Wraps a LotteryScreenMapper as a function of two Long values that returns the turnover progress
 * label as a String.
 */
package lottery.main.ui

import app.lottery.ui.LotteryScreenMapper
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to LotteryScreenMapper.mapProgressLabel.
private class ProgressLabelRef(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, LotteryScreenMapper::class.java, "mapProgressLabel", "mapProgressLabel(JJ)Ljava/lang/String;", 0),
    Function2<Long, Long, Any?> {
    /**
     * Both values go to formatTurnoverProgress unchanged and in the same order; the receiver cast
     * throws if it is not a LotteryScreenMapper.
     */
    override fun invoke(p1: Long, p2: Long): String {
        return (receiver as LotteryScreenMapper).formatTurnoverProgress(p1, p2)
    }
}
