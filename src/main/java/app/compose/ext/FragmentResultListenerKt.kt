/*
 * Passes Fragment results posted under requestKey on the hosting activity to listener while this
 * composable is in composition, and clears the stored result for that key when it leaves.
 */
package app.compose.ext

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.FragmentActivity
import DalveRia.clearFragmentResult
import DalveRia.setResultListener
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.activity.compose.LocalActivity

/**
 * ライフサイクルに合わせてFragmentの結果を購読します
 */
@Composable
fun FragmentResultListener(
    requestKey: String,
    listener: (Bundle) -> Unit
) {
    // Fails if the composition is not hosted in a FragmentActivity.
    val activity = LocalActivity.current as FragmentActivity
    val lifecycleOwner = LocalLifecycleOwner.current

    // Restarts only when the activity or lifecycle owner changes, running onDispose for the old
    // registration first.
    DisposableEffect(activity, lifecycleOwner) {
        activity.setResultListener(
            requestKey = requestKey,
            lifecycleOwner = lifecycleOwner
        ) { _, result ->
            listener(result)
        }

        onDispose {
            activity.clearFragmentResult(requestKey)
        }
    }
}
