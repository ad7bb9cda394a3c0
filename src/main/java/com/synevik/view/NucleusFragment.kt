package com.synevik.view

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import mvp.BasePresenter
import mvp.PresenterFactory

/**
 * A fragment that owns a presenter: it creates it from [presenterFactory] on first use, attaches
 * itself as the view while its view exists, and destroys the presenter when it goes away for good.
 */
abstract class NucleusFragment<P : BasePresenter<*>>(
    @LayoutRes contentLayoutId: Int,
    private val presenterFactory: PresenterFactory<P>
) : Fragment(contentLayoutId) {

    private var presenter: P? = null

    fun getPresenter(): P = presenter ?: presenterFactory.createPresenter().also { presenter = it }

    /** True when the hosting activity is finishing, or the fragment has no activity left. */
    fun isFinishing(): Boolean = activity?.isFinishing ?: true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getPresenter().create(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getPresenter() as BasePresenter<Any>).takeView(this)
    }

    override fun onDestroyView() {
        presenter?.dropView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A configuration change keeps the presenter; removal or a finishing activity ends it.
        if (isRemoving || isFinishing()) presenter?.destroy()
        super.onDestroy()
    }
}
