package com.lorremex.trading.modules.statuses.description

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.lorremex.trading.utils.viewbinding.FragmentViewBindingProperty
import mvp.BasePresenter

/** The fragment's view binding, made from its view on first use and dropped with the view. */
fun <VB : ViewBinding> Fragment.viewBinding(bind: (Fragment) -> VB) = FragmentViewBindingProperty(bind)

/** Hands [presenter] this fragment's view now and takes it back when the view is destroyed. */
fun <F : Fragment> F.attachPresenter(presenter: BasePresenter<F>) {
    presenter.takeView(this, true)
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = presenter.dropView()
    })
}
