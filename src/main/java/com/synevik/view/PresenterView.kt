package com.synevik.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import mvp.BasePresenter

/**
 * A view that drives its own presenter, as NucleusFragment does for fragments: the presenter is
 * made on first use from presenterProvider, takes this view while it is attached to a window and
 * drops it when it is detached.
 */
abstract class PresenterView<P : BasePresenter<*>>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val presenterProvider: () -> P,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var viewTaken = false

    val presenter: P by lazy { presenterProvider().also { it.create(null) } }

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (presenter as BasePresenter<Any>).takeView(this, !viewTaken)
        viewTaken = true
    }

    override fun onDetachedFromWindow() {
        presenter.dropView()
        super.onDetachedFromWindow()
    }
}
