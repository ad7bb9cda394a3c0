/*
 * Contract for a component whose failed work can be run again.
 */
package app.ui.recycler

interface Retryable {
    fun retry()
}
