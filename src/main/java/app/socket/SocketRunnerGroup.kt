/*
 * Starts or stops every runner in the set as one group.
 */
package app.socket

import SeltaRia.SplashStep

class SocketRunnerGroup(private val socketRunners: Set<@JvmWildcard SocketRunner>) : SplashStep {

    fun startAll() {
        socketRunners.forEach(SocketRunner::start)
    }

    fun stopAll() {
        socketRunners.forEach(SocketRunner::stop)
    }

    /**
     * As a splash step, this stops all runners rather than starting them.
     */
    override suspend fun execute() {
        stopAll()
    }
}
