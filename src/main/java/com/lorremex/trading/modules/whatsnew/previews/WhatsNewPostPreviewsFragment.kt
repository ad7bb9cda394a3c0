package com.lorremex.trading.modules.whatsnew.previews

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.di.ContentGraph
import app.delegate.DelegatingListAdapter
import app.whatsnew.preview.MiraDexDelegate
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentWhatsNewPostPreviewsBinding
import com.synevik.view.NucleusFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mvp.PresenterFactory

/**
 * The "What's new" list screen: post previews loaded page by page as the list scrolls, with the
 * loading, error (retry) and empty states of the first page.
 */
class WhatsNewPostPreviewsFragment : NucleusFragment<WhatsNewPostPreviewsPresenter>(
    R.layout.fragment_whats_new_post_previews,
    PresenterFactory { ContentGraph.get().whatsNewPostPreviewsPresenter() },
) {
    private var binding: FragmentWhatsNewPostPreviewsBinding? = null
    private var adapter: DelegatingListAdapter? = null

    /** Where the list was opened from ("deeplink", "dashboard", ...), for analytics. */
    val from: String
        get() = WhatsNewPostPreviewsArgumentReader(this, ARG_FROM, "")() as String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentWhatsNewPostPreviewsBinding.bind(view).also { binding = it }
        val adapter = DelegatingListAdapter(MiraDexDelegate(presenter::onPostPreviewClick)).also { adapter = it }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ScrollListener(this))
        binding.errorView.setOnRetryClickListener { adapter.retry() }
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect(LoadStateCollector(this@WhatsNewPostPreviewsFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.pagingData().collectLatest(adapter::submitData)
        }
    }

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    /** Shows the state of the first page: progress while it loads, retry on failure, empty text when it has no post. */
    fun setLoadState(loadStates: CombinedLoadStates) {
        val binding = binding ?: return
        val refresh = loadStates.refresh
        val isEmpty = refresh is LoadState.NotLoading && (adapter?.itemCount ?: 0) == 0
        binding.progressBar.visibility = if (refresh is LoadState.Loading) View.VISIBLE else View.GONE
        if (refresh is LoadState.Error) binding.errorView.show() else binding.errorView.hide()
        binding.emptyView.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility =
            if (refresh is LoadState.NotLoading && !isEmpty) View.VISIBLE else View.GONE
    }

    /** The cover under the toolbar shows once the list is scrolled away from its top. */
    fun handleScrollStateChanged(recyclerView: RecyclerView) {
        binding?.cover?.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_FROM = "from"

        fun newInstance(from: String): WhatsNewPostPreviewsFragment =
            WhatsNewPostPreviewsFragment().apply { arguments = bundleOf(ARG_FROM to from) }
    }
}
