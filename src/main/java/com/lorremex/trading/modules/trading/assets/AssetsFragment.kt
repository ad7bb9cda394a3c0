/*
 * Renders the trading screen's asset sheet from an AssetsStateVO: a horizontal row of meta groups
 * above a vertical asset list. Each list has its own adapter, which replaces its whole list on
 * submit. Row taps go through reference objects to the fragment's handlers, and these pass them to
 * the presenter together with the Args given at creation. The presenter runs between onStart and
 * onStop and pushes state through renderState, scroll requests and banner toggles.
 */
package com.lorremex.trading.modules.trading.assets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.asset.state.AssetsStateVO
import app.asset.state.UpdateMode
import app.cfd.asset.AssetItem
import app.cfd.asset.AssetViewHolder
import app.cfd.asset.BlitzAssetVO
import app.cfd.asset.CfdAssetVO
import app.cfd.asset.DrtAssetItem
import app.cfd.asset.OptionAssetVO
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemMetaGroupListBinding
import com.lorremex.trading.databinding.FragmentAssetsBinding
import com.lorremex.trading.modules.trading.charts.timeframe.ViewBindingFragment
import com.lorremex.trading.views.components.metagroup.common.MetaGroup
import java.io.Serializable

/**
 * The asset list sheet of the trading screen: the meta groups offered and the selected group's
 * assets. A tap on an asset trades it (the sheet closes), the star adds or removes a favourite.
 */
internal class AssetsFragment : ViewBindingFragment<AssetsPresenter, AssetsStateVO, FragmentAssetsBinding>() {

    /** How the sheet was opened: whether the account is corrected for the chosen asset, and how its tab is taken. */
    data class Args(val isWithConfigurationCorrections: Boolean, val assetSelectMode: UpdateMode) : Serializable

    override val bind: (Fragment) -> FragmentAssetsBinding = FragmentBindingReference(ViewBindingInflater(FragmentAssetsBinding::class.java))
    override val presenter by fragmentPresenter<AssetsPresenter>()

    /**
     * Read on first access; a missing or other-typed value fails the cast at that point, and
     * newInstance writes the value this expects.
     */
    private val args: Args by lazy { ArgumentProvider(this, ARGS, null).invoke() as Args }

    /**
     * The adapters call these handler references: for assets with a ric, for favourites with a ric
     * and the toggle's checked state, and for groups with the tapped MetaGroup.
     */
    private val onAssetClick = AssetClickReference(this)
    private val onFavoriteClick = FavoriteClickReference(this)
    private val onMetaGroupClick = MetaGroupClickReference(this)

    private val assetsAdapter = AssetsAdapter()
    private val metaGroupsAdapter = MetaGroupsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapters are attached before super.onViewCreated, so both recyclers are set up
        // before the base class's own view setup runs.
        binding.assetsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.assetsRecycler.adapter = assetsAdapter
        binding.assetGroupRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.assetGroupRecycler.adapter = metaGroupsAdapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Start and stop are mirrored, so the presenter works only while the fragment is started.
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    fun renderState(state: AssetsStateVO) {
        // The visibility flags are set first, then both lists are replaced whole; there is no
        // diffing, so each call rebinds every visible row.
        binding.assetGroupRecycler.isVisible = state.isMetaGroupsVisible
        binding.assetsHeader.root.isVisible = state.isPaymentRateHeaderVisible
        binding.cfdOnDemoLabel.isVisible = state.isCfdOnDemoLabelVisible
        metaGroupsAdapter.submit(state.assetsMetaGroups)
        assetsAdapter.submit(state.assetAdapterItems)
    }

    /** The options group (all the option assets): shown from its top. */
    fun showAllAssets() {
        // Both this and showMetaGroupAssets only jump to the first row; the list contents come
        // from renderState.
        binding.assetsRecycler.scrollToPosition(0)
    }

    /** Another meta group: shown from its top. */
    fun showMetaGroupAssets() {
        binding.assetsRecycler.scrollToPosition(0)
    }

    fun setBannerVisible(isVisible: Boolean) {
        binding.banner.root.isVisible = isVisible
    }

    fun setCyraZoPromoVisible(isVisible: Boolean) {
        binding.cyraZoPromoBannerView.isVisible = isVisible
    }

    fun onAssetClick(ric: String) {
        // Each selection carries both Args fields, which say how the sheet was opened.
        presenter.selectAssetFromSheet(ric, args.isWithConfigurationCorrections, args.assetSelectMode)
    }

    fun onClickAssetFavorite(ric: String, isFavorite: Boolean) {
        // isFavorite is the toggle's new checked state: true adds the ric, false removes it.
        if (isFavorite) presenter.onAddFavorite(ric) else presenter.onRemoveFavorite(ric)
    }

    fun onClickAssetsMetaGroup(metaGroup: MetaGroup) {
        presenter.onMetaGroupSelected(metaGroup.id)
    }

    private inner class AssetsAdapter : RecyclerView.Adapter<AssetViewHolder>() {
        private var items: List<AssetItem> = emptyList()

        fun submit(items: List<AssetItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        /**
         * Clicks look up the item by holder position with getOrNull, so a position outside the
         * current list invokes nothing instead of throwing. For example, position 5 after a submit
         * that left 3 items does nothing.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AssetViewHolder(
            parent,
            { position -> items.getOrNull(position)?.let { onAssetClick.invoke(it.ric) } },
            { position, isChecked -> items.getOrNull(position)?.let { onFavoriteClick.invoke(it.ric, isChecked) } },
        )

        override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
            // Each asset type goes to its own bind method on the shared holder.
            when (val item = items[position]) {
                is OptionAssetVO -> holder.bind(item)
                is BlitzAssetVO -> holder.bindAsset(item)
                is CfdAssetVO -> holder.bindPlaceholder(item)
                is DrtAssetItem -> holder.bindItem(item)
            }
        }
    }

    private inner class MetaGroupsAdapter : RecyclerView.Adapter<MetaGroupsAdapter.Holder>() {
        private var groups: List<MetaGroup> = emptyList()

        inner class Holder(val binding: AdapterItemMetaGroupListBinding) : RecyclerView.ViewHolder(binding.root)

        fun submit(groups: List<MetaGroup>) {
            this.groups = groups
            notifyDataSetChanged()
        }

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            ViewBindingInflater(AdapterItemMetaGroupListBinding::class.java).inflate(layoutInflater, parent, false),
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val group = groups[position]
            holder.binding.metaGroupItem.setGroupName(group.title)
            // Selection is set both ways on every bind, because recycled holders keep the previous
            // group's state. The listener is set again too, so it captures the group at this
            // position.
            if (group.isSelected) holder.binding.metaGroupItem.select() else holder.binding.metaGroupItem.deselect()
            holder.binding.root.setOnClickListener { onMetaGroupClick.invoke(group) }
        }
    }

    companion object {
        private const val ARGS = "args"

        /**
         * Args is Serializable, so it travels in the bundle under the key that the lazy args
         * reader uses.
         */
        fun newInstance(args: Args) = AssetsFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS, args) }
        }
    }
}
