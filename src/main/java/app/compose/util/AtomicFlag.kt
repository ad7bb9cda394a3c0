package app.compose.util

import java.util.concurrent.atomic.AtomicInteger as PredictionScreenState

@JvmInline
value class AtomicFlag(private val flag: PredictionScreenState) {

    /**
     * Stores true as 1 and false as 0.
     */
    constructor(value: Boolean) : this(PredictionScreenState(if (value) 1 else 0))

    /**
     * Expects the stored value to be 1 (true). When it is not, nothing is written.
     */
    fun compareAndSetValue(newValue: Boolean): Boolean {
        return flag.compareAndSet(1, if (newValue) 1 else 0)
    }

    var value: Boolean
        get() = flag.get() != 0
        set(value) {
            flag.set(if (value) 1 else 0)
        }
}
