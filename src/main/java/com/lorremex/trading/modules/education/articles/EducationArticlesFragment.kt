/*
 * Lists the articles of one education chapter, chosen by the chapter tag in the arguments. When
 * the view attaches, the presenter calls initViews, which sets up the list and the retry button.
 * onViewCreated asks the presenter for that chapter's articles, and they come back through
 * showArticles into the adapter. A tapped row goes back to the presenter as openArticle. The base
 * EducationListFragment switches between list, progress, empty and retry using the resource ids
 * passed to its constructor.
 */
package com.lorremex.trading.modules.education.articles

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.di.ContentGraph
import app.education.articles.EducationArticleAdapter
import app.education.articles.EducationArticleDecoration
import app.navigation.TabItem
import com.lorremex.trading.R
import com.lorremex.trading.modules.education.EducationListFragment
import com.lorremex.trading.views.components.TryAgainView
import education.EducationArticleVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import mvp.PresenterFactory

/** The articles of one education chapter; a tapped article opens on the tab. */
class EducationArticlesFragment : EducationListFragment<EducationArticlesPresenter>(
    R.layout.fragment_education_articles,
    PresenterFactory { ContentGraph.get().educationArticlesPresenter() },
    R.id.educationArticlesList, R.id.educationArticlesProgress, R.id.educationArticlesEmpty, R.id.educationArticlesTryAgain,
), TabItem {

    /** The chapter's tag, from the arguments (see [newInstance]). */
    private val chapterTag: String
        get() = ArgumentReader(this, ARG_CHAPTER_TAG, null)()

    private val chapterTitle: String
        get() = ArgumentReaderFallback(this, ARG_CHAPTER_TITLE, "")()

    // The fragment owns the adapter rather than the view, so initViews hands the same adapter to
    // each new view's list.
    private val adapter = EducationArticleAdapter(::onItemClick)

    override fun observeTitle(): Flow<String> = flowOf(chapterTitle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported only on first creation, never after a restore.
        if (savedInstanceState == null) presenter.trackChapter(chapterTag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, not only the first, so a recreated view loads the
        // articles again.
        presenter.loadArticlesForChapter(chapterTag)
    }

    /** Called by the presenter when the view attaches. */
    fun initViews() {
        val view = requireView()
        // Each time initViews runs, the list gets a layout manager, the shared adapter and the row
        // decoration.
        view.requireViewById<RecyclerView>(R.id.educationArticlesList).let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            it.addItemDecoration(EducationArticleDecoration(it.context))
        }
        // Retry reloads the same chapter by its tag.
        view.requireViewById<TryAgainView>(R.id.educationArticlesTryAgain)
            .setOnRetryClickListener { presenter.loadArticlesForChapter(chapterTag) }
    }

    fun showArticles(articles: List<EducationArticleVO>) {
        adapter.submitList(articles)
    }

    fun onItemClick(article: EducationArticleVO) {
        // The fragment only forwards the tapped article. The presenter decides where it opens.
        presenter.openArticle(article)
    }

    companion object {
        private const val ARG_CHAPTER_TAG = "chapter_tag"
        private const val ARG_CHAPTER_TITLE = "chapter_title"

        fun newInstance(chapterTag: String, chapterTitle: String): EducationArticlesFragment =
            EducationArticlesFragment().apply {
                // The tag and the title travel as arguments, so they survive the fragment being
                // recreated.
                arguments = bundleOf(ARG_CHAPTER_TAG to chapterTag, ARG_CHAPTER_TITLE to chapterTitle)
            }
    }
}
