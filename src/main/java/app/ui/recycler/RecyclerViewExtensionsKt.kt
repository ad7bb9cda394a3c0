/*
 * Extension helpers for RecyclerView, its adapters and view holders. Several tie a binding to
 * something that ends. setAdapterWithTransition reads the hosting fragment's return transition,
 * and attachAdapter then clears the adapter when that transition ends or is cancelled. Without
 * such a transition, attachAdapter clears it when the view-tree lifecycle is destroyed.
 * bindListenerToLifecycle adds a scroll listener on resume and removes it on pause. The others
 * handle position lookup with a fallback, emptiness checks, change animations and a one-shot
 * insertion observer.
 */
package app.ui.recycler

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.textview.findFragment
import androidx.transition.Transition
import transition.TransitionCallback

val RecyclerView.ViewHolder.lifecycleScope: LifecycleCoroutineScope?
    get() = itemView.findViewTreeLifecycleOwner()?.lifecycleScope

fun RecyclerView.setAdapterWithTransition(adapter: RecyclerView.Adapter<*>) {
    val fragment = findFragment()
    // A missing fragment, or a returnTransition that is not an androidx Transition, gives null, so
    // the lifecycle path is taken instead.
    val exitTransition = fragment?.returnTransition as? Transition
    attachAdapter(adapter, exitTransition)
}

// Drops the adapter once the return transition finishes, or when the view's lifecycle is destroyed.
private fun RecyclerView.attachAdapter(
    adapter: RecyclerView.Adapter<*>,
    transition: Transition?
) {
    this.adapter = adapter

    if (transition != null) {
        val listener = object : TransitionCallback {
            override fun onTransitionEnd(transition: Transition) {
                removeAdapterAndListener()
            }

            override fun onTransitionCancel(transition: Transition) {
                removeAdapterAndListener()
            }

            private fun removeAdapterAndListener() {
                this@attachAdapter.adapter = null
                // The listener removes itself, so a later run of the same transition cannot clear
                // an adapter set afterwards.
                transition.removeListener(this)
            }
        }

        transition.addListener(listener)
    } else {
        // With no lifecycle owner found, nothing is registered and the adapter stays attached.
        val lifecycle = findViewTreeLifecycleOwner()?.lifecycle
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@attachAdapter.adapter = null
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}

/**
 * A cache size of zero sends off-screen holders straight to the recycled pool instead of keeping
 * them for the same position.
 */
fun RecyclerView.clearItemViewCache() = setItemViewCacheSize(0)

fun RecyclerView.adapterPositionOf(view: View, viewHolder: RecyclerView.ViewHolder): Int =
    getChildAdapterPosition(view).let { if (it == RecyclerView.NO_POSITION) viewHolder.oldPosition else it }

fun RecyclerView.Adapter<*>.isNotEmpty(): Boolean {
    return !isEmpty()
}

fun RecyclerView.Adapter<*>.isEmpty() = itemCount == 0

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

// Keeps the listener attached only while the view's lifecycle is resumed.
fun RecyclerView.bindListenerToLifecycle(listener: RecyclerView.OnScrollListener) {
    val lifecycle = findViewTreeLifecycleOwner()?.lifecycle
    lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            this@bindListenerToLifecycle.addOnScrollListener(listener)
        }

        override fun onPause(owner: LifecycleOwner) {
            this@bindListenerToLifecycle.removeOnScrollListener(listener)
        }

        // The listener is already removed by the preceding pause, so only the observer itself is
        // dropped here.
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }
    })
}

/**
 * Fails with an exception when itemAnimator is null or is not a SimpleItemAnimator.
 */
var RecyclerView.isSupportsChangeAnimations: Boolean
    get() = (itemAnimator as SimpleItemAnimator).supportsChangeAnimations
    set(value) {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = value
    }

fun RecyclerView.Adapter<*>.onItemRangeInsertedOnce(action: (startPosition: Int, itemCount: Int) -> Unit) =
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            action(positionStart, itemCount)
            // Unregistering after the first insertion makes action run once, and other kinds of
            // change neither trigger nor remove it.
            unregisterAdapterDataObserver(this)
        }
    })
