/*
 * Shows the education chapters as a list of rows the user can tap. When the view attaches, the
 * presenter calls initViews, which sets up the RecyclerView and the retry button. onViewCreated
 * asks the presenter to load the chapters, and they come back through showChapters. The rows reuse
 * the article-row layout and decoration, and a tap passes that row's chapter to
 * presenter.openChapter. The base class chooses which of list, progress, empty and retry shows,
 * using the ids given to its constructor.
 */
package com.lorremex.trading.modules.education.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.di.ContentGraph
import app.education.articles.EducationArticleDecoration
import app.navigation.TabItem
import com.lorremex.trading.R
import com.lorremex.trading.data.types.EducationTag
import com.lorremex.trading.databinding.AdapterItemEducationArticleBinding
import com.lorremex.trading.modules.education.EducationListFragment
import com.lorremex.trading.views.components.TryAgainView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import mvp.PresenterFactory

/** The education tab: the chapters, one row each; a tapped chapter opens its articles. */
class EducationChaptersFragment : EducationListFragment<EducationChaptersPresenter>(
    R.layout.fragment_education_chapters,
    PresenterFactory { ContentGraph.get().educationChaptersPresenter() },
    R.id.educationChaptersList, R.id.educationChaptersProgress, R.id.educationChaptersEmpty, R.id.educationChaptersTryAgain,
), TabItem {

    // The fragment owns the adapter, so its chapter list outlives any single view.
    private val adapter = ChaptersAdapter()

    // getString runs when observeTitle is called, so the fragment must be attached at that moment.
    override fun observeTitle(): Flow<String> = flowOf(getString(R.string.educationTitle))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked only on first creation, so a restore does not count as another opening.
        if (savedInstanceState == null) presenter.trackOpened()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view loads the chapters again.
        presenter.loadChapters()
    }

    /** Called by the presenter when the view attaches. */
    fun initViews() {
        val view = requireView()
        view.requireViewById<RecyclerView>(R.id.educationChaptersList).let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            it.addItemDecoration(EducationArticleDecoration(it.context))
        }
        // Retry repeats the full chapter load.
        view.requireViewById<TryAgainView>(R.id.educationChaptersTryAgain)
            .setOnRetryClickListener { presenter.loadChapters() }
    }

    fun showChapters(chapters: List<EducationTag>) {
        // The whole list is replaced and every row is rebound with no diffing, so even an
        // unchanged list redraws.
        adapter.chapters = chapters
        adapter.notifyDataSetChanged()
    }

    /** A chapter's row shows its name, as an article's row shows its title. */
    private inner class ChaptersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var chapters: List<EducationTag> = emptyList()

        override fun getItemCount(): Int = chapters.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = AdapterItemEducationArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The listener is set once per holder and reads the holder's position at tap time, so
            // a recycled holder opens the chapter it shows now.
            return object : RecyclerView.ViewHolder(binding.root) {}.also { holder ->
                binding.educationArticleRoot.setOnClickListener {
                    // getOrNull absorbs NO_POSITION (-1) and a list that was replaced after
                    // binding, and such a tap does nothing.
                    chapters.getOrNull(holder.bindingAdapterPosition)?.let(presenter::openChapter)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binds onto the row that already exists instead of inflating a new one, and sets only
            // its title.
            AdapterItemEducationArticleBinding.bind(holder.itemView).title.text = chapters[position].name
        }
    }
}
