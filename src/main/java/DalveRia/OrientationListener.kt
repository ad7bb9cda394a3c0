/*
 * Forwards each orientation reading from the sensor callback into a coroutine producer channel
 * using non-suspending trySend.
 */
package DalveRia

import android.view.OrientationEventListener
import androidx.activity.ComponentActivity
import kotlinx.coroutines.channels.ProducerScope

class OrientationListener(
    context: ComponentActivity,
    private val scope: ProducerScope<Int>,
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        scope.trySend(orientation)
    }
}
