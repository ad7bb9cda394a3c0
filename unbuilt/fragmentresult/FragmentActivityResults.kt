package fragmentresult

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * Listens on the activity's fragment manager for the results set under [requestKey], while
 * [lifecycleOwner] is at least started.
 */
fun FragmentActivity.setFragmentResultListener(
    requestKey: String,
    lifecycleOwner: LifecycleOwner,
    listener: (String, Bundle) -> Unit,
) {
    supportFragmentManager.setFragmentResultListener(requestKey, lifecycleOwner) { key, result -> listener(key, result) }
}

/** Drops a result set under [requestKey] that no listener has taken yet. */
fun FragmentActivity.clearFragmentResult(requestKey: String) {
    supportFragmentManager.clearFragmentResult(requestKey)
}
