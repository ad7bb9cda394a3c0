/*
 * A single suspending step that may pause while it executes.
 */
package SeltaRia

interface SplashStep {
    suspend fun execute()
}
