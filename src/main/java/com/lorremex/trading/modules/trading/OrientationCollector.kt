/*
 * Collects an Int flow by passing each value to the activity's onOrientationAngleChange. Equality
 * and hash code both go through a function reference to that method on the same activity, so two
 * collectors for one activity compare equal.
 */
package com.lorremex.trading.modules.trading

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

/** Forwards collected orientation angles to [TradingActivity.onOrientationAngleChange]. */
internal class OrientationCollector(
    private val activity: TradingActivity,
) : FlowCollector<Int>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Only objects that are both collectors and function adapters can be equal; a plain
        // FlowCollector never is.
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> =
        AdaptedFunctionReference(
            2,
            activity,
            TradingActivity::class.java,
            "onOrientationAngleChange",
            "onOrientationAngleChange(I)V",
            4,
        )

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override suspend fun emit(value: Int) {
        activity.onOrientationAngleChange(value)
    }
}
