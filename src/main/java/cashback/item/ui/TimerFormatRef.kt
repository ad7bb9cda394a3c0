/*
 * Binds a TimerFormatter as a one-argument Long-to-String function that reflection reports as
 * getTimerFormattedTime.
 */
package cashback.item.ui

import app.datetime.TimerFormatter
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "PropertyName")
private class TimerFormatRef(
    private val receiver: TimerFormatter,
) : FunctionReferenceImpl(1, receiver, TimerFormatter::class.java, "getTimerFormattedTime", "getTimerFormattedTime(J)Ljava/lang/String;", 0),
    Function1<Long, Any?> {
    /**
     * Delegates to the formatter's format method with the given Long.
     */
    override fun invoke(obj: Long): String = receiver.format(obj)
}
