package com.synevik.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import mvp.BasePresenter
import mvp.PresenterFactory
import mvp.PresenterHolder

/**
 * Fragment with a presenter: the presenter is made once by [presenterFactory], kept across
 * configuration changes, gets the fragment as its view while the fragment's view exists and is
 * destroyed when the fragment goes away for good.
 */
abstract class NucleusFragment<P : BasePresenter<*>>(
    contentLayoutId: Int,
    private val presenterFactory: PresenterFactory<P>,
) : Fragment(contentLayoutId) {

    private val holder: PresenterHolder by lazy { ViewModelProvider(this)[PresenterHolder::class.java] }

    @Suppress("UNCHECKED_CAST")
    val presenter: P
        get() = holder.presenter as P? ?: error("Presenter is not created before onCreate")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (holder.presenter == null) {
            holder.presenter = presenterFactory.createPresenter().also { it.create(savedInstanceState) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as BasePresenter<Any>).takeView(this, holder.takesFirstView(savedInstanceState))
    }

    override fun onStart() {
        super.onStart()
        holder.presenter?.start()
    }

    override fun onStop() {
        holder.presenter?.stop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        holder.presenter?.save(outState)
    }

    override fun onDestroyView() {
        holder.presenter?.dropView()
        super.onDestroyView()
    }

    /** True while the screen shows its content rather than its loading or error state; the screen sets it. */
    var isContentShown: Boolean = false

    /** True when the fragment's activity is finishing, so the screen will not come back. */
    fun isFinishing(): Boolean = activity?.isFinishing ?: true
}
