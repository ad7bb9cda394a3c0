/*
 * Renders one payment method's deposit form. newInstance packs the country and handler into
 * DepositArguments, and the presenter from the money graph calls the mark* methods to switch
 * between content, spinner and message. setDepositContent fills the header, the deposit button and
 * the list. The list's rows go through one DelegateAdapter laid out on a three-column grid, and
 * the deposit button asks the presenter to load the form.
 */
package com.lorremex.trading.modules.brironia.deposit

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.delegate.DelegateAdapter
import cashier.cyrazo.banner.CyraZoBannerDelegate
import app.money.di.MoneyGraph
import app.titleitem.TitleAdapterDelegate
import belviTro.DepositArguments
import belviTro.SpacingDecoration
import cashier.deposit.DepositAmountAdapterDelegate
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import deposit.DepositViewState
import footer.FooterDelegate
import grid.GridItem
import infomessage.InfoMessageDelegate
import mvp.PresenterFactory
import TordaTro.AdditionalInfoDropdownDelegate
import app.wide.WideItemDelegate
import ui.amountpreset.AmountPresetDelegate
import uistate.ErrorKind

/**
 * The native cashier's deposit form for one payment method, opened by CashierDepositScreen with the
 * payment country and the method's handler (its payment system): the amount presets, the amount
 * with its bonus choice and lottery note, the method's notes, and the deposit button with the sum
 * to pay. Written because no file holds it; its presenter is the first commit's
 * CashierDepositPresenter, from the money graph.
 */
class CashierDepositFragment : NucleusFragment<CashierDepositPresenter>(
    R.layout.fragment_cashier_deposit,
    PresenterFactory { MoneyGraph.get().cashierDepositPresenter() },
) {
    // Built lazily on first use, once the presenter can be read, and kept for the fragment's life,
    // so each new view reuses the same adapter.
    private val adapter by lazy {
        DelegateAdapter(
            TitleAdapterDelegate(),
            AmountPresetDelegate(AmountPresetClickHandler(presenter)),
            DepositAmountAdapterDelegate(presenter.getViewCallbacks(), true),
            InfoMessageDelegate(),
            AdditionalInfoDropdownDelegate(),
            WideItemDelegate(),
            CyraZoBannerDelegate(MoneyGraph.get().viewModelConfig),
            FooterDelegate(),
        )
    }

    // Reads back the DepositArguments that newInstance stored under ARGUMENTS.
    fun getDepositArguments(): DepositArguments = DepositArgumentsLookup(this, ARGUMENTS, null).invoke()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<RecyclerView>(R.id.depositRecyclerView)
        list.layoutManager = GridLayoutManager(requireContext(), PRESET_COLUMNS).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // GridItem rows take their own span, and every other row takes the whole width.
                // For example, a preset with spanSize 1 sits three to a row, while a title fills
                // all 3 columns.
                override fun getSpanSize(position: Int): Int =
                    (adapter.getItemAt(position) as? GridItem)?.spanSize ?: PRESET_COLUMNS
            }
        }
        list.adapter = adapter
        list.addItemDecoration(SpacingDecoration(requireContext()))
        view.requireViewById<Button>(R.id.depositButton).setOnClickListener { presenter.loadDepositForm() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaching the adapter from the recycler lets the old view go, while the lazy adapter
        // stays with the fragment.
        view?.requireViewById<RecyclerView>(R.id.depositRecyclerView)?.adapter = null
        // The items go with the view: the next view binds only fresh content, not a stale bonus choice that its check would report back.
        adapter.submitList(null)
        super.onDestroyView()
    }

    // Switches the three areas at once. A null message hides the message line, and a resource id
    // shows the line with that text.
    private fun showOnly(content: Boolean, progress: Boolean, message: Int?) {
        val root = view ?: return
        root.requireViewById<View>(R.id.depositContent).isVisible = content
        root.requireViewById<ProgressBar>(R.id.depositProgressBar).isVisible = progress
        val messageView = root.requireViewById<TextView>(R.id.depositMessage)
        messageView.isVisible = message != null
        if (message != null) messageView.setText(message)
    }

    fun markLoading() = showOnly(content = false, progress = true, message = null)

    fun markData() = showOnly(content = true, progress = false, message = null)

    fun markEmpty() = showOnly(content = false, progress = false, message = R.string.deposit_form_empty)

    fun markError() = showOnly(content = false, progress = false, message = R.string.deposit_form_error)

    // Only ErrorKind.NETWORK gives feedback, as a short toast; other kinds show nothing here.
    fun showError(kind: ErrorKind) {
        if (kind == ErrorKind.NETWORK) {
            Toast.makeText(requireContext(), R.string.deposit_form_network_error, Toast.LENGTH_SHORT).show()
        }
    }

    fun setDepositContent(content: DepositViewState) {
        val root = view ?: return
        root.requireViewById<TextView>(R.id.depositTitle).text = content.paymentMethodTitle
        val payback = root.requireViewById<TextView>(R.id.depositPayback)
        // Without a payback value the line hides; with one it reads the percent text, a space,
        // then the sum text.
        payback.isVisible = content.paybackVO != null
        payback.text = content.paybackVO?.let { "${it.paybackPercentText} ${it.paybackSumText}" }
        val buttonVO = content.buttonVO
        val button = root.requireViewById<Button>(R.id.depositButton)
        button.text = buttonVO.depositSumText
        // The button stays disabled while the deposit is loading, even when buttonVO marks it
        // enabled, so it can't be pressed during loading.
        button.isEnabled = buttonVO.isEnabled && !buttonVO.isLoading
        button.setTextColor(buttonVO.textColor)
        root.requireViewById<ProgressBar>(R.id.depositButtonProgress).isVisible = buttonVO.isLoading
        val fee = root.requireViewById<TextView>(R.id.depositFee)
        fee.text = buttonVO.includingFeeText
        // The fee line hides when its text is empty.
        fee.isVisible = buttonVO.includingFeeText.isNotEmpty()
        adapter.submitList(content.items)
    }

    companion object {
        private const val ARGUMENTS = "deposit_arguments"
        private const val PRESET_COLUMNS = 3

        /**
         * Packs the country ISO code and the handler into one DepositArguments under ARGUMENTS,
         * the key that getDepositArguments reads.
         */
        fun newInstance(countryIso: String, handler: String): CashierDepositFragment =
            CashierDepositFragment().apply { arguments = bundleOf(ARGUMENTS to DepositArguments(countryIso, handler)) }
    }
}
