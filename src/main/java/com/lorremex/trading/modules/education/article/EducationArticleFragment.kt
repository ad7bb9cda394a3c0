/*
 * Shows an education article in a WebView and reports how far the user has scrolled through it.
 * The arguments from the chosen newInstance overload pick the source. With a link, load() marks
 * the loading state itself and loads that URL directly. Without a link, the presenter loads the
 * article by id and hands its HTML back through showArticleHtml. The presenter also supplies the
 * WebViewClient and a chrome client that uses this fragment as the fullscreen container. The
 * show*View overrides switch between the progress bar, the retry view and the web view.
 */
package com.lorremex.trading.modules.education.article

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.content.di.ContentGraph
import app.navigation.TabItem
import app.navigation.host.FullscreenContainer
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentEducationArticleBinding
import com.lorremex.trading.modules.loadable.content.LoadableContentFragment
import com.lorremex.trading.views.ScrollProgressObservableWebView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import mvp.PresenterFactory

/**
 * An education article in a web view: the article's HTML from the site, or, when opened from a
 * link in another article, the page at that link. Its fullscreen video is laid over the article.
 */
class EducationArticleFragment : LoadableContentFragment<EducationArticlePresenter>(
    R.layout.fragment_education_article,
    PresenterFactory { ContentGraph.get().educationArticlePresenter() },
), TabItem, FullscreenContainer {

    // Binds anew on every read instead of keeping a reference, so onViewCreated and showParts copy
    // it into a local once.
    private val binding: FragmentEducationArticleBinding
        get() = ViewBindingInflater(FragmentEducationArticleBinding::class.java).bind(this)

    /** The article's id, from the arguments (see [newInstance]); 0 for an article opened by its link. */
    val articleId: Int
        get() = IntegerArgumentFetcher(this, ARG_ARTICLE_ID, 0)() as Int

    private val title: String
        get() = StringArgumentFetcher(this, ARG_TITLE, "")() as String

    // Only the link overload of newInstance sets this. A null value sends load() down the
    // presenter path.
    private val link: String?
        get() = arguments?.getString(ARG_LINK)

    override val containerView: View
        get() = binding.educationArticleRoot

    // A flow with one value, because the title is fixed for the fragment's life.
    override fun observeTitle(): Flow<String> = flowOf(title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is reported only on first creation, so restoring saved state does not report the
        // same selection again.
        if (savedInstanceState == null) presenter.onArticleSelected(articleId)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        // This setting applies to the whole process, so the feature flag also controls debugging
        // for every other WebView in the app.
        WebView.setWebContentsDebuggingEnabled(presenter.isFeatureFlagEnabled())
        binding.webView.settings.javaScriptEnabled = true
        // The client comes from the presenter and is built for this article id.
        binding.webView.webViewClient = presenter.buildArticleView(articleId)
        binding.webView.webChromeClient = presenter.createFullscreenChromeClient(this)
        binding.webView.setOnVerticalBrowsingProgressChangeListener(
            object : ScrollProgressObservableWebView.OnVerticalBrowsingProgressChangeListener {
                override fun onVerticalBrowsingProgressChanged(verticalBrowsingProgress: Float) {
                    // Every change in scroll progress is forwarded together with the article id. A
                    // linked page reports id 0.
                    presenter.onVerticalBrowsingProgress(verticalBrowsingProgress, articleId)
                }
            },
        )
        // Retry reruns load(), so it repeats whichever path the arguments chose.
        binding.tryAgainView.setOnRetryClickListener(::load)
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after super.onViewCreated, once the base fragment has run its own
        // view setup.
        load()
    }

    private fun load() {
        val link = link
        if (link != null) {
            // The link path drives the state itself and marks loading here; the presenter's loader
            // is not involved.
            markLoading()
            binding.webView.loadUrl(link)
        } else {
            presenter.loadArticleWhenAttached(articleId)
        }
    }

    fun showArticleHtml(html: String) {
        // With a null base URL, the HTML loads as data with no site to resolve relative links
        // against. The text is decoded as UTF-8.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    override fun showLoadingView() = showParts(web = false, progress = true, error = false)

    override fun showErrorView() = showParts(web = false, progress = false, error = true)

    // Empty shows none of the three parts. The web view stays laid out but invisible.
    override fun showEmptyView() = showParts(web = false, progress = false, error = false)

    override fun showDataView() = showParts(web = true, progress = false, error = false)

    private fun showParts(web: Boolean, progress: Boolean, error: Boolean) {
        // Returning here means the binding getter never runs when there is no view.
        if (view == null) return
        val binding = binding
        binding.progressBar.visibility = if (progress) View.VISIBLE else View.GONE
        if (error) binding.tryAgainView.show() else binding.tryAgainView.hide()
        // The page lays itself out while it loads, so the web view stays in the layout (invisible).
        binding.webView.visibility = if (web) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        private const val ARG_ARTICLE_ID = "article_id"
        private const val ARG_TITLE = "title"
        private const val ARG_LINK = "link"

        /**
         * This overload sets no link, so load() asks the presenter to fetch the article by id.
         */
        fun newInstance(articleId: Int, title: String): EducationArticleFragment =
            EducationArticleFragment().apply { arguments = bundleOf(ARG_ARTICLE_ID to articleId, ARG_TITLE to title) }

        /**
         * This overload sets no id argument, so articleId falls back to its default.
         */
        fun newInstance(link: String, title: String): EducationArticleFragment =
            EducationArticleFragment().apply { arguments = bundleOf(ARG_LINK to link, ARG_TITLE to title) }
    }
}
