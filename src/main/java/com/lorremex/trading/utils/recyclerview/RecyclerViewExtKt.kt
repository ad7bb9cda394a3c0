/*
 * RecyclerView extensions, mainly for binding an adapter that is set back to null later. The
 * adapter is cleared when the enclosing fragment's return transition ends or is cancelled. Without
 * such a transition, it is cleared when the view-tree lifecycle is destroyed. The other members
 * are small shortcuts.
 */
package com.lorremex.trading.utils.recyclerview

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.fragment.app.Fragment
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import app.ui.textview.findFragmentOrNull

fun RecyclerView.bindAdapterAfterTransition(adapter: RecyclerView.Adapter<*>) {
    val adapterRef = this
    val fragment = findFragmentOrNull<Fragment>()
    // If there is no fragment, or the returnTransition is not an androidx Transition, this is null
    // and bindAdapter falls back to the lifecycle path.
    val returnTransition = fragment?.returnTransition
    bindAdapter(adapterRef, adapter, returnTransition as? Transition)
}

// Sets the adapter and detaches it again once the transition finishes, or when the view's lifecycle is destroyed.
private fun bindAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, transition: Transition?) {
    recyclerView.adapter = adapter
    if (transition != null) {
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                recyclerView.adapter = null
                // Each callback removes its own listener, so a transition that runs again later
                // does not clear the adapter a second time.
                transition.removeListener(this)
            }
            override fun onTransitionCancel(transition: Transition) {
                recyclerView.adapter = null
                transition.removeListener(this)
            }
        })
    } else {
        // If the view tree has no lifecycle owner, no observer is added and the adapter stays set.
        recyclerView.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerView.adapter = null
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}

fun RecyclerView.scrollToTop() {
    scrollToPosition(0)
}
val RecyclerView.Adapter<*>.isEmpty: Boolean
    get() = itemCount == 0
/**
 * Both accessors cast itemAnimator to SimpleItemAnimator, so they throw if it is null or of
 * another type.
 */
var RecyclerView.supportsChangeAnimations: Boolean
    get() = (itemAnimator as SimpleItemAnimator).supportsChangeAnimations
    set(value) {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = value
    }
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context
