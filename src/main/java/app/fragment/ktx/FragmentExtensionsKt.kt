/*
 * Extension helpers for fragments: they run setup code when the fragment is created, repeat
 * coroutines while the view is in a given lifecycle state, fill text holders from string
 * resources, send and receive results, and set Material transitions. Several helpers add lifecycle
 * observers that remove themselves after they fire. Every transition helper uses 400 ms for enter
 * and exit and 380 ms for reenter and return.
 */
package app.fragment.ktx

import app.navigation.EditableText
import com.lorremex.trading.R
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialSharedAxis
import com.google.android.material.transition.MaterialArcMotion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public fun Fragment.onFragmentCreate(
    setup: () -> Unit = { setAxisXTransitions() },
) {
    // The observer runs setup on each create of this lifecycle and detaches itself on destroy, so
    // the lambda is not kept after the fragment ends.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            setup()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }
    })
}

public fun Fragment.launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job =
    launchRepeatOnState(Lifecycle.State.RESUMED, block)


public fun Fragment.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    launchRepeatOnState(Lifecycle.State.STARTED, block)

// Runs the block each time the view lifecycle reaches the given state.
private fun Fragment.launchRepeatOnState(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
): Job = viewLifecycleScope.launch {
    // repeatOnLifecycle cancels the block when the view drops below the state and starts it again
    // when the state is reached. It suspends until the view lifecycle is destroyed, so the
    // returned Job stays active until then.
    viewLifecycleOwner.repeatOnLifecycle(state) { block() }
}

/**
 * viewLifecycleOwner throws when the fragment has no view, so this and the launch helpers only
 * work between view creation and view destruction.
 */
public val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope


public fun Fragment.setVerticalTransitions() {
    // Exit and reenter move on Z, while enter and return move on X.
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        .setDuration(400)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        .setDuration(380)
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        .setDuration(400)
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        .setDuration(380)
}

public fun Fragment.setHorizontalTransitions() {
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        .setDuration(400)
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        .setDuration(380)
}

public fun Fragment.setAxisXTransitions() {
    // Passing reverse as true would flip the direction of all four transitions.
    applyAxisTransitions(0, false)
}

public fun Fragment.finishActivityAffinity() {
    requireActivity().finishAffinity()
}


public fun Fragment.lazyText(
    textResId: () -> Int,
): Lazy<EditableText> {
    // The resource id lambda is first called on the first access of the lazy value, and only then
    // is the create observer registered.
    return lazy { resolveLazyText(this) { textResId() } }
}

private fun resolveLazyText(
    fragment: Fragment,
    resource: () -> Int
): EditableText {
    return fragment.bindStringResource(resource())
}


// The text is filled in once the fragment is created, then the observer removes itself.
public fun Fragment.bindStringResource(
    resId: Int
): EditableText {
    // Until onCreate fires, the holder keeps the empty default text.
    val liveData = createTextHolder()
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            liveData.text = getString(resId)
            owner.lifecycle.removeObserver(this)
        }
    })
    return liveData
}

public fun Fragment.createTextHolder(text: String = ""): EditableText {
    return EditableText(text)
}

public fun Fragment.registerForResult(callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
}

public fun Fragment.sendFragmentResult(requestKey: String, result: Bundle) {
    // The result is set on the activity's fragment manager, so the receiver must listen there too,
    // as listenForFragmentResult does.
    requireActivity().supportFragmentManager.setFragmentResult(requestKey, result)
}

public fun Fragment.listenForFragmentResult(requestKey: String, listener: FragmentResultListener) {
    // Tied to this fragment's lifecycle, so results arrive only while it is at least started.
    // Setting a listener for a key replaces any earlier one for that key.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        requestKey,
        this,
        listener
    )
}

// Forward shared-axis transitions for enter/exit, backward ones for reenter/return.
private fun Fragment.applyAxisTransitions(axis: Int, reverse: Boolean) {
    enterTransition = MaterialSharedAxis(axis, !reverse)
        .setDuration(400)
    reenterTransition = MaterialSharedAxis(axis, reverse)
        .setDuration(380)

    exitTransition = MaterialSharedAxis(axis, !reverse)
        .setDuration(400)
    returnTransition = MaterialSharedAxis(axis, reverse)
        .setDuration(380)
}

public fun Fragment.setDefaultTransitions() {
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        .setDuration(400)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        .setDuration(380)

    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        .setDuration(400)
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        .setDuration(380)

    // The container transform is drawn in the view with id cont and follows an arc path instead of
    // a straight line.
    sharedElementEnterTransition = MaterialContainerTransform().apply {
        drawingViewId = R.id.cont
        setDuration(400)
        scrimColor = 0
        setPathMotion(MaterialArcMotion())
    }
}
