package chartsurface

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import mvp.BasePresenter

/**
 * A view laid over a chart that is its presenter's view: it inflates [layoutRes] into itself,
 * gets its presenter from [presenterProvider] once, and is the presenter's view while it is
 * attached to a window.
 */
abstract class ChartSurfaceBase<V : ChartSurfaceBase<V, P>, P : BasePresenter<V>>(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    @LayoutRes layoutRes: Int,
    private val presenterProvider: () -> P,
) : FrameLayout(context, attrs, defStyle) {

    private var isFirstAttach = true

    val presenter: P by lazy { presenterProvider().also { it.create(null) } }

    init {
        LayoutInflater.from(context).inflate(layoutRes, this, true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.takeView(this as V, isFirstAttach)
        isFirstAttach = false
    }

    override fun onDetachedFromWindow() {
        presenter.dropView()
        super.onDetachedFromWindow()
    }

    /** Ends the presenter for good, when the chart that holds this view goes away. */
    fun destroy() {
        presenter.destroy()
    }
}
