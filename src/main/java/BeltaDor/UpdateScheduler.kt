/*
 * Runs the update callback every 500 ms, first at once, on one background thread through an
 * UpdateTask; start schedules only while no executor exists, and stop clears it so a later start
 * can schedule again.
 */
package BeltaDor

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class UpdateScheduler(update: () -> Unit) {
    private val task = UpdateTask(update)
    private var executor: ScheduledExecutorService? = null

    fun start() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor()
            executor?.scheduleAtFixedRate(task, 0, 500L, TimeUnit.MILLISECONDS)
        }
    }

    fun stop() {
        executor?.shutdown()
        executor = null
    }

    companion object
}
