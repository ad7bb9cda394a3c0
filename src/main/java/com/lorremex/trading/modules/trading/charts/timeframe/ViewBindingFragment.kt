package com.lorremex.trading.modules.trading.charts.timeframe

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import app.trading.di.TradingGraph
import java.lang.reflect.ParameterizedType
import mvp.BasePresenter
import mvp.PresenterHolder

/**
 * Base of the trading sheets that show their layout [B] through a view binding and take their
 * presenter [P] from the trading graph. The presenter is kept in the fragment's ViewModelStore
 * across configuration changes, has the fragment as its view while the view exists and is
 * destroyed with the fragment. [S] is the state that the sheet shows.
 */
abstract class ViewBindingFragment<P : BasePresenter<*>, S, B : ViewBinding> : Fragment() {

    abstract val presenter: P

    /** Binds the fragment's inflated layout. */
    protected abstract val bind: (Fragment) -> B

    private var viewBinding: B? = null

    protected val binding: B
        get() = viewBinding ?: bind(this).also { viewBinding = it }

    private val holder: PresenterHolder by lazy { ViewModelProvider(this)[PresenterHolder::class.java] }

    /** P, S and B as the subclass gives them. */
    private val typeArguments
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments

    @Suppress("UNCHECKED_CAST")
    private val bindingClass: Class<B>
        get() = typeArguments[2] as Class<B>

    /** The presenter of this sheet: the trading graph makes it once for the fragment. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : P> fragmentPresenter(): Lazy<T> = lazy {
        (holder.presenter ?: TradingGraph.get(requireContext()).presenter(typeArguments[0] as Class<*>)
            .also { holder.presenter = it; it.create(null) }) as T
    }

    protected fun bindingInflater(bind: (ViewBindingInflater<B>, Fragment) -> B): Lazy<(Fragment) -> B> {
        val inflater = ViewBindingInflater(bindingClass)
        return lazyOf { fragment: Fragment -> bind(inflater, fragment) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewBindingInflater(bindingClass).inflate(inflater, container, false).root

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as BasePresenter<Any>).takeView(this, holder.takesFirstView(savedInstanceState))
    }

    override fun onDestroyView() {
        presenter.dropView()
        viewBinding = null
        super.onDestroyView()
    }

    /** Animates the next change of the sheet's layout. */
    protected fun startLayoutTransition() {
        (view as? ViewGroup)?.let(TransitionManager::beginDelayedTransition)
    }
}
