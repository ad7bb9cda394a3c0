/*
 * Shows one transaction's detail screen, which the presenter fills through showItems and
 * setExpanded. Taps on the expand icon and the support button go back to the presenter along with
 * the transaction from the fragment's arguments, and the copy-ID tap goes back without it. The
 * view binding exists only between onViewCreated and onDestroyView, and the view methods return
 * without effect while it is null, so presenter calls that arrive with no view are dropped.
 */
package com.lorremex.trading.modules.balance.transactions.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.money.di.MoneyGraph
import app.transaction.detail.LabelValue
import app.transaction.detail.TransactionListItem
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.databinding.FragmentTransactionDetailBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import transactionstatus.StatusAdapter

/**
 * The detail of one transaction of the user's history: its kind, its current status with the steps
 * that lead to it (shown on demand), its sums, and the support and copy-ID buttons.
 */
class TransactionDetailFragment : NucleusFragment<TransactionDetailPresenter>(
    R.layout.fragment_transaction_detail,
    PresenterFactory { MoneyGraph.get().transactionDetailPresenter() },
) {

    // Read once, on first access, from the arguments that newInstance writes under
    // ARG_TRANSACTION. The unchecked cast throws if the provider returns anything else, null
    // included.
    val transaction: Transaction by lazy { TransactionArgProvider(this, ARG_TRANSACTION, null)() as Transaction }
    // Cleared in onDestroyView so the fragment holds no destroyed view hierarchy, and every view
    // method checks it first.
    private var binding: FragmentTransactionDetailBinding? = null
    // Owned by the fragment rather than the view, so one adapter serves each recreated view. The
    // row action reads presenter only when it is tapped.
    private val statusAdapter = StatusAdapter { presenter.openPaymentLimitsHelpCenter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTransactionDetailBinding.bind(view).apply {
            cardLayout.statusesRecycler.layoutManager = LinearLayoutManager(view.context)
            cardLayout.statusesRecycler.adapter = statusAdapter
            cardLayout.showStatusesIcon.setOnClickListener { presenter.toggleExpanded(transaction) }
            cardLayout.contactSupport.setOnClickListener { presenter.contactSupport(transaction) }
            cardLayout.copyId.setOnClickListener { presenter.copyTransactionId() }
        }
        // The binding and listeners are in place before the superclass call, so anything that call
        // triggers already finds them.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the superclass's teardown still runs with the binding set.
        binding = null
    }

    fun setExpanded(expanded: Boolean) {
        val card = binding?.cardLayout ?: return
        card.statusesGroup.isVisible = expanded
        card.statusesRecycler.isVisible = expanded
        // A rotation of 180 degrees turns the icon upside down while the steps are shown, and 0
        // restores it.
        card.showStatusesIcon.rotation = if (expanded) 180f else 0f
    }

    fun showItems(item: TransactionListItem) {
        val binding = binding ?: return
        binding.headerLayout.icon.setImageDrawable(item.icon)
        binding.headerLayout.type.majorTextView.text = item.title
        // The second line is hidden when there is no type name, and setting its text to null just
        // clears it.
        binding.headerLayout.type.minorTextView.isVisible = item.typeDisplayName != null
        binding.headerLayout.type.minorTextView.text = item.typeDisplayName
        with(binding.cardLayout) {
            currentStatusIcon.setImageDrawable(item.statusItem.icon)
            currentStatus.majorTextView.text = item.statusItem.name
            // The description is preferred, and info is used only when the description is null.
            currentStatus.minorTextView.text = item.statusItem.description ?: item.statusItem.info
            currentStatus.minorTextView.setTextColor(item.statusItem.descriptionColor)
            // The group and the button are switched together, so neither is left showing without
            // the other.
            contactButtonGroup.isVisible = item.isSupportLinkVisible
            contactSupport.isVisible = item.isSupportLinkVisible
        }
        statusAdapter.submitList(item.infoList)
        with(binding.sumLayout) {
            // The amount row takes its label and value from item.hasBonusInfo and disappears when
            // that is null.
            show(amountGroup, amountLabel, amountValue, item.hasBonusInfo)
            show(couponBonusGroup, couponBonusLabel, couponBonusValue, item.bonusInfo)
            show(riskFreeTradesGroup, riskFreeTradesLabel, riskFreeTradesValue, item.freeDealsInfo)
            // The total is always written, unlike the optional rows above it.
            totalValue.text = item.totalAmount
        }
    }

    // All three views are visible only when sum is non-null. For example, a null sum hides the
    // group, label and value and clears both texts, so no stale values remain for a later call.
    private fun show(group: Group, label: TextView, value: TextView, sum: LabelValue?) {
        listOf(group, label, value).forEach { it.isVisible = sum != null }
        label.text = sum?.label
        value.text = sum?.value
    }

    fun openHelpUrl(url: String) {
        // Goes straight to the help-center use case from the graph instead of through the
        // presenter.
        MoneyGraph.get().transactionProcessingHelpCenterUseCase.openArticle(url)
    }

    companion object {
        private const val ARG_TRANSACTION = "transaction"

        /**
         * The bundle key is the one the transaction property reads back.
         */
        fun newInstance(transaction: Transaction) =
            TransactionDetailFragment().apply { arguments = bundleOf(ARG_TRANSACTION to transaction) }
    }
}
