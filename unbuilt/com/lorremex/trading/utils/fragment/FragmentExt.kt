/*
 * Extension functions that connect a fragment to activity results, to fragment results passed
 * through the activity's fragment manager, to string providers filled from resources, and to
 * preset transitions. The deferred helpers register a lifecycle observer, so their work runs in
 * onCreate once the fragment is created. The transition helpers give enter and exit transitions a
 * duration of 400, and reenter and return transitions 380.
 */
package com.lorremex.trading.utils.fragment

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import contract.StartActivityForResult
import motion.ContainerTransform
import motion.SharedAxisTransition
import stringflow.StringFlowProvider
import transition.ContainerPathMotion

fun Fragment.registerActivityLauncher(
    callback: ActivityResultCallback<ActivityResult>
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(StartActivityForResult(), callback)
}

fun Fragment.listenFragmentResult(
    requestKey: String,
    listener: FragmentResultListener
) {
    // Because the listener is registered on the activity's manager, any fragment of that activity
    // can send to this key. Passing this fragment as owner ties the listener to the fragment's
    // lifecycle.
    requireActivity().supportFragmentManager
        .setFragmentResultListener(requestKey, this, listener)
}

fun Fragment.sendFragmentResult(requestKey: String, result: Bundle) {
    // The result is delivered to the listener registered for the same key through
    // listenFragmentResult.
    requireActivity().supportFragmentManager.setFragmentResult(requestKey, result)
}

fun Fragment.stringFlow(text: String = ""): StringFlowProvider {
    return StringFlowProvider(text)
}

fun Fragment.observeTextRes(@StringRes textResId: Int): StringFlowProvider {
    val provider = stringFlow()
    // The resource lookup waits for onCreate, and the observer then removes itself, so the string
    // is emitted once. If the fragment is already created, the lifecycle replays onCreate at once.
    lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                provider.emit(getString(textResId))
                owner.lifecycle.removeObserver(this)
            }
        }
    )
    return provider
}

/**
 * Neither the resource id nor the observer is evaluated until the lazy value is first read.
 */
fun Fragment.stringFlowLazy(textResId: () -> Int): Lazy<StringFlowProvider> =
    lazy { observeTextRes(textResId()) }

/** Applies shared-axis transitions along [axis]; [reverse] flips their direction. */
private fun Fragment.setAxisTransitions(axis: Int, reverse: Boolean) {
    // Exit and enter use !reverse, and reenter and return use reverse. So setAxisTransitions(0,
    // false) passes true to exit and enter and false to the other two.
    exitTransition = SharedAxisTransition(axis, !reverse).apply { setDuration(400) }
    reenterTransition = SharedAxisTransition(axis, reverse).apply { setDuration(380) }
    enterTransition = SharedAxisTransition(axis, !reverse).apply { setDuration(400) }
    returnTransition = SharedAxisTransition(axis, reverse).apply { setDuration(380) }
}

fun Fragment.setForwardTransitions() {
    enterTransition = SharedAxisTransition(2, false).apply { setDuration(400) }
    returnTransition = SharedAxisTransition(2, true).apply { setDuration(380) }
}

fun Fragment.applyMaterialTransitions() {
    exitTransition = SharedAxisTransition(2, false).apply { setDuration(400) }
    reenterTransition = SharedAxisTransition(2, true).apply { setDuration(380) }
    // Unlike the other helpers, enter and return here use axis 0, while exit and reenter use axis
    // 2.
    enterTransition = SharedAxisTransition(0, true).apply { setDuration(400) }
    returnTransition = SharedAxisTransition(0, false).apply { setDuration(380) }
}

fun Fragment.setAxisXTransitions() = setAxisTransitions(0, false)

fun Fragment.setContainerTransitions() {
    exitTransition = SharedAxisTransition(0, true).apply { setDuration(400) }
    reenterTransition = SharedAxisTransition(0, false).apply { setDuration(380) }
    enterTransition = SharedAxisTransition(2, false).apply { setDuration(400) }
    returnTransition = SharedAxisTransition(2, true).apply { setDuration(380) }

    sharedElementEnterTransition = ContainerTransform().apply {
        setDrawingViewId(com.lorremex.trading.R.id.fragmentContainer)
        setDuration(400)
        setScrimColor(0)
        setPathMotion(ContainerPathMotion())
    }
}

/**
 * crossinline is required because setup is called inside the observer object's method, not
 * directly in this function.
 */
inline fun Fragment.runOnCreate(crossinline setup: () -> Unit = this::setAxisXTransitions) {
    lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                setup()
            }
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
            }
        }
    )
}

fun Fragment.exitApp() {
    // Finishes this activity and the activities below it in the task that share its affinity.
    requireActivity().finishAffinity()
}
