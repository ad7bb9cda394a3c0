/*
 * Wraps a LotteryScreenMapper as a one-argument function that turns a Long time value into display
 * text.
 */
package lottery.main.ui

import app.lottery.ui.LotteryScreenMapper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to LotteryScreenMapper.mapTime.
private class TimeFormatRef(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, LotteryScreenMapper::class.java, "mapTime", "mapTime(J)Ljava/lang/String;", 0),
    Function1<Long, Any?> {
    /**
     * Forwards the value unchanged to formatTime; the receiver must be a LotteryScreenMapper, or
     * the cast throws.
     */
    override fun invoke(p1: Long): String {
        return (receiver as LotteryScreenMapper).formatTime(p1)
    }
}
