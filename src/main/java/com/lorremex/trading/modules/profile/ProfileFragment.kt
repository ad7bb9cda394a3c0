/*
 * Shows the profile screen: a status card, a balance card and a menu list, driven by a presenter
 * from AccountGraph. onViewCreated wires the cards' taps to the presenter, and the presenter
 * pushes data back through showInfo, showBalance, showBeltaRel and showMenu. Balance amounts are
 * formatted by a balance screen object that the presenter creates on first use. The inner
 * MenuAdapter draws the menu rows, and their taps return to the presenter through onItemClick.
 */
package com.lorremex.trading.modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.di.AccountGraph
import com.lorremex.trading.R
import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.databinding.AdapterItemProfileMenuItemBinding
import com.lorremex.trading.databinding.FragmentProfileBinding
import com.synevik.view.NucleusFragment
import menu.MenuListItem
import mvp.PresenterFactory

/**
 * Written because no file holds it: the profile screen that [ProfilePresenter] fills. The status
 * card shows the user (name, e-mail) and opens the profile's editing, the balance card the
 * account's and the real balance and opens the accounts; a menu row opens its screen.
 */
class ProfileFragment : NucleusFragment<ProfilePresenter>(
    R.layout.fragment_profile,
    PresenterFactory { AccountGraph.get().profilePresenter() },
) {
    // Held only between onViewCreated and onDestroyView; every show method tolerates its absence.
    private var binding: FragmentProfileBinding? = null
    // Created by the presenter at the first balance display and reused afterwards.
    private val balanceScreen by lazy { presenter.createBalanceScreen() }
    // Created with the fragment, not the view, so it keeps its items across view recreation and is
    // attached to each new RecyclerView.
    private val menuAdapter = MenuAdapter(::onItemClick)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentProfileBinding.bind(view)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = menuAdapter
        binding.statusCard.root.setOnClickListener { presenter.openSection() }
        binding.balanceCard.root.setOnClickListener { presenter.openAccountSettings() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showInfo(profile: PassportProfile?) {
        // Returns before touching any text when the view is gone.
        val tiles = binding?.statusCard?.labelTextTiles ?: return
        // Null names are dropped before joining: a first name without a last name gives that name
        // alone, with no trailing space. A null profile gives an empty name and e-mail.
        tiles.setContentText(listOfNotNull(profile?.firstName, profile?.lastName).joinToString(" "))
        tiles.setLabelText(profile?.email.orEmpty())
    }

    fun showBalance(balance: Long) {
        // Both balances use the same balanceText formatting; this one sets the label text, and
        // showBeltaRel sets the content text.
        binding?.balanceCard?.labelTextTiles?.setLabelText(balanceScreen.balanceText(balance))
    }

    fun showBeltaRel(balance: Long, animated: Boolean) {
        binding?.balanceCard?.labelTextTiles?.setContentText(balanceScreen.balanceText(balance))
    }

    fun showMenu(items: List<MenuListItem>) {
        // The setter redraws all rows, so even a list identical to the current one redraws all
        // rows.
        menuAdapter.items = items
    }

    fun onItemClick(item: MenuListItem) = presenter.onMenuItemClicked(item)

    // Each row shows its item's title resource and passes the item to the click callback.
    private class MenuAdapter(private val onClick: (MenuListItem) -> Unit) : RecyclerView.Adapter<MenuAdapter.Holder>() {
        var items: List<MenuListItem> = emptyList()
            set(value) {
                field = value
                // A full refresh with no diffing; every replacement rebinds all rows.
                notifyDataSetChanged()
            }

        class Holder(val binding: AdapterItemProfileMenuItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterItemProfileMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.title.setText(item.title)
            // The listener captures the item bound now; a recycled holder gets a new listener when
            // it is rebound.
            holder.binding.root.setOnClickListener { onClick(item) }
        }
    }
}
