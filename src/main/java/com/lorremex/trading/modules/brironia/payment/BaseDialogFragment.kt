package com.lorremex.trading.modules.brironia.payment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.lorremex.trading.R
import com.lorremex.trading.utils.viewbinding.FragmentViewBindingProperty
import mvp.BasePresenter
import mvp.PresenterHolder

/**
 * A cashier page shown in a web view ([fragmentView]): it loads and posts to the page, shows the
 * loading state, the title and errors, and hands itself to its [presenter] while its view exists.
 * The presenter comes from the provider that the screen sets and is kept across configuration
 * changes ([moduleScope]).
 */
abstract class BaseDialogFragment(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    abstract val fragmentView: WebView

    abstract val presenter: BasePresenter<*>

    /** Sets up the web view's settings and clients before a page loads. */
    abstract fun WebView.loadWebConfig()

    /** The page's load progress, 0 to 100. */
    abstract fun onProgressChanged(newProgress: Int)

    abstract fun onPageStarted()

    abstract fun onPageFinished(url: String)

    private val holder: PresenterHolder by lazy { ViewModelProvider(this)[PresenterHolder::class.java] }

    private var presenterProvider: (() -> BasePresenter<*>)? = null

    fun setPresenterProvider(provider: () -> BasePresenter<*>) {
        presenterProvider = provider
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <P : BasePresenter<*>> requirePresenter(): P =
        checkNotNull(presenterProvider) { "No presenter provider is set for ${javaClass.simpleName}" }() as P

    /** The screen's presenter: the one kept for this screen, or a new one from [create]. */
    @Suppress("UNCHECKED_CAST")
    protected fun <P : BasePresenter<*>> moduleScope(create: () -> P): Lazy<P> = lazy {
        holder.presenter as P? ?: create().also {
            holder.presenter = it
            it.create(null)
        }
    }

    protected fun <VB : ViewBinding> viewBinding(bind: (Fragment) -> VB) = FragmentViewBindingProperty(bind)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as BasePresenter<Any>).takeView(this, holder.takesFirstView(savedInstanceState))
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }

    fun loadUrl(url: String) {
        fragmentView.loadUrl(url)
    }

    fun postUrl(url: String, postData: ByteArray) {
        fragmentView.postUrl(url, postData)
    }

    fun showLoading() {
        view?.findViewById<View>(R.id.progressBar)?.visible()
    }

    fun hideLoading() {
        view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }

    fun setTitle(title: String) {
        view?.findViewById<TextView>(R.id.title)?.text = title
    }

    fun showError(resId: Int) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Lets what lies under the web view show through the page. */
fun WebView.hideBackground() {
    setBackgroundColor(Color.TRANSPARENT)
}
