/*
 * Lists the drawing tools for one asset, whose id comes from the fragment's arguments, and sends a
 * picked tool with its list index to a DrawingToolsPresenter. The presenter is made once through
 * the trading graph and kept in a fragment-scoped PresenterHolder. It is told the asset when it is
 * made, attached in onViewCreated and detached in onDestroyView. The delete-all button bypasses
 * the presenter and calls graph services directly.
 */
package com.lorremex.trading.modules.trading.drawing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.delegate.DelegateAdapter
import app.drawing.tools2.DrawingToolList
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentDrawingToolsBinding
import drawingtool.picker.DrawingToolAdapterItem
import drawingtool.picker.DrawingToolDelegate
import drawingtool.picker.DrawingToolSpacingDecoration
import mvp.PresenterHolder

/**
 * The drawing tools sheet of the trading screen: the tools that can be placed on the asset's
 * chart, and the button that deletes all its drawings. The presenter comes from the trading graph
 * and is kept across configuration changes.
 */
class DrawingToolsFragment : Fragment(R.layout.fragment_drawing_tools) {

    /**
     * Read from the arguments on each use. requireArguments throws if there are none, and
     * Bundle.getInt gives 0 if the key is missing. newInstance always sets it.
     */
    private val assetId: Int get() = requireArguments().getInt(ARG_ASSET_ID)

    private val holder: PresenterHolder by lazy { ViewModelProvider(this)[PresenterHolder::class.java] }

    /**
     * selectAsset runs only when the presenter is first made. After a configuration change, the
     * held presenter keeps the asset it was given.
     */
    private val presenter: DrawingToolsPresenter by lazy {
        (holder.presenter ?: TradingGraph.get(requireContext()).drawingToolsPresenter()
            .also { holder.presenter = it; it.create(null); it.selectAsset(assetId) }) as DrawingToolsPresenter
    }

    /**
     * Built with the fragment, so it keeps its list across view recreations.
     */
    private val adapter = DelegateAdapter(DrawingToolDelegate { onDrawingToolClick(it) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding stays local and is not kept past this method.
        val binding = BindingFunctionReference(ViewBindingInflater(FragmentDrawingToolsBinding::class.java)).invoke(this) as FragmentDrawingToolsBinding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(DrawingToolSpacingDecoration(requireContext()))
        binding.recyclerView.adapter = adapter
        // Logs the delete-all event first, then opens the deletion screen for this asset.
        binding.deleteAllButton.setOnClickListener {
            val graph = TradingGraph.get(requireContext())
            graph.drawingToolAnalytics.trackDrawingToolDeleteAll()
            graph.drawingToolsController.showDeletionScreen(assetId)
        }
        presenter.takeView(this, holder.takesFirstView(savedInstanceState))
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }

    fun showDrawingTools(drawingTools: DrawingToolList) {
        adapter.submitList(drawingTools)
    }

    fun onDrawingToolClick(item: DrawingToolAdapterItem) {
        // indexOf compares by equals and gives -1 if the item is not in the current list. The
        // third of three tools gives 2.
        presenter.onDrawingToolSelected(item, adapter.currentList.indexOf(item))
    }

    companion object {
        private const val ARG_ASSET_ID = "asset_id"

        /**
         * The asset id travels in the arguments, so it survives recreation of the fragment.
         */
        fun newInstance(assetId: Int): DrawingToolsFragment = DrawingToolsFragment().apply {
            arguments = Bundle().apply { putInt(ARG_ASSET_ID, assetId) }
        }
    }
}
