/*
 * A tab screen that lists cashier bonus information as text items in a RecyclerView and gives its
 * title as a Flow from a string resource. The view binding is reached through a fragment delegate.
 * In onViewCreated the adapter is configured, attached to the list and then given items built from
 * the fragment's context.
 */
package com.lorremex.trading.modules.brironia.bonus

import app.delegate.DelegateAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentCashierBonusInfoBinding
import app.textitem.TextItemDelegate
import app.ui.recycler.setAdapterWithTransition
import kotlinx.coroutines.flow.Flow
import app.fragment.ktx.bindStringResource
import app.navigation.TabItem
import com.lorremex.trading.utils.viewbinding.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

class CashierBonusInfoFragment : Fragment(R.layout.fragment_cashier_bonus_info), TabItem {
    private val bindingDelegate = FragmentViewBindingProperty(
        ViewBindingInflater(FragmentCashierBonusInfoBinding::class.java)::bind
    )
    private val binding by bindingDelegate
    private val presenterProvider = bindStringResource(R.string.cashier_bonus_info_title)
    private val title: Flow<String> = presenterProvider.textState
    override fun observeTitle(): Flow<String> = title
    private val adapter = DelegateAdapter(TextItemDelegate())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // items, so it is applied once submitList fills the list.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.recyclerView.setAdapterWithTransition(adapter)
        adapter.submitList(CashierBonusInfoItems.createDelegate(requireContext()))
    }

    companion object
}
