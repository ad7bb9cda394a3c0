/*
 * Shows the processing alert for one transaction, using the title and texts of the
 * TransactionAlert that newInstance puts into the arguments alongside the transaction. The
 * presenter decides whether the description carries the alert's link and is tappable
 * (showLearnMore, hideLearnMore) and whether the another-question button is shown
 * (setSupportAvailability). Both buttons report back to the presenter with the transaction. The
 * binding exists only while the view does, and the view methods do nothing without it.
 */
package com.lorremex.trading.modules.balance.transactions.processing

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.money.di.MoneyGraph
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.databinding.FragmentTransactionProcessingAlertBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import HelpCenterScreens.TransactionAlert

/**
 * The alert that a transaction in the history is still being processed, shown in the sheet with the
 * texts of its [TransactionAlert]: it offers the help-center article on processing payments (when
 * the help center is on), a question to support (when support is available) and waiting on.
 */
class TransactionProcessingAlertFragment : NucleusFragment<TransactionProcessingAlertPresenter>(
    R.layout.fragment_transaction_processing_alert,
    PresenterFactory { MoneyGraph.get().transactionProcessingAlertPresenter() },
) {
    // Both values are read from the arguments under the keys that newInstance writes.
    private val transaction: Transaction by arg(ARG_TRANSACTION)
    private val alert: TransactionAlert by arg(ARG_ALERT)
    private var binding: FragmentTransactionProcessingAlertBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTransactionProcessingAlertBinding.bind(view).apply {
            title.text = alert.name
            // Starts with the text that has no link, which is the same text hideLearnMore
            // restores.
            description.text = alert.text()
            buttons.anotherQuestionButton.setText(R.string.transactionProcessingAnotherQuestion)
            buttons.anotherQuestionButton.setOnClickListener { presenter.openChatForTransaction(transaction) }
            buttons.keepWaitingButton.setText(R.string.transactionProcessingKeepWaiting)
            buttons.keepWaitingButton.setOnClickListener { presenter.onAlertDismissed(transaction) }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Lets the presenter learn which transaction this alert is about.
    fun alertTransaction(): Transaction = transaction

    fun showLearnMore() {
        val description = binding?.description ?: return
        // The link goes after the description. For example, description "A", link "B" and info "C"
        // give "A B", a blank line, then "C".
        description.text = alert.text(alert.descriptionLink)
        // The tap passes the alert's type so the presenter can pick the action.
        description.setOnClickListener { presenter.handleAlertAction(transaction, alert.type) }
    }

    fun hideLearnMore() {
        val description = binding?.description ?: return
        description.text = alert.text()
        description.setOnClickListener(null)
        // Passing a null listener still leaves an Android view clickable, so clickability is
        // switched off explicitly.
        description.isClickable = false
    }

    // listOfNotNull drops a null description or link. With both null the text is only two newlines
    // followed by info.
    private fun TransactionAlert.text(link: String? = null) =
        listOfNotNull(description, link).joinToString(" ") + "\n\n" + info

    fun setSupportAvailability(isAvailable: Boolean) {
        // The safe calls make this a no-op when there is no view.
        binding?.buttons?.anotherQuestionButton?.isVisible = isAvailable
    }

    companion object {
        const val ARG_TRANSACTION = "transaction"
        const val ARG_ALERT = "alert"

        fun newInstance(transaction: Transaction, alert: TransactionAlert): TransactionProcessingAlertFragment =
            TransactionProcessingAlertFragment().apply { arguments = bundleOf(ARG_TRANSACTION to transaction, ARG_ALERT to alert) }
    }
}
