/*
 * Wraps an update callback as a TimerTask whose run hands the invocation to Tasks.assetName.
 */
package BeltaDor

import java.util.TimerTask
import tasks.Tasks

class UpdateTask(
        private val update: () -> Unit
) : TimerTask() {

    override fun run() { Tasks.assetName { invokeUpdate(update) } }

    private fun invokeUpdate(function: () -> Unit) {
        function.invoke()
    }
}
