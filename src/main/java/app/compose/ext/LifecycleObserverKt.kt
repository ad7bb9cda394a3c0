/*
 * Composable that forwards the owner's start, resume, pause and stop events to callbacks, each
 * given a saved flag. The flag is sampled from the activity only on pause, and rememberSaveable
 * keeps it across recreation, so start and resume after recreation see the pre-recreation value.
 */
package app.compose.ext

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import DalveRia.isNotChangingConfigurations

@Composable
fun LifecycleObserver(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onStart: (notChangingConfiguration: Boolean) -> Unit = {},
    onResume: (notChangingConfiguration: Boolean) -> Unit = {},
    onPause: (notChangingConfiguration: Boolean) -> Unit = {},
    onStop: (notChangingConfiguration: Boolean) -> Unit = {},
) {
    // Throws IllegalArgumentException when no activity hosts the composition, because the pause
    // branch reads from it.
    val activity = requireNotNull(LocalActivity.current)
    // Stays true until the first pause, so the first start and resume report true.
    var notChangingConfiguration by rememberSaveable { mutableStateOf(true) }

    /**
     * 注册生命周期监听器
     */
    DisposableEffect(lifecycleOwner) {
        /**
         * 生命周期监听器
         */
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    onStart(notChangingConfiguration)
                }
                Lifecycle.Event.ON_RESUME -> {
                    onResume(notChangingConfiguration)
                }
                Lifecycle.Event.ON_PAUSE -> {
                    // Sampled before onPause so that pause and the following stop get the same
                    // value.
                    notChangingConfiguration = activity.isNotChangingConfigurations
                    onPause(notChangingConfiguration)
                }
                Lifecycle.Event.ON_STOP -> {
                    onStop(notChangingConfiguration)
                }
                else -> Unit
            }
        }
        // The registry replays events up to the current state, so onStart and onResume may fire at
        // once.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Runs when lifecycleOwner changes or the composable leaves, so the old observer is
        // dropped before another is added.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
