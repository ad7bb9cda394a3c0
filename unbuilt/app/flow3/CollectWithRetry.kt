/*
 * Returns a suspend handler that ignores null and, for any other value, builds a store over the
 * current flow whose reducer yields that value, then builds a second store over the tracker,
 * seeded from the first store's state, and collects it. Both mergers apply transforms only to
 * Success states.
 */
package app.flow3

import app.calendar.CalendarFlowMerger
import app.calendar.CalendarFlowRef
import app.calendar.CalendarStore
import app.model.MarathonResult

fun collectWithRetry(flowRef: CalendarFlowRef, trackerRef: CalendarFlowRef): suspend (Any?) -> Unit = { value ->
    if (value != null) {
        val flow = flowRef.current
        val mergedFlow = CalendarFlowMerger(
            sourceFlow = flow.initialState,
            initialStateTransformer = flow.context,
            reducerSource = { value },
            stateTransform = { transform ->
                // Only successful states are transformed; anything else is kept as is.
                flow.updateState { state ->
                    (state as? MarathonResult.Success<*>)?.let { transform(it) } ?: state
                }
            },
            isLoading = flow.isLoading
        )
        val firstStore = CalendarStore(mergedFlow)

        // The tracker starts from the first store's state and updates through it.
        val tracker = trackerRef.current
        // Read once here, so the tracker's reducer always returns this snapshot, while its
        // non-Success fallback reads firstStore.state afresh on each update.
        val firstState = firstStore.state
        val newTracker = CalendarStore(
            CalendarFlowMerger(
                sourceFlow = tracker.initialState,
                initialStateTransformer = tracker.context,
                reducerSource = { firstState },
                stateTransform = { transform ->
                    tracker.updateState { state ->
                        (state as? MarathonResult.Success<*>)?.let { transform(it) } ?: firstStore.state
                    }
                },
                isLoading = tracker.isLoading
            )
        )
        // The empty block discards every emitted value.
        newTracker.collect { }
    }
}
