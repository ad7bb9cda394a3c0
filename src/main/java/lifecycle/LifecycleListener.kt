/*
 * Lifecycle callbacks with empty defaults, so implementers override only the stages they need.
 */
package lifecycle

interface LifecycleListener {
    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}
}
