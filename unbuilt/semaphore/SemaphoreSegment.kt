package semaphore

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.Segment

/**
 * Segment of waiter slots; the base class tracks cleaned slots against numberOfSlots.
 */
private class SemaphoreSegment(
    id: Long,
    prev: SemaphoreSegment?,
    pointers: Int
) : Segment<SemaphoreSegment>(id, prev, pointers) {
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    /**
     * Must equal the slots array length so every index stays in bounds.
     */
    override val numberOfSlots: Int get() = SEGMENT_SIZE

    // A cancelled waiter leaves its slot marked, and the segment is told the slot is free.
    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        slots[index] = CANCELLED
        onSlotCleaned()
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
