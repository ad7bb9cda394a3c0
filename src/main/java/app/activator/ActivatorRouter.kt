/*
 * Runs the activator mapped to an entry point and does nothing for unmapped ones.
 */
package app.activator

import app.activator.Activator.EntryPoint

class ActivatorRouter(
    private val activators: Map<EntryPoint, Activator>
) {
    suspend fun activate(entryPoint: EntryPoint) {
        activators[entryPoint]?.activate()
    }
}
