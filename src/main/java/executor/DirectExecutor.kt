/*
 * Runs each task at once on the calling thread, with no queueing.
 */
package executor

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
