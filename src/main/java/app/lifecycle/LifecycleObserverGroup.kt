/*
 * Fans each lifecycle event out to every injected ActivityLifecycleObserver in the set's iteration
 * order; with an empty set, dispatching does nothing.
 */
package app.lifecycle

import javax.inject.Inject

class LifecycleObserverGroup
@Inject
constructor(
    private val observers: Set<ActivityLifecycleObserver>
) {
    fun dispatchStart() {
        observers.forEach { it.onStart() }
    }

    fun dispatchStop() {
        observers.forEach { it.onStop() }
    }

    fun dispatchResume() {
        observers.forEach { it.onResume() }
    }

    fun dispatchPause() {
        observers.forEach { it.onPause() }
    }
}
