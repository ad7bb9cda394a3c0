/*
 * NestedScrollView extensions for scrolling and scroll listeners; setLifecycleScrollListener ties
 * a listener to the view-tree lifecycle, clearing it at creation and installing it again at each
 * resume.
 */
package com.lorremex.trading.utils.view

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

fun NestedScrollView.resetScroll() {
    smoothScrollTo(0, 0)
}

fun NestedScrollView.clearOnScrollListener() {
    // The typed null selects NestedScrollView's own overload rather than View's
    // setOnScrollChangeListener.
    setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
}

fun NestedScrollView.setLifecycleScrollListener(listener: NestedScrollView.OnScrollChangeListener) {
    // Nothing is installed if no lifecycle owner is found.
    findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            clearOnScrollListener()
        }
        override fun onResume(owner: LifecycleOwner) {
            this@setLifecycleScrollListener.setOnScrollChangeListener(listener)
        }
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }
    })
}
